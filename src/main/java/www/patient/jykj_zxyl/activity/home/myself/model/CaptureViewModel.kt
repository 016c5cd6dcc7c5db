/*
 * Sends five kinds of network request and exposes each outcome on its own SingleSourceLiveData
 * field. Each request method builds its input into a request body with RequestBodyUtils, composes
 * the call with Transformer.switchSchedulers() and subscribes a BaseObserver. Both callbacks end
 * by setting the matching field: success passes the server's BaseBean through unchanged, and
 * onError builds a new BaseBean with resCode -1 and the error text. Observers therefore tell
 * failure from success by resCode on each emitted value. The only state shared between requests is
 * the lazily created ApiService.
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

class CaptureViewModel(context: Application) : AndroidViewModel(context) {


    /**
     * Set by getSerciceNameRequest with either the server's BaseBean or a locally built error
     * bean.
     */
    val getSerciceName: SingleSourceLiveData<BaseBean> = SingleSourceLiveData<BaseBean>();


    val addBindingRelationship: SingleSourceLiveData<BaseBean> = SingleSourceLiveData<BaseBean>();

    val qrTypeResult: SingleSourceLiveData<BaseBean> = SingleSourceLiveData<BaseBean>()

    /**
     * Set only by getProjectsList(doctorCode). The no-argument overload writes to myProjectsResult
     * instead, so the two lists can be observed separately.
     */
    val projectsListResult: SingleSourceLiveData<BaseBean> = SingleSourceLiveData<BaseBean>()
    val myProjectsResult: SingleSourceLiveData<BaseBean> = SingleSourceLiveData<BaseBean>()
    /**
     * Created on the first request that uses it. Both getProjectsList overloads call
     * ApiClient.getApi() themselves and do not go through this field.
     */
    private val api: ApiService by lazy {
        ApiClient.getApi()
    }

    fun getSerciceNameRequest(map: Map<String, Any>) {
        val requestBmi = RequestBodyUtils.toRequestBody(map)
        api.getSerciceName(requestBmi).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    getSerciceName.value = baseBean
                }

                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    // A null message becomes the four-letter text "null", so resMsg is never null
                    // on the error path.
                    baseBean.resMsg = s ?: "null"
                    getSerciceName.value = baseBean
                }
            })
    }

    fun addBindingRelationshipRequest(map: Map<String, Any>) {
        val requestBmi = RequestBodyUtils.toRequestBody(map)
        api.addBindingRelationship(requestBmi).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    addBindingRelationship.setValue(baseBean)
                }

                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    addBindingRelationship.setValue(baseBean)
                }
            })
    }

    /**
     * Takes no input and sends no request body, unlike the other calls here.
     */
    fun qrType() {
        api.qrType()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    qrTypeResult.setValue(baseBean)
                }

                override fun onError(s: String?) {
                    val errorBean = BaseBean()
                    errorBean.resCode = -1
                    errorBean.resMsg = s ?: "null"
                    qrTypeResult.setValue(errorBean)
                }
            })
    }

    fun getProjectsList(doctorCode: String) {
        // The initial capacity of 16 is only a sizing hint, since the map carries three entries.
        val map: MutableMap<String, Any> = HashMap(16)
        map["doctorCode"] = doctorCode // 医生编码
        // Always asks for the first page of 10 items, so items past the tenth are not reached
        // through this method.
        map["pageNum"] = 1  // 页码
        map["pageSize"] =  10 // 每页多少条

        ApiClient.getApi().getProjectsList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    projectsListResult.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {

                    projectsListResult.setValue(baseBean)
                }
            })
    }

    /**
     * Uses the same endpoint and paging as the overload above but without doctorCode, and
     * publishes to myProjectsResult rather than projectsListResult.
     */
    fun getProjectsList() {
        val map: MutableMap<String, Any> = HashMap(16)
        map["pageNum"] = 1  // 页码
        map["pageSize"] =  10 // 每页多少条
        ApiClient.getApi().getProjectsList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    myProjectsResult.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {

                    myProjectsResult.setValue(baseBean)
                }
            })
    }


}
