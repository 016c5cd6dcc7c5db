/*
 * Shows a patient's health records as a paged list, lets the user narrow it by check type, time
 * range and search text, and deletes a tapped record after a confirm dialog. Extras read before
 * the layout set `linkType` and `userCode`. `initData` asks the presenter for the check types, and
 * `initView` wires the views and starts a refresh that loads page 1. Every list request sends the
 * same ten arguments, so the filter fields and the inherited `pageIndex`/`pageSize` persist across
 * refreshes and page loads. The presenter's callbacks update `dataList`, the adapter, the refresh
 * layout and the loading manager.
 */
package www.patient.jykj_zxyl.health.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.CollectionUtils;
import com.allin.commlibrary.StringUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.BloodFatDetialBean;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.health.adapter.HelathPictureDetialAdapter;
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean;
import www.patient.jykj_zxyl.health.contract.HealthPictureDetialContract;
import www.patient.jykj_zxyl.health.contract.HealthPictureDetialPresenter;
import www.patient.jykj_zxyl.health.dialog.CommConfirmButtomDialog;
import www.patient.jykj_zxyl.health.dialog.IntelligentVoiceDialog;
import www.patient.jykj_zxyl.pop.FiltratePopup;
import www.patient.jykj_zxyl.pop.TypeFilterPopup;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * Implements the view contract, so the presenter reports loading, results, empty lists, failures
 * and delete outcomes through the overridden show/hide methods below.
 */
public class HealthPictureDetialActivity extends AbstractMvpBaseActivity<HealthPictureDetialContract.HealthPictureDetialView, HealthPictureDetialPresenter> implements HealthPictureDetialContract.HealthPictureDetialView {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LoadingLayoutManager loadingManager;
    private HelathPictureDetialAdapter adapter;
    private CommConfirmButtomDialog confirmDialog;
    /**
     * Holds the row tapped last, between the tap and the confirm dialog's callback.
     */
    private BloodFatDetialBean.ListBean selectedItem;
    private List<BloodFatDetialBean.ListBean> dataList;
    /**
     * Both stay null when the intent has no extras, and are sent as-is with every request.
     */
    private String linkType;
    private String userCode;
    /**
     * After a type selection, at most one of `typeName` and `typeCode` is non-empty; both are null
     * until the first selection.
     */
    private String typeName;
    private String typeCode;
    /**
     * Gates the modal loading dialog in `showLoading`. It starts true, is cleared by refresh and
     * load-more, and is set true again before a delete.
     */
    private boolean firstLoad = true;
    /**
     * These three stay null until the search box or the time filter first sets them.
     */
    private String searchKeyword;
    private String startDate;
    private String endDate;
    @BindView(R.id.filterRoot)
    ConstraintLayout filterRoot;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private FiltratePopup timeFilterPopup;
    private TypeFilterPopup typeFilterPopup;
    /**
     * Starts empty and is replaced by the presenter's list in `showCheckTypeList`.
     */
    private List<HealthCheckTypeBean> checkTypes = new ArrayList<>();
    private String typeLabel;
    private boolean typeFilterActive = false;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * The placeholder "时间" marks "no time range". The dismiss handler and the time click handler
     * compare against it.
     */
    private String timeLabel = "时间";

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            linkType = bundle.getString("linkType");
            userCode = bundle.getString("userCode");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Requested once; the reply arrives in `showCheckTypeList` and feeds the type popup.
        mPresenter.CTListGetChecklistType();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_healthpicture_detial;
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        dataList = new ArrayList<>();
        confirmDialog = new CommConfirmButtomDialog(this);
        // Created once here and recreated only from its own selection callback.
        timeFilterPopup = new FiltratePopup(this, null, 2);
        // The filter bar is shown only when `linkType` is "14"; for any other value there is no
        // type or time filtering from the UI.
        if (StringUtils.isNotEmpty(linkType) && "14".equals(linkType)) {
            filterRoot.setVisibility(View.VISIBLE);
        } else {
            filterRoot.setVisibility(View.GONE);
        }
        setToolBar();
        // This must run before `addListener`, which dereferences `adapter`.
        initRecyclerView();
        addListener();
        // The loading manager and the listeners must exist before `autoRefresh`, because the
        // refresh path and its callbacks use both.
        initLoadingAndRetryManager();
        // This fires the refresh listener, so the first page loads through `reloadFirstPage` like
        // a pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }

    private void addListener() {
        adapter.setListener(new HelathPictureDetialAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // `position` indexes `dataList`, whose rows the adapter copies through setData.
                // Both must change together.
                selectedItem = dataList.get(position);
                confirmDialog.show();
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
        mRefreshLayout.setOnLoadMoreListener(this::loadNextPage);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends a page-1 request at once. Clearing the box sends an empty
                // string, not null.
                searchKeyword = editable.toString();
                pageIndex = 1;
                mPresenter.sendGetListConditionRequest(linkType, "0", userCode, pageSize,
                        pageIndex, typeName, typeCode, searchKeyword, startDate, endDate);
            }
        });
        confirmDialog.setListener(new CommConfirmButtomDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (selectedItem != null) {
                    // Makes `showLoading` show the dialog again while the delete and the reload
                    // that follows it run.
                    firstLoad = true;
                    mPresenter.sendDelPatientConditionRequest(selectedItem.getCode(), linkType, userCode);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        tvType.setOnClickListener(v -> {
            // Checks whether any top-level type is already checked.
            boolean flag = false;
            for (int i = 0; i < checkTypes.size(); i++) {
                if (checkTypes.get(i).isChecked()) {
                    flag = true;
                }
            }
            // Default to the first type when none is checked
            if (!flag && !checkTypes.isEmpty()) {
                checkTypes.get(0).setChecked(true);
            }
            // `showTypeFilter` builds a fresh popup on each click, so the check below always
            // refers to the instance just shown.
            showTypeFilter();
            if (typeFilterPopup.isShowing()) {
                if (typeFilterActive) {
                    tvType.setCompoundDrawables(null, null, loadIconDrawable(R.mipmap.icon_up_isselect_readreport_filtrate), null);
                } else {
                    tvType.setCompoundDrawables(null, null, loadIconDrawable(R.mipmap.icon_up_readreport_filtrate), null);
                }
            }
        });
        tvTime.setOnClickListener(v -> {
            showTimeFilter();
            if (timeFilterPopup.isShowing()) {
                // Compares the label on screen with the placeholder to pick the highlighted or
                // plain up-arrow.
                if (!"时间".equals(tvTime.getText().toString())) {
                    tvTime.setCompoundDrawables(null, null, loadIconDrawable(R.mipmap.icon_up_isselect_readreport_filtrate), null);
                } else {
                    tvTime.setCompoundDrawables(null, null, loadIconDrawable(R.mipmap.icon_up_readreport_filtrate), null);
                }
            }
        });
    }

    private void initLoadingAndRetryManager() {
        // Wraps the refresh layout so that the loading, empty and retry screens replace it in
        // place.
        loadingManager = LoadingLayoutManager.wrap(mRefreshLayout);
        loadingManager.setRetryListener(this::onRetry);
        loadingManager.showLoading();
    }

    private Drawable loadIconDrawable(int resId) {
        // `setCompoundDrawables` uses the drawable's bounds as given. Without `setBounds` they
        // would be empty and the icon would not draw.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    private RequestBody buildListParams(int rows, int pageNum, String searchText) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("rowNum", rows);
        params.put("pageNum", pageNum);
        params.put("checklistTypeName", searchText);
        return RequestBodyUtils.toRequestBody(params);
    }

    private void showTypeFilter() {
        // Passes the current `typeName` and `typeLabel` so the popup can reflect the active
        // selection. The listeners are attached after it is shown.
        typeFilterPopup = new TypeFilterPopup(this, checkTypes, typeName, typeLabel);
        typeFilterPopup.showAsDropDown(tvType, 0, 0, Gravity.BOTTOM);
        typeFilterPopup.setOnTypeSelectListener(this::onTypeFilterSelected);
        typeFilterPopup.setOnDismissListener(this::onTypeFilterDismiss);
    }

    private void initRecyclerView() {
        // Turns off the RecyclerView's own vertical scrolling through this manager.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        adapter = new HelathPictureDetialAdapter(this);
        // The adapter receives the same `dataList` instance that later callbacks clear and refill.
        adapter.setData(dataList);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
    }

    @Override
    public void showLoading(int code) {
        // Only the flag decides this; `code` is not read.
        if (firstLoad) {
            showDialogLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showRetry() {
        // On page 1 a failure shows the retry screen. On a later page `pageIndex` is rolled back,
        // so if loading page 3 fails it drops to 2, and the next load-more asks for page 3 again.
        if (pageIndex == 1) {
            loadingManager.showRetry();
        } else {
            pageIndex--;
        }
        mRefreshLayout.finishLoadMore();
        // Both are finished because either a refresh or a load-more may be the request that
        // failed.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showEmpty() {
        // Page 1 empty shows the empty screen; a later page empty stops further load-more.
        if (pageIndex == 1) {
            loadingManager.showEmpty();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showDeleteResult(boolean success, String msg) {
        if (success) {
            // This reloads from page 1, so showConditionList replaces `dataList` rather than
            // appending to it.
            pageIndex = 1;
            mPresenter.sendGetListConditionRequest(linkType, "0", userCode, pageSize, pageIndex, typeName, typeCode, searchKeyword, startDate, endDate);
        } else {
            ToastUtils2.showToast(msg);
        }
    }

    @Override
    public void showCheckTypeList(List<HealthCheckTypeBean> list) {
        // Keeps the presenter's list by reference; later type popups are built from it.
        checkTypes = list;
        // Inserts a checked "全部" entry with code "0" at the front of each group's sub-list.
        // `onTypeFilterSelected` treats code "0" as "the whole group".
        for(int i=0;i<checkTypes.size();i++){
            HealthCheckTypeBean.ChecklistTypeListDTO checklistTypeListDTO = new HealthCheckTypeBean.ChecklistTypeListDTO();
            checklistTypeListDTO.setChecklistTypeName("全部");
            checklistTypeListDTO.setChecklistTypeCode("0");
            checklistTypeListDTO.setChecked(true);
            checkTypes.get(i).getChecklistTypeList().add(0,checklistTypeListDTO);
        }

    }

    @Override
    public void showConditionList(List<BloodFatDetialBean.ListBean> list) {
        // A page-1 result replaces the rows, so the list is cleared before appending.
        if (pageIndex == 1) {
            dataList.clear();
            mRefreshLayout.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(list)) {
            dataList.addAll(list);
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadMore();
        } else {
            // An empty first page returns before `showContent`, leaving the empty screen shown
            // over the cleared adapter.
            if (pageIndex == 1) {
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
                loadingManager.showEmpty();
                return;
            } else {
                // An empty later page ends the load-more animation, but unlike `showEmpty` it does
                // not mark "no more data".
                mRefreshLayout.finishLoadMore();
            }
        }
        loadingManager.showContent();
    }

    private void reloadFirstPage(RefreshLayout refreshEvent) {
        pageIndex = 1;
        // `firstLoad` is cleared only after this call returns, so a `showLoading` issued during it
        // still sees the earlier value.
        mPresenter.sendGetListConditionRequest(linkType, "0", userCode, pageSize, pageIndex, typeName, typeCode, searchKeyword, startDate, endDate);
        firstLoad = false;
    }

    private void loadNextPage(RefreshLayout refreshEvent) {
        // Incremented before the request; `showRetry` undoes this if the request fails.
        pageIndex++;
        mPresenter.sendGetListConditionRequest(linkType, "0", userCode, pageSize, pageIndex, typeName, typeCode, searchKeyword, startDate, endDate);
        firstLoad = false;
    }

    /**
     * Code "0" means a whole group was picked: it filters by group name `type`, clears `typeCode`,
     * and keeps `label` as the caption. Any other code filters by that code, clears `typeName`,
     * and captions as `label/value`; for example label "A" and value "B" give "A/B".
     */
    private void onTypeFilterSelected(String type, String code, String label, String value) {
        typeFilterActive = true;
        pageIndex = 1;
        if("0".equals(code)){
            typeCode = "";

            if(type.isEmpty()){
                typeName = "";
            }else{
                typeName =  type;
            }
            typeLabel = label;
        }else{
            typeName = "";
            typeCode = code;
            typeLabel = label+"/"+value;
        }
        // An empty label shows "全部" and marks the filter inactive.
        if("".equals(label)){
            tvType.setText("全部");
            typeFilterActive = false;

        }else{
            tvType.setText(typeLabel);
        }
        // Clears the rows at once so old results are not shown while the filtered request runs.
        dataList.clear();
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
        KeyboardUtils.hideSoftInput(this);
        mPresenter.sendGetListConditionRequest(linkType, "0", userCode, pageSize, pageIndex, typeName, typeCode, searchKeyword, startDate, endDate);

        tvType.setTextColor(Color.parseColor("#799dfe"));
        tvType.setCompoundDrawables(null, null, loadIconDrawable(R.mipmap.icon_down_isselect_readreport_filtrate), null);
        // Dismissing runs `onTypeFilterDismiss`, which resets the icon and colour from
        // `typeFilterActive`. So an "全部" choice ends grey despite the highlight set just above.
        typeFilterPopup.dismiss();
    }

    private void onTypeFilterDismiss() {
        if (typeFilterActive) {
            tvType.setCompoundDrawables(null, null, loadIconDrawable(R.mipmap.icon_down_isselect_readreport_filtrate), null);
            tvType.setTextColor(Color.parseColor("#799dfe"));
        } else {
            tvType.setCompoundDrawables(null, null, loadIconDrawable(R.mipmap.icon_down_readreport_filtrate), null);
            tvType.setTextColor(Color.parseColor("#999999"));
        }
    }

    private void onRetry(View view) {
        loadingManager.showLoading();
        // Goes through `reloadFirstPage` via the refresh listener, which resets to page 1.
        mRefreshLayout.autoRefresh();
    }

    private void setToolBar() {
        toolbar.setMainTitle("详情");
        // The search button is hidden, so its voice-dialog listener only runs if the button is
        // made visible.
        toolbar.setRightTitleSearchBtnVisible(false);
        toolbar.setRightSearchTitleClickListener(v -> new IntelligentVoiceDialog(this).show());
        toolbar.setLeftTitleClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void showTimeFilter() {
        // Listeners are re-attached on each opening, and only when the popup is not already open.
        if (!timeFilterPopup.isShowing()) {
            timeFilterPopup.showAsDropDown(tvTime, 100, 0, Gravity.BOTTOM);
            timeFilterPopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String select) {
                    // A selection shorter than two characters replaces the popup. The instance on
                    // screen keeps these listeners, and the next open shows and wires the new one.
                    if (select.length() < 2) {
                        timeFilterPopup = new FiltratePopup(HealthPictureDetialActivity.this, null, 2);
                    }
                    // The label changes on each selection, before any confirm; the dismiss handler
                    // copies it to `tvTime`.
                    timeLabel = select;
                }

                @Override
                public void onConfirm(String start, String end) {
                    pageIndex=1;
                    startDate = start;
                    endDate = end;
                    // An empty start resets the caption to the placeholder while still sending the
                    // empty dates. Otherwise the caption joins start and end with "至".
                    if ("".equals(startDate)) {
                        timeLabel = "时间";
                    } else {
                        timeLabel = startDate + "至" + endDate;
                    }
                    mPresenter.sendGetListConditionRequest(linkType, "0", userCode, pageSize, pageIndex, typeName, typeCode, searchKeyword, startDate, endDate);
                }
            });
            timeFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Highlights the time filter when any range caption is shown and greys it for
                    // the placeholder, then writes the caption.
                    if (!"时间".equals(timeLabel)) {
                        tvTime.setCompoundDrawables(null, null, loadIconDrawable(R.mipmap.icon_down_isselect_readreport_filtrate), null);
                        tvTime.setTextColor(Color.parseColor("#799dfe"));
                    } else {
                        tvTime.setCompoundDrawables(null, null, loadIconDrawable(R.mipmap.icon_down_readreport_filtrate), null);
                        tvTime.setTextColor(Color.parseColor("#999999"));
                    }
                    tvTime.setText(timeLabel);
                }
            });
        }
    }
}
