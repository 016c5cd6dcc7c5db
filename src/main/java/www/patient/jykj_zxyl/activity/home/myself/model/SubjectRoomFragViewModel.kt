/*
 * Queries live room details filtered by broadcast state and publishes the result to a single
 * observable field. The one request method converts the map to a body, applies the scheduler
 * switch and stores either the server bean or an error bean with resCode -1.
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

class SubjectRoomFragViewModel(context: Application) : AndroidViewModel(context) {
    private val api by lazy { ApiClient.getApi() }

    val searchLiveRoomDetailsByBroadcastStateResSpecialList = SingleSourceLiveData<BaseBean>()
    fun searchLiveRoomDetailsByBroadcastStateResSpecialListRequest(map: Map<String, Any>){
        api.searchLiveRoomDetailsByBroadcastStateResSpecialList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Observers see one value per completed request; an error replaces any earlier
                // list with a bean holding resCode -1 and the message, or "null" when there is
                // none.
                override fun onError(msg: String?) {
                    searchLiveRoomDetailsByBroadcastStateResSpecialList.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    searchLiveRoomDetailsByBroadcastStateResSpecialList.value = data
                }
            })
    }
}
