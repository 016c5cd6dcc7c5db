/*
 * Fetches a hot play list of live rooms filtered by broadcast state and publishes the outcome to
 * one observable holder. A screen calls the request method with its query map and observes the
 * holder, which receives either the server's BaseBean or a failure bean built here.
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

class HotRoomFragViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Built on first use and reused by every later request from this view model.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    /**
     * Holds only the latest result. Each response, success or failure, overwrites it, so with
     * overlapping requests the last one to finish wins.
     */
    val searchLiveRoomDetailsByBroadcastStateResHotPlayList =
        SingleSourceLiveData<BaseBean>()

    fun searchLiveRoomDetailsByBroadcastStateResHotPlayListRequest(map: Map<String, Any>) {
        api.searchLiveRoomDetailsByBroadcastStateResHotPlayList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Failures reported by BaseObserver become a BaseBean with resCode -1, so
                // observers handle one type. A null message is stored as the text "null", not as
                // null.
                override fun onError(msg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = msg ?: "null"
                    searchLiveRoomDetailsByBroadcastStateResHotPlayList.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    searchLiveRoomDetailsByBroadcastStateResHotPlayList.value = baseBean
                }

            })
    }

}
