/*
 * Shows one recorded smoking and drinking entry, identified by the "id" extra, and offers edit or
 * delete through a dialog. The detail is fetched again in every onResume using the body from
 * buildRequestBody. The presenter answers through showUnHealthyDet, which fills the labels, the
 * remark row and the drinking-record list, then keeps the bean for editing. The commit button
 * opens OperDialog: confirming sends a delete with the same body, after which showDeleteSuccess
 * closes the screen, while the action button opens UnHealthyInputActivity in update mode. Errors
 * arrive through showError as toasts.
 */
package www.patient.jykj_zxyl.health.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.TextViewHelper;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.SimpleDividerItemDecoration;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.health.adapter.UnHealthyDetAdapter;
import www.patient.jykj_zxyl.health.bean.TimeAndTypeBean;
import www.patient.jykj_zxyl.health.bean.UnHealthDetBean;
import www.patient.jykj_zxyl.health.contract.UnHealthyDetContract;
import www.patient.jykj_zxyl.health.contract.UnHealthyDetPresenter;
import www.patient.jykj_zxyl.health.dialog.OperDialog;

public class UnHealthyDetActivity extends AbstractMvpBaseActivity<UnHealthyDetContract.UnHealthyDetView, UnHealthyDetPresenter> implements UnHealthyDetContract.UnHealthyDetView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    /**
     * Latest detail from the presenter; it stays null until the first response, and while null the
     * edit action does nothing.
     */
    private UnHealthDetBean detBean;
    private UnHealthyDetAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so
     * notifyDataSetChanged is enough for the adapter to pick up changes.
     */
    private ArrayList<TimeAndTypeBean> timeAndTypeList;
    @BindView(R.id.tv_jg)
    TextView tvDate;
    @BindView(R.id.tv_type_drink)
    TextView tvDrinkType;
    @BindView(R.id.tv_high_num)
    TextView tvSmork;
    @BindView(R.id.tv_low_num)
    TextView tvDrink;
    @BindView(R.id.et_remark)
    TextView tvRemark;
    @BindView(R.id.tv_input_type)
    TextView tvInputType;
    @BindView(R.id.lin_drink)
    LinearLayout linDrink;
    @BindView(R.id.tv_type_6)
    TextView tvSmorkNum;
    @BindView(R.id.my_recycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.lin_remark_type)
    LinearLayout linRemark;
    @BindView(R.id.li_type_6)
    LinearLayout linSmork;

    @BindView(R.id.tv_source_line)
    TextView tvLine;
    /**
     * Record id from the "id" extra; it identifies the entry for both fetching and deleting.
     */
    private String conditionCode;
    private OperDialog operDialog;
    private String userCode;

    /**
     * Empty: this screen shows no loading indicator.
     */
    @Override
    public void showLoading(int loadingTime) {

    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils2.showToast(errorMsg);
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras leave both values null.
        Intent intent = getIntent();
        conditionCode = intent.getStringExtra("id");
        userCode = intent.getStringExtra("userCode");
    }

    @Override
    protected void initView() {
        super.initView();
        myRecycleview.setLayoutManager(new LinearLayoutManager(this));
        timeAndTypeList = new ArrayList<>();
        SimpleDividerItemDecoration simpleDividerItemDecoration = new SimpleDividerItemDecoration(this, LinearLayoutManager.VERTICAL, true);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_recycleview_de);
        simpleDividerItemDecoration.setDrawable(drawable);
        myRecycleview.addItemDecoration(simpleDividerItemDecoration);
        adapter = new UnHealthyDetAdapter(R.layout.item_unhealthydet, timeAndTypeList);
        myRecycleview.setAdapter(adapter);
        toolbar.setMainTitle("不健康习惯详情");
        toolbar.setLeftTitleClickListener(this::onBackClick);
        toolbar.setRightTitleSearchBtnVisible(false);
        // Scrolling movement plus inner scroll let a long remark scroll inside its own box.
        tvRemark.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextViewHelper.enableInnerScroll(tvRemark);
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils2.showToast("删除成功");
        finish();
    }

    /*接口回调提取的公共方法-----------*/
    private RequestBody buildRequestBody(){
        // Shared by fetch and delete. linkType 15 and an empty recordDate are fixed, so only
        // conditionCode and userCode vary, and any change here alters both requests.
        Map<String, Object> map = new HashMap<>();
        map.put("linkType",15);
        map.put("conditionCode",conditionCode);
        map.put("recordDate","");
        map.put("userCode",userCode);
        return RequestBodyUtils.toRequestBody(map);
    }
    /*接口回调提取的公共方法----------*/
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume shows changes made in the edit screen once the user returns
        // here.
        mPresenter.getUnHealthyDet(buildRequestBody());
    }

    /**
     * Only tv_commit is routed here; it opens the edit/delete dialog.
     */
    @OnClick({R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                showOperDialog();
                break;
            default:
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showUnHealthyDet(UnHealthDetBean unHealthyDet) {
        // Flags are compared with "1": exactly "1" shows 是, and any other value shows 否.
        tvSmork.setText(unHealthyDet.getFlagSmoke().equals("1") ? "是" : "否");
        tvDrink.setText(unHealthyDet.getFlagDrink().equals("1") ? "是" : "否");
        tvDate.setText(unHealthyDet.getRecordDate());
        // An empty or null remark hides both the remark row and its divider line.
        if (TextUtils.isEmpty(unHealthyDet.getRemark())) {
            linRemark.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        } else {
            linRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(unHealthyDet.getRemark());
        }
        // For drinking, the JSON string of records is parsed, so a two-element array gives two
        // list rows. The parsed list is also stored back on the bean that is later handed to the
        // edit screen.
        if (unHealthyDet.getFlagDrink().equals("1")) {
            tvDrinkType.setVisibility(View.GONE);
            List<TimeAndTypeBean> drinkRecords = JsonUtils.parseList(unHealthyDet.getDrinkRecordList(), TimeAndTypeBean.class);
            unHealthyDet.setDrink2RecordList(drinkRecords);
            timeAndTypeList.clear();
            timeAndTypeList.addAll(drinkRecords);
            adapter.notifyDataSetChanged();
        } else {
            // Not drinking: show 否 and empty the list so rows from an earlier load don't remain.
            tvDrinkType.setVisibility(View.VISIBLE);
            tvDrinkType.setText("否");
            timeAndTypeList.clear();
            adapter.notifyDataSetChanged();
        }
        if (unHealthyDet.getFlagSmoke().equals("1")) {
            linSmork.setVisibility(View.VISIBLE);
            // The count is shown with the 根 suffix; for example 5 becomes 5根.
            tvSmorkNum.setText(String.format("%s根", unHealthyDet.getSmokeCount()));
        } else {
            tvSmorkNum.setText("否");
        }
        // Record types 0 to 2 get a label; any other value leaves the previous text.
        switch (unHealthyDet.getRecordType()) {
            case "0":
                tvInputType.setText("未分类");
                break;
            case "1":
                tvInputType.setText("手动输入");
                break;
            case "2":
                tvInputType.setText("设备采集");
                break;
        }
        // Saved last, after the drink list was attached, so the edit action passes the complete
        // bean.
        detBean = unHealthyDet;
    }

    private void showOperDialog() {
        // The dialog is created once and reused on later taps.
        if (operDialog == null) {
            operDialog = new OperDialog(this);
        }
        operDialog.show();
        // The listener is set again on every show, replacing the previous one.
        operDialog.setListener(new OperDialog.OperationListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Delete reuses the same body as the fetch; success comes back through
                // showDeleteSuccess.
                mPresenter.delDet(buildRequestBody());
            }

            @Override
            public void onAction() {
                // Edit works only once the detail has loaded; the bean goes under "detbean" with
                // operating set to "updata".
                if (detBean != null) {
                    Intent intent = new Intent(UnHealthyDetActivity.this, UnHealthyInputActivity.class);
                    intent.putExtra("detbean", detBean);
                    intent.putExtra("operating", "updata");
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_unhealth_det;
    }

}
