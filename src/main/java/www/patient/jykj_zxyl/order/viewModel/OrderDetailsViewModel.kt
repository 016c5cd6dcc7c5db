/*
 * Sends two backend requests and publishes each result on its own LiveData: an order-detail lookup
 * by order code, and a patient freeze lookup by user code and name. Each request builds a
 * parameter map, turns it into a request body, switches schedulers, then passes the response or
 * the error to an observer. Errors are wrapped in a BaseBean with code -1, so observers read one
 * type for both outcomes.
 */
package www.patient.jykj_zxyl.order.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams

class OrderDetailsViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on first use, so constructing the view model makes no client call.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    private val orderDetailLiveData = SingleSourceLiveData<BaseBean>()
    private val freezeLiveData = SingleSourceLiveData<BaseBean>()

    fun queryFreeze(patientName: String, patientCode: String) {
        val map = RequestParams.create()
        map["mainUserCode"] = patientCode
        map["mainUserName"] = patientName
        map["ifFindFreeze"] = 1
        val requestBody = RequestBodyUtils.toRequestBody(map)
        api.queryPatientInfo(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    // -1 marks a failure, and msg.toString() turns a null message into the text
                    // "null" instead of throwing.
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg.toString())
                    // setValue, not postValue, is used, so these callbacks must run on the main
                    // thread; the scheduler switch applied before subscribe is relied on for that.
                    getFreezeLiveData().setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getFreezeLiveData().setValue(baseBean)
                }
            })
    }

    fun getFreezeLiveData(): SingleSourceLiveData<BaseBean> {
        return freezeLiveData
    }

    fun queryOrderDetail(orderCode: String) {
        val map = RequestParams.create()
        map["orderCode"] = orderCode
        val requestBody = RequestBodyUtils.toRequestBody(map)

        api.queryOrderDetail(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg.toString())
                    getOrderDetailLiveData().setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getOrderDetailLiveData().setValue(baseBean)
                }

            })
    }

    fun getOrderDetailLiveData(): SingleSourceLiveData<BaseBean> {
        return orderDetailLiveData
    }
}
