/*
 * Holds three server calls for the medication screens, and each call has its own
 * SingleSourceLiveData that screens observe. Each request method turns the given map into a
 * request body and runs the ApiService call through Transformer.switchSchedulers. It then sets the
 * field to the server's BaseBean, or on failure to a new BaseBean with resCode -1 and the error
 * text. Requests are not tied to their replies, so a field only ever holds the latest reply.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class AddmedicationViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Fetched on the first request and reused by all three calls.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    val getBasicsDomain: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    fun getBasicsDomainRequest(map: Map<String, Any?>) {
        api.getBasicsDomain(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A failure becomes an ordinary value instead of an exception, so observers can
                // only spot it by resCode -1. A null message is stored as the text "null".
                override fun onError(msg: String?) {
                    getBasicsDomain.value = BaseBean().apply {
                        resCode = -1
                        resMsg = msg ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                   getBasicsDomain.value = baseBean
                }
            })
    }
    /**
     * Each reply overwrites this value. With two requests in flight, observers see whichever reply
     * finishes last.
     */
    val takingMedicineList: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    fun takingMedicineListRequest(map: Map<String, Any?>) {
        api.takingMedicineList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    takingMedicineList.value = BaseBean().apply {
                        resCode = -1
                        resMsg = msg ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    takingMedicineList.value = baseBean
                }
            })
    }
    /**
     * Follows the same success and resCode -1 failure path as the two calls above.
     */
    val delMedicineRecord: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    fun delMedicineRecordRequest(map: Map<String, Any?>) {
        api.delMedicineRecord(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    delMedicineRecord.value = BaseBean().apply {
                        resCode = -1
                        resMsg = msg ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    delMedicineRecord.value = baseBean
                }
            })
    }
}
