/*
 * Issues three independent requests, listGetIndexHealthEducation, listCollectLike and
 * extendBroadcastWatchNum, each publishing its answer to its own LiveData field. Each follows the
 * same pattern as FragmentShouyeViewModel: the map becomes a request body,
 * Transformer.switchSchedulers() is applied, and both BaseObserver callbacks publish a BaseBean,
 * with failures marked by resCode -1.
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

class HomeVideoFragViewModel(context: Application) : AndroidViewModel(context) {
  /**
   * Created lazily on the first request and shared by all three methods.
   */
  private val api: ApiService by lazy { ApiClient.getApi() }

  val listGetIndexHealthEducation = SingleSourceLiveData<BaseBean>()
  fun listGetIndexHealthEducationRequest(map: Map<String, Any>) {
    api.listGetIndexHealthEducation(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          listGetIndexHealthEducation.value = baseBean
        }

        // When s is null, resMsg becomes the literal text "null"; resCode -1 tells observers this
        // bean came from the error path.
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          listGetIndexHealthEducation.value = baseBean
        }
      })
  }
  /**
   * This field alone takes a Result suffix; the other two reuse their request's name, and
   * observers bind to these names exactly.
   */
  val listCollectLikeResult = SingleSourceLiveData<BaseBean>()
  fun listCollectLike(map: Map<String, Any>) {
    api.listCollectLike(RequestBodyUtils.toRequestBody(map))
      .compose(Transformer.switchSchedulers())
      .subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          listCollectLikeResult.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          listCollectLikeResult.value = baseBean
        }
      })
  }
  val extendBroadcastWatchNum = SingleSourceLiveData<BaseBean>()
  /**
   * Publishes whatever BaseBean comes back; this ViewModel checks resCode on neither path, leaving
   * that to the observer.
   */
  fun extendBroadcastWatchNumRequest(map: Map<String, Any>) {
    api.extendBroadcastWatchNum(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
        override fun onSuccessResult(baseBean: BaseBean) {
          extendBroadcastWatchNum.value = baseBean
        }
        override fun onError(s: String?) {
          val baseBean = BaseBean()
          baseBean.resCode = -1
          baseBean.resMsg = s?:"null"
          extendBroadcastWatchNum.value = baseBean
        }
      })
  }

}
