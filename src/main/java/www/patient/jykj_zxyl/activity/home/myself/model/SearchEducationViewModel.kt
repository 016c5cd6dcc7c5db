/*
 * Fetches two lists, doctor courseware and pushed health education, each through its own request
 * method and its own observable field. Both methods build a body from the caller's map, apply the
 * scheduler switch and publish either the server bean or a resCode -1 error bean. Because the
 * fields are separate, the two lists can load at the same time without overwriting each other.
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

class SearchEducationViewModel(context: Application) : AndroidViewModel(context) {
    private val api by lazy { ApiClient.getApi() }

    val getDoctorCourseWareList = SingleSourceLiveData<BaseBean>()
    fun getDoctorCourseWareListRequest(map: Map<String, Any>){
        api.getDoctorCourseWareList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Failure does not clear earlier data in a distinct way; it replaces the field's
                // value with an error bean whose resCode is -1, which observers must check.
                override fun onError(msg: String?) {
                    getDoctorCourseWareList.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    getDoctorCourseWareList.value = data
                }
            })
    }


    val listGetPushHealthEducation = SingleSourceLiveData<BaseBean>()
    /**
     * Paging or filter keys come only from the map the caller passes; the model adds nothing of
     * its own.
     */
    fun listGetPushHealthEducationRequest(map: Map<String, Any>){
        api.listGetPushHealthEducation(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    listGetPushHealthEducation.value = BaseBean().apply {
                        setResCode(-1)
                        this.resMsg = (msg ?: "null")
                    }
                }

                override fun onSuccessResult(data: BaseBean) {
                    listGetPushHealthEducation.value = data
                }
            })
    }
}
