/*
 * Shows one doctor's posts as a paged list filtered by year and month, and lets the patient like,
 * unlike or comment on a post. Requests go out through loadDynamics to the view model, and its
 * LiveData result comes back through handleDynamicResponse into showDynamicList or showEmpty.
 * Paging is cursor based: lastDynamicId holds the id of the last record shown, and an empty value
 * means the next result replaces the list. canLoadMore turns off once a page comes back shorter
 * than pageSize. initView must run before initData, because it creates the view model, the list
 * and the loading manager that the first request and its result use.
 */
package www.patient.jykj_zxyl.clinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.activity.DoctorDynamicViewModel;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorDynamicListBean;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.adapter.DoctorDynamicAdapter;
import www.patient.jykj_zxyl.clinic.contract.DoctorDynamicContract;
import www.patient.jykj_zxyl.clinic.contract.DoctorDynamicPresenter;
import www.patient.jykj_zxyl.clinic.pop.DynamicActionPopup;
import com.hyphenate.easeui.entity.SensitiveWordBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 医生个人动态列表
 */
public class DoctorDynamicActivity extends AbstractMvpBaseActivity<DoctorDynamicContract.DoctorDynamicView, DoctorDynamicPresenter> implements DoctorDynamicContract.DoctorDynamicView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_choose_date_btn)
    TextView tvChooseDateBtn;

    private JYKJApplication app;
    private DoctorDynamicViewModel viewModel;
    private LoadingLayoutManager loadingManager;
    private TimePickerView timePicker;
    private DoctorDynamicAdapter dynamicAdapter;
    /**
     * Backing list shared with dynamicAdapter; it is cleared and refilled in place so the adapter
     * keeps working on the same instance.
     */
    private List<DoctorDynamicListBean.RecordsBean> dynamicList;
    /**
     * Paging cursor sent as lastDynamicId: the id of the last shown record, where null or empty
     * means the first page.
     */
    private String lastDynamicId;
    private String doctorCode;
    /**
     * Year-month filter sent with each request; it stays null until the user picks a date in the
     * picker.
     */
    private String selectedYearMonth;
    /**
     * Popup for the latest like or comment action; showCommentReleased closes it if it is still
     * showing.
     */
    private DynamicActionPopup likePopup;
    /**
     * Becomes false when a page returns fewer than pageSize records; reloadFromStart sets it back
     * to true.
     */
    private boolean canLoadMore = true;

    /**
     * Opens a year-and-month picker limited to the twelve months up to today. The picker is built
     * only on the first call and reused afterwards, so its range and initial date stay those
     * computed on that first call.
     */
    private void showDatePicker() {
        // Formatting to the day pattern and parsing back drops the time of day, leaving today at
        // midnight as the upper bound of the range.
        Date localDate = TimeUtils.string2Date(TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd"), "yyyy-MM-dd");
        Calendar startDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -12);
        today.setTime(localDate);
        if (timePicker == null) {
            timePicker = new TimePickerBuilder(this, (date, v) -> {
                onDateSelected(date, v);
            })
                    .isCenterLabel(false)
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setLayoutRes(R.layout.layout_datapick, this::setupDatePickerLayout)
                    .setDate(today)
                    .setRangDate(startDate, today)
                    .setLabel("年", "月", "日", "", "", "").build();
        }
        timePicker.show();
    }

    /**
     * The same formatted string is shown on the button and sent as the yearMonth filter, and the
     * list restarts from the first page under the new filter.
     */
    private void onDateSelected(Date date, View v) {
        String dateStr = DateUtils2.formatDate(date);
        tvChooseDateBtn.setText(dateStr);
        selectedYearMonth = dateStr;
        reloadFromStart();
    }

    /**
     * Wires the picker's custom layout: the submit button confirms and the arrow cancels.
     */
    private void setupDatePickerLayout(View v) {
        TextView submitBtn = v.findViewById(R.id.btnSubmit);
        ImageView cancelBtn = v.findViewById(R.id.iv_arrow_left_btn);
        submitBtn.setOnClickListener((inView -> onDateConfirm(inView)));
        cancelBtn.setOnClickListener((inView -> onDateCancel(inView)));
    }

    /**
     * returnData hands the current wheel selection to the listener given to the builder, which is
     * onDateSelected, before the picker closes.
     */
    private void onDateConfirm(View v) {
        timePicker.returnData();
        timePicker.dismiss();
    }

    private void onDateCancel(View v) {
        timePicker.dismiss();
    }

    /**
     * Repeats the request with the current cursor and filter, so a failed first page is asked for
     * again.
     */
    private void onRetry(View v) {
        loadDynamics(lastDynamicId, pageSize, doctorCode, selectedYearMonth);
    }

    /**
     * The mode comes from whether the current patient's code is already among the post's likes: 1
     * offers unlike, 0 offers like.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_ope) {
            if (containsLike(dynamicList.get(position).getLikeList(), app.getUserInfo().getPatientCode())) {
                likeOrUnlike(dynamicList.get(position).getDynamicId(), 1, view, position);
            } else {
                likeOrUnlike(dynamicList.get(position).getDynamicId(), 0, view, position);
            }
        }
    }

    private void addListener() {
        tvChooseDateBtn.setOnClickListener((v -> showDatePicker()));
    }

    private void setToolBar() {
        toolbar.setMainTitle("个人动态");
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * A result code of 1 means success; a success with an empty record list, and any other code,
     * both end in showEmpty.
     */
    private void handleDynamicResponse(BaseBean bean) {
        if (bean.getResCode() == 1) {
            DoctorDynamicListBean listBean = JsonUtils.fromJson(bean.getResJsonData(), DoctorDynamicListBean.class);
            if (listBean != null) {
                List<DoctorDynamicListBean.RecordsBean> plist = listBean.getRecords();
                if (!ListUtils.isEmpty(plist)) {
                    showDynamicList(plist);
                } else {
                    showEmpty();
                }
            }
        } else {
            showEmpty();
        }
    }

    private void setupRecyclerView() {
        dynamicAdapter = new DoctorDynamicAdapter(this, R.layout.item_dynamic, dynamicList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(dynamicAdapter);
        // Clicks on child views inside a row, not whole-row clicks, drive the like and comment
        // actions.
        dynamicAdapter.setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(adapter, view, i));
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                reloadFromStart();
            }
        });
    }

    /**
     * When the last page was short, the footer is closed without sending a request.
     */
    private void loadMore() {
        if (canLoadMore) {
            loadDynamics(lastDynamicId, pageSize, doctorCode, selectedYearMonth);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Clearing the cursor makes showDynamicList replace the list instead of appending to it, and
     * re-enables loading more.
     */
    private void reloadFromStart() {
        lastDynamicId = "";
        canLoadMore = true;
        loadDynamics("", pageSize, doctorCode, selectedYearMonth);
    }

    /**
     * Wraps the refresh layout so the loading, empty, retry and content states swap over it; the
     * loading state shows until the first result arrives.
     */
    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(v -> onRetry(v));
        loadingManager.showLoading();
    }

    /**
     * Puts the cursor, page size, doctor code and month filter into a request map; the result
     * arrives later through the view model's LiveData, not as a return value.
     */
    private void loadDynamics(String lastDynamicId, int pageSize, String doctorCode, String yearMonth) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("lastDynamicId", lastDynamicId);
        params.put("pageSize", pageSize);
        params.put("doctorCode", doctorCode);
        params.put("yearMonth", yearMonth);
        viewModel.loadDynamic(params);
    }

    /**
     * Builds a new popup for each tap and wires its like and comment actions to the server for
     * this post. operationType 0 sends a like and any other value cancels one.
     */
    private void likeOrUnlike(String dynamicId, int operationType, View anchorView, int position) {
        likePopup = new DynamicActionPopup(operationType, this);
        if (likePopup.isShowing()) {
            likePopup.dismiss();
        } else {
            likePopup.showAt(anchorView);
            likePopup.setItemActionListener(new DynamicActionPopup.ItemActionListener() {
                @Override
                public void onLikeClick() {
                    showDialogLoading();
                    if (operationType == 0) {
                        ApiClient.getInstance().likeDynamic(dynamicId, (isSuccess, errorMsg) -> {
                            dismissLoading();
                            if (isSuccess) {
                                // On success the like is added to the local record instead of
                                // refetching the list, so the row updates without a reload.
                                List<DoctorDynamicListBean.LikeBean> likeList = dynamicList.get(position).getLikeList();
                                DoctorDynamicListBean.LikeBean likeBean = new DoctorDynamicListBean.LikeBean();
                                likeBean.setUserCode(app.getUserInfo().getPatientCode());
                                likeBean.setUserName(app.getUserInfo().getUserName());
                                likeBean.setUserType(app.getUserInfo().getUserUseType());
                                likeList.add(likeBean);
                                dynamicAdapter.notifyDataSetChanged();
                                likePopup.dismiss();
                            } else {
                                ToastUtils2.showToast(errorMsg);
                            }
                        });
                    } else {
                        ApiClient.getInstance().cancelLikeDynamic(dynamicId, (isSuccess, errorMsg) -> {
                            dismissLoading();
                            if (isSuccess) {
                                List<DoctorDynamicListBean.LikeBean> likeList = dynamicList.get(position).getLikeList();
                                // Removes the current patient's entry, located by user code, from
                                // the local like list.
                                likeList.remove(findLikeIndex(likeList, app.getUserInfo().getPatientCode()));
                                dynamicAdapter.notifyDataSetChanged();
                                likePopup.dismiss();
                            } else {
                                ToastUtils2.showToast(errorMsg);
                            }
                        });
                    }
                }

                @Override
                public void onCommentClick() {
                    showDialogLoading();
                    // A successful comment closes the popup and reloads the list from the first
                    // page.
                    ApiClient.getInstance().comment(dynamicId, (isSuccess, errorMsg) -> {
                        dismissLoading();
                        if (isSuccess) {
                            likePopup.dismiss();
                            reloadFromStart();
                        } else {
                            ToastUtils2.showToast(errorMsg);
                        }
                    });
                }
            });
        }
    }

    /**
     * A null or empty list gives false; otherwise a linear scan compares each like's user code
     * with the given code.
     */
    private boolean containsLike(List<DoctorDynamicListBean.LikeBean> likeList, String userCode) {
        if (CollectionUtils.isEmpty(likeList)) {
            return false;
        } else {
            for (DoctorDynamicListBean.LikeBean likeBean : likeList) {
                if (likeBean.getUserCode().equals(userCode)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 未找到时返回 0
     */
    private int findLikeIndex(List<DoctorDynamicListBean.LikeBean> likeList, String userCode) {
        for (int i = 0; i < likeList.size(); i++) {
            if (likeList.get(i).getUserCode().equals(userCode)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Called through the view contract once a comment is released; the popup closes if still
     * showing and the list restarts from the first page.
     */
    @Override
    public void showCommentReleased(String comment) {
        if (likePopup != null) {
            if (likePopup.isShowing()) {
                likePopup.dismiss();
            }
        }
        reloadFromStart();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_doctor_dynamic;
    }

    @Override
    protected void initData() {
        super.initData();
        // The button shows today's date, but selectedYearMonth stays null, so the first request
        // sends a null yearMonth until the user picks a month.
        tvChooseDateBtn.setText(DateUtils2.formatDate(new Date()));
        // lastDynamicId is still null here, which TextUtils.isEmpty treats as empty, so the result
        // fills the list from scratch.
        loadDynamics(lastDynamicId, pageSize, doctorCode, selectedYearMonth);
    }

    @Override
    protected void initView() {
        super.initView();
        // doctorCode stays null when the activity is started without extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            doctorCode = bundle.getString("doctorCode");
        }
        app = (JYKJApplication) getApplication();
        viewModel = new DoctorDynamicViewModel(app);
        // Every response on this LiveData goes to handleDynamicResponse, for first pages and later
        // pages alike.
        viewModel.getCommentLiveData().observe(this, response -> {
            handleDynamicResponse(response);
        });
        // The list must exist before setupRecyclerView hands it to the adapter.
        dynamicList = new ArrayList<>();
        setToolBar();
        initLoadingAndRetryManager();
        setupRefresh();
        setupRecyclerView();
        addListener();
    }


    /**
     * With an empty cursor the old list is cleared first. Non-empty records are appended and the
     * cursor moves to the last record's id; with pageSize 10, for example, a page of 7 sets
     * canLoadMore to false, so the next pull-up only closes the footer. An empty response shows
     * the empty state on the first page and only closes the footer on later pages.
     */
    @Override
    public void showDynamicList(List<DoctorDynamicListBean.RecordsBean> response) {
        if (TextUtils.isEmpty(lastDynamicId)) {
            dynamicList.clear();
            refreshLayout.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(response)) {
            dynamicList.addAll(response);
            rvList.setVisibility(View.VISIBLE);
            dynamicAdapter.notifyDataSetChanged();
            loadingManager.showContent();
            refreshLayout.finishLoadMore();
            if (response.size() < pageSize) {
                canLoadMore = false;
            }
            lastDynamicId = response.get(response.size() - 1).getDynamicId();
        } else {
            if (TextUtils.isEmpty(lastDynamicId)) {
                rvList.setVisibility(View.GONE);
                loadingManager.showEmpty();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showSensitiveWords(List<SensitiveWordBean> words) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 from a started activity triggers a reload from the first page.
        if (resultCode == 1000) {
            reloadFromStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both spinners stop in every case, but the full-screen empty layout only replaces the list
     * when no page has been shown yet; after that the loaded records stay visible.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (TextUtils.isEmpty(lastDynamicId)) {
            loadingManager.showEmpty();
        }
    }

    /**
     * As in showEmpty, the retry layout only covers the list while the cursor is empty; on later
     * pages only the spinners stop.
     */
    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (TextUtils.isEmpty(lastDynamicId)) {
            loadingManager.showRetry();
        }
    }

    @Override
    public void showLoading(int loadingType) {

    }
}
