/*
 * Sends seven network calls about withdrawals, bank cards, password checks and basic profile data.
 * Each call has a request method and its own SingleSourceLiveData result field. Every method turns
 * the caller's map into a request body, sends it through the shared ApiService and publishes one
 * of two things into its field: the returned BaseBean, or a failure bean built here. Callers
 * observe a field, then call the matching method. The calls do not depend on each other, so any
 * order works.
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

class WithdrawDetViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * The client is created on first use, so building the view model makes no client call. All
     * seven request methods share this one instance.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * This field receives results from getBasicsDomainRequest. Like each result field below, it
     * holds only the latest outcome of its own request, so a later result replaces an earlier one.
     */
    val getBasicsDomain = SingleSourceLiveData<BaseBean>()

    val getBasicInfoResult = SingleSourceLiveData<BaseBean>()
    val getWithdrawDet = SingleSourceLiveData<BaseBean>()
    val checkPassword = SingleSourceLiveData<BaseBean>()
    val getBankcardList = SingleSourceLiveData<BaseBean>()
    val go2Withdraw = SingleSourceLiveData<BaseBean>()
    val bindBankCard = SingleSourceLiveData<BaseBean>()


    /**
     * This method fills getBasicInfoResult, although the endpoint it calls is
     * gethtnLClassifyLevel. The map goes into the request body unchanged, so its keys and value
     * types must match what that endpoint expects.
     */
    fun sendGetBasicInfoRequest(map:Map<String,Any>){
        val schedule = api.gethtnLClassifyLevel(RequestBodyUtils.toRequestBody(map))
        schedule.compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver(){
            // A failure is not thrown to the caller. A new BaseBean with resCode -1 carries the
            // message instead, and a null description becomes the literal text "null", e.g.
            // onError(null) yields resCode -1 and resMsg "null".
            override fun onError(desc: String?) {
                getBasicInfoResult.value = BaseBean().apply {  setResCode(-1)
                setResMsg(desc?:"null") }
            }

            // The server's bean is published unchanged, so the observer must check any result code
            // it carries.
            override fun onSuccessResult(baseBean: BaseBean) {
                getBasicInfoResult.value = baseBean
            }

        })
    }

    /**
     * This follows the same pattern for withdrawal details, and its results reach only
     * getWithdrawDet.
     */
    fun getWithdrawDetRequest(map: Map<String, Any>) {
        val schedule = api.getWithdrawDet(RequestBodyUtils.toRequestBody(map))
        schedule.compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver(){
            override fun onError(desc: String?) {
                getWithdrawDet.value = BaseBean().apply {  setResCode(-1)
                setResMsg(desc?:"null") }
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                getWithdrawDet.value = baseBean
            }
        })
    }

    /**
     * The result goes to checkPassword. The observer must read resCode, because an error arrives
     * as a bean holding -1, not as an exception.
     */
    fun checkPasswordRequest(map: Map<String, Any>) {
        val schedule = api.checkPassword(RequestBodyUtils.toRequestBody(map))
        schedule.compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver(){
            override fun onError(desc: String?) {
                checkPassword.value = BaseBean().apply {  setResCode(-1)
                setResMsg(desc?:"null") }
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                checkPassword.value = baseBean
            }
        })
    }

    /**
     * The bank card list result is delivered to getBankcardList, using the same success and error
     * handling.
     */
    fun getBankcardListRequest(map: Map<String, Any>) {
        val schedule = api.getBankcardList(RequestBodyUtils.toRequestBody(map))
        schedule.compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver(){
            override fun onError(desc: String?) {
                getBankcardList.value = BaseBean().apply {  setResCode(-1)
                setResMsg(desc?:"null") }
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                getBankcardList.value = baseBean
            }
        })
    }

    fun getBasicsDomainRequest(map: Map<String,Any>){
        val schedule = api.getBasicsDomain(RequestBodyUtils.toRequestBody(map))
        schedule.compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver(){
            override fun onError(desc: String?) {
               getBasicsDomain.value = BaseBean().apply {  setResCode(-1)
                    setResMsg(desc?:"null") }
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                getBasicsDomain.value = baseBean
            }
        })
    }

    /**
     * Each call sends its own withdrawal request and posts its outcome to go2Withdraw. A result
     * that arrives later replaces the one before it.
     */
    fun go2WithdrawRequest(map: Map<String,Any>){
        val schedule = api.go2Withdraw(RequestBodyUtils.toRequestBody(map))
        schedule.compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver(){
            override fun onError(desc: String?) {
                go2Withdraw.value = BaseBean().apply {  setResCode(-1)
                    setResMsg(desc?:"null") }
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                go2Withdraw.value = baseBean
            }
        })
    }
    /**
     * The bind result goes to bindBankCard. This method does not reload the card list, so a caller
     * that needs fresh cards must call getBankcardListRequest itself.
     */
    fun bindBankCardRequest(map: Map<String,Any>){
        val schedule = api.bindBankCard(RequestBodyUtils.toRequestBody(map))
        schedule.compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver(){
            override fun onError(desc: String?) {
                bindBankCard.value = BaseBean().apply {  setResCode(-1)
                    setResMsg(desc?:"null") }
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                bindBankCard.value = baseBean
            }
        })
    }
}
