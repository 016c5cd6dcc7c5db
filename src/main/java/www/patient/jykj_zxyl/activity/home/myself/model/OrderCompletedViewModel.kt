/*
 * Holds two independent calls for completed orders: one loads a new order list and the other
 * deletes a completed record. Each request method turns its map into a request body, sends it, and
 * writes the response or a failure bean into its own private holder. A getter exposes that holder
 * for the UI to observe. A failure bean has resCode -1 and resMsg set to the error text, or "null"
 * when there is none.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class OrderCompletedViewModel(context: Application) : AndroidViewModel(context) {


    private val api: ApiService by lazy {
        ApiClient.getApi()
    }

    /**
     * newOrderList is written only by newOrderListRequest and delCompRecord only by
     * delCompRecordRequest, so a delete outcome never arrives on the list holder.
     */
    private val newOrderList = SingleSourceLiveData<BaseBean>()
    private val delCompRecord = SingleSourceLiveData<BaseBean>()

    fun delCompRecordRequest(map: Map<String, Any>) {
        api.delCompRecord(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    delCompRecord.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    delCompRecord.value = baseBean
                }
            })
    }

    fun getDelCompRecord(): SingleSourceLiveData<BaseBean> {
        return delCompRecord
    }




    /**
     * Repeated calls all write to newOrderList, so the holder ends with whichever response arrives
     * last.
     */
    fun newOrderListRequest(map: Map<String, Any>) {
        api.newOrderList(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    newOrderList.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    newOrderList.value = baseBean
                }
            })
    }

    fun getNewOrderList(): SingleSourceLiveData<BaseBean> {
        return newOrderList
    }

}
