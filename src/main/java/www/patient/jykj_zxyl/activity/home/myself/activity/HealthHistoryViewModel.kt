/*
 * Loads a patient's condition and disease history list and deletes single records from it,
 * publishing each reply on a dedicated observable result field. Both methods turn a
 * caller-supplied map into a request body, call one endpoint, and write one BaseBean per call to
 * their field. A successful delete only sets its own field and does not reload the list, so a
 * refresh must be requested separately through searchPatientConditionDiseaseRequest.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

/**
 * 病史 ViewModel
 *
 * 管理：
 *  - 加载病史列表（searchPatientConditionDiseaseRequest）
 *  - 删除单条病史记录（operDelPatientConditionDiseaseRecordRequest）
 */
class HealthHistoryViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on first use and shared by both requests.
     */
    private val api by lazy { ApiClient.getApi() }

    /** 病史列表加载结果 */
    val searchPatientConditionDisease = SingleSourceLiveData<BaseBean>()

    /** 删除操作结果 */
    val operDelPatientConditionDiseaseRecord = SingleSourceLiveData<BaseBean>()

    /**
     * 加载病史列表
     */
    fun searchPatientConditionDiseaseRequest(params: Map<String, Any>) {
        api.searchPatientConditionDisease(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    searchPatientConditionDisease.setValue(baseBean)
                }
                // A failed load still emits a value, resCode -1 with the error text or the string
                // "null" when the message is absent, so an observer receives one value per request
                // on either path.
                override fun onError(msg: String?) {
                    searchPatientConditionDisease.setValue(BaseBean().apply {
                        resCode = -1; resMsg = msg ?: "null"
                    })
                }
            })
    }

    /**
     * 删除单条病史记录
     */
    fun operDelPatientConditionDiseaseRecordRequest(params: Map<String, Any>) {
        api.operDelPatientConditionDiseaseRecord(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    operDelPatientConditionDiseaseRecord.setValue(baseBean)
                }
                // Same failure shape as the list load; check resCode before treating the record as
                // removed, since this field receives both outcomes.
                override fun onError(msg: String?) {
                    operDelPatientConditionDiseaseRecord.setValue(BaseBean().apply {
                        resCode = -1; resMsg = msg ?: "null"
                    })
                }
            })
    }
}
