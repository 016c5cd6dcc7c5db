/*
 * Shows the ECG monitor screen: a header built from the newest record and a non-scrolling list of
 * ECG records loaded page by page. Every list request passes "0" as its first argument together
 * with userCode, pageSize and pageIndex. showRecordList fills the list, marks which rows are
 * shown, and binds the header from the first record. Rows open either the abnormal detail screen
 * or the manual record screen. Other taps open the abnormal record list, the chart screen or the
 * doctor screen. A result code of 1002 from any screen started for a result reloads the first
 * page.
 */
package www.patient.jykj_zxyl.health.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.CollectionUtils;
import com.allin.commlibrary.StringUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;


import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.patient.WDYSActivity;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.adapter.EgcListAdapter2;
import www.patient.jykj_zxyl.health.bean.EgcHistoryRecordBean;
import www.patient.jykj_zxyl.health.contract.EgcHistoryRecordContract;
import www.patient.jykj_zxyl.health.contract.EgcHistoryRecordPresenter;

public class EgcMonitorActivity extends AbstractMvpBaseActivity<EgcHistoryRecordContract.EgcHistoryRecordView, EgcHistoryRecordPresenter>
        implements EgcHistoryRecordContract.EgcHistoryRecordView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    /**
     * This button is the anchor the more-menu popup drops down from.
     */
    @BindView(R.id.right_image_search)ImageButton imageButtonE;
    @BindView(R.id.rv_list)           RecyclerView        rvList              ;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)     SmartRefreshLayout  mRefreshLayout      ;
    @BindView(R.id.ll_egc_record)     LinearLayout        llEgcRecord         ;
    @BindView(R.id.ll_head_content)   LinearLayout        llHeadContent       ;
    @BindView(R.id.iv_egc_icon)       ImageView           ivEgcIcon           ;
    @BindView(R.id.tv_title_one)      TextView            tvTitleOne          ;

    @BindView(R.id.tv_number_one)     TextView            tvNumberOne         ;
    @BindView(R.id.tv_unit_one)       TextView            tvUnitOne           ;
    @BindView(R.id.tv_title_two)      TextView            tvTitleTwo          ;
    @BindView(R.id.tv_number_two)     TextView            tvNumberTwo         ;
    @BindView(R.id.tv_unit_two)       TextView            tvUnitTwo           ;
    @BindView(R.id.tv_title_three)    TextView            tvTitleThree        ;
    @BindView(R.id.tv_number_three)   TextView            tvNumberThree       ;

    @BindView(R.id.tv_unit_three)     TextView            tvUnitThree         ;
    @BindView(R.id.tv_title_four)     TextView            tvTitleFour         ;
    @BindView(R.id.tv_number_four)    TextView            tvNumberFour        ;
    @BindView(R.id.tv_unit_four)      TextView            tvUnitFour          ;
    @BindView(R.id.ll_unusual_record) LinearLayout        llUnusualRecord     ;
    @BindView(R.id.tv_no_data)        TextView            tvNoData            ;
    /**
     * Hint under the list for "no records", separate from tvNoData, which belongs to the header.
     */
    @BindView(R.id.tv_no_record_ata)        TextView            tvNoRecordData            ;
    @BindView(R.id.tv_consult_btn)    TextView            tvConsultBtn        ;
    @BindView(R.id.tv_egc_status)     TextView            tvEgcStatus         ;
    @BindView(R.id.tv_update_time)    TextView            tvUpdateTime        ;
    private LoadingLayoutManager        loadingManager;
    private EgcListAdapter2             adapter;
    private List<EgcHistoryRecordBean>  records;

    /**
     * True only until the first refresh or load-more; after that, requests run without the
     * blocking dialog.
     */
    private boolean showLoadingDialog = true;
    private String type;
    private String title;
    private String dataInterval;
    private String userCode;
    /**
     * Read with getInt, so it is 0 when the extra is absent, and is passed unchanged to the chart
     * screen.
     */
    private int bindingPeripheral;

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ecg_monitor;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page is requested right away; there is no loading layout here, so the content
        // stays visible while it loads.
        mPresenter.sendListEgcRecordRequest("0", userCode, pageSize, pageIndex);
    }

    @Override
    protected void initView() {
        super.initView();
        records = new ArrayList<>();
        setToolBar();
        setupAdapter();
        initLoadingAndRetryManager();
        addListener();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,@Nullable Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only resultCode is checked, so a 1002 result from either the 1000 or the 1001 request
        // reloads page 1.
        if (resultCode == 1002){
            pageIndex = 1;
            mPresenter.sendListEgcRecordRequest("0", userCode, pageSize, pageIndex);
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Extras are read before the layout so initData and the click handlers can pass these
        // values on; they stay null if the activity is started without extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            title = bundle.getString("title");
            dataInterval = bundle.getString("dataInterval");
            userCode = bundle.getString("userCode");
            bindingPeripheral = bundle.getInt("bindingPeripheral");
        }
    }

    /**
     * desc   : 设置心电记录列表适配器和 RecyclerView
     */
    private void setupAdapter() {
        adapter = new EgcListAdapter2(R.layout.item_ecg_data_first, records);
        // The adapter reports two kinds of taps: a normal record opens the abnormal detail screen,
        // and a manual record opens its own screen for a result.
        adapter.setListener(new EgcListAdapter2.OnRecordClickListener() {
            @Override
            public void onRecordClick(EgcHistoryRecordBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getConversationid());
                bundle.putString("flagAbnormal", bean.getFlagAbnormal());
                startActivity(EgcExectionDetialLitActivity.class, bundle);

            }

            @Override
            public void onManualRecordClick(EgcHistoryRecordBean bean) {

                Bundle bundle = new Bundle();
                // The whole record is passed as a Serializable, together with type and userCode,
                // under request code 1000.
                bundle.putSerializable("result", bean);
                bundle.putString("type", type);
                bundle.putString("userCode", userCode);
                startActivity(HandEgcDetialActivity.class, bundle,1000);

            }
        });
        // 不滚动
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context) {
            // With vertical scrolling turned off, the RecyclerView itself never scrolls, and more
            // rows are loaded only through the refresh layout's pull-up.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(mLinearLayoutManager);
        rvList.setAdapter(adapter);
    }

    /**
     * desc   : 刷新心电记录列表
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes showRecordList clear the old rows and rebind the header.
        pageIndex = 1;
        mPresenter.sendListEgcRecordRequest("0", userCode, pageSize, pageIndex);
        showLoadingDialog = false;
    }

    /**
     * desc   : 加载更多心电记录
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex is advanced before the request and kept even if the request fails.
        pageIndex++;
        mPresenter.sendListEgcRecordRequest("0", userCode, pageSize, pageIndex);
        showLoadingDialog = false;
    }

    /**
     * desc   : 重试加载
     */
    private void onRetry(View view) {
        // Retry resends the current page without showing a loading layout first.
        mPresenter.sendListEgcRecordRequest("0", userCode, pageSize, pageIndex);
    }

    /**
     * desc   : 显示更多菜单
     */
    private void showMoreMenu(View view) {

        // A new popup is built on each call, so isShowing is false for it and the check always
        // passes.
        PopupWindow popup = new MoreMenuPopup(this);
        if (!popup.isShowing()) {
            // The gravity overload of showAsDropDown needs API 19 (KITKAT), so on older devices
            // the menu is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popup.showAsDropDown(imageButtonE, 0, 0, Gravity.TOP | Gravity.RIGHT);
            }
        }
    }

    /**
     * desc   : 标记需要展示的记录类型
     */
    private void markVisibleRecords(List<EgcHistoryRecordBean> list) {
        // Rows whose recordType is "2" or "0" are marked as shown; the flag is only ever set to
        // true, so earlier marks stay when the list grows.
        for (EgcHistoryRecordBean bean : list) {
            String recordType = bean.getRecordType();
            if (recordType.equals("2") || recordType.equals("0")) {
                bean.setShow(true);
            }
        }
    }

    /**
     * desc   : 绑定最新记录展示头部信息
     */
    private void bindLatestRecord(EgcHistoryRecordBean latestRecord) {
        // A record of type "1" hides the header values and shows the no-data text; any other type
        // shows the header.
        String recordType = latestRecord.getRecordType();
        if (recordType.equals("1")) {
            llHeadContent.setVisibility(View.INVISIBLE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            llHeadContent.setVisibility(View.VISIBLE);
        }
        String flagAbnormal = latestRecord.getFlagAbnormal();
        // Only type "2" with a non-empty flag gets a real status: flag "0" gives 正常 with the
        // normal icon, flag "1" gives 异常. Any other flag leaves the icon and text as they were.
        if (recordType.equals("2") && StringUtils.isNotEmpty(flagAbnormal)) {
            if (flagAbnormal.equals("0")) {
                ivEgcIcon.setImageResource(R.mipmap.bg_normal_heart);
                tvEgcStatus.setText("正常");
            } else if (flagAbnormal.equals("1")) {
                tvEgcStatus.setText("异常");
                ivEgcIcon.setImageResource(R.mipmap.bg_unusual_heart);
            }
        } else {
            // Types other than "2", or type "2" without a flag, get the abnormal icon and the
            // placeholder text 暂无.
            ivEgcIcon.setImageResource(R.mipmap.bg_unusual_heart);
            tvEgcStatus.setText("暂无");
        }
        tvUpdateTime.setText(String.format("数据更新：%s", latestRecord.getLatestTime()));

        // The four header columns are filled straight from the record's name, value and unit
        // pairs, whatever the record type.
        tvTitleOne.setText(latestRecord.getVentricularName());
        tvNumberOne.setText(latestRecord.getVentricular());
        tvUnitOne.setText(latestRecord.getVentricularCompany());
        tvTitleTwo.setText(latestRecord.getUpperVentricularName());
        tvNumberTwo.setText(latestRecord.getUpperVentricular());
        tvUnitTwo.setText(latestRecord.getUpperVentricularCompany());
        tvTitleThree.setText(latestRecord.getSinusLTimesName());
        tvNumberThree.setText(latestRecord.getSinusLTimes());
        tvUnitThree.setText(latestRecord.getSinusLTimesCompany());
        tvTitleFour.setText(latestRecord.getAtrialFrequencyName());
        tvNumberFour.setText(latestRecord.getAtrialFrequency());
        tvUnitFour.setText(latestRecord.getAtrialFrequencyCompany());
    }

    /**
     * desc   : 添加刷新加载和页面跳转监听
     */
    private void addListener() {
        // 下拉刷新
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // 上拉加载
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // 下拉刷新回调
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // 上拉加载回调
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // 心电异常记录
        llUnusualRecord.setOnClickListener(v -> {
            // Opens the abnormal record list for the same user; no result is requested.
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("userCode", userCode);
            startActivity(EgcExectionListActivity.class, bundle);
        });
        // 图谱信息
        llEgcRecord.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("title", title);
            bundle.putString("userCode", userCode);
            bundle.putString("dataInterval", dataInterval);
            bundle.putInt("bindingPeripheral", bindingPeripheral);
            // The chart screen is started with request code 1001, so a 1002 result from it reloads
            // this list.
            startActivity(HealthPictureActivity.class, bundle,1001);
        });
        // 联系医生
        tvConsultBtn.setOnClickListener(v -> {
            startActivity(new Intent(this, WDYSActivity.class));
        });
    }

    /**
     * desc   : 初始化页面加载状态管理和重试监听
     */
    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(mRefreshLayout);
        loadingManager.setRetryListener(v -> {
            onRetry(v);
        });

    }

    /**
     * desc   : 初始化 Toolbar 标题和右侧按钮
     */
    private void setToolBar() {
        toolbar.setMainTitle("心电");

        // 点击返回按钮
        toolbar.setLeftTitleClickListener(v -> finish());
        // 右侧按钮
        toolbar.setRightTitleClickListener(v -> showMoreMenu(v));
    }

    @Override
    public void showEmpty() {
        // An empty first page keeps the content view, so the header stays on screen, and empties
        // the list with the no-record hint instead of an empty layout.
        if (pageIndex == 1) {
            loadingManager.showContent();
            records.clear();
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
            // 显示无记录提示
            tvNoRecordData.setVisibility(View.VISIBLE);
        } else {
            // 通知刷新控件已加载到无更多数据
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showLoading(int loadType) {
        if (showLoadingDialog) {
            showDialogLoading();
        }

    }

    @Override
    public void showRetry() {
        // A failed first page also stays on the content view and only shows the no-record hint;
        // old rows are not cleared.
        if (pageIndex == 1) {
            loadingManager.showContent();
            // 显示无记录提示
            tvNoRecordData.setVisibility(View.VISIBLE);
        }

        // 通知刷新控件已加载更多完成
        mRefreshLayout.finishLoadMore();
        // 通知刷新控件已刷新或者加载完成
        mRefreshLayout.finishRefresh();
    }

    /**
     * This screen never calls the delete request, so both delete callbacks do nothing.
     */
    @Override
    public void showDeleteSuccess() {

    }

    @Override
    public void showDeleteError(String msg) {

    }

    @Override
    public void showRecordList(List<EgcHistoryRecordBean> list) {
        // A first-page result replaces the rows and stops the refresh animation.
        if (pageIndex == 1) {
            records.clear();
            // 通知刷新控件已刷新或者加载完成
            mRefreshLayout.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(list)) {
            records.addAll(list);
            // Marking runs over the whole accumulated list, not just the new page.
            markVisibleRecords(records);
            adapter.notifyDataSetChanged();
            llHeadContent.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            tvNoRecordData.setVisibility(View.GONE);
            // 通知刷新控件已加载更多完成，是否已加载全部
            if (list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.setNoMoreData(false);
                // 通知刷新控件已加载完成
                mRefreshLayout.finishLoadMore();
            }
        } else {
            // 请求没有数据
            if (pageIndex == 1) {
                // 显示无数据视图
                llHeadContent.setVisibility(View.INVISIBLE);
                tvNoData.setVisibility(View.VISIBLE);
                tvNoRecordData.setVisibility(View.VISIBLE);
                loadingManager.showContent();
            } else {
                // 通知刷新控件已加载更多完成
                mRefreshLayout.finishLoadMore();
            }
        }

        // The header always shows records.get(0), the first row of page 1; loading more pages does
        // not change it.
        if (!CollectionUtils.isEmpty(records)) {
            EgcHistoryRecordBean latestRecord = records.get(0);
            // 绑定头视图
            bindLatestRecord(latestRecord);
        }
        loadingManager.showContent();
    }

    @Override
    public void hideLoading() {
        dismissLoading();

    }
}
