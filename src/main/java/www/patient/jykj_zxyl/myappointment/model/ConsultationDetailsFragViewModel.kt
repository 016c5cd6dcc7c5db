/*
 * Issues three independent consultation requests. Each turns a caller-built map into a request
 * body, runs it through the scheduler transformer and publishes the outcome to one LiveData field.
 * The field a method writes differs from the one its name suggests, so observers must choose it by
 * method, as noted at each. Failures publish a BaseBean with resCode -1 and the error text.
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

class ConsultationDetailsFragViewModel(context: Application) : AndroidViewModel(context) {

    private val api: ApiService by lazy { ApiClient.getApi() }
    val detailLiveData: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val listLiveData: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val statusLiveData: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()

    /**
     * Writes listLiveData on both success and failure, not detailLiveData.
     */
    fun loadConsultationDetails(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.getConsultationDetails(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                // onError(null) stores the four-letter string "null" in resMsg, not a null value.
                baseBean.resMsg = s ?: "null"
                listLiveData.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                listLiveData.setValue(baseBean)
            }
        })
    }

    /**
     * Writes statusLiveData on both success and failure.
     */
    fun loadConsultationList(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.getConsultationList(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                baseBean.resMsg = s ?: "null"
                statusLiveData.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                statusLiveData.setValue(baseBean)
            }
        })
    }


    /**
     * Writes detailLiveData on both success and failure, not statusLiveData.
     */
    fun loadConsultationStatus(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.getConsultationStatus(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                baseBean.resMsg = s ?: "null"
                detailLiveData.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                detailLiveData.setValue(baseBean)
            }
        })
    }
}
