/*
 * Sends a patient inquiry to the server and publishes the outcome through InquiryData. saveInquiry
 * turns the given map into a request body. The result, either the server's BaseBean or a locally
 * built bean with resCode -1, is written to the same holder, so the observer decides success by
 * reading resCode.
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

class FreeLinicInquiryDataViewModel(context: Application) : AndroidViewModel(context) {
    private val api: ApiService by lazy { ApiClient.getApi() }

    private val inquiryData = SingleSourceLiveData<BaseBean>()

    val InquiryData: SingleSourceLiveData<BaseBean> get() = inquiryData

    fun saveInquiry(map: Map<String, Any>) {
        api.savePatientInterrogation(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    InquiryData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    // A null error text is stored as the literal string "null", not as null.
                    val errorBean = BaseBean().apply {
                        resCode = -1; resMsg = errorMessage ?: "null"
                    }
                    InquiryData.value = errorBean
                }
            })
    }
}
