/*
 * Backs the patient home screen with one network request per piece of screen data, each publishing
 * its outcome to its own LiveData field that the screen observes. Every request method turns its
 * map into a request body with RequestBodyUtils, applies Transformer.switchSchedulers(), and
 * subscribes a BaseObserver. Both observer callbacks write to the same paired field, so the screen
 * sees a result on the success path and on the error path. Failures are marked by resCode -1 with
 * the error text in resMsg. The requests share no state beyond the ApiService, and the code
 * imposes no order between them; a later response to the same request simply overwrites that
 * field's value.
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

class FragmentShouyeViewModel(context: Application) : AndroidViewModel(context) {

  /**
   * Built on first use by whichever request runs first, then reused for the ViewModel's lifetime;
   * scanQrCodeInside and bindDoctorFriend do not use it and call ApiClient.getApi() on every
   * request instead.
   */
  private val api: ApiService by lazy { ApiClient.getApi() }
  val projectsListResult = SingleSourceLiveData<BaseBean>()
  /**
   * Takes no arguments: the body is fixed to page 1 with 90 entries per page, so only that first
   * page is ever requested and callers cannot page further through this method.
   */
  fun getProjectsList() {
    val map: HashMap<String, Any> = hashMapOf(
      "pageNum" to 1,
      "pageSize" to 90
    )
    api.getProjectsList(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          // Assigning value directly rather than using postValue relies on the scheduler
          // transformer delivering this callback on the main thread, since LiveData.setValue must
          // run there.
          projectsListResult.value = baseBean
        }
        // Wraps the failure in a fresh BaseBean so observers handle both outcomes the same way:
        // resCode -1 marks the error and resMsg holds the message. When s is null, resMsg becomes
        // the four-character text "null", so it is never null here.
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          projectsListResult.value = baseBean
        }
      })
  }
  val systemFlag = SingleSourceLiveData<BaseBean>()
  /**
   * The caller builds the whole body, as in every map-taking request in this class; no keys are
   * added and nothing is checked before sending.
   */
  fun systemFlagRequest(
    map: Map<String, Any>
  ) {
    api.getSystemFlag(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          systemFlag.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          systemFlag.value = baseBean
        }
      })
  }
  /*CA调用是否通*/
  val checkPatientSignCaStatus = SingleSourceLiveData<BaseBean>()
  /**
   * The answer lands in checkPatientSignCaStatus; this method never reads resCode itself, so
   * deciding whether the check passed is left to the observer.
   */
  fun checkPatientSignCaStatusRequest(
    map: Map<String, Any>
  ) {
    api.checkPatientSignCaStatus(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          checkPatientSignCaStatus.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          checkPatientSignCaStatus.value = baseBean
        }
      })
  }
  /*查询入组提醒列表*/
  val searchMsgPushReminderListResIndexData = SingleSourceLiveData<BaseBean>()
  /**
   * Same request pattern as the others; the query filters come entirely from the caller's map.
   */
  fun searchMsgPushReminderListResIndexDataRequest(
    map: Map<String, Any>
  ) {
    api.searchMsgPushReminderListResIndexData(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          searchMsgPushReminderListResIndexData.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          searchMsgPushReminderListResIndexData.value = baseBean
        }
      })
  }
  /*正在直播列表*/
  val getLiveList = SingleSourceLiveData<BaseBean>()
  /**
   * The result goes to getLiveList, a field whose name matches the endpoint rather than carrying a
   * Result suffix, so observers must bind to that name.
   */
  fun getLiveListRequest(
    map: Map<String, Any>
  ) {
    api.getLiveList(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          getLiveList.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          getLiveList.value = baseBean
        }
      })
  }
  /*直播提醒*/
  val liveRemind = SingleSourceLiveData<BaseBean>()
  /**
   * Unlike the list queries above, this request carries an action; success or failure reaches the
   * screen only through the liveRemind field.
   */
  fun liveRemindRequest(
    map: Map<String, Any>
  ) {
    api.liveRemind(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          liveRemind.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          liveRemind.value = baseBean
        }
      })
  }
  /*获取顶部banner*/
  val getBanner = SingleSourceLiveData<BaseBean>()
  /**
   * Shares the getBanner endpoint with getBottomBannerRequest. The two differ only in the map the
   * caller supplies and the field that receives the answer, and the separate fields keep a
   * bottom-banner response from replacing the top banners.
   */
  fun getBannerRequest(
    map: Map<String, Any>
  ) {
    api.getBanner(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          getBanner.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          getBanner.value = baseBean
        }
      })
  }
  //获取底部banner列表
  val getBottomBanner = SingleSourceLiveData<BaseBean>()
  fun getBottomBannerRequest(
    map: Map<String, Any>
  ) {
    // This is the same api.getBanner call as in getBannerRequest, so which banners come back
    // depends wholly on the keys the caller puts in the map.
    api.getBanner(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          getBottomBanner.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          getBottomBanner.value = baseBean
        }
      })
  }
  //患者详情
  val searchPatientStateRe = SingleSourceLiveData<BaseBean>()
  /**
   * Publishes to searchPatientStateRe; as with every request here, the response bean is passed
   * through untouched.
   */
  fun searchPatientStateReRequest(
    map: Map<String, Any>
  ) {
    api.searchPatientStateRe(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          searchPatientStateRe.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          searchPatientStateRe.value = baseBean
        }
      })
  }
  //物联网套餐
  val listGetPatientQueryDoctorContractPackage = SingleSourceLiveData<BaseBean>()
  /**
   * The map is forwarded as the body unchanged; the answer goes to
   * listGetPatientQueryDoctorContractPackage.
   */
  fun listGetPatientQueryDoctorContractPackageRequest(
    map: Map<String, Any>
  ) {
    api.listGetPatientQueryDoctorContractPackage(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          listGetPatientQueryDoctorContractPackage.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          listGetPatientQueryDoctorContractPackage.value = baseBean
        }
      })
  }
  //修改患者当前病情状态
  val operUpdPatientConditio = SingleSourceLiveData<BaseBean>()
  /**
   * Calls the operUpdPatientCondition endpoint but publishes to the field operUpdPatientConditio,
   * the name observers must use.
   */
  fun operUpdPatientConditioRequest(
    map: Map<String, Any>
  ) {
    api.operUpdPatientCondition(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          operUpdPatientConditio.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          operUpdPatientConditio.value = baseBean
        }
      })
  }
  //新增绑定患者建档与医生的关系
  val addBindingRelationship = SingleSourceLiveData<BaseBean>()
  /**
   * An update request like operUpdPatientConditioRequest; a repeat call sends a second request,
   * because nothing here guards against duplicates.
   */
  fun addBindingRelationshipRequest(
    map: Map<String, Any>
  ) {
    api.addBindingRelationship(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          addBindingRelationship.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          addBindingRelationship.value = baseBean
        }
      })
  }
  //科室列表
  val getSurgerySpecialList = SingleSourceLiveData<BaseBean>()
  /**
   * Result arrives in getSurgerySpecialList, named after the endpoint like most fields in this
   * class.
   */
  fun getSurgerySpecialListRequest(
    map: Map<String, Any>
  ) {
    api.getSurgerySpecialList(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          getSurgerySpecialList.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          getSurgerySpecialList.value = baseBean
        }
      })
  }

  //患者端获取患者身份信息
  val getPatientRoles = SingleSourceLiveData<BaseBean>()
  /**
   * Publishes to getPatientRoles; the caller decides what the body identifies.
   */
  fun getPatientRolesRequest(
    map: Map<String, Any>
  ) {
    api.getPatientRoles(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          getPatientRoles.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          getPatientRoles.value = baseBean
        }
      })
  }
  /**
   * Declared ahead of scanQrCodeInside, which is the only method that sets it.
   */
  val scanQrCodeInsideResult = SingleSourceLiveData<BaseBean>()
  //扫描二维码入组
  fun scanQrCodeInside(map: Map<String, Any>) {
    // This goes through ApiClient.getApi() with createRawBody, not the lazy api with
    // createBody. Keep that pairing when editing, because the two body builders are separate
    // calls.
    ApiClient.getApi().scanQrCodeInside(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        // Runs on the same scheduler setup as the lazy-api requests, so setting value directly
        // carries the same main-thread expectation.
        override fun onSuccessResult(baseBean: BaseBean) {
          scanQrCodeInsideResult.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          scanQrCodeInsideResult.value = baseBean
        }
      })
  }
  //绑定好友关系
  val bindDoctorFriendResult = SingleSourceLiveData<BaseBean>()
  /**
   * path is passed unchanged as the first argument of bindDoctorFriend, ahead of the body; neither
   * path nor map is checked here.
   */
  fun bindDoctorFriend(path: String,map: Map<String, Any>) {
    // Fetches an ApiService from ApiClient on each call instead of using the lazy api field, as
    // scanQrCodeInside does.
    ApiClient.getApi().bindDoctorFriend(path, RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          bindDoctorFriendResult.value = baseBean
        }
        // A failed bind still sets bindDoctorFriendResult, so a screen waiting on it receives
        // resCode -1 rather than no update.
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          bindDoctorFriendResult.value = baseBean
        }
      })
  }
}
