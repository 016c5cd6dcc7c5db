/*
 * Requests the list of distinguished experts and exposes the outcome through one result holder.
 * loadDistinguishedExperts sends the caller's map as the request body. It then posts either the
 * server's BaseBean or a failure bean with resCode -1 into result.
 */
package www.patient.jykj_zxyl.clinic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class DistinguishedExpertsListViewModel(context: Application) : AndroidViewModel(context) {

    private val api by lazy {
        ApiClient.getApi()
    }
    private val result = SingleSourceLiveData<BaseBean>()
    /**
     * Without this annotation, the getter of a property named getResult would reach Java as
     * getGetResult(). With it, Java callers use getResult().
     */
    @get:JvmName("getResult")
    val getResult: SingleSourceLiveData<BaseBean> get() = result

    fun loadDistinguishedExperts(map: Map<String, Any>){
        api
                .findDistinguishedExperts(RequestBodyUtils.toRequestBody(map))
                .compose(Transformer.switchSchedulers())
                .subscribe(object : BaseObserver(){
                    override fun onError(t: String?) {
                        val baseBean = BaseBean()
                        baseBean.resCode = -1
                        baseBean.resMsg = t ?: "null"
                        result.value = baseBean
                    }

                    // Each new response overwrites the previous list in result; nothing here
                    // appends pages.
                    override fun onSuccessResult(baseBean: BaseBean) {
                        result.value = baseBean
                    }
                })
    }
}
