/*
 * Requests a team's member list from a caller-supplied map and publishes the outcome through
 * memberResult. The service is fetched lazily on first use, and both success and failure end in
 * that field, so one observer handles every outcome.
 */
package www.patient.jykj_zxyl.clinic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class TeamMemberViewModel(context: Application):AndroidViewModel(context){
    private val api: ApiService by lazy { ApiClient.getApi()}

    val memberResult = SingleSourceLiveData<BaseBean>()

    fun requestTeamMembers(map: Map<String, Any>) {
        api.teamMembers(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Failures produce resCode -1 with the error text, or the literal "null" when no
                // message was given.
                override fun onError(error: String?) {
                    var baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    memberResult.value = baseBean
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    memberResult.value = baseBean
                }
            })
    }
}
