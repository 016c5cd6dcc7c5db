/*
 * Wraps five endpoints: fetching speech content into either of two LiveData, uploading image files
 * as multipart parts, and saving or updating a record from a parameter map. Each call converts its
 * input, applies the scheduler switch and subscribes. It then posts the server BaseBean, or a
 * failure bean with resCode -1, into the LiveData tied to that method. There are two lazily
 * created ApiService holders: one for ordinary requests and one used only by uploadImages, and
 * both call the same factory.
 */
package www.patient.jykj_zxyl.health.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.MultipartBuilder
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class HealthWebViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * speechContentLiveData and speechContentAltLiveData receive results from the same endpoint.
     * Keeping them separate lets two independent requests be observed without either consumer
     * seeing the other's reply.
     */
    val speechContentLiveData = SingleSourceLiveData<BaseBean>()
    val speechContentAltLiveData = SingleSourceLiveData<BaseBean>()
    val saveLiveData = SingleSourceLiveData<BaseBean>()
    val updateLiveData = SingleSourceLiveData<BaseBean>()
    val uploadLiveData = SingleSourceLiveData<BaseBean>()

    private val apiLazy = lazy { ApiClient.getApi() }
    private val api: ApiService get() = apiLazy.value

    /**
     * A separate lazy holder, used only by uploadImages. Whether it yields the same instance as
     * api depends on ApiClient.getApi().
     */
    private val apiImageUploadLazy = lazy { ApiClient.getApi() }
    private val apiImageUpload: ApiService get() = apiImageUploadLazy.value

    /**
     * 获取语音内容
     * @param map 查询参数
     */
    fun loadSpeechContent(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.getSpeechContent(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A null error message is stored as the text "null", so resCode, not resMsg,
                // identifies the failure.
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    speechContentLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    speechContentLiveData.setValue(result)
                }
            })
    }

    /**
     * 获取语音内容（结果写入另一个LiveData）
     * @param map 查询参数
     */
    fun loadSpeechContentAlt(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        // Uses the same endpoint and the same body conversion as loadSpeechContent; only the
        // destination LiveData differs.
        api.getSpeechContent(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    speechContentAltLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    speechContentAltLiveData.setValue(result)
                }
            })
    }

    /**
     * 上传图片
     * @param list 图片路径列表
     */
    fun uploadImages(list: List<String>) {
        // Builds multipart parts from the path list under the part name "files". The list,
        // including an empty one, is handed to the builder as given.
        val parts = MultipartBuilder.buildParts(
            "files",
            null,
            list
        )
        // Every upload sends the two fixed "1" arguments. Their meaning comes from the ApiService
        // declaration.
        apiImageUpload.uploadImages(parts, "1", "1")
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    uploadLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    uploadLiveData.setValue(result)
                }
            })
    }

    /**
     * 保存记录
     * @param map 保存参数
     */
    fun saveRecord(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.saveRecord(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    saveLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    saveLiveData.setValue(result)
                }
            })
    }

    /**
     * 更新记录
     * @param map 更新参数
     */
    fun updateRecord(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        // Differs from saveRecord only in the endpoint. The map is converted the same way, so
        // whether to save or update is the caller's choice.
        api.updateRecord(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    updateLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    updateLiveData.setValue(result)
                }
            })
    }
}
