/*
 * Exposes six server calls made from the main screen (AI voice check and commit, version check,
 * whitelist status, state update and sign-out), each writing into its own SingleSourceLiveData. A
 * request method turns the caller's map into a body with RequestBodyUtils, applies
 * Transformer.switchSchedulers(), and subscribes with a BaseObserver. A successful BaseBean is
 * passed on unchanged, while an error is wrapped in a fresh BaseBean with resCode -1 and the error
 * text. The only state shared between calls is the lazily created ApiService.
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

class MainViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Fetched on first use and then reused by all six request methods of this instance.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    val commitAiVoice = SingleSourceLiveData<BaseBean>()
    val checkAiVoice = SingleSourceLiveData<BaseBean>()
    val checkVersion = SingleSourceLiveData<BaseBean>()
    /**
     * Every field is written only by its own request method, so observers of one call never see
     * another call's result.
     */
    val systemBusinessWhitelistStatus = SingleSourceLiveData<BaseBean>()
    val updateState = SingleSourceLiveData<BaseBean>()
    val operPatientSignOut = SingleSourceLiveData<BaseBean>()

    /**
     * Results come back as generic BaseBean values; how to read the payload is left to the
     * observer.
     */
    fun checkAiVoiceRequest( map: Map<String, Any?>) {
        api.checkAiVoice(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            checkAiVoice.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { checkAiVoice.value = baseBean  } } ) }
    /**
     * Same request as LogoutReasonViewModel.checkVersionRequest, but it writes to this instance's
     * own checkVersion field, so observers of one view model do not get the other's result.
     */
    fun checkVersionRequest( map: Map<String, Any?>) {
        api.checkVersion(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            // A missing error message becomes the literal text "null", so resMsg is never null on
            // this path.
            baseBean.resMsg = s?: "null"
            checkVersion.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { checkVersion.value = baseBean  } } ) }
    fun commitAiVoiceRequest( map: Map<String, Any?>) {
        api.commitAiVoice(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            commitAiVoice.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { commitAiVoice.value = baseBean  } } ) }
    /**
     * Failure is reported through operPatientSignOut with resCode -1 rather than thrown, so
     * sign-out handling in the UI has to branch on resCode.
     */
    fun operPatientSignOutRequest( map: Map<String, Any?>) {
        api.operPatientSignOut(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            operPatientSignOut.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { operPatientSignOut.value = baseBean  } } ) }
    fun systemBusinessWhitelistStatusRequest( map: Map<String, Any?>) {
        api.systemBusinessWhitelistStatus(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            systemBusinessWhitelistStatus.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { systemBusinessWhitelistStatus.value = baseBean  } } ) }
    /**
     * The method shares its name with the updateState field; updateState(map) sends the request,
     * while updateState without arguments is the LiveData holding its result.
     */
    fun updateState( map: Map<String, Any?>) {
        api.updateState(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() { override fun onError(s: String?) {
            val baseBean = BaseBean()
            baseBean.resCode = -1
            baseBean.resMsg = s?: "null"
            updateState.value = baseBean
        }
            override fun onSuccessResult(baseBean: BaseBean) { updateState.value = baseBean  } } ) }
}
