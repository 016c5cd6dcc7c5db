/*
 * Runs the phone-number binding calls and hands each result to its own LiveData. Every public
 * method takes a ready-made parameter map from the caller, converts it to a request body and
 * subscribes to one ApiService call with switchSchedulers composed in. Both outcomes land as a
 * BaseBean on that method's LiveData. On success it is the bean that was received; on failure it
 * is one built locally with resCode -1 and the error text. The map's keys are not checked here, so
 * the caller decides what the request contains.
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

class NumberSafeViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Fetched lazily on the first request and then reused by all five calls.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Each LiveData here is written by exactly one method: bindResult by bindNumber, unbindResult
     * by unbindNumber, statusResult by queryStatus and verifyResult by verifyNumber.
     */
    val bindResult = SingleSourceLiveData<BaseBean>()
    val unbindResult = SingleSourceLiveData<BaseBean>()
    val statusResult = SingleSourceLiveData<BaseBean>()
    val verifyResult = SingleSourceLiveData<BaseBean>()
    val faceStatusLiveData = SingleSourceLiveData<BaseBean>()

    /**
     * Sends the caller's map unchanged to the bind endpoint. An observer of bindResult tells
     * success from failure by resCode, where -1 marks the bean built locally for an error.
     */
    fun bindNumber(map: Map<String, Any>) {
        api.bindNumber(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // An error never reaches the caller as an exception. It becomes a bean with
                // resCode -1 and the message, or the text "null" when there is no message.
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    bindResult.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    bindResult.setValue(baseBean)
                }
            })
    }

    /**
     * Same flow as bindNumber against the unbind endpoint, reported on unbindResult.
     */
    fun unbindNumber(map: Map<String, Any>) {
        api.unbindNumber(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    unbindResult.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    unbindResult.setValue(baseBean)
                }
            })
    }

    /**
     * Queries the number status with the caller's map; the reply or the error bean goes to
     * statusResult.
     */
    fun queryStatus(map: Map<String, Any>) {
        api.queryNumberStatus(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    statusResult.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    statusResult.setValue(baseBean)
                }
            })
    }

    /**
     * Verification call. Both outcomes go to verifyResult, so observers tell them apart only by
     * resCode.
     */
    fun verifyNumber(map: Map<String, Any>) {
        api.verifyNumber(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    verifyResult.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    verifyResult.setValue(baseBean)
                }
            })
    }

    /**
     * Whether a face is enrolled for the phone (linkPhone, userType); results go only to
     * faceStatusLiveData.
     */
    fun requestFaceStatus(map: Map<String, Any>) {
        // Uses the same error shape as the other calls, so an observer of faceStatusLiveData reads
        // resCode in the same way.
        api.getFaceStatus(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    faceStatusLiveData.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    faceStatusLiveData.setValue(baseBean)
                }
            })
    }
}
