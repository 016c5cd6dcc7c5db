/*
 * Sends the user's identity and phone requests (authentication, real-name submission, link-phone
 * check, query and code, phone code, phone change and sign-out) and hands each response to a
 * LiveData that the screen observes. Each request method turns a map into a body with
 * RequestBodyUtils, composes Transformer.switchSchedulers and subscribes with a BaseObserver.
 * Success pushes the server BaseBean unchanged. Failure pushes a BaseBean with resCode -1 and the
 * error text, so one observer sees both outcomes. Calls are independent, and the getter that each
 * request writes to is noted at that method.
 */
package www.patient.jykj_zxyl.user.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class AuthenticationViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Obtained lazily, so ApiClient is only asked for the api when the first request is sent.
     */
    private val api by lazy { ApiClient.getApi() }

    /**
     * The map is passed through as given, so nullable values reach toRequestBody. The reply is
     * delivered through getAuthLiveData.
     */
    fun submitAuthentication(map: Map<String, Any?>) {
        api.submitAuthentication(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(msg: String?) {
                    val datas= BaseBean()
                    datas.resCode=-1
                    // resCode -1 marks the error path, and a missing message becomes the literal
                    // string "null".
                    datas.resMsg= msg?:"null"
                    getAuthLiveData().value=datas
                }
                override fun onSuccessResult(datas: BaseBean) {
                    getAuthLiveData().value=datas
                }

            })
    }
    /**
     * Sends the phone under the key linkPhone. The reply is delivered through
     * getLinkPhoneLiveData, which returns changePhoneLiveData.
     */
    fun sendLinkPhoneCode(phone:String){
        val map= mapOf("linkPhone" to phone)
        api.sendLinkPhoneCode(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(msg: String?) {
                    val datas= BaseBean()
                    datas.resCode=-1
                    datas.resMsg= msg?:"null"
                    getLinkPhoneLiveData().value=datas
                }
                override fun onSuccessResult(datas: BaseBean) {
                    getLinkPhoneLiveData().value=datas
                }
            })
    }
    /**
     * Fields are reached only through their getters. getAuthLiveData returns realNameLiveData and
     * getRealNameLiveData returns authLiveData, so the getter, not the field name, decides which
     * request's results an observer sees.
     */
    private val realNameLiveData: SingleSourceLiveData<BaseBean> =SingleSourceLiveData()
    private val authLiveData: SingleSourceLiveData<BaseBean> =SingleSourceLiveData()
    private val linkPhoneLiveData: SingleSourceLiveData<BaseBean> =SingleSourceLiveData()
    private val phoneLiveData: SingleSourceLiveData<BaseBean> =SingleSourceLiveData()

    private val changePhoneLiveData: SingleSourceLiveData<BaseBean> =SingleSourceLiveData()
    fun getAuthLiveData(): SingleSourceLiveData<BaseBean> {return realNameLiveData }
    fun getLinkPhoneLiveData(): SingleSourceLiveData<BaseBean> {return changePhoneLiveData}
    /**
     * Sends the phone under the key phone, and its reply is delivered through getSignOutLiveData.
     */
    fun sendPhoneCode(phone:String){
        val map= mapOf("phone" to phone)
        api.sendPhoneCode(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(msg: String?) {
                    val datas= BaseBean()
                    datas.resCode=-1
                    datas.resMsg= msg?:"null"
                    getSignOutLiveData().value=datas
                }
                override fun onSuccessResult(datas: BaseBean) {
                    getSignOutLiveData().value=datas
                }
            })
    }
    fun getPhoneLiveData(): SingleSourceLiveData<BaseBean> {return phoneLiveData }


    /**
     * The map is sent as given, and the reply is delivered through getPhoneLiveData, which returns
     * phoneLiveData.
     */
    fun submitPhoneChange(map: Map<String, Any?>) {
        api.submitPhoneChange(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(msg: String?) {
                    val datas= BaseBean()
                    datas.resCode=-1
                    datas.resMsg= msg?:"null"
                    getPhoneLiveData().value=datas
                }
                override fun onSuccessResult(datas: BaseBean) {
                    getPhoneLiveData().value=datas
                }

            })
    }
    private val phoneCodeLiveData: SingleSourceLiveData<BaseBean> =SingleSourceLiveData()
    fun getPhoneCodeLiveData(): SingleSourceLiveData<BaseBean> {return phoneCodeLiveData }
    /**
     * Returns authLiveData, which only submitRealName writes.
     */
    fun getRealNameLiveData(): SingleSourceLiveData<BaseBean> {return authLiveData }

    /**
     * Sends the phone under the key linkPhone. The reply arrives through
     * getCheckLinkPhoneLiveData, which returns linkPhoneLiveData.
     */
    fun checkLinkPhone(phone:String){
        val map= mapOf("linkPhone" to phone)
        api.checkLinkPhone(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(msg: String?) {
                    val datas= BaseBean()
                    datas.resCode=-1
                    datas.resMsg= msg?:"null"
                    getCheckLinkPhoneLiveData().value=datas
                }
                override fun onSuccessResult(datas: BaseBean) {
                    getCheckLinkPhoneLiveData().value=datas
                }
            })
    }
    fun getCheckLinkPhoneLiveData(): SingleSourceLiveData<BaseBean> {return linkPhoneLiveData }
    /**
     * The reply is delivered through getRealNameLiveData, for success and error alike.
     */
    fun submitRealName(map: Map<String, Any?>) {
        api.submitRealName(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(msg: String?) {
                    val datas= BaseBean()
                    datas.resCode=-1
                    datas.resMsg= msg?:"null"
                    getRealNameLiveData().value=datas
                }
                override fun onSuccessResult(datas: BaseBean) {
                    getRealNameLiveData().value=datas
                }

            })
    }

    /**
     * Builds the same body as checkLinkPhone but calls a different endpoint. The reply is
     * delivered through getPhoneCodeLiveData.
     */
    fun queryLinkPhone(phone:String){
        val map= mapOf("linkPhone" to phone)
        api.queryLinkPhone(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(msg: String?) {
                    val datas= BaseBean()
                    datas.resCode=-1
                    datas.resMsg= msg?:"null"
                    getPhoneCodeLiveData().value=datas
                }
                override fun onSuccessResult(datas: BaseBean) {
                    getPhoneCodeLiveData().value=datas
                }
            })
    }
    /**
     * signOutLiveData receives only sendPhoneCode's replies, and nothing else in this class writes
     * to it.
     */
    private val signOutLiveData: SingleSourceLiveData<BaseBean> =SingleSourceLiveData()
    fun getSignOutLiveData(): SingleSourceLiveData<BaseBean> {return signOutLiveData}
    private val operSignOutLiveData: SingleSourceLiveData<BaseBean> =SingleSourceLiveData()
    fun getOperPatientSignOut(): SingleSourceLiveData<BaseBean> {return operSignOutLiveData}
    /**
     * Sends the given map, and both outcomes are delivered through getOperPatientSignOut.
     */
    fun operPatientSignOutRequest(map: Map<String, Any?>) {
        api.operPatientSignOut(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(msg: String?) {
                    val datas= BaseBean()
                    datas.resCode=-1
                    datas.resMsg= msg?:"null"
                    getOperPatientSignOut().value=datas
                }
                override fun onSuccessResult(datas: BaseBean) {
                    getOperPatientSignOut().value=datas
                }

            })
    }
}
