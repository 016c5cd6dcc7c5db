/*
 * Issues three independent server calls: loading basic domain data, querying inquiry data and
 * submitting inquiry details. Each call turns the caller's map into a request body, applies the
 * scheduler switch and writes its result to its own holder, so observers of one holder never see
 * results of another. Failures are folded into a BaseBean with resCode -1, so every observer can
 * branch on resCode alone. The calls share only the lazily created API client, and the code
 * imposes no order on them.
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

class InquiryDataViewModel(context: Application) : AndroidViewModel(context) {
    private val api: ApiService by lazy { ApiClient.getApi() }
    val getBasicsDomain = SingleSourceLiveData<BaseBean>()

    //基础数据
    fun getBasicsDomainRequest(map: Map<String, Any>) {
        // The compose step must stay before subscribe, because the callbacks assign value directly
        // and rely on results arriving on the thread the holder expects.
        api.getBasicsDomain(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A null message becomes the literal text "null", so observers cannot expect
                // resMsg to be missing on failure.
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    getBasicsDomain.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getBasicsDomain.value = baseBean
                }

            })
    }

    val getInquiryData = SingleSourceLiveData<BaseBean>()

    //查询问诊
    fun getInquiryDataRequest(map: Map<String, Any>) {
        // The map is forwarded without any checks here, so its keys must already match what
        // getInquiryData expects.
        api.getInquiryData(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    getInquiryData.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getInquiryData.value = baseBean
                }

            })
    }

    val submitInquiryDetNew = SingleSourceLiveData<BaseBean>()

    //提交问诊信息
    fun submitInquiryDetNewRequest(map: Map<String, Any>) {
        // Submitting twice sends two requests, and both results land in submitInquiryDetNew in the
        // order they complete.
        api.submitInquiryDetNew(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    submitInquiryDetNew.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    submitInquiryDetNew.value = baseBean
                }

            })
    }

}
