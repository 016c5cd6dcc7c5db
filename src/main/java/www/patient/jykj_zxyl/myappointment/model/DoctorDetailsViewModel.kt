/*
 * Serves doctor and expert screens with six independent network calls. Each call converts a
 * caller-built map into a request body, runs it through the scheduler transformer and publishes to
 * its own LiveData field. Each field receives the server's BaseBean or, on failure, a locally
 * built one with resCode -1, so observers check resCode first. The calls share nothing but the
 * lazily created ApiService, so they may run in any order or overlap; when a call repeats, its
 * field holds whichever response arrives last.
 */
package www.patient.jykj_zxyl.myappointment.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class DoctorDetailsViewModel(context: Application) : AndroidViewModel(context) {

    private val api: ApiService by lazy { ApiClient.getApi() }
    /**
     * Written only by searchExpert.
     */
    val expertDocLiveData: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val listGetPatientQueryDoctorContractPackage: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    /**
     * Written only by searchExpertR.
     */
    val searchExpertRLiveData: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    /**
     * Written only by loadExpertRecommend.
     */
    val expertRecommendLiveData: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    /**
     * Written only by loadExpertRecommendDoc.
     */
    val expertRecommendDocLiveData: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    /**
     * Written only by updateAuthDoctorRequest.
     */
    val updateAuthDoctor: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()

    /**
     * 专家推荐医生信息
     */
    fun loadExpertRecommendDoc(map: Map<String, Any>) {
        // The map's keys and values go to the server as given; nothing here checks them.
        val body = RequestBodyUtils.toRequestBody(map)
        api.operIndexExpertRecommendDoc(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                // onError(null) publishes resMsg "null" as text, so a screen that prints resMsg
                // shows that word.
                baseBean.resMsg = s ?: "null"
                expertRecommendDocLiveData.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                expertRecommendDocLiveData.setValue(baseBean)
            }
        })
    }


    /**
     * 专家推荐信息
     */
    fun loadExpertRecommend(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.operIndexExpertRecommend(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                baseBean.resMsg = s ?: "null"
                expertRecommendLiveData.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                expertRecommendLiveData.setValue(baseBean)
            }
        })
    }


    /**
     * Follows the same pattern as searchExpert but calls searchIndexExpertR and publishes to
     * searchExpertRLiveData instead of expertDocLiveData.
     */
    fun searchExpertR(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.searchIndexExpertR(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                baseBean.resMsg = s ?: "null"
                searchExpertRLiveData.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                searchExpertRLiveData.setValue(baseBean)
            }
        })
    }


    /**
     * 搜索专家信息
     */
    fun searchExpert(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.searchIndexExpert(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                baseBean.resMsg = s ?: "null"
                expertDocLiveData.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                expertDocLiveData.setValue(baseBean)
            }
        })
    }


    /**
     * 获取医生签约套餐列表
     */
    fun listGetPatientQueryDoctorContractPackageRequest(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        // Success and failure both write listGetPatientQueryDoctorContractPackage, the one field
        // here named after the API method it reports.
        api.listGetPatientQueryDoctorContractPackage(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                baseBean.resMsg = s ?: "null"
                listGetPatientQueryDoctorContractPackage.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                listGetPatientQueryDoctorContractPackage.setValue(baseBean)
            }
        })
    }


    /**
     * 更新医生授权
     */
    fun updateAuthDoctorRequest(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        // A failed update shows only as resCode -1 on updateAuthDoctor; nothing here retries it or
        // restores earlier state.
        api.updateAuthDoctor(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                baseBean.resMsg = s ?: "null"
                updateAuthDoctor.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                updateAuthDoctor.setValue(baseBean)
            }
        })
    }

}
