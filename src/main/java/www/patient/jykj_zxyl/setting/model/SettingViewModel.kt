/*
 * Sends the server requests for saving settings, checking the version, updating privacy and
 * operPatientSignOut. Each method turns the caller's map into a request body, subscribes to one
 * ApiService call with switchSchedulers composed in, and posts the outcome to its own LiveData.
 * Failures are reported as a BaseBean with resCode -1 instead of being thrown, so observers handle
 * both cases in one place.
 */
package www.patient.jykj_zxyl.setting.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class SettingViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Built on first use and shared by the four request methods.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    /**
     * Each LiveData here pairs with one method: settingResult with saveSetting, checkVersion with
     * checkVersionRequest, privacyResult with updatePrivacy, and operPatientSignOut with
     * operPatientSignOutRequest.
     */
    val settingResult = SingleSourceLiveData<BaseBean>()
    val checkVersion = SingleSourceLiveData<BaseBean>()
    val privacyResult = SingleSourceLiveData<BaseBean>()
    val operPatientSignOut = SingleSourceLiveData<BaseBean>()

    fun saveSetting(map: Map<String, Any>) {
        api.saveSetting(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // An error becomes a bean with resCode -1; a null message is replaced by the text
                // "null", so resMsg is never null here.
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    settingResult.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    settingResult.setValue(baseBean)
                }
            })
    }

    /**
     * The reply to the version check reaches observers unparsed, and reading any version fields
     * from the BaseBean is left to them.
     */
    fun checkVersionRequest(map: Map<String, Any>) {
        api.checkVersion(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    checkVersion.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    checkVersion.setValue(baseBean)
                }
            })
    }

    /**
     * Privacy changes are passed through as the caller's map, and the outcome goes only to
     * privacyResult.
     */
    fun updatePrivacy(map: Map<String, Any>) {
        api.updatePrivacy(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    privacyResult.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    privacyResult.setValue(baseBean)
                }
            })
    }

    /**
     * Reports on operPatientSignOut, the LiveData that shares this call's name; a resCode of -1
     * marks the failure bean built locally.
     */
    fun operPatientSignOutRequest(map: Map<String, Any>) {
        api.operPatientSignOut(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    operPatientSignOut.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    operPatientSignOut.setValue(baseBean)
                }
            })
    }
}
