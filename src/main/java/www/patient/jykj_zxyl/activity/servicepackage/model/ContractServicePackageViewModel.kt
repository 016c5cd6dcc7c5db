/*
 * Runs two independent requests, listServiceRecommendation and checkPatientSignCaStatus, each
 * posting its reply or a resCode -1 failure bean to its own SingleSourceLiveData. Both follow the
 * same steps for body, schedulers and observer. Neither reads the other's result, so they may be
 * called in any order.
 */
package www.patient.jykj_zxyl.activity.servicepackage.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class ContractServicePackageViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created lazily by ApiClient.getApi() when the first request runs.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Posts to listServiceRecommendation; if this is called twice, the reply that arrives last
     * overwrites the earlier one.
     */
    fun listServiceRecommendationRequest(map: Map<String, Any>) {
        api.listServiceRecommendation(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    // A null error message is stored as the text "null", so resMsg is set on every
                    // failure bean.
                    baseBean.resMsg = s ?: "null"
                    listServiceRecommendation.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    listServiceRecommendation.setValue(baseBean)
                }
            })
    }

    val listServiceRecommendation = SingleSourceLiveData<BaseBean>()

    /**
     * Posts to checkPatientSignCaStatus; a failed call arrives there as resCode -1, so observers
     * check resCode before reading the reply's data.
     */
    fun checkPatientSignCaStatusRequest(map: Map<String, Any>) {
        api.checkPatientSignCaStatus(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    checkPatientSignCaStatus.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    checkPatientSignCaStatus.setValue(baseBean)
                }
            })
    }

    /**
     * Initialized at construction like every property, even though it is declared below its
     * request method.
     */
    val checkPatientSignCaStatus = SingleSourceLiveData<BaseBean>()
}
