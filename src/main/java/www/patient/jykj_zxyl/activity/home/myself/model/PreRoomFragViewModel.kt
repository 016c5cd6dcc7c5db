/*
 * Sends one request, searchLiveRoomDetailsByBroadcastStateResNoticeList, and publishes its outcome
 * on a single observable holder. The request method converts the caller's map to a request body,
 * composes the scheduler switch and sets the holder from whichever BaseObserver callback fires.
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

class PreRoomFragViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Created lazily on the first request, not when the view model is built.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Holds only the latest delivered result; calling the request again replaces it.
     */
    val searchLiveRoomDetailsByBroadcastStateResNoticeList = SingleSourceLiveData<BaseBean>()
    fun searchLiveRoomDetailsByBroadcastStateResNoticeListRequest(map: Map<String, Any>) {
        api.searchLiveRoomDetailsByBroadcastStateResNoticeList(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                // A local BaseBean with resCode -1 stands for the failed call, and resMsg falls
                // back to the text "null".
                baseBean.resCode = -1
                if (msg == null) {
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                searchLiveRoomDetailsByBroadcastStateResNoticeList.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                // The server's BaseBean is forwarded unchanged, so the observer checks its
                // contents itself.
                searchLiveRoomDetailsByBroadcastStateResNoticeList.setValue(baseBean)
            }
        })
    }

}
