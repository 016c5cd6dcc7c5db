/*
 * Requests the mood history using caller-supplied parameters and exposes the single outcome
 * through moodResult. The call runs through the shared scheduler transformer. Both success and
 * failure end as a value set on moodResult, a failure being a BaseBean with code -1 and the error
 * message.
 */
package www.patient.jykj_zxyl.clinic.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class HistoryMoodViewModel(context: Application) : AndroidViewModel(context) {
    private val api by lazy { ApiClient.getApi() }

    val moodResult = SingleSourceLiveData<BaseBean>()
    fun loadMoodHistory(map: MutableMap<String, Any?>) {
        api.moodHistory(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe( object : BaseObserver() {
                // Setting value directly relies on the transformer having moved delivery back to
                // the main thread, since LiveData values are set there.
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    moodResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    moodResult.value = baseBean
                }
            })
    }

}
