/*
 * Sends five kinds of signing-service requests and publishes each reply on its own observable
 * field, with each method feeding exactly one field. Two methods build their parameters from the
 * current user's info, one wraps a single sign code, and two forward a map from the caller. Every
 * call writes one BaseBean on success or failure, with failures marked by resCode -1.
 * Subscriptions are neither cancelled nor queued, so overlapping calls to one method set its field
 * in the order their replies arrive.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity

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
 * 签约服务详情 ViewModel
 *
 * 管理：
 *  - 加载签约详情
 *  - 查询签约状态
 *  - 根据签约码查询
 *  - 验证提现密码
 *  - 更新签约状态
 */
class SignServiceDetailViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on first use; every method except checkWithdrawalPassword reaches its endpoint
     * through this field.
     */
    private val api by lazy { ApiClient.getApi() }

    /** 签约状态查询结果 */
    val statusResult = SingleSourceLiveData<BaseBean>()

    /** 签约码查询结果 */
    val signCodeResult = SingleSourceLiveData<BaseBean>()

    /** 签约详情加载结果 */
    val detailResult = SingleSourceLiveData<BaseBean>()

    /** 提现密码验证结果 */
    val passwordResult = SingleSourceLiveData<BaseBean>()

    /** 更新状态结果 */
    val updateResult = SingleSourceLiveData<BaseBean>()

    /**
     * 加载签约服务详情
     */
    fun loadSignDetail() {
        // Patient code and user name are read through safe calls, so when UserInfoRouter has no
        // user info the values passed for these keys are null rather than the call failing here.
        val params = RequestParams.create().apply {
            put("mainUserCode", UserInfoRouter.getUserInfo()?.patientCode)
            put("mainUserName", UserInfoRouter.getUserInfo()?.userName)
            // checkWithdrawalPassword sends the same three identity entries, including
            // ifFindFreeze set to 1; changing them in one method without the other makes the two
            // requests differ.
            put("ifFindFreeze", 1)
        }
        api.getSignDetail(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    detailResult.setValue(baseBean)
                }
                override fun onError(msg: String?) {
                    detailResult.setValue(BaseBean().apply {
                        resCode = -1; resMsg = msg ?: "null"
                    })
                }
            })
    }

    /**
     * 查询签约状态
     */
    fun requestStatus(params: Map<String, Any>) {
        api.getSignStatus(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    statusResult.setValue(baseBean)
                }
                override fun onError(msg: String?) {
                    statusResult.setValue(BaseBean().apply {
                        resCode = -1; resMsg = msg ?: "null"
                    })
                }
            })
    }

    /**
     * 根据 signCode 查询签约
     */
    fun querySignByCode(signCode: String) {
        // The code is sent exactly as given; nothing here checks it for blank or malformed input,
        // so whatever the endpoint or the error path returns is what reaches signCodeResult.
        val params = mapOf("signCode" to signCode)
        api.getSignByCode(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    signCodeResult.setValue(baseBean)
                }
                override fun onError(msg: String?) {
                    signCodeResult.setValue(BaseBean().apply {
                        resCode = -1; resMsg = msg ?: "null"
                    })
                }
            })
    }

    /**
     * 验证提现密码
     */
    fun checkWithdrawalPassword(password: String) {
        // The password travels in the same body as the identity entries, and the reply goes only
        // to passwordResult, where a request failure shows as resCode -1.
        val params = RequestParams.create().apply {
            put("mainUserCode", UserInfoRouter.getUserInfo()?.patientCode)
            put("mainUserName", UserInfoRouter.getUserInfo()?.userName)
            put("ifFindFreeze", 1)
            put("withdrawalPassword", password)
        }
        // The service is fetched directly here instead of through the lazy api field, though both
        // come from ApiClient.getApi().
        ApiClient.getApi()
            .checkPassword(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    passwordResult.setValue(baseBean)
                }
                override fun onError(msg: String?) {
                    passwordResult.setValue(BaseBean().apply {
                        resCode = -1; resMsg = msg ?: "null"
                    })
                }
            })
    }

    /**
     * 更新签约状态
     */
    fun updateSign(params: Map<String, Any>) {
        api.updateSignStatus(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    updateResult.setValue(baseBean)
                }
                override fun onError(msg: String?) {
                    // As in every handler here, a missing error message becomes the literal string
                    // "null" in resMsg, which a screen showing resMsg would display unchanged.
                    updateResult.setValue(BaseBean().apply {
                        resCode = -1; resMsg = msg ?: "null"
                    })
                }
            })
    }
}
