/*
 * Sends four independent requests through the shared API client and exposes each result in its own
 * observable field. Each request method takes the same path: build a body from the map when one is
 * given, apply the scheduler switch, subscribe, then write either the returned bean or a
 * substitute error bean into its field. The fields share only the lazily created API, so the
 * methods can be called in any order.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class PrescriptionPadViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * The client is fetched on the first request and then reused by every method of this instance,
     * so constructing the model makes no client call.
     */
    private val api by lazy { ApiClient.getApi() }

    val getBasicsDomain = SingleSourceLiveData<BaseBean>()
    /**
     * Each call starts a new request with nothing queued or cancelled, so two quick calls both
     * publish to getBasicsDomain and the later completion overwrites the earlier one.
     */
    fun getBasicsDomainRequest(map: Map<String, Any>){
        api.getBasicsDomain(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Failures come back in the same field: a new bean with resCode -1 and the
                // message, or the text "null" when no message arrives, so observers must check
                // resCode and cannot rely on a separate error signal.
                override fun onError(msg: String?) {
                    getBasicsDomain.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                // LiveData.setValue only works on the main thread, so this relies on the scheduler
                // switch composed above to deliver callbacks there.
                override fun onSuccessResult(data: BaseBean) {
                    getBasicsDomain.value = data
                }
            })
    }


    val getRegistrationType = SingleSourceLiveData<BaseBean>()
    /**
     * No map is taken, so no caller-supplied body is sent; the result and the -1 failure case
     * follow the pattern above.
     */
    fun getRegistrationTypeRequest(){
        api.getRegistrationType()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    getRegistrationType.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    getRegistrationType.value = data
                }
            })
    }


    val getPrescriptionsState = SingleSourceLiveData<BaseBean>()
    fun getPrescriptionsStateRequest(){
        api.getPrescriptionsState()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    getPrescriptionsState.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    getPrescriptionsState.value = data
                }
            })
    }


    val getPrescriptionPad = SingleSourceLiveData<BaseBean>()
    fun getPrescriptionPadRequest(map: Map<String, Any>){
        api.getPrescriptionPad(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    getPrescriptionPad.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    getPrescriptionPad.value = data
                }
            })
    }
}
