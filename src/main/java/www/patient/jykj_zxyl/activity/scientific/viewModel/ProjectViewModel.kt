/*
 * Sends the research-project requests and puts each reply into its own observable result holder,
 * one per operation. Every request turns a map into a request body, applies
 * Transformer.switchSchedulers and subscribes a BaseObserver. On success the server's BaseBean is
 * stored unchanged. On failure a new BaseBean with resCode -1 and the error message is stored, so
 * observers read one stream for both outcomes. The project methods write this handling out inline,
 * and the booking requests share it through post. Each call writes only its own holder, so a
 * screen must observe the holder that matches the call it makes.
 */
package www.patient.jykj_zxyl.activity.scientific.viewModel

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class ProjectViewModel : ViewModel() {
    /**
     * Holds the latest reply from loadDetail, or its -1 error bean.
     */
    val detailResult = SingleSourceLiveData<BaseBean>()
    val projectsListResult = SingleSourceLiveData<BaseBean>()

    /**
     * Each holder here is written by one method only: updateProject, submitProject, deleteProject
     * and createProject, in that order.
     */
    val updateResult = SingleSourceLiveData<BaseBean>()
    val submitResult = SingleSourceLiveData<BaseBean>()
    val removeResult:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val createResult:SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    /**
     * Sends the project id together with the signed-in patient's code.
     */
    fun loadDetail(id: String) {
        val region = UserInfoRouter.getUserInfo()

        // If UserInfoRouter returns no user, the map still holds the patientCode key, with a null
        // value.
        val map = mapOf("id" to id, "patientCode" to region?.patientCode)
        ApiClient.getApi().getProjectDetail(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    detailResult.value = baseBean
                }

                override fun onError(message: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    // Kotlin's toString turns a null message into the text "null", so resMsg is
                    // never null on this path.
                    baseBean.setResMsg(message.toString())
                    detailResult.value = baseBean
                }
            })
    }

    /**
     * Requests one page of a doctor project's list. The id key carries doctorProjectId, and page
     * and size are sent as pageNum and pageSize, as given.
     */
    fun loadProjectsList(doctorProjectId: String, page: Int, size: Int) {
        val map = mapOf("id" to doctorProjectId,"pageNum" to page, "pageSize" to size)
        ApiClient.getApi().getProjectsList(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    projectsListResult.value = baseBean
                }

                override fun onError(message: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(message.toString())
                    projectsListResult.value = baseBean
                }
            })
    }

    /**
     * The caller builds the whole request map and it is sent as is, so its keys must match what
     * the create endpoint expects. The same holds for update, submit and delete.
     */
    fun createProject(map: Map<String, Any>) {
        ApiClient.getApi().createProject(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    createResult.value = baseBean
                }

                override fun onError(message: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(message.toString())
                    createResult.value = baseBean
                }
            })
    }
    fun updateProject(map: Map<String, Any>) {
        ApiClient.getApi().updateProject(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    updateResult.value = baseBean
                }

                override fun onError(message: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(message.toString())
                    updateResult.value = baseBean
                }
            })
    }

    fun submitProject(map: Map<String, Any>) {
        ApiClient.getApi().submitProject(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    submitResult.value = baseBean
                }

                override fun onError(message: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(message.toString())
                    submitResult.value = baseBean
                }
            })
    }
    /**
     * Reports into removeResult. The holder's name differs from the method's, so observers of
     * deletion must watch removeResult.
     */
    fun deleteProject( map: Map<String, Any>) {
        ApiClient.getApi().deleteProject(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    removeResult.setValue(baseBean)
                }

                override fun onError(message: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(message.toString())
                    removeResult.setValue(baseBean)
                }
            })
    }

    // The research-visit booking screen (ScientificReservationActivity): the project's dates, the
    // slots of one date, the booking agreements and the booking itself.
    private val dateListData = SingleSourceLiveData<BaseBean>()
    private val rosterListData = SingleSourceLiveData<BaseBean>()
    private val protocolListData = SingleSourceLiveData<BaseBean>()
    private val commitData = SingleSourceLiveData<BaseBean>()
    /**
     * Each getter returns the same private instance every time. An observer registered once keeps
     * getting every later reply, while only this class can write to the holders.
     */
    fun getDateListData() = dateListData
    fun getRosterListData() = rosterListData
    fun getProtocolListData() = protocolListData
    fun getCommitData() = commitData

    /**
     * Each booking request passes its map, whose values may be null, to its own endpoint and sends
     * the reply to its own holder through post.
     */
    fun requestDateList(map: Map<String, Any?>) =
        post(ApiClient.getApi().getReserveDateList(RequestBodyUtils.toRequestBody(map)), dateListData)

    fun requestRosterList(map: Map<String, Any?>) =
        post(ApiClient.getApi().getReserveRosterList(RequestBodyUtils.toRequestBody(map)), rosterListData)

    fun requestProtocolList(map: Map<String, Any?>) =
        post(ApiClient.getApi().getProtocolList(RequestBodyUtils.toRequestBody(map)), protocolListData)

    fun requestCommit(map: Map<String, Any?>) =
        post(ApiClient.getApi().reservePatientCommit(RequestBodyUtils.toRequestBody(map)), commitData)

    /**
     * Shared subscription for the booking calls. Success stores the reply, and any error becomes a
     * BaseBean with resCode -1 and the message. This matches the project methods, so screens check
     * resCode the same way for both groups.
     */
    private fun post(call: Observable<BaseBean>, result: SingleSourceLiveData<BaseBean>) {
        call.compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onSuccessResult(baseBean: BaseBean) {
                result.value = baseBean
            }

            // The error bean is built fresh on each failure, so no earlier reply's data is carried
            // into it.
            override fun onError(message: String?) {
                val baseBean = BaseBean()
                baseBean.setResCode(-1)
                baseBean.setResMsg(message.toString())
                result.value = baseBean
            }
        })
    }
}
