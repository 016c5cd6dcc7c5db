/*
 * Shows the logged-in patient's personal medical history records as a paged list that can be
 * filtered by a diagnosis date range and by a hospital or disease keyword. initView wires the
 * ViewModel's LiveData, the toolbar, the date drop-down, the loading manager, the list and the
 * listeners, and initData sends the first query. Refresh, load more, typing and date changes all
 * set pageIndex and call searchRecords. handleSearchResult then replaces or extends the shared
 * records list that the adapter displays. Tapping an item's more button stores selectedPosition,
 * which the OperDialog edit and delete actions later read.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.jyzl.PastMedicalActivity;
import www.patient.jykj_zxyl.activity.home.myself.JWBSLRBSActivity;
import www.patient.jykj_zxyl.activity.home.myself.Presenter.PersonHistoryPresenter;
import www.patient.jykj_zxyl.activity.home.myself.adapter.PersonHistoryAdapter;
import www.patient.jykj_zxyl.activity.home.myself.contract.PersonHistoryContract;
import www.patient.jykj_zxyl.activity.home.myself.model.PersonHistoryViewModel;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.DropDownMenu;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.entity.patientInfo.ProvidePatientConditionDiseaseRecord;
import www.patient.jykj_zxyl.health.dialog.OperDialog;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;
import www.patient.jykj_zxyl.view.DateRangeFilterView;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 个人病史列表
 */
public class PersonHistoryActivity extends AbstractMvpBaseActivity<PersonHistoryContract.View2, PersonHistoryPresenter> implements PersonHistoryContract.View2 {
    /**
     * The generated PersonHistoryActivity_ViewBinding assigns these fields directly, so they
     * cannot be private.
     */
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.ed_input_content)
    ClearEditText edInputContent;
    @BindView(R.id.right_image_search)
    ImageView rightImageSearch;
    /**
     * Holds one tab title, matching the single panel that initDropDownMenu adds to dropDownViews;
     * the two lists must stay the same length.
     */
    private String[] filterTitles = new String[]{"诊断时间"};
    private List<View> dropDownViews;
    private RecyclerView recyclerView;
    private PersonHistoryViewModel      viewModel;
    private PersonHistoryAdapter        adapter;
    private LoadingLayoutManager        loadingManager;
    /**
     * An empty string means that bound is unset; the values are sent unchanged as startTime and
     * endTime.
     */
    private String                      startDate = "", endDate = ""; //开始时间，结束时间
    private SmartRefreshLayout          refreshLayout;
    private String                      patientCode;
    private String                      userName;
    private JYKJApplication             app;
    private TextView                    addButton;
    private String                      keyword = "";
    private MoreMenuPopup                filterPopup;
    private OperDialog operDialog;
    /**
     * The adapter receives this same list, so it is only changed in place with clear and addAll,
     * followed by notifyDataSetChanged, and never reassigned.
     */
    private List<ProvidePatientConditionDiseaseRecord> records = new ArrayList<>();
    /**
     * Set when a row's tvMore is tapped and read later by the dialog callbacks and deleteRecord,
     * so it indexes records as they stood at that tap.
     */
    private int selectedPosition;
    /**
     * Starts true, so only the first load shows the dialog; refresh, load more and typing set it
     * to false, and showLoading then skips the dialog.
     */
    private boolean showLoadingDialog = true;
    private DateRangeFilterView         dateRangeView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_person_history;
    }

    /**
     * searchRecords reads viewModel, app, patientCode and the other values that initView sets, so
     * initView must already have run.
     */
    @Override
    protected void initData() {
        super.initData();
        searchRecords();
    }

    /**
     * initDropDownMenu must run before initLoadingAndRetryManager and initRecyclerView because it
     * creates refreshLayout and recyclerView from the inflated content. addListener runs last
     * because it needs addButton and operDialog.
     */
    @Override
    protected void initView() {
        super.initView();
        viewModel = new PersonHistoryViewModel(PersonHistoryActivity.this.getApplication());
        // Results are delivered to handleSearchResult and handleDeleteResult through LiveData tied
        // to this activity's lifecycle.
        viewModel.getSearchPatientConditionDisease().observe(this, this::handleSearchResult);
        viewModel.getOperDelPatientConditionDiseaseRecord().observe(this, this::handleDeleteResult);
        dropDownViews = new ArrayList<>();
        app = (JYKJApplication) getApplication();
        patientCode = app.getUserInfo().getPatientCode();
        userName = app.getUserInfo().getUserName();
        operDialog = new OperDialog(this);
        setToolBar();
        initDropDownMenu();
        initLoadingAndRetryManager();
        initRecyclerView();
        addListener();
    }

    private void setToolBar() {
        toolbar.setMainTitle("个人病史");
        toolbar.setLeftTitleClickListener(this::onBackClick);
        toolbar.setRightTitleClickListener(this::toggleSearchPopup);
    }

    /**
     * The date range view becomes the only drop-down panel, and the inflated content layout,
     * holding the list, the refresh layout and the add button, sits under the menu.
     */
    private void initDropDownMenu() {
        // 初始化日期筛选器
        dateRangeView = new DateRangeFilterView(this);
        dateRangeView.setListener(new DateRangeFilterView.DateRangeListener() {
            @Override
            public void onStartDateClick() {
                // 1 selects the start date and 2 the end date, the same codes that onDateSelected
                // checks.
                showDatePicker(1);
            }

            @Override
            public void onEndDateClick() {
                showDatePicker(2);
            }

            @Override
            public void onReset(String startTime, String endTime) {
                pageIndex = 1;
                startDate = startTime;
                endDate = endTime;
                dropDownMenu.setTabText("诊断时间");
                dropDownMenu.resetTabState();
                dropDownMenu.closeMenu();
                //调用筛选接口
                refreshLayout.autoRefresh();
            }

            @Override
            public void onConfirm(String startDate, String endDate) {
                PersonHistoryActivity.this.startDate = startDate;
                PersonHistoryActivity.this.endDate = endDate;
                dropDownMenu.setTabText(""+startDate);
                if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
                    dropDownMenu.setTabText(startDate + "至" + endDate);
                } else if(StringUtils.isNotEmpty(startDate) && !StringUtils.isNotEmpty(endDate)){
                    dropDownMenu.setTabText(startDate);
                }else if(!StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)){
                    dropDownMenu.setTabText(endDate);
                }
                dropDownMenu.closeMenu();
                //调用筛选接口
                refreshLayout.autoRefresh();
            }
        });

        dropDownViews.add(dateRangeView.getView());

        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_drop_down_view_root,null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        recyclerView = contentView.findViewById(R.id.rv_list);
        // This id comes from the base module's R class, not the app's.
        refreshLayout = contentView.findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);
        addButton = contentView.findViewById(R.id.tvAdd);
        dropDownMenu.setDropDownMenu(Arrays.asList(filterTitles), dropDownViews, contentView);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // onRefresh restarts at page 1 and onLoadMore asks for the next page; handleSearchResult
        // checks pageIndex to choose between replacing and appending.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                searchRecords();
                showLoadingDialog = false;
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageIndex = pageIndex + 1;
                searchRecords();
                showLoadingDialog = false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 3.0F)));
        adapter = new PersonHistoryAdapter(R.layout.item_person_history, records);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * A tap on the root opens the record detail with its recordId under the key "id"; a tap on
     * tvMore remembers the row and opens the operation dialog.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.root) {
            String recordId = records.get(position).getRecordId();
            Intent intent = new Intent(PersonHistoryActivity.this, PastMedicalActivity.class);
            intent.putExtra("id", recordId);
            startActivity(intent);
        } else if (id == R.id.tvMore) {
            selectedPosition = position;
            operDialog.show();
        }
    }

    /**
     * 切换搜索弹窗显示状态
     */
    private void toggleSearchPopup(View view) {
        if (filterPopup == null) {
            filterPopup = new MoreMenuPopup(this);
        }

        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(rightImageSearch, 0, 0);
        } else {
            filterPopup.dismiss();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 初始化事件监听器
     */
    private void addListener() {
        edInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // KEYCODE_UNKNOWN is 0, and the keyboard is hidden only when a key event is
                // present. No search runs here because the text watcher already queries on every
                // change, and returning false leaves default handling in place.
                if (actionId == KeyEvent.KEYCODE_UNKNOWN || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        edInputContent.clearFocus();
                        KeyboardUtils3.hideSoftInput(edInputContent, PersonHistoryActivity.this);
                    }
                }
                return false;
            }
        });
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends a new page-1 query, so typing a word issues one request per
                // character.
                keyword = editable.toString();
                showLoadingDialog = false;
                pageIndex = 1;
                searchRecords();
            }
        });
        // Request code 1001 is the one onActivityResult checks to reload after an add.
        addButton.setOnClickListener(v->startActivity(JWBSLRBSActivity.class, null, 1001));
        operDialog.setListener(new OperDialog.OperationListener() {
            @Override
            public void onAction() {
                Intent intent = new Intent(PersonHistoryActivity.this, JWBSLRBSActivity.class);
                intent.putExtra("recordId", records.get(selectedPosition).getRecordId());
                intent.putExtra("imgCode", records.get(selectedPosition).getImgCode());
                startActivity(intent);
            }

            @Override
            public void onConfirm() {
                deleteRecord();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads the list.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
    /**
     * 初始化加载管理器和重试按钮点击事件
     */
    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        refreshLayout.autoRefresh();
    }

    /**
     * 查询记录
     */
    private void searchRecords() {
        // Paging, patient identity, date bounds and keyword go into one map; unset dates and an
        // empty keyword are sent as empty strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex);
        map.put("rowNum", pageSize);
        map.put("loginPatientPosition", app.loginPatientPosition);
        map.put("requestClientType", "1");
        map.put("operPatientCode", patientCode);
        map.put("operPatientName", userName);
        map.put("dataSourceType", "1");
        map.put("startTime", startDate);
        map.put("endTime", endDate);
        map.put("hospitalNameOrDiseaseName", keyword);
        viewModel.searchPatientConditionDiseaseRequest(map);
    }

    /**
     * 删除记录
     */
    private void deleteRecord() {
        // Reads the user info from the application again instead of using the cached fields; the
        // record comes from selectedPosition.
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginPatientPosition", app.loginPatientPosition);
        map.put("requestClientType", "1");
        map.put("operPatientCode", app.getUserInfo().getPatientCode());
        map.put("operPatientName", app.getUserInfo().getUserName());
        map.put("recordId", records.get(selectedPosition).getRecordId());

        viewModel.operDelPatientConditionDiseaseRecordRequest(map);
    }

    /**
     * 处理删除结果
     */
    private void handleDeleteResult(BaseBean bean) {
        // A result code of 1 counts as success and reloads from page 1 through autoRefresh; any
        // other code only shows the message.
        if (bean.getResCode() == 1) {
            refreshLayout.autoRefresh();
        } else {
            com.allen.library.utils.ToastUtils.showToast(bean.getResMsg());
        }
    }

    /**
     * 处理搜索结果
     */
    private void handleSearchResult(BaseBean bean) {
        // The JSON rows are parsed first. Both refresh and load more are finished whichever one
        // started the request.
        if (bean.getResCode() == 1) {
            List<ProvidePatientConditionDiseaseRecord> list = JSON.parseArray(bean.getResJsonData(), ProvidePatientConditionDiseaseRecord.class);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // A short page ends paging. With a page size of 10, a page of 7 rows marks no more
            // data, while a full page of 10 allows load more again.
            if (list == null || list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
            }
            // Page 1 replaces the list and shows the empty state when there are no rows; a later
            // empty page leaves the rows already shown unchanged.
            if (pageIndex == 1) {
                records.clear();
                if (!ListUtils.isEmpty(list)) {
                    records.addAll(list);
                    adapter.notifyDataSetChanged();
                    loadingManager.showContent();
                } else {
                    showEmpty();
                }
            } else {
                if (!ListUtils.isEmpty(list)) {
                    records.addAll(list);
                    adapter.notifyDataSetChanged();
                    loadingManager.showContent();
                }
            }
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            ToastUtils2.show(bean.getResMsg());
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        loadingManager.showEmpty();
    }

    @Override
    public void showLoading(int code) {
        // code is ignored; the dialog depends only on showLoadingDialog.
        if (showLoadingDialog)
            showDialogLoading();
    }

    @Override
    public void showRetry() {
        super.showRetry();
        loadingManager.showRetry();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void onOperateSuccess() {

    }

    @Override
    public void showRecords(List<ProvidePatientConditionDiseaseRecord> list) {

    }

    /**
     * @param dateType 1-开始时间，2-结束时间
     */
    private void onDateSelected(int dateType, Date date, View v) {
        if (dateType == 1) {
            //验证时间是否有效
            if (DateUtils2.isAfterToday(DateUtils2.formatDate(date))) {
                com.allen.library.utils.ToastUtils.showToast("开始日期不能大于当前日期");
                return;
            }
            startDate = DateUtils2.formatDate(date);
            //验证时间是否有效
            if (!TextUtils.isEmpty(endDate) && DateUtils2.isAfter(startDate, endDate)) {
                ToastUtils2.show("开始时间不能大于结束时间");
                startDate = "";
            } else {
                dateRangeView.setStartDate(startDate);
            }
        } else if (dateType == 2) {
            //验证时间是否有效
            if (DateUtils2.isAfterToday(DateUtils2.formatDate(date))) {
                com.allen.library.utils.ToastUtils.showToast("结束日期不能大于当前日期");
                return;
            }
            endDate = DateUtils2.formatDate(date);
            if (!TextUtils.isEmpty(startDate) && DateUtils2.isAfter(startDate, endDate)) {
                endDate = ""; //重置为空
                ToastUtils2.show("结束时间不能小于开始时间");
            } else {
                dateRangeView.setEndDate(endDate);
            }
        }
    }

    /**
     * The picker shows only year, month and day; the chosen date is passed to onDateSelected with
     * the start or end code.
     */
    private void showDatePicker(int what) {
        new TimePickerBuilder(PersonHistoryActivity.this, (date, v) -> onDateSelected(what, date, v))
                .setCancelColor(getResources().getColor(R.color.textColor_vt))
                .setSubmitColor(getResources().getColor(R.color.textColor_hzgltabzc))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").build()
                .show();
    }
}
