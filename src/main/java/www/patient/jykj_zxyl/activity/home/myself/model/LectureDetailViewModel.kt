/*
 * Serves a lecture detail view through four server calls: fetching a share QR code, loading live
 * room details by details code, calling numberofprecastviewerscancelled and calling
 * extendBroadcastFollowNum. Each request method converts its map into a request body, applies the
 * scheduler switch and publishes to its own holder. That value is either the server's BaseBean or
 * a failure bean carrying resCode -1 and the error text. The methods share nothing but the lazily
 * built API client, so callers may invoke them in any order and observe only the holders they
 * need.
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

class LectureDetailViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Created once on the first request and shared by all four calls.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    val getShareQr = SingleSourceLiveData<BaseBean>()

    //获取分享二维码
    fun getShareQrRequest(map: Map<String, Any>) {
        api.getShareQr(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // resCode -1 marks a failure raised on this side, and a null message is stored as
                // "null".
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

    /**
     * The last details request to complete wins, since every callback overwrites this single
     * holder.
     */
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

    val numberofprecastviewerscancelled = SingleSourceLiveData<BaseBean>()

    //直播间预播统计
    fun numberofprecastviewerscancelledRequest(map: Map<String, Any>) {
        // Posts the caller's map unchanged. No validation happens here, so the map's keys must
        // match what this endpoint expects.
        api.numberofprecastviewerscancelled(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    numberofprecastviewerscancelled.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    numberofprecastviewerscancelled.value = baseBean
                }

            })
    }

    val extendBroadcastFollowNum = SingleSourceLiveData<BaseBean>()

    //直播间预约
    fun extendBroadcastFollowNumRequest(map: Map<String, Any>) {
        // A failure is not retried here. Observers get one resCode -1 bean per failed call and
        // must resubmit themselves.
        api.extendBroadcastFollowNum(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    extendBroadcastFollowNum.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    extendBroadcastFollowNum.value = baseBean
                }

            })
    }


}
