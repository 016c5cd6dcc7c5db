/*
 * Sends four patient and doctor queries to the backend and publishes each reply into its own
 * result field for the UI to observe. Each fetch method turns the given map into a request body
 * with RequestBodyUtils, calls one ApiService endpoint, switches schedulers through Transformer
 * and subscribes with a BaseObserver. On success the server's BaseBean is delivered as is. On
 * error a new BaseBean is built with resCode -1 and the message, so observers always receive a
 * BaseBean and must check resCode to tell the outcomes apart. The four fetches share only the
 * lazily created api client and need no call order.
 */
package www.patient.jykj_zxyl.clinic.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class SignViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Created on the first fetch call, then reused by all four fetch methods.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Each result field here is written only by its matching fetch method, on both success and
     * error.
     */
    val contractPackageResult = SingleSourceLiveData<BaseBean>()
    //查询签约服务内容
    val signPackageResult = SingleSourceLiveData<BaseBean>()
    val timeLogResult = SingleSourceLiveData<BaseBean>()
    val signInfoResult = SingleSourceLiveData<BaseBean>()

    /**
     * Posts to the time-log endpoint; either outcome lands in timeLogResult.
     */
    fun fetchTimeLog(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        val post = api.findDoctorPatientTimeLog(body)
        post.compose(Transformer.switchSchedulers())
                .subscribe(object : BaseObserver() {
                    // A null error message becomes the literal text "null", so resMsg is never
                    // null on this path.
                    override fun onError(s: String?) {
                        val bean = BaseBean().apply {
                            resCode = -1
                            resMsg = s ?: "null"
                        }
                        timeLogResult.setValue(bean)
                    }

                    override fun onSuccessResult(baseBean: BaseBean) {
                        timeLogResult.setValue(baseBean)
                    }
                })
    }

    /**
     * Same flow as fetchTimeLog, but both outcomes land in signPackageResult.
     */
    fun fetchSignPackage(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        val post = api.findSignPackageByDoctorAndPatientCode(body)
        post.compose(Transformer.switchSchedulers())
                .subscribe(object : BaseObserver() {
                    override fun onError(s: String?) {
                        val bean = BaseBean().apply {
                            resCode = -1
                            resMsg = s ?: "null"
                        }
                        signPackageResult.setValue(bean)
                    }

                    override fun onSuccessResult(baseBean: BaseBean) {
                        signPackageResult.setValue(baseBean)
                    }
                })
    }

    /**
     * Same flow, with both outcomes in contractPackageResult.
     */
    fun fetchContractPackage(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        val post = api.listGetPatientQueryDoctorContractPackage(body)
        post.compose(Transformer.switchSchedulers())
                .subscribe(object : BaseObserver() {
                    override fun onError(s: String?) {
                        val bean = BaseBean().apply {
                            resCode = -1
                            resMsg = s ?: "null"
                        }
                        contractPackageResult.setValue(bean)
                    }

                    override fun onSuccessResult(baseBean: BaseBean) {
                        contractPackageResult.setValue(baseBean)
                    }
                })
    }

    /**
     * Same flow, with both outcomes in signInfoResult.
     */
    fun fetchSignInfo(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        val post = api.findIMUserClientMappingByState(body)
        post.compose(Transformer.switchSchedulers())
                .subscribe(object : BaseObserver() {
                    override fun onError(s: String?) {
                        val bean = BaseBean().apply {
                            resCode = -1
                            resMsg = s ?: "null"
                        }
                        signInfoResult.setValue(bean)
                    }

                    override fun onSuccessResult(baseBean: BaseBean) {
                        signInfoResult.setValue(baseBean)
                    }
                })
    }
}
