/*
 * Sends face-related requests: uploading an image, binding a face, setting a face password and
 * verifying a face. Each method sends one request and writes to a LiveData kept for that call
 * alone. It writes either the server's BaseBean or, when onError fires, an error bean with resCode
 * -1. The class enforces no order between the calls; it only reports each result as it arrives.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import okhttp3.MultipartBody
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class FacePwdViewModel(context: Application) : AndroidViewModel(context) {
    private val apiLazy = lazy { ApiClient.getApi() }
    private val api by apiLazy
    /**
     * This is a second lazily built handle, used only for the multipart upload; the other calls go
     * through api.
     */
    private val apiImageLazy = lazy { ApiClient.getApi() }
    private val apiImage by apiImageLazy
    val bindLiveData = SingleSourceLiveData<BaseBean>()
    val imageLiveData = SingleSourceLiveData<BaseBean>()
    val setPwdLiveData = SingleSourceLiveData<BaseBean>()
    val verifyLiveData = SingleSourceLiveData<BaseBean>()
    
    fun setPassword(map: Map<String, Any>) {
        api.setFacePassword(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val bean = BaseBean()
                bean.resCode = -1
                bean.resMsg = s ?: "null"
                setPwdLiveData.value = bean
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                setPwdLiveData.value = baseBean
            }
        })
    }

    fun bindFace(map: Map<String, Any>) {
        api.bindFace(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val bean = BaseBean()
                bean.resCode = -1
                bean.resMsg = s ?: "null"
                bindLiveData.value = bean
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                bindLiveData.value = baseBean
            }
        })
    }

    /**
     * Unlike the other methods, the part is sent as given rather than through RequestBodyUtils,
     * with s passed as a separate argument.
     */
    fun uploadImage(s: String, map: MultipartBody.Part) {
        apiImage.uploadImage(s, map).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            // This parameter s shadows the method's s. resMsg takes the error text, or "null" when
            // that text is null.
            override fun onError(s: String?) {
                val bean = BaseBean()
                bean.resCode = -1
                bean.resMsg = s ?: "null"
                imageLiveData.value = bean
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                imageLiveData.value = baseBean
            }
        })
    }

    /**
     * The result arrives on verifyLiveData only, and a failure shows up there as resCode -1 rather
     * than as an exception.
     */
    fun verifyFace(map: Map<String, Any>) {
        api.verifyFace(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val bean = BaseBean()
                bean.resCode = -1
                bean.resMsg = s ?: "null"
                verifyLiveData.value = bean
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                verifyLiveData.value = baseBean
            }
        })
    }
}
