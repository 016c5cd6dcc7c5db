/*
 * Manages message-reminder data: listing reminders, fetching the list's index data, and deleting
 * one reminder. Each request method converts the caller's map with RequestBodyUtils, composes the
 * call with Transformer.switchSchedulers(), and sends the outcome to its own SingleSourceLiveData.
 * Failures are wrapped as a BaseBean with resCode -1, so observers handle success and error from
 * one stream.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class MessageViewModel(context: Application) : AndroidViewModel(context) {
    private val api: ApiService by lazy { ApiClient.getApi() }
    /**
     * Kept apart from searchMsgPushReminderList so the index data and the reminder list can load
     * and update on their own.
     */
    val searchMsgPushReminderListResIndexData = SingleSourceLiveData<BaseBean>()
    val searchMsgPushReminderList = SingleSourceLiveData<BaseBean>()
    val operDelMsgPushReminderByReminderId = SingleSourceLiveData<BaseBean>()

    /**
     * A delete does not refresh searchMsgPushReminderList; the caller has to request the list
     * again to see the change.
     */
    fun operDelMsgPushReminderByReminderIdRequest( map: Map<String, Any?>) {
        api.operDelMsgPushReminderByReminderId(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            operDelMsgPushReminderByReminderId.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { operDelMsgPushReminderByReminderId.value = baseBean  } } ) }
    fun searchMsgPushReminderListRequest( map: Map<String, Any?>) {
        api.searchMsgPushReminderList(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            searchMsgPushReminderList.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { searchMsgPushReminderList.value = baseBean  } } ) }
    /**
     * If this request and the list request are both in flight, each result arrives separately, in
     * whatever order the calls complete.
     */
    fun searchMsgPushReminderListResIndexDataRequest( map: Map<String, Any?>) {
        api.searchMsgPushReminderListResIndexData(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            searchMsgPushReminderListResIndexData.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { searchMsgPushReminderListResIndexData.value = baseBean  } } ) }

}
