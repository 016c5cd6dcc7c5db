/*
 * Sends the detail, status, update, password-check and modify requests and hands each result to a
 * matching live data for the screen to observe. Each method converts its map into a request body,
 * switches schedulers through Transformer and subscribes a BaseObserver. On success it stores the
 * server's BaseBean; on error it stores a new BaseBean with resCode -1 and the error text. The
 * requests share only the lazily fetched ApiService, so they can be issued in any order, and none
 * of them touches another's live data.
 */
package www.patient.jykj_zxyl.activity.myself.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class ModifyInfoViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * ApiClient.getApi() runs only when the first request is made.
     */
    private val apiLazy = lazy { ApiClient.getApi() }
    /**
     * Every read goes through the lazy, so all five requests use a single ApiService instance.
     */
    private val api: ApiService
        get() = apiLazy.value

    val detail = SingleSourceLiveData<BaseBean?>()

    val status = SingleSourceLiveData<BaseBean?>()

    /**
     * Private backing field; update returns this same object, so writes made through update in
     * submitUpdate end up here.
     */
    private val requestUpdate = SingleSourceLiveData<BaseBean?>()

    val checkPassword = SingleSourceLiveData<BaseBean?>()

    val modify = SingleSourceLiveData<BaseBean?>()

    val update: SingleSourceLiveData<BaseBean?>
        get() = requestUpdate

    fun checkPasswordRequest(map: Map<String, Any>) {
        api.checkPassword(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    // A null error message is stored as the text null, which keeps resMsg non-null
                    // for observers.
                    baseBean.resMsg = msg ?: "null"
                    checkPassword.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    checkPassword.setValue(baseBean)
                }
            })
    }

    /**
     * Repeated calls each subscribe again, and the response that arrives last is the one modify
     * ends up holding.
     */
    fun requestModify(map: Map<String, Any>) {
        api.modify(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    modify.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    modify.setValue(baseBean)
                }
            })
    }

    /**
     * Results are written through the update getter, which is requestUpdate itself.
     */
    fun submitUpdate(map: Map<String, Any>) {
        api.update(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    update.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    update.setValue(baseBean)
                }
            })
    }

    /**
     * An error replaces any earlier successful detail with a resCode -1 bean, so observers must
     * check resCode before reading data.
     */
    fun requestDetail(map: Map<String, Any>) {
        api.detail(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    detail.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    detail.setValue(baseBean)
                }
            })
    }

    fun requestStatus(map: Map<String, Any>) {
        api.status(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    status.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    status.setValue(baseBean)
                }
            })
    }
}
