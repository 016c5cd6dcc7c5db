/*
 * Groups three independent requests, each with its own SingleSourceLiveData, all sent through one
 * lazily created API instance. Each request converts its map with RequestBodyUtils and applies
 * Transformer.switchSchedulers(). It then writes either the server BaseBean or a synthesized
 * failure bean to its LiveData, and observers tell the two apart by resCode -1. The requests share
 * no state besides the API instance and can be made in any order.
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

class UserCenterViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Resolved on the first of the three requests and shared by all later ones.
     */
    private val api by lazy { ApiClient.getApi() }

    /**
     * 获取基础数据
     * */
    val getBasicsDomain:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    fun getBasicsDomainRequest(map:Map<String,Any?>) {
        api
            .getBasicsDomain(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    // A missing error message becomes the text "null", so resMsg is never null on
                    // this path.
                    getBasicsDomain.value = BaseBean().apply {
                        resCode = -1
                        resMsg = s ?: "null"
                    }
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    getBasicsDomain.value = baseBean
                }
            })
    }

    /**
     * 更新患者信息
     * */
    val operUserPatientInfoNew:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    /**
     * The reply to the update lands only in operUserPatientInfoNew. Nothing here refreshes
     * getPatientData afterwards, so a caller that wants fresh data must request it separately.
     */
    fun operUserPatientInfoNewRequest(map:Map<String,Any?>) {
        api
            .operUserPatientInfoNew(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    operUserPatientInfoNew.value = BaseBean().apply {
                        resCode = -1
                        resMsg = s ?: "null"
                    }
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    operUserPatientInfoNew.value = baseBean
                }
            })
    }

    /**
     * 查询 人员基本信息
     * */
    val getPatientData:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    fun getPatientDataRequest(map:Map<String,Any?>) {
        api
            .getPatientData(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    getPatientData.value = BaseBean().apply {
                        resCode = -1
                        resMsg = s ?: "null"
                    }
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    getPatientData.value = baseBean
                }
            })
    }
}
