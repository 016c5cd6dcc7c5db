/*
 * Sends three kinds of record requests (list, detail and submit) and hands each result to the UI
 * through its own LiveData holder. Each load method turns the parameter map into a request body,
 * moves the call onto the library's schedulers and subscribes with a BaseObserver. Success and
 * failure both end up as a BaseBean on the same holder, so observers must check resCode to tell
 * them apart. The three flows share no state, so they can be called in any order, and each call
 * replaces the last value in its own holder.
 */
package www.patient.jykj_zxyl.base.base_model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class RecordHistoryViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Built lazily, so the API client is only fetched on the first request, not when the ViewModel
     * is created.
     */
    private val api: ApiService by lazy {
        ApiClient.getApi()
    }

    //-----------------------记录历史--------------------------

    // 记录列表
    private val recordListLive = SingleSourceLiveData<BaseBean>()

    // 详情
    private val detailLive = SingleSourceLiveData<BaseBean>()

    // 提交结果
    private val submitLive = SingleSourceLiveData<BaseBean>()

    // 按传入的参数查询详情
    fun loadDetail(map: Map<String, Any>){
        api
            .detail(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver(){
                // Failures are turned into a BaseBean with resCode -1, so observers get a single
                // type for both outcomes.
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    // A null message becomes the text "null", so resMsg is never null for
                    // observers.
                    bean.resMsg = errorMsg?:"null"
                    // Setting value directly only works on the main thread, so this relies on the
                    // scheduler switch above.
                    detailLive.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    detailLive.value = baseBean
                }

            })
    }

    // 请求记录列表
    fun loadRecordList(map: Map<String, Any>) {
        api
            .recordList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver(){
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg?:"null"
                    recordListLive.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    recordListLive.value = baseBean
                }

            })
    }

    // 提交记录
    fun submitRecord(map: Map<String, Any>) {
        api
            .submit(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver(){
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg?:"null"
                    submitLive.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    submitLive.value = baseBean
                }

            })
    }

    /**
     * Exposes the holder for observing.
     */
    fun getDetailLive(): SingleSourceLiveData<BaseBean> {
        return detailLive
    }

    fun getRecordListLive(): SingleSourceLiveData<BaseBean> {
        return recordListLive
    }

    fun getSubmitLive(): SingleSourceLiveData<BaseBean> {
        return submitLive
    }
}
