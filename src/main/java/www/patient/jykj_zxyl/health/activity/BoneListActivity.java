/*
 * Shows a paged list of fracture-recovery condition records for the current patient, with a header
 * that summarises the newest entry. Every load calls the presenter's getListGetConditionRequest
 * with the intent's link type, the inherited page size and page index, and the patient code from
 * the application's user info. The presenter answers through showBoneRecords, showEmpty or
 * showRetry. pageIndex is the shared state: refresh, onResume and returning from child screens
 * reset it to 1, which replaces the list, while load-more increments it, which appends. initView
 * creates records, app and the adapter that every later step uses.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.patient.TJZJActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BoneRecordBean;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.adapter.BoneBeanAdapter;
import www.patient.jykj_zxyl.health.contract.BoneListContract;
import www.patient.jykj_zxyl.health.contract.BoneListPresenter;

public class BoneListActivity extends AbstractMvpBaseActivity<BoneListContract.BoneListView, BoneListPresenter>
        implements BoneListContract.BoneListView {


    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    /**
     * Anchor view for the drop-down menu that the toolbar's right button opens.
     */
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;

    @BindView(R.id.tv_pain_title)
    TextView tvPainTitle;
    @BindView(R.id.tv_cycan_title)
    TextView tvCycanTitle;
    @BindView(R.id.tv_lamit_title)
    TextView tvLimitTitle;
    @BindView(R.id.tv_eaema_title)
    TextView tvEaemaTitle;

    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_luru)
    LinearLayout llLuRu;
    @BindView(R.id.ll_jilu)
    LinearLayout llJilu;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_update_time)
    TextView tvUpdataTime;

    @BindView(R.id.rl_empty_root)
    RelativeLayout rlEmptyRoot;
    @BindView(R.id.ll_empty_root)
    LinearLayout llEmptyRoot;
    @BindView(R.id.ll_error_root)
    LinearLayout llErrorRoot;
    @BindView(R.id.iv_title_status)
    ImageView ivTitleStatus;
    @BindView(R.id.tv_advisory_doctor)
    TextView tvAdvisoryDoctor;
    /**
     * Built over records in initRecyclerView; it is redrawn with notifyDataSetChanged after
     * records changes.
     */
    private BoneBeanAdapter adapter;
    /**
     * Taken from the launching intent's "linkType" extra and null when the intent has no extras;
     * passed to every list request and to the detail and abnormal-record screens.
     */
    private String linkType;
    /**
     * Rows behind the list: cleared when page 1 arrives and extended by each later page, so an
     * adapter position indexes straight into it in onItemClick.
     */
    private List<BoneRecordBean.ListBean> records;
    private JYKJApplication app;

    private void initRecyclerView() {
        // records must already exist here, which is why initView creates it before calling this
        // method.
        adapter = new BoneBeanAdapter(R.layout.item_bone_record, records);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        // Starting again at page 1 makes showBoneRecords clear the held rows instead of appending.
        pageIndex = 1;
        mPresenter.getListGetConditionRequest(linkType, "0", pageSize, pageIndex,
                app.getUserInfo().getPatientCode());
    }

    private void onLoadMore(RefreshLayout refreshEvent) {
        // The page is advanced before the request; if it fails, showRetry steps it back.
        pageIndex++;
        mPresenter.getListGetConditionRequest(linkType, "0", pageSize, pageIndex,
                app.getUserInfo().getPatientCode());
    }

    /**
     * 咨询医生
     */
    private void onAdvisoryClick(View view) {
        startActivity(new Intent(this, TJZJActivity.class));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The clicked row's code identifies the record that the detail screen opens.
        bundle.putString("conditionCode", records.get(position).getCode());
        bundle.putString("linkType", linkType);
        startActivity(BoneDetailActivity.class, bundle);
    }

    /**
     * 显示弹出菜单
     */
    private void showPopupMenu(View view) {
        PopupWindow popupWindow = new MoreMenuPopup(this);
        // A newly built popup is not showing yet. The gravity overload of showAsDropDown exists
        // only from API 19 (KITKAT), so older devices get no menu.
        if (!popupWindow.isShowing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int offsetX = 0;
            int offsetY = 0;
            popupWindow.showAsDropDown(imageButtonE, offsetX, offsetY, Gravity.TOP | Gravity.RIGHT);
        }
    }

    /**
     * Left empty; the loading dialog opens in initData and each result callback closes it with
     * dismissLoading.
     */
    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void showBoneRecords(BoneRecordBean boneRecords) {
        dismissLoading();
        // The header is filled from the "first" entry, separately from the paged list rows.
        BoneRecordBean.FirstBean first = boneRecords.getFirst();
        if (first != null) {
            // A flag of 0 selects the abnormal banner, and any other value selects the normal one.
            if (first.getFlagAbnormal() == 0) {
                ivTitleStatus.setImageResource(R.mipmap.bg_bone_abnormal);
            } else {
                ivTitleStatus.setImageResource(R.mipmap.bg_bone_normal);
            }
            tvUpdataTime.setText(String.format("数据更新: %s", first.getFirstDate()));
            // Each condition code maps "1" to no change, "2" to eased and "3" to worse. Any other
            // value, or one for which StringUtils.isEmpty returns true, keeps the title's current text.
            String pain = first.getLcoalPainCondition();
            if (!StringUtils.isEmpty(pain)) {
                switch (pain) {
                    case "1":
                        tvPainTitle.setText("疼痛(没变化)");
                        break;
                    case "2":
                        tvPainTitle.setText("疼痛(减轻)");
                        break;
                    case "3":
                        tvPainTitle.setText("疼痛(加重)");
                        break;
                }
            }
            String cycan = first.getLocalCyanCondition();
            if (!StringUtils.isEmpty(cycan)) {
                switch (cycan) {
                    case "1":
                        tvCycanTitle.setText("青紫(没变化)");
                        break;
                    case "2":
                        tvCycanTitle.setText("青紫(减轻)");
                        break;
                    case "3":
                        tvCycanTitle.setText("青紫(加重)");
                        break;
                }
            }
            String swell = first.getLcoalSwellingCondition();
            if (!StringUtils.isEmpty(swell)) {
                switch (swell) {
                    case "1":
                        tvEaemaTitle.setText("水肿肿胀(没变化)");
                        break;
                    case "2":
                        tvEaemaTitle.setText("水肿肿胀(减轻)");
                        break;
                    case "3":
                        tvEaemaTitle.setText("水肿肿胀(加重)");
                        break;
                }
            }
            String limit = first.getLocalLimitedActivityCondition();
            if (!StringUtils.isEmpty(limit)) {
                switch (limit) {
                    case "1":
                        tvLimitTitle.setText("关节活动受限(没变化)");
                        break;
                    case "2":
                        tvLimitTitle.setText("关节活动受限(减轻)");
                        break;
                    case "3":
                        tvLimitTitle.setText("关节活动受限(加重)");
                        break;
                }
            }
        }
        List<BoneRecordBean.ListBean> list = boneRecords.getList();
        // Page 1 replaces everything. A non-empty page takes its status text from its first row;
        // an empty one resets the header to the placeholder labels from initView, and
        // setImageResource(0) clears the banner.
        if (pageIndex == 1) {
            if (!CollectionUtils.isEmpty(list)) {
                tvStatus.setText(list.get(0).getAbnormalText());
            } else {
                tvPainTitle.setText("疼痛（一）");
                tvCycanTitle.setText("青紫（一）");
                tvEaemaTitle.setText("水肿肿胀（一）");
                tvLimitTitle.setText("关节活动受限（一）");
                ivTitleStatus.setImageResource(0);
                tvUpdataTime.setText("数据更新: 一");
                tvStatus.setText("一");
            }
            // Cleared only after the header is set; the new rows are added below.
            records.clear();
            refreshLayout.finishRefresh();
        }
        // For page 1 this refills the emptied list; for later pages it appends, for example 10
        // held rows plus 10 new ones give 20.
        if (!CollectionUtils.isEmpty(list)) {
            rlEmptyRoot.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            records.addAll(list);
            // Every held row is marked as shown, earlier pages included.
            for (BoneRecordBean.ListBean bean : records) {
                bean.setShow(true);
            }
            rvList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        } else {
            // An empty later page only ends the load-more animation and keeps the rows already
            // shown.
            if (pageIndex == 1) {
                rvList.setVisibility(View.GONE);
                rlEmptyRoot.setVisibility(View.VISIBLE);
                llEmptyRoot.setVisibility(View.VISIBLE);
                llErrorRoot.setVisibility(View.GONE);
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bone_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog stays open until one of the result callbacks calls dismissLoading.
        showDialogLoading();
    }


    @Override
    protected void initView() {
        super.initView();
        // Created before initRecyclerView so that the adapter is built over this list.
        records = new ArrayList<>();
        app = (JYKJApplication) getApplication();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            linkType = bundle.getString("linkType");
        }
        setToolBar();
        initRecyclerView();
        addListener();
        // Placeholder labels that showBoneRecords overwrites once a condition code of "1", "2" or
        // "3" arrives.
        tvPainTitle.setText("疼痛（一）");
        tvCycanTitle.setText("青紫（一）");
        tvEaemaTitle.setText("水肿肿胀（一）");
        tvLimitTitle.setText("关节活动受限（一）");
    }

    private void addListener() {
        // Retries with the current pageIndex, which showRetry has already stepped back after a
        // failed later page.
        llErrorRoot.setOnClickListener(v -> mPresenter.getListGetConditionRequest(linkType, "0", pageSize, pageIndex,
                app.getUserInfo().getPatientCode()));
        // Request codes 1000 and 1002 come back through onActivityResult.
        llLuRu.setOnClickListener(v -> startActivity(BoneInputActivity.class, null, 1000));
        llJilu.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("linkType", linkType);
            startActivity(BoneAbnormalActivity.class, bundle, 1002);
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        tvAdvisoryDoctor.setOnClickListener(v -> onAdvisoryClick(v));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 when any child returns result code 100, or whenever the abnormal-records
        // screen (request 1002) closes, whatever its result.
        if (resultCode == 100 || requestCode == 1002) {
            pageIndex = 1;
            mPresenter.getListGetConditionRequest(linkType, "0", pageSize, pageIndex,
                    app.getUserInfo().getPatientCode());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call is also the first load. It restarts at page 1, so the list is reloaded rather
        // than extended. After onActivityResult has reset the page, this issues a second page-1
        // request.
        pageIndex = 1;
        mPresenter.getListGetConditionRequest(linkType, "0", pageSize, pageIndex, app.getUserInfo().getPatientCode());
    }

    private void setToolBar() {
        toolbar.setMainTitle("骨折恢复");
        toolbar.setLeftTitleClickListener(v -> finish());
        toolbar.setRightTitleClickListener(view -> showPopupMenu(view));
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        dismissLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a first page that has no rows switches to the empty view; an empty later page keeps
        // the current list.
        if (pageIndex == 1) {
            rvList.setVisibility(View.GONE);
            rlEmptyRoot.setVisibility(View.VISIBLE);
            llEmptyRoot.setVisibility(View.VISIBLE);
            llErrorRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        dismissLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed first page hides the list and shows the error view, which retries when tapped.
        if (pageIndex == 1) {
            rvList.setVisibility(View.GONE);
            rlEmptyRoot.setVisibility(View.VISIBLE);
            llEmptyRoot.setVisibility(View.GONE);
            llErrorRoot.setVisibility(View.VISIBLE);
        } else {
            // Undoes onLoadMore's increment: a failed request for page 3 leaves pageIndex at 2, so
            // the next load-more asks for page 3 again.
            pageIndex--;
        }
    }
}
