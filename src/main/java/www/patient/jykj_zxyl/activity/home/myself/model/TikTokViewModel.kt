/*
 * Sends two list requests and publishes each reply on its own SingleSourceLiveData, educationList
 * or getHomeChapterList. Each call converts its parameter map with RequestBodyUtils, applies
 * Transformer.switchSchedulers() and subscribes a BaseObserver whose success and error callbacks
 * both write to that one LiveData. Observers must therefore check resCode, which is -1 for
 * failures built here.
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

class TikTokViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * 获取抖音列表
     * */
    val educationList:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    /**
     * When isOldLinkApi is true, url goes to ApiClient.getApi, with null turned into an empty
     * string; when false, the default getApi() is used. Both branches report to educationList in
     * the same way.
     */
    fun educationListRequest(map:Map<String,Any?>,isOldLinkApi:Boolean,url:String?) {
        if (isOldLinkApi){
            ApiClient.getApi(url ?: "")
                .educationList(RequestBodyUtils.toRequestBody(map))
                .compose(Transformer.switchSchedulers())
                .subscribe(object : BaseObserver() {
                    override fun onError(s: String?) {
                        // Builds a failure bean so observers still get a reply on the same stream;
                        // for example, onError(null) gives resCode -1 and resMsg as the text
                        // "null", not a null reference.
                        educationList.value = BaseBean().apply {
                            resCode = -1
                            resMsg = s ?: "null"
                        }
                    }
                    override fun onSuccessResult(baseBean: BaseBean) {
                        educationList.value = baseBean
                    }
                })
        }else{
            // Only the API instance differs from the branch above, so any change to these
            // callbacks has to be made in both branches.
            ApiClient.getApi()
               .educationList(RequestBodyUtils.toRequestBody(map))
               .compose(Transformer.switchSchedulers())
               .subscribe(object : BaseObserver() {
                    override fun onError(s: String?) {
                        educationList.value = BaseBean().apply {
                            resCode = -1
                            resMsg = s ?: "null"
                        }
                    }
                    override fun onSuccessResult(baseBean: BaseBean) {
                        educationList.value = baseBean
                    }
                })
        }
    }

    /**
     * 科教专区章节列表
     * */
    val getHomeChapterList:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    fun getHomeChapterListRequest(map:Map<String,Any?>) {
        ApiClient.getApi()
            .getHomeChapterList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    getHomeChapterList.value = BaseBean().apply {
                        resCode = -1
                        resMsg = s ?: "null"
                    }
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    getHomeChapterList.value = baseBean
                }
            })
    }
}
