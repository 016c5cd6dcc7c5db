/*
 * Sends a report-reading request to the backend and publishes its outcome through a single
 * observable holder. requestReport turns the map into a request body, runs the call through the
 * shared scheduler transformer, and writes either the server's BaseBean or a locally built failure
 * bean into reportLiveData. The screen reads that holder through getReportLiveData.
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

class ReadReportViewModel(context: Application) : AndroidViewModel(context){
    /**
     * Built on first use, so constructing the view model does no network setup.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    private val reportLiveData = SingleSourceLiveData<BaseBean>()

    fun getReportLiveData() = reportLiveData
    fun requestReport(map: Map<String, Any>) {
        api.readReport(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    reportLiveData.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    reportLiveData.value = baseBean
                }
            })
    }
}
