/*
 * Fetches a time log or reply record and hands the outcome to observers of getResult.
 * loadTimeLogOrReply turns the caller's map into a request body and runs the call through
 * Transformer.switchSchedulers. It then posts either the server's BaseBean or a failure bean into
 * result.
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

class AdminLogDetailsViewModel(context: Application) : AndroidViewModel(context) {

    private val api by lazy {
        ApiClient.getApi()
    }
    private val result = SingleSourceLiveData<BaseBean>()
    val getResult: SingleSourceLiveData<BaseBean> get() = result

    fun loadTimeLogOrReply(map: Map<String, Any>) {
        api
                .findTimeLogOrReplyInfo(RequestBodyUtils.toRequestBody(map))
                .compose(Transformer.switchSchedulers())
                .subscribe(object : BaseObserver() {
                    override fun onError(t: String?) {
                        // Failure lands in the same holder as success, with resCode -1 and resMsg
                        // set to t, or to the text "null" when t is null. Observers must check
                        // resCode to tell the two apart.
                        val baseBean = BaseBean()
                        baseBean.resCode = -1
                        baseBean.resMsg = t ?: "null"
                        result.value = baseBean
                    }

                    override fun onSuccessResult(baseBean: BaseBean) {
                        result.value = baseBean
                    }
                })
    }

}
