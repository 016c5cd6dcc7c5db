/*
 * Shows the members of one team in a two-column grid with page-number paging, and opens the team
 * details screen when a member is tapped. initData reads teamCode from the extras and asks the
 * view model for page pageIndex. The LiveData result goes through handleMembersResponse into
 * showTeamMembers or showEmpty. pageIndex is shared state: refresh sets it to 1, load-more
 * increments it before the request, and the handlers use page 1 to decide between replacing and
 * appending. The screen slides in and out with transitions set in initView and finish.
 */
package www.patient.jykj_zxyl.clinic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.TeamMemberListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.adapter.TeamMemberChildAdapter;
import www.patient.jykj_zxyl.clinic.contract.TeamMemberContract;
import www.patient.jykj_zxyl.clinic.contract.TeamMemberPresenter;
import www.patient.jykj_zxyl.clinic.model.TeamMemberViewModel;
import www.patient.jykj_zxyl.team.activity.DoctorTeamDetailsActivity;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 团队成员列表
 */
public class MoreTeamListActivity extends AbstractMvpBaseActivity<TeamMemberContract.TeamMemberView, TeamMemberPresenter> implements TeamMemberContract.TeamMemberView {

    @BindView(R.id.iv_left_btn)
    @SuppressLint("NonConstantResourceId")
    ImageView ivLeftBtn;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    @SuppressLint("NonConstantResourceId")
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    @SuppressLint("NonConstantResourceId")
    RecyclerView rvList;
    @BindView(R.id.tv_back_bg)
    @SuppressLint("NonConstantResourceId")
    TextView tvBackBg;

    /**
     * Backing list handed to teamMemberAdapter; it is cleared and refilled in place.
     */
    private List<TeamMemberListBean.MembersBean> members = new ArrayList<>();
    private TeamMemberChildAdapter teamMemberAdapter;
    private TeamMemberViewModel viewModel;
    /**
     * Team code read from the extras; null when the activity is started without extras.
     */
    private String teamCode;
    private LoadingLayoutManager loadingManager;

    /**
     * pageNum carries the page index and rowNum the page size.
     */
    private void loadTeamMembers(String teamCode, int pageNum, int rowNum) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("code", teamCode);
        params.put("pageNum", pageNum);
        params.put("rowNum", rowNum);
        viewModel.requestTeamMembers(params);
    }

    private void setupRecyclerView() {
        // Two columns; the vertical orientation is set through the LinearLayoutManager type that
        // FullyGridLayoutManager is assigned to.
        LinearLayoutManager teamLayoutManager = new FullyGridLayoutManager(this, 2);
        teamLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(teamLayoutManager);
        rvList.addItemDecoration(new SpacesItemDecoration(10));
        teamMemberAdapter = new TeamMemberChildAdapter(R.layout.item_distinguished_experts_2, members);
        rvList.setAdapter(teamMemberAdapter);
        teamMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the team code that showTeamMembers copied onto each member, not the
                // teamCode field.
                String teamCode = members.get(position).getTeamCode();
                DoctorTeamDetailsActivity.Companion.start(MoreTeamListActivity.this, teamCode);
            }
        });
    }

    /**
     * A result code of 1 parses the JSON into the list bean; any other code goes to showEmpty.
     */
    private void handleMembersResponse(BaseBean bean) {
        if (bean.getResCode() == 1) {
            TeamMemberListBean listBean = JsonUtils.fromJson(bean.getResJsonData(), TeamMemberListBean.class);
            showTeamMembers(listBean);
        } else {
            showEmpty();
        }
    }

    /**
     * Retries the current page without changing the index.
     */
    private void onRetry(View v) {
        loadTeamMembers(teamCode, pageIndex, pageSize);
    }

    /**
     * 添加监听
     */
    private void addListener() {
        tvBackBg.setOnClickListener((v -> {
            finish();
        }));
        ivLeftBtn.setOnClickListener((v -> {
            finish();
        }));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The index moves forward before the request; showEmpty steps it back if that page
                // returns nothing.
                pageIndex++;
                loadTeamMembers(teamCode, pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pageIndex = 1;
                loadTeamMembers(teamCode, pageIndex, pageSize);
            }
        });
    }

    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(v -> onRetry(v));
        loadingManager.showLoading();
    }

    /**
     * Page 1 replaces the list and ends the refresh spinner; later pages append and end the
     * footer. An empty later page marks the footer as having no more data, while an empty first
     * page shows the empty state.
     */
    @Override
    public void showTeamMembers(TeamMemberListBean teamMemberListBean) {
        List<TeamMemberListBean.MembersBean> records = teamMemberListBean.getMembers();
        if (pageIndex == 1) {
            members.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (!ListUtils.isEmpty(records)) {
            for (TeamMemberListBean.MembersBean member : records) {
                // Each member gets the team code from the response's doctorTeam so a tap can open
                // the team details.
                member.setTeamCode(teamMemberListBean.getDoctorTeam().getCode());
            }
            members.addAll(records);
            teamMemberAdapter.notifyDataSetChanged();
            loadingManager.showContent();
        } else {
            if (pageIndex == 1) {
                showEmpty();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.buttom_silent, R.anim.buttom_out);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teamCode = bundle.getString("teamCode");
        }
        loadTeamMembers(teamCode, pageIndex, pageSize);
    }

    @Override
    protected void initView() {
        super.initView();
        // This enter animation pairs with the exit animation applied in finish.
        overridePendingTransition(R.anim.buttom_in, R.anim.buttom_silent);
        viewModel = new TeamMemberViewModel(getApplication());
        viewModel.getMemberResult().observe(this, response -> {
            handleMembersResponse(response);
        });
        initLoadingAndRetryManager();
        setupRecyclerView();
        addListener();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_team_more_list;
    }

    /**
     * On page 1 the empty layout replaces the grid. On later pages the index steps back, so a
     * failed page 3, for example, returns pageIndex to 2 and the next pull-up asks for page 3
     * again.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            loadingManager.showEmpty();
        } else {
            refreshLayout.finishLoadMore();
            pageIndex--;
        }
    }

    /**
     * Only on the first page are the spinners stopped and the retry layout shown.
     */
    @Override
    public void showRetry() {
        super.showRetry();
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            loadingManager.showRetry();
        }
    }

    @Override
    public void showLoading(int loadingType) {

    }
}
