/*
 * Shows one of two lists, chosen by an int extra: a team's sign packages parsed from a JSON extra,
 * or a paged two-column grid of team members fetched through a view model. In member mode, refresh
 * and load-more both call requestData, which shows a loading dialog and asks the view model for
 * the current page. The memberList observer appends each page's members to a shared list, hands
 * that whole list to the adapter and closes the dialog. page and members are shared by the
 * listeners, the observer and onRestart; each reset sets page to 1 and clears members before
 * requesting again.
 */
package www.patient.jykj_zxyl.team.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.activity_team_detail_list.*
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.DoctorMemberBean
import www.patient.jykj_zxyl.base.base_bean.DoctorTeamDetailListBean
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.RecyclerDecoration
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity
import www.patient.jykj_zxyl.team.adapter.LookTeamUserAdapter
import www.patient.jykj_zxyl.team.adapter.TeamPackageListAdapter
import www.patient.jykj_zxyl.team.bean.SignPackageBean
import www.patient.jykj_zxyl.team.viewModel.TeamDetailViewModel
import www.patient.jykj_zxyl.util.RecyclerUserDecoration

class TeamDetailsListActivity : BaseActivity() {
    companion object {
        /**
         * 打开团队成员列表页
         * @param context 上下文
         * @param code 团队编码
         * @param type 0: 团队成员列表; 1: 团队签约服务列表
         */
        fun startWithCode(context: Context, code: String, type: Int = 0) {
            val intent = Intent(context, TeamDetailsListActivity::class.java)
            intent.putExtra("code", code)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * 打开团队签约服务列表页
         * @param context 上下文
         * @param teamJson 不同签约服务列表JSON字符串
         * @param type 1: 团队签约服务列表
         */
        fun startWithTeamJson(context: Context, teamJson: String, type: Int = 1) {
            val intent = Intent(context, TeamDetailsListActivity::class.java)
            intent.putExtra("teamJson", teamJson)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * The factory's create builds the view model directly rather than through a ViewModelProvider
     * store, so it is not kept across configuration changes.
     */
    private val viewModel: TeamDetailViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(TeamDetailViewModel::class.java)
    }

    private val teamAdapter by lazy(LazyThreadSafetyMode.NONE) { TeamPackageListAdapter() }
    private val teamUserAdapter by lazy(LazyThreadSafetyMode.NONE) { LookTeamUserAdapter() }

    private val code by lazy { intent.getStringExtra("code").orEmpty() }
    private val teamJson by lazy { intent.getStringExtra("teamJson").orEmpty() }
    /**
     * Any value other than 1, including the default 0 for a missing extra, selects the member
     * list.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    /**
     * This is the 1-based page sent with each member request. Load-more advances it, and the
     * observer steps it back after a failed response.
     */
    private var page = 1
    /**
     * This holds the members of every page received since the last reset, and the adapter is given
     * this same list each time.
     */
    private val members = arrayListOf<DoctorTeamDetailListBean>()

    /**
     * 请求团队成员列表
     */
    private fun requestData() {
        showDialogLoading()
        viewModel.loadMemberList(code, page)
    }

    /**
     * 设置团队签约配置数据
     */
    private fun setupPackageList() {
        // 关掉下拉刷新和加载更多
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        dataRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@TeamDetailsListActivity)
            adapter = teamAdapter
            addItemDecoration(RecyclerDecoration(resources.getDimensionPixelOffset(R.dimen.dp_10)))
        }
        teamAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SignPackageBean
            val intent = Intent(this, ContractServiceDetailsActivity::class.java)
            intent.putExtra("contractPackageType", 1)
            intent.putExtra("signConfigCode", item.signConfigCode)
            startActivity(intent)
        }
        // In this mode the packages come only from the teamJson extra, and no request is made.
        teamAdapter.setNewData(JsonUtils.parseList(teamJson, SignPackageBean::class.java))
    }

    /**
     * 设置团队成员列表
     */
    private fun setupMemberList() {
        refreshLayout.setOnRefreshListener { // 添加下拉刷新
            page = 1
            members.clear()
            refreshLayout.setEnableLoadMore(true)
            requestData()
            // The indicator is closed as soon as the request is sent, not when the response
            // arrives, so the loading dialog covers the wait.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener { // 添加加载更多
            // The page is advanced before the request; a failed later page steps it back below.
            page++
            requestData()
            refreshLayout.finishLoadMore()
        }
        // This fires the refresh listener set above, which resets the state and makes the first
        // request, so it must come after setOnRefreshListener.
        refreshLayout.autoRefresh() // 触发一次加载
        dataRecyclerView.apply {
            layoutManager = GridLayoutManager(this@TeamDetailsListActivity, 2)
            adapter = teamUserAdapter
            addItemDecoration(RecyclerUserDecoration(resources.getDimensionPixelOffset(R.dimen.dp_10)))
        }

        viewModel.memberList.observe(this) { data ->
            data?.let {
                // When resCode is 1, a non-empty payload is appended, and an empty one is treated
                // as the end of the list, so load-more is turned off. Any other code steps page
                // back from page 2 onward. For example, if page 3 fails, page returns to 2 and the
                // next load-more asks for 3 again.
                if (data.resCode == 1) {
                    if (data.resJsonData.isNotEmpty()) {
                        val result = JsonUtils.fromJson(data.resJsonData, DoctorMemberBean::class.java)
                        members.apply {
                            addAll(result.members ?: arrayListOf())
                        }
                        teamUserAdapter.setNewData(members)
                    } else {
                        ToastUtil.showToast(this, data.resMsg)
                        refreshLayout.setEnableLoadMore(false)
                    }
                } else {
                    if (page > 1) page--
                    ToastUtil.showToast(this, data.resMsg)
                }
            }
            // This runs for every emission, a null one included, so the dialog opened in
            // requestData is closed.
            dismissLoading()
        }
    }

    override fun initData() {
        if (type == 1) { // 团队签约服务列表页面
            titleTv.text = "团队签约服务列表"
            setupPackageList()
        } else { // 团队成员列表页面
            titleTv.text = "团队成员"
            setupMemberList()
        }

        tv_back_bg.setOnClickListener { finish() }
        backIv.setOnClickListener { finish() }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_team_detail_list
    }

    override fun onRestart() {
        super.onRestart()
        // In the member list this reloads from the first page, replacing the pages shown so far.
        if (type != 1) {
            page = 1
            members.clear()
            refreshLayout.setEnableLoadMore(true)
            // The reload does not go through refreshLayout, so no pull indicator is shown, only
            // the loading dialog.
            requestData()
        }
    }
}
