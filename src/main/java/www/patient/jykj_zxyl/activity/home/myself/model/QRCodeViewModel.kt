/*
 * Looks up patient identification from a map of parameters and publishes the outcome to one
 * observable field. A success stores the server bean as is, and a failure stores a new bean with
 * resCode -1, so observers handle both through one stream.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class QRCodeViewModel(context: Application) : AndroidViewModel(context) {
    private val api by lazy { ApiClient.getApi() }

    val searchPatientIdentification = SingleSourceLiveData<BaseBean>()
    fun searchPatientIdentificationRequest(map: Map<String, Any>){
        api.searchPatientIdentification(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // When msg is null, resMsg becomes the four-letter text "null" instead of a null
                // reference, so display code never receives null here.
                override fun onError(msg: String?) {
                    searchPatientIdentification.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    searchPatientIdentification.value = data
                }
            })
    }

}
