/*
 * Loads health-information types, a list and department data, and runs a filtered query, keeping
 * each result in a separate holder exposed through a getter. Every method calls ApiService,
 * composes the scheduler transformer and writes either the server bean or an error bean with
 * resCode -1 to its own holder. No method depends on another having run first. Observers get
 * success and failure from the same holder and must check resCode.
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

class HealthInformationFragViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Lazy, so ApiClient.getApi() runs on the first request rather than at construction.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Four independent holders, each written only by its own method's callbacks.
     */
    private val healthInfoData = SingleSourceLiveData<BaseBean>()
    private val listData = SingleSourceLiveData<BaseBean>()
    private val typeData = SingleSourceLiveData<BaseBean>()
    private val departmentData = SingleSourceLiveData<BaseBean>()

    val TypeData: SingleSourceLiveData<BaseBean> get() = typeData
    val HealthInfoData: SingleSourceLiveData<BaseBean> get() = healthInfoData
    val ListData: SingleSourceLiveData<BaseBean> get() = listData

    fun loadTypes() {
        api.getHealthInformationTypes()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    TypeData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    // For example, onError("timeout") publishes resCode -1 with resMsg "timeout",
                    // and onError(null) publishes resMsg as the text "null".
                    val errorBean = BaseBean().apply { resCode = -1; resMsg = errorMessage ?: "null" }
                    TypeData.value = errorBean
                }
            })
    }

    /**
     * Only this request takes parameters, and the map becomes the request body built by
     * RequestBodyUtils. Overlapping calls leave whichever response finishes last in
     * HealthInfoData.
     */
    fun queryHealthInfo(map: Map<String, Any>) {
        api.getHealthInformationData(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    HealthInfoData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    val errorBean = BaseBean().apply { resCode = -1; resMsg = errorMessage ?: "null" }
                    HealthInfoData.value = errorBean
                }
            })
    }

    fun loadList() {
        api.getHealthInformationList()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    ListData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    val errorBean = BaseBean().apply { resCode = -1; resMsg = errorMessage ?: "null" }
                    ListData.value = errorBean
                }
            })
    }

    val DepartmentData: SingleSourceLiveData<BaseBean> get() = departmentData

    /**
     * Calls the same department endpoint as DoctorMedicalFragViewModel but stores the reply in
     * this instance's own holder, so the two screens do not share results.
     */
    fun loadDepartments() {
        api.getHospitalDepartmentList()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    DepartmentData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    val errorBean = BaseBean().apply { resCode = -1; resMsg = errorMessage ?: "null" }
                    DepartmentData.value = errorBean
                }
            })
    }
}
