/*
 * Holds the reservation screens' network calls: querying, submitting and cancelling reservations,
 * loading reservation data, and loading basics-domain data. Each request method serializes its map
 * into a request body, calls its own ApiService endpoint, and writes the result into its own
 * SingleSourceLiveData, so every call has exactly one result stream. Requests are independent and
 * need no order, but a result is only seen by observing the matching getter. Failures arrive as a
 * BaseBean with resCode -1, the same shape as server replies, so observers handle both outcomes in
 * one branch.
 */
package www.patient.jykj_zxyl.myappointment.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class ReservationViewModel(context: Application) : AndroidViewModel(context){
    /**
     * Created lazily on the first request and then reused by all five request methods.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    /**
     * Each holder keeps only its latest value, so if the same request is fired twice, observers
     * end with whichever reply came back last.
     */
    private val basicsDomainLiveData = SingleSourceLiveData<BaseBean>()
    private val reservationLiveData = SingleSourceLiveData<BaseBean>()
    private val cancelLiveData = SingleSourceLiveData<BaseBean>()
    private val submitLiveData = SingleSourceLiveData<BaseBean>()
    private val queryLiveData = SingleSourceLiveData<BaseBean>()

    /**
     * The getters hand out the holder itself rather than a read-only view, so callers hold the
     * same instance the callbacks write to.
     */
    fun getCancelLiveData() = cancelLiveData

    fun getSubmitLiveData() = submitLiveData

    fun getQueryLiveData() = queryLiveData

    fun queryReservation(map: Map<String, Any>) {
        api.queryReservation(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A null error text becomes the literal string "null", so resMsg is never null on
                // the failure path, and resCode -1 marks it as a locally built failure.
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    queryLiveData.value = baseBean
                }

                // Server replies pass through unchanged, with whatever resCode the server set.
                override fun onSuccessResult(baseBean: BaseBean) {
                    queryLiveData.value = baseBean
                }
            })
    }

    fun submitReservation(map: Map<String, Any>) {
        api.submitReservation(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    submitLiveData.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    submitLiveData.value = baseBean
                }
            })
    }

    fun cancelReservation(map: Map<String, Any>) {
        api.cancelReservation(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    cancelLiveData.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    cancelLiveData.value = baseBean
                }
            })
    }

    fun getReservationLiveData() = reservationLiveData

    /**
     * Results land in basicsDomainLiveData, which getGetBasicsDomain exposes.
     */
    fun getBasicsDomainRequest(map: Map<String, Any>) {
        api.getBasicsDomain(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    basicsDomainLiveData.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    basicsDomainLiveData.value = baseBean
                }
            })
    }

    fun getGetBasicsDomain() = basicsDomainLiveData

    /**
     * Results are read through getReservationLiveData.
     */
    fun requestReservationData(map: Map<String, Any>) {
        api.getReservationData(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    reservationLiveData.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    reservationLiveData.value = baseBean
                }
            })
    }

}
