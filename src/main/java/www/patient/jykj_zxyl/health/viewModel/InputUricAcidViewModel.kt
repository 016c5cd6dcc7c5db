/*
 * Handles uric acid data: saving, updating and submitting it from request bodies the caller has
 * already built, and uploading image files as multipart parts. Each method applies the scheduler
 * switch, subscribes with a BaseObserver, and posts either the server BaseBean or a failure bean
 * with resCode -1 into its own LiveData. Because of this, results of different calls never
 * overwrite each other. Image uploads go through a second lazily created ApiService holder, while
 * the other three methods share the first.
 */
package www.patient.jykj_zxyl.health.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import okhttp3.RequestBody
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.MultipartBuilder

class InputUricAcidViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * There is one LiveData per method. Observers can tell a local failure by the resCode of -1
     * written in onError.
     */
    val submitLiveData = SingleSourceLiveData<BaseBean>()
    val uploadImagesLiveData = SingleSourceLiveData<BaseBean>()
    val updateLiveData = SingleSourceLiveData<BaseBean>()
    val saveLiveData = SingleSourceLiveData<BaseBean>()

    private val apiLazy = lazy { ApiClient.getApi() }
    private val api: ApiService get() = apiLazy.value

    private val uploadImgApiLazy = lazy { ApiClient.getApi() }
    private val uploadImgApi: ApiService get() = uploadImgApiLazy.value

    /**
     * 保存尿酸数据
     * @param requestBody 请求体
     */
    fun saveUricAcid(requestBody: RequestBody) {
        // Takes a prebuilt RequestBody instead of a map, so the caller fixes the content type and
        // encoding.
        api.saveUricAcid(requestBody)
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
     * 更新尿酸数据
     * @param requestBody 请求体
     */
    fun updateUricAcid(requestBody: RequestBody) {
        api.updateUricAcid(requestBody)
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

    /**
     * 上传图片文件
     * @param list 图片路径列表
     */
    fun uploadImages(list: List<String>) {
        // Uses the part name "files" and a null second argument. The path list goes to the builder
        // in the order given.
        val part = MultipartBuilder.buildParts(
            "files",
            null,
            list
        )
        // Sent through uploadImgApi with the same two fixed "1" arguments used by the other image
        // upload.
        uploadImgApi.uploadImages(part, "1", "1")
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    uploadImagesLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    uploadImagesLiveData.setValue(result)
                }
            })
    }

    /**
     * 提交尿酸数据
     * @param requestBody 请求体
     */
    fun submitUricAcid(requestBody: RequestBody) {
        // Like save and update, the body is sent as given, and failures still arrive as beans with
        // resCode -1.
        api.submitUricAcid(requestBody)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    submitLiveData.setValue(bean)
                }

                // Unlike the other methods, the result is declared nullable here. A null result is
                // therefore posted unchanged, and observers of submitLiveData must allow for null.
                override fun onSuccessResult(result: BaseBean?) {
                    submitLiveData.setValue(result)
                }
            })
    }
}
