/*
 * Shows a patient's mood history as a paged, pull-to-refresh list, optionally filtered by a signed
 * package chosen from a row of tags. Fragment arguments supply the patient code, an optional
 * record date, the starting package code and the package list, and initView wires a view model
 * whose mood result LiveData feeds handleResponse. Every load goes through loadData with the
 * shared pageIndex and signPackageCode. Refresh, tag clicks and setTagVisibility reset it to page
 * 1 and load-more advances it. The response handlers use pageIndex to decide whether to replace
 * the list, append to it, or show the empty and retry states.
 */
package www.patient.jykj_zxyl.health.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HistoryRecordMoodBean;
import www.patient.jykj_zxyl.base.base_bean.HistoryRecordMoodBean.PatientMoodListBean;
import www.patient.jykj_zxyl.base.base_bean.HistoryRecordMoodBean.PatientMoodListBean.WeekPatientMoodListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.base_view.SwipeItemLayout;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.clinic.viewModel.HistoryMoodViewModel;
import www.patient.jykj_zxyl.health.activity.HistoryMoodActivity;
import www.patient.jykj_zxyl.health.adapter.HistoryMoodRecordAdapter;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;
import www.patient.jykj_zxyl.health.contract.HistoryMoodContract;
import www.patient.jykj_zxyl.health.contract.HistoryMoodPresenter;

public class HistoryMoodFragment extends AbstractMvpBaseFragment<HistoryMoodContract.HistoryMoodView, HistoryMoodPresenter> implements HistoryMoodContract.HistoryMoodView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(www.patient.jykj_zxyl.R.id.rv_list)
    RecyclerView rvList;
    @BindView(www.patient.jykj_zxyl.R.id.tf_flowlayout)
    TagFlowLayout tagFlowLayout;
    /**
     * Last successful non-empty response; replaced on each page that has entries.
     */
    private HistoryRecordMoodBean moodBean = new HistoryRecordMoodBean();
    /**
     * Backing list handed to recordAdapter, so it is cleared and appended in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<WeekPatientMoodListBean> moodList = new ArrayList<>();
    private HistoryMoodRecordAdapter recordAdapter;
    private LoadingLayoutManager loadingLayoutManager;
    private String userCode;
    /**
     * Optional date filter from the arguments; sent only when non-empty.
     */
    private String recordDate;
    /**
     * Package filter for every request; an empty string is sent when there are no tags or when the
     * tag row is hidden.
     */
    private String signPackageCode;
    /**
     * Filter saved by setTagVisibility when it hides the tags and restored when they are shown
     * again.
     */
    private String lastSignPackageCode;
    private List<SignPackListBean> signPackList = new ArrayList<>();

    private LayoutInflater inflater;
    private HistoryMoodViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return www.patient.jykj_zxyl.R.layout.fragment_history_mood;
    }

    /**
     * The result does not come back from this method but arrives asynchronously through the
     * observer registered in initView.
     */
    private void loadData(String userCode, int pageIndex, int pageSize, String signPackageCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("pageNum", pageIndex);
        params.put("rowNum", pageSize);
        params.put("patientCode", userCode);
        params.put("signPackageCode", signPackageCode);
        if (StringUtils.isNotEmpty(recordDate)) {
            params.put("recordDate", recordDate);
        }
        viewModel.loadMoodHistory(params);
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        inflater = LayoutInflater.from(getActivity());
        viewModel = new HistoryMoodViewModel(getActivity().getApplication());
        // Registered before any load starts, so the first response, triggered from initTagLayout,
        // is delivered; tied to the view lifecycle so delivery stops with the view.
        viewModel.getMoodResult().observe(getViewLifecycleOwner(), this::handleResponse);
        userCode = getArguments().getString("userCode");
        recordDate = getArguments().getString("recordDate");
        signPackageCode = getArguments().getString("signPackageCode");
        // A missing list becomes empty so the tag adapter and the size checks in initTagLayout and
        // setTagVisibility still work without tags.
        signPackList = (List<SignPackListBean>) getArguments().getSerializable("signPackList");
        if (signPackList == null) {
            signPackList = new ArrayList<>();
        }

        // Order matters: initTagLayout starts the first load, so the loading layout, the adapter
        // and the refresh listeners must already exist.
        initLoadingLayout();
        initRecyclerView();
        initRefreshLayout();
        initTagLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initLoadingLayout() {
        loadingLayoutManager = LoadingLayoutManager.wrap(mRefreshLayout);
        loadingLayoutManager.setRetryListener(this::onRetry);
        // The refresh layout stays covered by a loading view until the first response shows
        // content, empty or retry.
        loadingLayoutManager.showLoading();
    }

    private void initRecyclerView() {
        rvList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        recordAdapter = new HistoryMoodRecordAdapter(www.patient.jykj_zxyl.R.layout.item_history_mood, moodList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(recordAdapter);
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
        recordAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void initTagLayout() {
        // updateTagsAndLoad calls onSelected and unSelected directly to paint the current filter's
        // tag blue and the others grey.
        tagFlowLayout.setAdapter(new TagAdapter<SignPackListBean>(signPackList) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                TextView tvLabel = view.findViewById(www.patient.jykj_zxyl.R.id.tv_label);
                view.setBackground(getResources().getDrawable(www.patient.jykj_zxyl.R.drawable.bg_round_799dfe_d9e3ff_5));
                tvLabel.setTextColor(Color.parseColor("#799dfe"));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tvLabel = view.findViewById(www.patient.jykj_zxyl.R.id.tv_label);
                view.setBackground(getResources().getDrawable(www.patient.jykj_zxyl.R.drawable.bg_round_00000000_6_stork));
                tvLabel.setTextColor(Color.parseColor("#bababa"));
            }

            @Override
            public View getView(FlowLayout parent, int position, SignPackListBean signPackListBean) {
                // Inflated against tagFlowLayout without attaching, so the label's layout params
                // come from the flow layout.
                TextView label = (TextView) inflater.inflate(www.patient.jykj_zxyl.R.layout.item_record_label, tagFlowLayout, false);
                label.setText(signPackListBean.getSignPackageName());
                return label;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // Switches the filter to the clicked package and reloads from page 1.
                signPackageCode = signPackList.get(i).getSignPackageCode();
                pageIndex = 1;
                updateTagsAndLoad();
                return false;
            }
        });
        // With tags, the package code from the arguments picks the highlighted tag and loads
        // directly; without tags the filter is cleared and autoRefresh drives the first load
        // through onRefresh.
        if (!CollectionUtils.isEmpty(signPackList) && signPackList.size() > 0) {
            updateTagsAndLoad();
        } else {
            signPackageCode = "";

            mRefreshLayout.autoRefresh();
        }
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        // A refresh always restarts from page 1, so showMoodHistory replaces the list instead of
        // appending.
        pageIndex = 1;
        loadData(userCode, pageIndex, pageSize, signPackageCode);
    }

    private void onLoadMore(RefreshLayout refreshEvent) {
        // A failed request steps pageIndex back in showRetry, so the next load-more asks for the
        // same page again.
        pageIndex++;
        loadData(userCode, pageIndex, pageSize, signPackageCode);
    }

    private void handleResponse(BaseBean response) {
        // Dismisses the dialog shown by updateTagsAndLoad; any resCode other than 1 counts as a
        // failure.
        dismissLoading();
        if (response.getResCode() == 1) {
            // A payload that parses to null is treated as an empty page.
            HistoryRecordMoodBean recordBean = JsonUtils.fromJson(response.getResJsonData(), HistoryRecordMoodBean.class);
            if (recordBean != null) {
                showMoodHistory(recordBean);
            } else {
                showEmpty();
            }
        } else {
            showRetry();
        }
    }

    /**
     * Repeats the request for the current pageIndex, which showRetry leaves unchanged on page 1.
     */
    private void onRetry(View v) {
        loadingLayoutManager.showLoading();
        loadData(userCode, pageIndex, pageSize, signPackageCode);
    }

    /**
     * Restyles the child view at the same index as each package, so the flow layout's children
     * must line up with signPackList; with packages A, B, C and filter B only the second tag is
     * highlighted. It then shows a loading dialog and loads the current page.
     */
    private void updateTagsAndLoad() {
        for (int i = 0; i < signPackList.size(); i++) {
            if (signPackList.get(i).getSignPackageCode().equals(signPackageCode)) {
                tagFlowLayout.getAdapter().onSelected(i, tagFlowLayout.getChildAt(i));
            } else {
                tagFlowLayout.getAdapter().unSelected(i, tagFlowLayout.getChildAt(i));
            }
        }
        showLoadingDialog();
        loadData(userCode, pageIndex, pageSize, signPackageCode);
    }

    /**
     * Shows the tag row and restores the previous filter when there are tags and the position is not 1;
     * otherwise hides it, remembers the current filter and clears it.
     */
    public void setTagVisibility(int position) {
        // Does nothing before the views are bound.
        if (tagFlowLayout != null) {
            // Example: with filter A, position 1 saves A and loads unfiltered; a later call with
            // position 0 puts A back and loads filtered again.
            if (signPackList.size() != 0 && position != 1) {
                signPackageCode = lastSignPackageCode;
                tagFlowLayout.setVisibility(View.VISIBLE);

            } else {
                tagFlowLayout.setVisibility(View.GONE);
                lastSignPackageCode = signPackageCode;

                signPackageCode = "";

            }
            // autoRefresh goes through onRefresh, so either branch reloads from page 1.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showMoodHistory(HistoryRecordMoodBean recordMoodBean) {
        if (pageIndex == 1) {
            moodList.clear();
            mRefreshLayout.finishRefresh();
        }

        List<PatientMoodListBean> list = recordMoodBean.getPatientMoodList();
        List<WeekPatientMoodListBean> urgeLogList = new ArrayList<WeekPatientMoodListBean>();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                // Flattens the week groups into one row list, copying each group's week onto its
                // entries; two groups of 3 and 2 entries give 5 rows in group order.
                for (int j = 0; j < list.get(i).getWeekPatientMoodList().size(); j++) {
                    list.get(i).getWeekPatientMoodList().get(j).setWeek(list.get(i).getWeek());
                }
                urgeLogList.addAll(list.get(i).getWeekPatientMoodList());
            }
            moodBean = recordMoodBean;
            moodList.addAll(urgeLogList);
            recordAdapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadMore();
            loadingLayoutManager.showContent();
        } else {
            // An empty later page only ends the load-more spinner and does not mark the end of
            // data, unlike showEmpty.
            if (pageIndex == 1) {
                loadingLayoutManager.showEmpty();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // Runs for empty pages too; the tips view is a static field on HistoryMoodActivity, so
        // that activity must have set it.
        HistoryMoodActivity.recordTipsView.setText(recordMoodBean.getRecord());

    }

    @Override
    public void showEmpty() {
        if (pageIndex == 1) {
            loadingLayoutManager.showEmpty();
        } else {
            // For later pages the footer is put into its no-more-data state.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showRetry() {
        if (pageIndex == 1) {
            loadingLayoutManager.showRetry();
        } else {
            pageIndex--;
        }
        // Both indicators are finished because the failure can come from either a refresh or a
        // load-more.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    public void showLoadingState(boolean show, String message) {
    }

    @Override
    public void onDeleteMoodResult(boolean isSuc, String msg) {
        if (isSuc) {
            // A successful delete reloads from page 1 through onRefresh.
            mRefreshLayout.autoRefresh();
        } else {
            ToastUtils2.showToast(msg);
        }
    }
}
