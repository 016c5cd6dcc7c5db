/*
 * Fetches the details of one balance record by its code and puts the outcome on resultLiveData.
 * Success and failure both arrive there, so observers tell them apart by resCode.
 */
package www.patient.jykj_zxyl.capitalpool.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class SmallChangeDetailViewModel(context: Application) : AndroidViewModel(context) {

    private val api: ApiService by lazy { ApiClient.getApi() }

    val resultLiveData = SingleSourceLiveData<BaseBean>()

    fun loadDetail(balanceInfoCode: String) {
        val requestBody = RequestBodyUtils.toRequestBody(mapOf("balanceInfoCode" to balanceInfoCode))
        api.getBalanceInfoDetail(requestBody)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    resultLiveData.value = baseBean
                }

                // Errors become a stand-alone BaseBean with resCode -1, so observers need only one
                // LiveData. A null message is stored as the literal text "null".
                override fun onError(error: String?) {
                    val bean = BaseBean().apply {
                        this.resCode = -1
                        this.resMsg = error ?: "null"
                    }
                    resultLiveData.value = bean
                }
            })
    }
}
