/*
 * Provides four requests: the courseware list, chapter payment, a password check and the patient's
 * account assets. Each is published on its own SingleSourceLiveData. Every request builds its body
 * from the map with RequestBodyUtils, goes through a lazily created shared API instance and
 * applies Transformer.switchSchedulers(). It reports either the server BaseBean or a bean with
 * resCode -1 and the error text. The code imposes no order among the calls, so any sequencing is
 * up to the caller observing the LiveData.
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

class VideoChapterViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Built once, on the first of the four requests, then reused by all of them.
     */
    private val api by lazy { ApiClient.getApi() }

    /**
     * 课件列表
     * */
    val listGetCourseWareWeb:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    fun listGetCourseWareWebRequest(map:Map<String,Any?>) {
        api
            .listGetCourseWareWeb(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    // Failure replies reuse the success stream. An error with message m gives
                    // resCode -1 and resMsg m, while a null message gives resMsg "null".
                    listGetCourseWareWeb.value = BaseBean().apply {
                        resCode = -1
                        resMsg = s ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    listGetCourseWareWeb.value = baseBean
                }
            })
    }

    /**
     *  章节付费
     * */
    val go2payChapter:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    /**
     * The pay result arrives on go2payChapter alone; this call does not refresh the asset data in
     * searchAccountPatientAssetsInfo.
     */
    fun go2payChapterRequest(map:Map<String,Any?>) {
        api
            .go2payChapter(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    go2payChapter.value = BaseBean().apply {
                        resCode = -1
                        resMsg = s ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    go2payChapter.value = baseBean
                }
            })
    }

    /**
     * 校验密码
     * */
    val checkPassword:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    /**
     * The ViewModel does not inspect the map, so the outcome of the check is known only from the
     * reply that reaches observers through checkPassword.
     */
    fun checkPasswordRequest(map:Map<String,Any?>) {
        api
            .checkPassword(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    checkPassword.value = BaseBean().apply {
                        resCode = -1
                        resMsg = s ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    checkPassword.value = baseBean
                }
            })
    }

    /**
     * 查询患者账户资产信息
     * */
    val searchAccountPatientAssetsInfo:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    /**
     * As with the other requests, a repeat call starts a new subscription, and whichever reply
     * arrives last becomes the current value of searchAccountPatientAssetsInfo.
     */
    fun searchAccountPatientAssetsInfoRequest(map:Map<String,Any?>) {
        api
            .searchAccountPatientAssetsInfo(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    searchAccountPatientAssetsInfo.value = BaseBean().apply {
                        resCode = -1
                        resMsg = s ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    searchAccountPatientAssetsInfo.value = baseBean
                }
            })
    }
}
