/*
 * Lists a doctor's scientific entries page by page, with pull-to-refresh, load-more and an
 * optional year filter. Every load goes through loadPage, which sends the doctor code, page
 * number, page size and year to an activity-scoped ScientificViewModel. Its result LiveData comes
 * back to handleListResponse, which either appends the parsed page through showScienceList or
 * falls back to showEmpty. The inherited pageIndex is the shared state: refresh, resume, an
 * activity result of 2000 and a new year all reset it to 1, load-more advances it, and failed
 * loads step it back.
 */
package www.patient.jykj_zxyl.clinic.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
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

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ScientificListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.clinic.ExpandH5Activity;
import www.patient.jykj_zxyl.clinic.adapter.ScientificListAdapter;
import www.patient.jykj_zxyl.clinic.contract.ScientificContract;
import www.patient.jykj_zxyl.clinic.contract.ScientificPresenter;
import www.patient.jykj_zxyl.clinic.model.ScientificViewModel;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class ScientificFragment extends AbstractMvpBaseFragment<ScientificContract.ScientificView, ScientificPresenter> implements ScientificContract.ScientificView {

    /**
     * This id resolves through the base module's R, imported above; the other ids are written with
     * the app module's full R.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(www.patient.jykj_zxyl.R.id.rv_list)
    RecyclerView rvList;
    @BindView(www.patient.jykj_zxyl.R.id.tv_save_btn)
    TextView tvSaveBtn;
    @BindView(www.patient.jykj_zxyl.R.id.tv_choose_date_btn)
    TextView tvChooseDateBtn;
    /**
     * Set only at its declaration, so in this class it stays false: the date button is hidden and
     * setShowMore receives false.
     */
    private boolean editable = false;

    private TimePickerView datePicker;
    private LoadingLayoutManager loadingManager;//控制缺省区域显示
    private ScientificListAdapter adapter;
    private List<ScientificListBean> items;
    private ScientificViewModel viewModel;
    private String doctorCode;
    /**
     * Null until a year is picked, so loads before that send year as null. The date button's
     * initial text of today's date does not change this.
     */
    private String selectedDate;
    private ScientificListBean selectedItem;

    @Override
    protected int getLayoutId() {
        return www.patient.jykj_zxyl.R.layout.fragment_scientific;
    }

    @Override
    protected void initData() {
        super.initData();
        tvChooseDateBtn.setText(DateUtils2.formatDate(new Date()));

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            doctorCode = bundle.getString("doctorCode");
        }
        if (editable) {
            tvChooseDateBtn.setVisibility(View.VISIBLE);
            tvSaveBtn.setVisibility(View.VISIBLE);
        } else {
            tvSaveBtn.setVisibility(View.GONE);
            tvChooseDateBtn.setVisibility(View.GONE);
        }
        // Hides the save button after the branch above, whichever way editable went.
        tvSaveBtn.setVisibility(View.GONE);
        items = new ArrayList<>();
        viewModel = new ViewModelProvider(requireActivity()).get(ScientificViewModel.class);
        // The ViewModel is scoped to the activity and outlives this view, so old observers are
        // removed before a new one is added, keeping a single callback per response.
        viewModel.getResult().removeObservers(this);
        viewModel.getResult().observe(this, this::handleListResponse);
        initLoadingLayout();
        initAdapter();
        bindListeners();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2000 from a started activity reloads from the first page with the
        // current year.
        if (resultCode == 2000) {
            pageIndex = 1;
            loadPage(doctorCode, 1, pageSize, selectedDate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1, so the list is replaced rather than
        // appended.
        pageIndex = 1;
        loadPage(doctorCode, pageIndex, pageSize, selectedDate);
    }

    /**
     * 初始缺省页
     */
    private void initLoadingLayout() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(this::onRetry);
        // The loading state shows until the first response switches it to content, empty or retry.
        loadingManager.showLoading();
    }

    private void initAdapter() {
        adapter = new ScientificListAdapter(www.patient.jykj_zxyl.R.layout.item_scientific, items);
        adapter.setShowMore(editable);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
    }

    private void bindListeners() {
        tvChooseDateBtn.setOnClickListener(this::onDateBtnClick);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The index is advanced before the request and stepped back if that page
                // fails.
                pageIndex++;
                loadPage(doctorCode, pageIndex, pageSize, selectedDate);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pageIndex = 1;
                loadPage(doctorCode, pageIndex, pageSize, selectedDate);
            }
        });
    }


    /**
     * Repeats the request for the current pageIndex with the same doctor and year.
     */
    private void onRetry(View view) {
        loadPage(doctorCode, pageIndex, pageSize, selectedDate);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedItem = items.get(position);
        ExpandH5Activity.Companion.start(requireContext(), "" + selectedItem.getId(), 1);  // 跳转到内部webView
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { // 跳转三方网站
        selectedItem = items.get(position);
        H5WebActivity.Companion.startUrl(requireContext(), selectedItem.getLink(), selectedItem.getTitle());
    }

    private void onDateBtnClick(View view) {
        showDatePicker();
    }

    private void handleListResponse(BaseBean bean) {
        // A resCode of 1 counts as success; any other code is handled like an empty page. Example:
        // load-more to page 3 returns code 0, so showEmpty runs and pageIndex goes back to 2, and
        // the next load-more asks for page 3 again.
        if (bean.getResCode() == 1) {
            List<ScientificListBean> scientificList = JsonUtils.parseList(bean.getResJsonData(), ScientificListBean.class);
            if (!ListUtils.isEmpty(scientificList)) {
                showScienceList(scientificList);
            } else {
                showEmpty();
            }
        } else {
            showEmpty();
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    /**
     * Choosing a year formats it, stores it for later refresh and load-more calls, and restarts
     * from page 1.
     */
    private void onDatePicked(Date date, View v) {
        String selectedDate = DateUtils2.formatDate(date);
        tvChooseDateBtn.setText(selectedDate);
        this.selectedDate = selectedDate;
        pageIndex = 1;
        loadPage(doctorCode, 1, pageSize, selectedDate);
    }

    private void onConfirmClick(View view) {
        // returnData hands the current wheel value to the builder's callback, which runs
        // onDatePicked, before the dialog is closed.
        datePicker.returnData();
        datePicker.dismiss();
    }

    private void onCloseClick(View view) {
        datePicker.dismiss();
    }

    private void bindPickerLayout(View v) {
        final TextView tvSubmit = v.findViewById(www.patient.jykj_zxyl.R.id.btnSubmit);
        final ImageView ivCancel = v.findViewById(www.patient.jykj_zxyl.R.id.iv_arrow_left_btn);
        tvSubmit.setOnClickListener(this::onConfirmClick);
        ivCancel.setOnClickListener(this::onCloseClick);
    }

    private void loadPage(String doctorCode, int pageNum, int pageSize, String year) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("doctorCode", doctorCode);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("year", year);
        // The reply arrives through the LiveData observed in initView, not as a return value.
        viewModel.requestScientific(params);
    }

    private void showDatePicker() {
        String minus = "7";
        String dateNow = TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd");
        String minusDateNow = TimeUtils.millis2String(TimeUtils.getMillisByNow(-Integer.parseInt(minus), 86400000), "yyyy-MM-dd");
        Date minusDate = TimeUtils.string2Date(minusDateNow, "yyyy-MM-dd");
        Date nowDate = TimeUtils.string2Date(dateNow, "yyyy-MM-dd"); // 选中时间最晚到今天
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from twelve months before now up to today's date. Only the year wheel is
        // shown, so in practice the choice is between the current year and the previous one.
        startDate.add(Calendar.MONTH, -12);
        endDate.setTime(nowDate);

        // Built once and reused, so the range and default set here come from the first time the
        // picker is opened.
        if (datePicker == null) {
            datePicker = new TimePickerBuilder(getContext(), (date, v) -> onDatePicked(date, v)) // 选择完之后响应
                    .isCenterLabel(false)
                    .setType(new boolean[]{true, false, false, false, false, false}) // 分别对应 年 月 日 时 分 秒
                    .setLayoutRes(www.patient.jykj_zxyl.R.layout.layout_datapick, this::bindPickerLayout) //设置自定义布局控件事件
                    .setDate(endDate)
                    .setRangDate(startDate, endDate) // 选中范围
                    .setLabel("年", "月", "日", "", "", "") // 设置具体每个时间选区的单位
                    .build();
        }
        datePicker.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showScienceList(List<ScientificListBean> data) {
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            items.clear(); // 如果是head refresh 清空
            refreshLayout.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(data)) {
            items.addAll(data);
            rvList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            loadingManager.showContent();
            refreshLayout.finishLoadMore();
        } else {
            // An empty first page hides the list and shows the empty state; an empty later page
            // only ends the load-more spinner and keeps what is shown.
            if (pageIndex == 1) {
                rvList.setVisibility(View.GONE);
                loadingManager.showEmpty();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Both spinners are stopped, but the empty state replaces the list only on page 1, so a
        // failed or empty later page leaves loaded rows visible.
        if (pageIndex == 1) {
            loadingManager.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            loadingManager.showRetry();
        }
        // Steps a failed load-more back one page; page 1 is never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
