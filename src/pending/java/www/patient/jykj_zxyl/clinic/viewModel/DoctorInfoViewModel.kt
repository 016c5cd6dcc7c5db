package www.patient.jykj_zxyl.clinic.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams

/**
 * Six result streams, one per endpoint. Each load method writes only to its own stream, on both
 * success and failure.
 */
class DoctorInfoViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on the first request, not when the ViewModel is built. The default lazy is
     * synchronized, so there is one instance per ViewModel.
     */
    private val api by lazy { ApiClient.getApi() }

    val searchExpertResult = SingleSourceLiveData<BaseBean>()
    val doctorListResult = SingleSourceLiveData<BaseBean>()
    val recommendDocsResult = SingleSourceLiveData<BaseBean>()
    val recommendExpertResult= SingleSourceLiveData<BaseBean>()
    val doctorInfoResult = SingleSourceLiveData<BaseBean>()
    val doctorDetailResult = SingleSourceLiveData<BaseBean>()

    fun loadDoctorInfo(map: MutableMap<String, Any?>){
        api.doctorInfo(RequestBodyUtils.toRequestBody(map))
           .compose(Transformer.switchSchedulers())
           .subscribe(object :BaseObserver(){
               // Failure is reported through the same LiveData as success. resCode -1 marks it,
               // and a null error gives resMsg "null".
               override fun onError(error: String?) {
                   val fail = BaseBean()
                   fail.setResCode(-1)
                   fail.setResMsg(error?: "null")
                   doctorInfoResult.value = fail
               }
               override fun onSuccessResult(baseBean: BaseBean) {
                   doctorInfoResult.value = baseBean
               }
           })
    }

    fun loadRecommendDocs(map: MutableMap<String, Any?>) {
        api.operIndexExpertRecommendDoc(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    recommendDocsResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    recommendDocsResult.value = baseBean
                }
            })
    }

    /**
     * Unlike the other loaders, this takes a read-only map of string values. It calls
     * searchIndexExpert, not the searchIndexExpertR used by CommentViewModel.
     */
    fun searchExpert(map: Map<String, String?>) {
        api.searchIndexExpert(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    searchExpertResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    searchExpertResult.value = baseBean
                }
            })
    }

    /**
     * Page size is fixed at 15 rows, so only the page number varies between calls.
     */
    fun loadDoctorList(pageNum:Int){
        val params = RequestParams.create()
        params["pageNum"] = pageNum
        params["rowNum"] = 15
        // Without stored patient info, an empty patientCode is sent rather than leaving the key
        // out.
        params["patientCode"] = UserInfoRouter.getUserInfo()?.patientCode ?: ""
        api.doctorList(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe( object : BaseObserver(){
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    doctorListResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    doctorListResult.value = baseBean
                }
            })
    }

    /**
     * code is sent as doctorCode together with the current patient's code, or an empty string when
     * none is stored.
     */
    fun loadDoctorDetail(code:String){
        val params = RequestParams.create()
        params["doctorCode"] = code
        params["patientCode"] = UserInfoRouter.getUserInfo()?.patientCode ?: ""
        api.doctorDetail(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    doctorDetailResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    doctorDetailResult.value = baseBean
                }
            })
    }

    fun loadRecommendExperts(map: MutableMap<String, Any?>) {
        api.operIndexExpertRecommend(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    recommendExpertResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    recommendExpertResult.value = baseBean
                }
            })
    }
}
