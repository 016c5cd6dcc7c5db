/*
 * Wraps five device and patient-condition calls on ApiService for one screen, each made of a
 * request method, a private result holder and a getter for that holder. A request method builds a
 * request body from its input and sends it. When the call completes, it writes either the server's
 * BaseBean or a synthesized failure bean into its own holder, so the UI observes through the
 * getter and then triggers the request. Holders are independent, and a response to one call never
 * reaches another call's holder. Nothing here retries, caches or cancels a call.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import okhttp3.RequestBody
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class MyEquipmentViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Resolved on the first request and reused afterwards, so ApiClient.getApi() is not called
     * when the view model is constructed.
     */
    private val api: ApiService by lazy {
        ApiClient.getApi()
    }

    /**
     * There is one holder per endpoint, written only by its matching request method and read
     * through its matching getter. Overlapping calls to the same request leave whichever response
     * arrives last.
     */
    private val getEquipment = SingleSourceLiveData<BaseBean>()
    private val getUntie = SingleSourceLiveData<BaseBean>()
    private val getAdddevice = SingleSourceLiveData<BaseBean>()
    private val getBindingDevice = SingleSourceLiveData<BaseBean>()
    private val searchAllPatientCondition = SingleSourceLiveData<BaseBean>()


    fun searchAllPatientConditionRequest(map: Map<String, Any>) {
        // The map goes through RequestBodyUtils.toRequestBody before sending. The transformer
        // composed next decides which threads the call and the callbacks use, and the callbacks
        // set the holder's value directly.
        api.searchAllPatientCondition(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A failure becomes a BaseBean with resCode -1 and the error text as resMsg, or
                // the literal text "null" when no text is given. Observers therefore receive
                // errors on the same holder as replies and must check resCode to tell them apart
                // from server responses.
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    searchAllPatientCondition.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    searchAllPatientCondition.value = baseBean
                }
            })
    }

    fun getSearchAllPatientCondition(): SingleSourceLiveData<BaseBean> {
        return searchAllPatientCondition
    }


    fun getBindingDeviceRequest(map: Map<String, Any>) {
        api.bindingDevice(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    getBindingDevice.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getBindingDevice.value = baseBean
                }
            })
    }

    fun getGetBindingDevice(): SingleSourceLiveData<BaseBean> {
        return getBindingDevice
    }

    fun getAdddeviceRequest(map: Map<String, Any>) {
        api.addDevice(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    getAdddevice.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getAdddevice.value = baseBean
                }
            })
    }

    fun getGetAdddevice(): SingleSourceLiveData<BaseBean> {
        return getAdddevice
    }


    /**
     * Unlike the other requests, this one takes an already built RequestBody, so the caller does
     * the serializing and this method passes the body through unchanged.
     */
    fun getEquipmentRequest(map:RequestBody) {
        api.getEquipment(map)
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    getEquipment.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getEquipment.value = baseBean
                }
            })
    }

    fun getGetEquipment(): SingleSourceLiveData<BaseBean> {
        return getEquipment
    }


    fun getUntieRequest(map: Map<String, Any>){
        api.untieDevice(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    getUntie.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getUntie.value = baseBean
                }
            })
    }


    fun getGetUntie():SingleSourceLiveData<BaseBean>{
    return  getUntie

    }
}
