/*
 * Fetches medical record data in three separate requests: the record, its history and a detail
 * view. Each load method turns the caller's map into a request body and runs the call through
 * Transformer.switchSchedulers. It stores the BaseBean, or a failure bean with resCode -1, in its
 * own holder, read through the getter of the matching name. The three holders are independent, so
 * a screen can call any subset in any order.
 */
package www.patient.jykj_zxyl.clinic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class MedicalRecordViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Resolved on the first load call rather than at construction, and reused afterwards.
     */
    private val api by lazy {
        ApiClient.getApi()
    }
    private val historyResult = SingleSourceLiveData<BaseBean>()
    private val recordResult = SingleSourceLiveData<BaseBean>()
    private val detailResult = SingleSourceLiveData<BaseBean>()

    val getRecordResult: SingleSourceLiveData<BaseBean> get() = recordResult
    val getHistoryResult: SingleSourceLiveData<BaseBean> get() = historyResult
    val getDetailResult: SingleSourceLiveData<BaseBean> get() = detailResult

    /**
     * Each call needs the keys its endpoint expects to be in map. This class adds none, and an
     * empty map is passed on to RequestBodyUtils unchanged.
     */
    fun loadDetail(map: Map<String, Any>) {
        api
            .findDetail(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // On failure, resCode is -1 and resMsg is t, or the text "null" when t is null.
                // Observers of getDetailResult must check resCode before reading data.
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    detailResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    detailResult.value = baseBean
                }
            })
    }

    /**
     * The history result is kept apart from the record and detail results, so loading history
     * never changes what getRecordResult or getDetailResult hold.
     */
    fun loadHistory(map: Map<String, Any>) {
        api
            .findHistory(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    historyResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    historyResult.value = baseBean
                }
            })
    }

    /**
     * If loadRecord is called again before the first reply, recordResult keeps whichever response
     * arrives last.
     */
    fun loadRecord(map: Map<String, Any>) {
        api
            .findRecord(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    recordResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    recordResult.value = baseBean
                }
            })
    }
}
