/*
 * Loads a doctor's home page. loadHomePage turns the map into a request body and sends it, then
 * posts either the server's BaseBean or an error bean with resCode -1 to homePageLiveData, which
 * the screen observes.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class DoctorHomePageViewModel(context: Application) : AndroidViewModel(context) {
    private val apiLazy = lazy { ApiClient.getApi() }
    private val api by apiLazy
    val homePageLiveData = SingleSourceLiveData<BaseBean>()
    
    fun loadHomePage(map: Map<String, Any>) {
        api.loadDoctorHomePage(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            // A null error text becomes the string "null", so resMsg is never null on the error
            // path.
            override fun onError(s: String?) {
                val bean = BaseBean()
                bean.resCode = -1
                bean.resMsg = s ?: "null"
                homePageLiveData.value = bean
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                homePageLiveData.value = baseBean
            }
        })
    }
}
