/*
 * Loads several lookup lists, updates a doctor record and fetches recommended doctors, publishing
 * each outcome to its own observable field. Every method turns its input into a request, applies
 * the scheduler switch and writes either the server bean or an error bean with resCode -1 into its
 * field. The three getBasicsDomain variants hit the same endpoint and differ only in where they
 * publish. The expert list method alone picks between two endpoints at call time.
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

class ProficientRecommendViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Created lazily on the first request, then shared by every method of this instance.
     */
    private val api by lazy { ApiClient.getApi() }

    /**
     * getBasicsDomain50001, getBasicsDomain50003 and getBasicsDomain900060 call the same endpoint
     * but each has its own field, so lookups made with different maps at the same time do not
     * overwrite one another. A caller must observe the field that matches the method it called.
     */
    val getBasicsDomain50001 = SingleSourceLiveData<BaseBean>()
    fun getBasicsDomainRequest50001(map: Map<String, Any>){
        api.getBasicsDomain(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    getBasicsDomain50001.value = BaseBean().apply {
                        // Error path: resCode -1 plus the message, or the literal text "null", so
                        // observers tell failure apart by resCode alone.
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    getBasicsDomain50001.value = data
                }
            })
    }


    val getBasicsDomain50003 = SingleSourceLiveData<BaseBean>()
    fun getBasicsDomainRequest50003(map: Map<String, Any>){
        api.getBasicsDomain(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    getBasicsDomain50003.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    getBasicsDomain50003.value = data
                }
            })
    }


    val getBasicsDomain900060 = SingleSourceLiveData<BaseBean>()
    fun getBasicsDomainRequest900060(map: Map<String, Any>){
        api.getBasicsDomain(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    getBasicsDomain900060.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    getBasicsDomain900060.value = data
                }
            })
    }

    val updateAuthDoctor = SingleSourceLiveData<BaseBean>()
    /**
     * The map goes into the body unchanged; whatever the server answers, success or not, reaches
     * updateAuthDoctor as a bean to inspect.
     */
    fun updateAuthDoctorRequest(map: Map<String, Any>){
        api.updateAuthDoctor(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    updateAuthDoctor.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    updateAuthDoctor.value = data
                }
            })
    }


    val getHospitalDepartmentList = SingleSourceLiveData<BaseBean>()
    /**
     * Sends no caller-supplied body, so repeated calls ask for the same list; each result replaces
     * the previous value.
     */
    fun getHospitalDepartmentListRequest(){
        api.getHospitalDepartmentList()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    getHospitalDepartmentList.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    getHospitalDepartmentList.value = data
                }
            })
    }


    val listGetExpertRecommendDoctor = SingleSourceLiveData<BaseBean>()
    /**
     * code chooses the endpoint: 0 calls listGetExpertRecommendDoctor, and any other value, such
     * as 1 or -1, calls listGetExpertRecommendDoctorByType. Both write into the same field, so an
     * observer cannot tell which endpoint produced a value, and if both are in flight, the one
     * that finishes last wins.
     */
    fun listGetExpertRecommendDoctorRequest(map: Map<String, Any>,code:Int){
        // The body is built once before the branch, so both endpoints receive exactly the same
        // request content.
        val requestBody = RequestBodyUtils.toRequestBody(map)

        (if (code == 0){
            api.listGetExpertRecommendDoctor(requestBody)
        }else{
            api.listGetExpertRecommendDoctorByType(requestBody)
        }).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    listGetExpertRecommendDoctor.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    listGetExpertRecommendDoctor.value = data
                }
            })
    }


}
