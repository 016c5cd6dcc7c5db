/*
 * Makes one request, findSignPackageByDoctorAndPatientCode, and posts the reply, or a new BaseBean
 * with resCode -1 on failure, to signPackageByDoctorAndPatientCode for the screen to observe.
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

class MyContractServicePkgViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on first use by ApiClient.getApi().
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * The map becomes the request body unchanged; on error, resMsg takes the message, or the text
     * "null" when there is none.
     */
    fun findSignPackageByDoctorAndPatientCodeRequest(map: Map<String, Any>) {
        api.findSignPackageByDoctorAndPatientCode(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    signPackageByDoctorAndPatientCode.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    signPackageByDoctorAndPatientCode.setValue(baseBean)
                }
            })
    }

    /**
     * Named after the endpoint without its find prefix; only the method above fills it.
     */
    val signPackageByDoctorAndPatientCode = SingleSourceLiveData<BaseBean>()

}
