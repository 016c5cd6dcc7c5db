/*
 * Backs the doctor clinic screen with five independent requests: live status, consultations,
 * orders, patient count with live status, and the clinic itself. Each load method sends its map to
 * one endpoint and writes the outcome into its own private holder. The screen reads each holder
 * through the getter with the matching name. Only the lazily created api client is shared, so the
 * screen may fire the loads in any order or together, and each observer reacts only to its own
 * request.
 */
package www.patient.jykj_zxyl.clinic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class DoctorClinicViewModel(context: Application) : AndroidViewModel(context) {

    private val api by lazy {
        ApiClient.getApi()
    }
    /**
     * Success and failure both land in these holders. A failed call shows up as a BaseBean with
     * resCode -1, so an observer cannot assume data is present.
     */
    private val liveStatus = SingleSourceLiveData<BaseBean>()
    private val consultList = SingleSourceLiveData<BaseBean>()
    private val orderResult = SingleSourceLiveData<BaseBean>()
    private val countResult = SingleSourceLiveData<BaseBean>()
    private val clinicResult = SingleSourceLiveData<BaseBean>()

    /**
     * The getters are grouped apart from their fields and in a different order, so match them by
     * name. For example, getCountResult reads countResult, which loadPatientCount fills.
     */
    val getClinicResult: SingleSourceLiveData<BaseBean> get() = clinicResult
    val getCountResult: SingleSourceLiveData<BaseBean> get() = countResult
    val getOrderResult: SingleSourceLiveData<BaseBean> get() = orderResult
    val getConsultList: SingleSourceLiveData<BaseBean> get() = consultList
    val getLiveStatus: SingleSourceLiveData<BaseBean> get() = liveStatus

    /**
     * Uses the same endpoint as AdminLogViewModel.loadDoctorLog, but the response goes only to
     * liveStatus.
     */
    fun loadLiveStatus(map: Map<String, Any>) {
        api
            .findDoctorLiveStatus(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    liveStatus.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    liveStatus.value = baseBean
                }
            })
    }

    /**
     * A second loadConsults call made before the first returns does not cancel the first. Both
     * callbacks write consultList, and the later arrival wins.
     */
    fun loadConsults(map: Map<String, Any>) {
        api
            .findConsults(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    consultList.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    consultList.value = baseBean
                }
            })
    }

    /**
     * Orders are fetched independently of consults and clinic data; no load here waits for
     * another.
     */
    fun loadOrders(map: Map<String, Any>) {
        api
            .findOrders(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    orderResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    orderResult.value = baseBean
                }
            })
    }

    /**
     * This endpoint's name mentions live status, but its response goes to countResult only.
     * Observers of getLiveStatus never see it.
     */
    fun loadPatientCount(map: Map<String, Any>) {
        api
            .findDeferralsPatientCountAndLiveStatus(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    countResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    countResult.value = baseBean
                }
            })
    }

    fun loadClinic(map: Map<String, Any>) {
        api
            .findClinic(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // As in every onError here, t may be null. In that case resMsg becomes the text
                // "null" rather than staying empty.
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    clinicResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    clinicResult.value = baseBean
                }
            })
    }
}
