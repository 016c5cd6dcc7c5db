/*
 * Sends the addImageTextClickCount call with a map converted by RequestBodyUtils. It publishes
 * either the server BaseBean or a failure bean with resCode -1 on one LiveData.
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

class UniversalWebViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Created on the first request and then reused for every later call from this ViewModel, so
     * ApiClient.getApi() runs at most once per instance.
     */
    private val api by lazy { ApiClient.getApi() }

    /**
     * 增加图文点击次数
     * */
    val addImageTextClickCount:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    fun addImageTextClickCountRequest(map:Map<String,Any?>) {
        api
            .addImageTextClickCount(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    // onError(null) still yields a bean, with resMsg set to the text "null".
                    addImageTextClickCount.value = BaseBean().apply {
                        resCode = -1
                        resMsg = s ?: "null"
                    }
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    addImageTextClickCount.value = baseBean
                }
            })
    }
}
