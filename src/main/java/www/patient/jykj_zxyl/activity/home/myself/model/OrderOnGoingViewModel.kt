/*
 * Sends two independent requests, newOrderList and getUserInfoList, and publishes each outcome on
 * its own observable holder. Each request method turns the caller's map into a request body, runs
 * the call through Transformer.switchSchedulers() and subscribes with a BaseObserver. Both of that
 * observer's callbacks end in setValue on the matching holder, so observers read success and
 * failure from one stream and tell them apart by resCode.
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

class OrderOnGoingViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Created on the first request rather than at construction, so building the view model does no
     * client setup.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    val newOrderList = SingleSourceLiveData<BaseBean>()
    fun newOrderListRequest(map: Map<String, Any>) {
        api.newOrderList(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                // A failure result built locally; -1 is the only code this class sets itself, and
                // it is what separates this path from onSuccessResult for an observer.
                baseBean.resCode = -1
                if (msg == null) {
                    // When no message is given, observers receive the four-letter text "null", not
                    // a Kotlin null, so resMsg is never left unset here.
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                // LiveData.setValue must run on the main thread, so both callbacks depend on the
                // scheduler switch composed above to deliver them there.
                newOrderList.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                newOrderList.setValue(baseBean)
            }
        })
    }

    /**
     * A second call before the first returns overwrites this holder with whichever response
     * arrives last, not necessarily the one requested last.
     */
    val getUserInfoList = SingleSourceLiveData<BaseBean>()
    fun getUserInfoListRequest(map: Map<String, Any>) {
        api.getUserInfoList(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                if (msg == null) {
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                getUserInfoList.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                getUserInfoList.setValue(baseBean)
            }
        })
    }


}
