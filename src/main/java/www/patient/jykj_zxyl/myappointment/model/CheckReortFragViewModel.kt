/*
 * Loads check reports and check items through two independent requests, each feeding its own
 * LiveData. loadCheckReport sends a caller-built map as the request body and feeds reportLiveData;
 * requestCheckItems sends no body and feeds detailLiveData. On failure each request publishes a
 * BaseBean with resCode -1, so observers check resCode before reading data.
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

class CheckReortFragViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on first use and shared by both requests.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    val reportLiveData: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val detailLiveData: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()


    fun loadCheckReport(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.getCheckReportList(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            // A null message becomes the literal text "null": onError(null) publishes resCode -1
            // with resMsg "null".
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                baseBean.resMsg = s ?: "null"
                reportLiveData.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                reportLiveData.setValue(baseBean)
            }
        })
    }


    /**
     * Takes no arguments, and its result arrives on detailLiveData, not reportLiveData.
     */
    fun requestCheckItems() {
        api.getCheckItems().compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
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
