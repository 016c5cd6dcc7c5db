/*
 * Fetches banner data for a screen. getBannerRequest sends the map as a request body and writes
 * either the server's BaseBean or a failure bean to a private holder, which callers observe
 * through getGetBanner. A failure carries resCode -1 and the error text, or "null" when there is
 * none.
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

class MyLiveRoomViewModel (context:Application) : AndroidViewModel(context) {

    /**
     * Obtained on the first request rather than at construction.
     */
    private val api: ApiService by lazy {
        ApiClient.getApi()
    }

    private val getBanner = SingleSourceLiveData<BaseBean>()

    fun getBannerRequest(map: Map<String,Any>){
        api.getBanner(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    getBanner.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getBanner.value = baseBean
                }
            })

    }


    /**
     * Returns the one holder that getBannerRequest writes, for observers of its result.
     */
    fun getGetBanner():SingleSourceLiveData<BaseBean>{
        return getBanner
    }



}
