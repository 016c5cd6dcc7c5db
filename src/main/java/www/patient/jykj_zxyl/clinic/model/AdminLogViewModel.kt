/*
 * Loads five independent data sets for the admin log screen, each through its own request method
 * and its own private result holder. Every method follows the same path: the map becomes a request
 * body, and the call goes through Transformer.switchSchedulers. The outcome, success or failure,
 * is written into that method's holder, which the screen reads through the matching public getter.
 * The holders share nothing, so the calls can be made in any order or together; only the api
 * client is shared.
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

class AdminLogViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on the first call from any load method and reused for every later call from this
     * instance.
     */
    private val api by lazy {
        ApiClient.getApi()
    }

    /**
     * getBasicsDomain is this holder's getter, not a request; the call that fills it is
     * getBasicsDomainRequest.
     */
    private val basicsDomainResult = SingleSourceLiveData<BaseBean>()
    val getBasicsDomain: SingleSourceLiveData<BaseBean> get() = basicsDomainResult

    private val timeLogResult = SingleSourceLiveData<BaseBean>()
    val getTimeLogResult: SingleSourceLiveData<BaseBean> get() = timeLogResult

    private val replyResult = SingleSourceLiveData<BaseBean>()
    val getReplyResult: SingleSourceLiveData<BaseBean> get() = replyResult

    private val doctorLogResult = SingleSourceLiveData<BaseBean>()
    val getDoctorLogResult: SingleSourceLiveData<BaseBean> get() = doctorLogResult

    private val signDoctorListResult = SingleSourceLiveData<BaseBean>()
    val signDoctorList: SingleSourceLiveData<BaseBean> get() = signDoctorListResult

    /**
     * Calls the same findDoctorLiveStatus endpoint as DoctorClinicViewModel.loadLiveStatus, but
     * posts into doctorLogResult. Each ViewModel's observers therefore see only their own
     * requests.
     */
    fun loadDoctorLog(map: Map<String, Any>) {
        api
            .findDoctorLiveStatus(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Every onError in this class builds a bean with resCode -1 and resMsg set to t,
                // or to the text "null" if t is null. Success and failure arrive in the same
                // holder, so observers must test resCode.
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    doctorLogResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    doctorLogResult.value = baseBean
                }
            })
    }

    /**
     * Repeated calls are neither cancelled nor merged. If two are in flight, replyResult keeps
     * whichever response arrives last.
     */
    fun loadReply(map: Map<String, Any>) {
        api
            .findReply(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    replyResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    replyResult.value = baseBean
                }
            })
    }

    /**
     * The map goes to RequestBodyUtils unchanged, and this class neither adds nor checks keys.
     * Anything the server needs must already be in it.
     */
    fun loadDoctorPatientTimeLog(map: Map<String, Any>) {
        api
            .findDoctorPatientTimeLog(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    timeLogResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    timeLogResult.value = baseBean
                }
            })
    }

    fun getBasicsDomainRequest(map: Map<String, Any>) {
        api
            .getBasicsDomain(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    basicsDomainResult.value = baseBean
                }

                // The server's bean is passed through whole; any resCode check is left to the
                // observer.
                override fun onSuccessResult(baseBean: BaseBean) {
                    basicsDomainResult.value = baseBean
                }
            })
    }

    /**
     * The patient's signed doctors and teams, a page at a time (rowNum, pageNum, patientCode).
     */
    fun requestSignDoctorList(map: Map<String, Any>) {
        // The caller drives paging entirely. To get the next page it sends a new map with the next
        // pageNum, and that response replaces the previous page in signDoctorListResult rather
        // than adding to it.
        api
            .getSignDoctorAndTeamList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    signDoctorListResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    signDoctorListResult.value = baseBean
                }
            })
    }
}
