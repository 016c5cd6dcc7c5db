/*
 * Submits file information, loads it back and fetches basic domain data, each through one network
 * call whose outcome lands in a matching SingleSourceLiveData field. Every request method converts
 * its map, which may hold null values, with RequestBodyUtils. It then composes the call with
 * Transformer.switchSchedulers() and subscribes a BaseObserver. Success passes the server's
 * BaseBean through unchanged. onError builds a BaseBean with resCode -1 and the message, or the
 * text "null" when there is none, so observers tell the two apart by resCode.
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

class EstablishmentFileViewModel(context: Application) : AndroidViewModel(context) {


    val commitFileInfo: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val getFileInfo: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val getBasicsDomain: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()

    private val api: ApiService by lazy {
        ApiClient.getApi()
    }


    /**
     * Accepts Map<String, Any?>, unlike the non-null maps in CaptureViewModel, so fields can be
     * passed as null.
     */
    fun commitFileInfoRequest(map: Map<String, Any?>) {
        val requestBmi = RequestBodyUtils.toRequestBody(map)
        api.commitFileInfo(requestBmi).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMessage: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = errorMessage ?: "null"
                    commitFileInfo.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {

                    commitFileInfo.setValue(baseBean)
                }
            })
    }

    /**
     * Publishes only to getBasicsDomain. A screen that issues this and getFileInfoRequest together
     * gets each response on its own field, whichever arrives first.
     */
    fun getBasicsDomainRequest(map: Map<String, Any?>) {
        val requestBmi = RequestBodyUtils.toRequestBody(map)
        api.getBasicsDomain(requestBmi).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMessage: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = errorMessage ?: "null"
                    getBasicsDomain.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {

                    getBasicsDomain.setValue(baseBean)
                }
            })
    }

    /**
     * Success and failure both land on getFileInfo, so an observer must check resCode before
     * reading the loaded data.
     */
    fun getFileInfoRequest(map: Map<String, Any?>) {
        val requestBmi = RequestBodyUtils.toRequestBody(map)
        api.getFileInfo(requestBmi).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMessage: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = errorMessage ?: "null"
                    getFileInfo.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getFileInfo.setValue(baseBean)
                }
            })
    }

}
