/*
 * Fetches one courseware detail. The map becomes a request body via RequestBodyUtils and the call
 * goes through Transformer.switchSchedulers(). getCourseWareDetail then receives either the server
 * BaseBean or a bean with resCode -1 carrying the error text.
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

class VideoDetailViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Created on the first detail request and reused for later ones.
     */
    private val api by lazy { ApiClient.getApi() }

    /**
     * 查询课件详情
     * */
    val getCourseWareDetail:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    fun getCourseWareDetailRequest(map:Map<String,Any?>) {
        api
            .getCourseWareDetail(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    // A null error message is stored as the literal text "null", with resCode -1
                    // marking the failure.
                    getCourseWareDetail.value = BaseBean().apply {
                        resCode = -1
                        resMsg = s ?: "null"
                    }
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    getCourseWareDetail.value = baseBean
                }
            })
    }
}
