/*
 * Exposes four server requests, each feeding its own holder that the UI reads through a public
 * getter: disease types, departments, a medical list and a parameterized medical query. Every
 * request takes the same path: call the shared ApiService, apply the scheduler transformer, then
 * store either the server's BaseBean or a locally built error bean in the matching holder. Success
 * and failure land in the same holder, so observers must check resCode to tell them apart. The
 * requests share no state besides the api client and can be called in any order.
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

class DoctorMedicalFragViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Resolved on first use, so constructing the view model does not touch ApiClient until a load
     * or query method runs.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Backing holders, one per request, and only that request's callbacks write each one, so each
     * reflects the latest response of its own call.
     */
    private val queryData = SingleSourceLiveData<BaseBean>()
    private val listData = SingleSourceLiveData<BaseBean>()
    private val diseaseTypeData = SingleSourceLiveData<BaseBean>()
    private val departmentData = SingleSourceLiveData<BaseBean>()

    val DiseaseTypeData: SingleSourceLiveData<BaseBean> get() = diseaseTypeData

    fun loadDiseaseType() {
        api.getBasicsDiseaseType()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    DiseaseTypeData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    // Failure is reported in-band: resCode is forced to -1, and a null message
                    // becomes the four-character text "null", so onError(null) yields resCode -1
                    // and resMsg "null".
                    val errorBean = BaseBean().apply {
                        resCode = -1; resMsg = errorMessage ?: "null"
                    }
                    DiseaseTypeData.value = errorBean
                }
            })
    }

    val QueryData: SingleSourceLiveData<BaseBean> get() = queryData

    val DepartmentData: SingleSourceLiveData<BaseBean> get() = departmentData

    /**
     * The map is turned into the request body by RequestBodyUtils. Earlier calls are not
     * cancelled, so QueryData ends up holding whichever response arrives last.
     */
    fun queryMedical(map: Map<String, Any>) {
        api.getDoctorMedicalData(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    QueryData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    val errorBean = BaseBean().apply {
                        resCode = -1; resMsg = errorMessage ?: "null"
                    }
                    QueryData.value = errorBean
                }
            })
    }

    val ListData: SingleSourceLiveData<BaseBean> get() = listData

    fun loadDepartments() {
        api.getHospitalDepartmentList()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    DepartmentData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    val errorBean = BaseBean().apply {
                        resCode = -1; resMsg = errorMessage ?: "null"
                    }
                    DepartmentData.value = errorBean
                }
            })
    }

    fun loadList() {
        api.getDoctorMedicalList()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    ListData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    val errorBean = BaseBean().apply {
                        resCode = -1; resMsg = errorMessage ?: "null"
                    }
                    ListData.value = errorBean
                }
            })
    }
}
