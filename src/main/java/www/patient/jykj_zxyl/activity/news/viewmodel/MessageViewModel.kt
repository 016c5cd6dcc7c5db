/*
 * Wraps three reminder requests, for index data, the list and deletion by reminder id. Each method
 * sends the given request body through the shared ApiService and applies
 * Transformer.switchSchedulers(). The result is published on its own SingleSourceLiveData.
 * Failures arrive through that same LiveData as a locally built BaseBean, so each observer handles
 * success and error in one place.
 */
package www.patient.jykj_zxyl.activity.news.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import okhttp3.RequestBody
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver

class MessageViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created by ApiClient.getApi() on the first request from any of the three methods, then
     * reused by all of them.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Holds the latest index-data response or failure bean. The list and delete fields below
     * follow the same one-LiveData-per-request pattern.
     */
    val indexDataResult = SingleSourceLiveData<BaseBean>()
    fun searchReminderIndexData(params: RequestBody) {
        api.searchMsgPushReminderListResIndexData(params)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    // resCode -1 marks a failure built locally. The message falls back to the
                    // literal text "null" when none is given, so observers should branch on
                    // resCode rather than on resMsg being empty.
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    // Setting value directly is only allowed on the main thread under LiveData's
                    // rules.
                    indexDataResult.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    indexDataResult.value = baseBean
                }
            })
    }

    val listResult = SingleSourceLiveData<BaseBean>()
    fun searchReminderList(params: RequestBody) {
        api.searchMsgPushReminderList(params)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    listResult.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    listResult.value = baseBean
                }
            })
    }

    val deleteResult = SingleSourceLiveData<BaseBean>()
    /**
     * Reports the deletion result on deleteResult with the same success and failure shape as the
     * two queries above.
     */
    fun deleteReminder(params: RequestBody) {
        api.operDelMsgPushReminderByReminderId(params)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    deleteResult.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    deleteResult.value = baseBean
                }
            })
    }

}
