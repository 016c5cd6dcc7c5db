/*
 * Loads and deletes records through two endpoints, searchPatientConditionDisease and
 * operDelPatientConditionDiseaseRecord, each paired with its own observable holder. A request
 * method converts the caller's map to a request body, runs the call through the scheduler switch,
 * and on either callback sets the paired holder. A delete does not trigger a fresh search, so the
 * caller must request the search again if it wants an updated list.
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

class PersonHistoryViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Resolved once on first use and shared by both request methods.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Receives search results or a locally built failure; the caller's map is sent unchanged, so
     * paging or filter fields must already be in it.
     */
    val searchPatientConditionDisease = SingleSourceLiveData<BaseBean>()
    fun searchPatientConditionDiseaseRequest(map: Map<String, Any>) {
        api.searchPatientConditionDisease(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                // -1 is the marker observers use to tell this failure apart from a server reply.
                baseBean.resCode = -1
                if (msg == null) {
                    // The fallback text "null" keeps resMsg non-null even when no message came
                    // with the error.
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                searchPatientConditionDisease.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                searchPatientConditionDisease.setValue(baseBean)
            }
        })
    }

    /**
     * Separate from the search holder, so a delete result never overwrites the list an observer is
     * showing.
     */
    val operDelPatientConditionDiseaseRecord = SingleSourceLiveData<BaseBean>()
    fun operDelPatientConditionDiseaseRecordRequest(map: Map<String, Any>) {
        api.operDelPatientConditionDiseaseRecord(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                if (msg == null) {
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                // Failed deletes are published too, giving the screen a result to react to instead
                // of waiting indefinitely.
                operDelPatientConditionDiseaseRecord.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                operDelPatientConditionDiseaseRecord.setValue(baseBean)
            }
        })
    }

}
