/*
 * Backs a live room view with five server calls: share QR code, room details by details code,
 * entry and exit recording, room state and broadcast information. Four of them build the request
 * body from a map. enterOrLeaveBroadcast instead takes a body the caller has already built, so the
 * caller owns its encoding. Every call runs through the scheduler switch and writes either the
 * server's BaseBean or a resCode -1 failure bean to its own holder. Apart from the lazily created
 * API client the calls share no state, and nothing here orders them.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import okhttp3.RequestBody
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class LiveroomDetailViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Lazy, so no client is fetched until the first request. All five calls then reuse it.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    val getShareQr = SingleSourceLiveData<BaseBean>()

    //获取分享二维码
    fun getShareQrRequest(map: Map<String, Any>) {
        api.getShareQr(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // On failure this stores resCode -1 with the error text, or the literal "null"
                // when there is none, so observers should test resCode rather than null.
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    getShareQr.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getShareQr.value = baseBean
                }

            })
    }

    val getLiveRoomDetailsByDetailsCode = SingleSourceLiveData<BaseBean>()

    fun getLiveRoomDetailsByDetailsCodeRequest(map: Map<String, Any>) {
        api.getLiveRoomDetailsByDetailsCode(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    getLiveRoomDetailsByDetailsCode.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getLiveRoomDetailsByDetailsCode.value = baseBean
                }

            })
    }

    val getRecordLiveResult = SingleSourceLiveData<BaseBean>()

    //记录直播用户(进入,离开)
    fun enterOrLeaveBroadcast(requestBody: RequestBody) {
        // Entry and exit share one endpoint and one holder, so requestBody alone must carry which
        // one is meant. A later leave result replaces an earlier enter result in
        // getRecordLiveResult.
        api.enterOrLeaveBroadcast(requestBody)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    getRecordLiveResult.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getRecordLiveResult.value = baseBean
                }

            })
    }

    /**
     * Overwritten by every getDetailsStateRequest response, so only the newest state is kept.
     */
    val getDetailsState = SingleSourceLiveData<BaseBean>()

    //直播间状态获取
    fun getDetailsStateRequest(map: Map<String, Any>) {
        api.getDetailsState(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    getDetailsState.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getDetailsState.value = baseBean
                }

            })
    }

    /**
     * Kept apart from getLiveRoomDetailsByDetailsCode, so the two responses can arrive in either
     * order without clobbering each other.
     */
    val getBroadcastDetailInfo = SingleSourceLiveData<BaseBean>()

    //获取直播信息
    fun getBroadcastDetailInfoRequest(map: Map<String, Any>) {
        // As with the other calls, the map goes into the request body unchanged, and its keys must
        // match what getBroadcastDetailInfo expects.
        api.getBroadcastDetailInfo(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    getBroadcastDetailInfo.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getBroadcastDetailInfo.value = baseBean
                }

            })
    }
}
