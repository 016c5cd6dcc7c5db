/*
 * Holds the results of six backend calls used around account cancellation, each in its own
 * SingleSourceLiveData that the UI observes. Every request method follows the same path: the
 * caller's map becomes a request body through RequestBodyUtils, the call is composed with
 * Transformer.switchSchedulers(), and a BaseObserver writes the outcome into the matching field.
 * Success stores the server's BaseBean unchanged, while failure stores a new BaseBean with resCode
 * -1. Calls are independent: no request depends on another, and no order between them is enforced
 * here.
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

class LogoutReasonViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Resolved on the first request only, so constructing the view model makes no ApiClient call,
     * and later requests reuse the same ApiService.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    /**
     * Each field receives one value per finished request, so calling a request twice delivers two
     * values and the later arrival replaces the earlier one.
     */
    val getBasicsDomain = SingleSourceLiveData<BaseBean>()
    val getCancellationAlarm = SingleSourceLiveData<BaseBean>()
    val operPatientPhoneLogoff = SingleSourceLiveData<BaseBean>()
    val getProtocalList = SingleSourceLiveData<BaseBean>()
    val getProtocol = SingleSourceLiveData<BaseBean>()
    val checkVersion = SingleSourceLiveData<BaseBean>()

    fun checkVersionRequest( map: Map<String, Any?>) {
        // The map is converted as given, so null values and duplicate handling follow
        // RequestBodyUtils; this class adds no keys of its own.
        api.checkVersion(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            // A failure with no message still sets resMsg to the four-letter text "null", so
            // observers can show resMsg without a null check and should use resCode -1 to detect
            // failure.
            baseBean.resMsg = s?: "null"
            checkVersion.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { checkVersion.value = baseBean  } } ) }
    fun getBasicsDomainRequest( map: Map<String, Any?>) {
        api.getBasicsDomain(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            getBasicsDomain.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { getBasicsDomain.value = baseBean  } } ) }
    fun getCancellationAlarmRequest( map: Map<String, Any?>) {
        api.getCancellationAlarm(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            getCancellationAlarm.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { getCancellationAlarm.value = baseBean  } } ) }
    fun getProtocalListRequest( map: Map<String, Any?>) {
        api.getProtocalList(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            getProtocalList.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { getProtocalList.value = baseBean  } } ) }
    /**
     * This is the only request here that sends no body, so it takes no map.
     */
    fun getProtocolRequest() {
        api.getProtocol().compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            getProtocol.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { getProtocol.value = baseBean  } } ) }
    fun operPatientPhoneLogoffRequest( map: Map<String, Any?>) {
        // Success and failure both land in operPatientPhoneLogoff; an observer needs to check
        // resCode before treating the account as logged off.
        api.operPatientPhoneLogoff(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            operPatientPhoneLogoff.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { operPatientPhoneLogoff.value = baseBean  } } ) }

}
