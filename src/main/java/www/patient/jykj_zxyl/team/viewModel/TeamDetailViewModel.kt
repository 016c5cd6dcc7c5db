/*
 * Fetches a team's detail and its member list from the API and publishes each response through its
 * own LiveData. A screen observes teamDetail and memberList, then calls the two load methods. Each
 * load builds a parameter map, turns it into a request body and switches schedulers with
 * Transformer. On error it wraps the message in a BaseBean with resCode -1, so observers handle
 * failures through the same path as successes.
 */
package www.patient.jykj_zxyl.team.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

/**
 * 团队详情ViewModel - 负责团队详情与团队成员列表数据获取
 */
class TeamDetailViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Lazy, so the client is first obtained on the first load call.
     */
    private val api by lazy { ApiClient.getApi() }

    private val teamDetailLiveData = SingleSourceLiveData<BaseBean>()
    /**
     * Read-only view that exposes the same instance the callbacks write to.
     */
    val teamDetail: SingleSourceLiveData<BaseBean> get() = teamDetailLiveData

    // 团队成员列表
    private val memberListLiveData = SingleSourceLiveData<BaseBean>()
    val memberList: SingleSourceLiveData<BaseBean> get() = memberListLiveData

    /**
     * 加载团队详情
     * @param code 团队编号
     * @param rowNum 每次返回条数
     * @param pageNum 页码
     */
    fun loadTeamDetail(code: String, rowNum: Int, pageNum: Int) {
        // userUseType is always 6, while rowNum and pageNum come from the caller;
        // loadTeamDetail("T1", 10, 1) sends code T1, userUseType 6, rowNum 10 and pageNum 1.
        val params = mapOf(
            "code" to code,
            "userUseType" to 6,
            "rowNum" to rowNum,
            "pageNum" to pageNum
        )
        api.getTeamDetail(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A failure becomes resCode -1, and a null message becomes the text "null", so
                // observers always receive a bean.
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    teamDetailLiveData.value = baseBean
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    teamDetailLiveData.value = baseBean
                }
            })
    }

    /**
     * 加载团队成员列表
     * @param code 团队编号
     * @param pageNum 页码
     */
    fun loadMemberList(code: String, pageNum: Int) {
        // Page size is fixed at 15 here, unlike loadTeamDetail; pageNum 2 asks for the second page
        // of 15 members.
        val params = mapOf(
            "code" to code,
            "pageNum" to pageNum,
            "rowNum" to 15
        )
        api.getTeamMemberList(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    memberListLiveData.value = baseBean
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    memberListLiveData.value = baseBean
                }
            })
    }
}
