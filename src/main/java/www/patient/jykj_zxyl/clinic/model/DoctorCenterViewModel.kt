/*
 * Loads the doctor center data and delivers it, or a failure marker, to observers of getResult.
 * Each loadDoctorCenter call replaces the previous value. An error yields a BaseBean with resCode
 * -1 and the error text, or "null" when no text came back.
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

class DoctorCenterViewModel(context: Application) : AndroidViewModel(context) {

    private val api by lazy {
        ApiClient.getApi()
    }
    private val result = SingleSourceLiveData<BaseBean>()
    val getResult: SingleSourceLiveData<BaseBean> get() = result

    fun loadDoctorCenter(map: Map<String, Any>) {
        api
            .findDoctorCenter(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(t: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = t ?: "null"
                    result.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    result.value = baseBean
                }
            })
    }

}
