/*
 * Shows a paged list of a user's unhealthy-habit records, plus a summary of the newest record,
 * using data fetched through UnhealthyPresenter. initView reads the intent extras and sets up the
 * list and the refresh listeners. initData, onResume, pull-to-refresh and load-more each send a
 * request built by buildRequestBody from the current pageNum. The presenter answers through
 * showList, showEmpty and showFirst, which use pageNum to decide whether results replace the list
 * or extend it. Taps open related screens and pass the same userCode along.
 */
package www.patient.jykj_zxyl.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.activity.home.patient.TJZJActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.SimpleDividerItemDecoration;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.adapter.UnHealthyAdapter;
import www.patient.jykj_zxyl.health.bean.UnHealthyListBean;
import www.patient.jykj_zxyl.health.contract.UnhealthyContract;
import www.patient.jykj_zxyl.health.contract.UnhealthyPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class UnhealthyActivity extends AbstractMvpBaseActivity<UnhealthyContract.UnhealthyView, UnhealthyPresenter> implements UnhealthyContract.UnhealthyView {

    @BindView(R.id.tv_high_num)
    TextView tvSmoking;

    @BindView(R.id.tv_low_num)
    TextView tvDrink;

    @BindView(R.id.tv_description)
    TextView tvTypeName;

    @BindView(R.id.recycler_view)
    RecyclerView mRecycleview;

    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;

    /**
     * Backing list shared with the adapter: cleared when page 1 arrives, appended to for later
     * pages; item clicks read from it by position.
     */
    private ArrayList<UnHealthyListBean.ListBean> items;
    private UnHealthyAdapter adapter;
    @BindView(R.id.lin_add)
    LinearLayout lin_add;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.iv_blood_type)
    ImageView ivState;

    private JYKJApplication app;
    /**
     * Sent as the page size and also compared in showList, where a page shorter than this ends
     * load-more.
     */
    private int rowNum = 10;//每页的行数
    /**
     * Page numbers start at 1 and are read by buildRequestBody, showEmpty and showList.
     */
    private int pageNum = 1; //当前页数
    /**
     * May be absent from the intent; buildRequestBody then uses the logged-in patient's code.
     */
    private String userCode;

    @BindView(R.id.lin_empty)
    LinearLayout linEmpty;

    /**
     * These three extras are never used on this screen; they are only passed on to
     * UnHealthyInputActivity.
     */
    private int entryType;
    private String message;
    private String intelligentVoiceFlag;
    private String chartUrl;
    /**
     * When non-empty, tapping the top part opens this image full size.
     */
    private String imageUrl;

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_unhealthy;
    }


    @Override
    protected void initData() {
        super.initData();
        // Loads the first page; pageNum is still 1 from its initializer at this point.
        mPresenter.getUnHealthyList(buildRequestBody());
    }

    @Override
    protected void initView() {
        super.initView();
        app = (JYKJApplication) getApplication();

        Intent intent = getIntent();
        // Defaults to 0 when the caller did not supply a type.
        entryType = intent.getIntExtra("type", 0);
        message = intent.getStringExtra("msg");
        intelligentVoiceFlag = intent.getStringExtra("flagIntelligentVoice");

        userCode = getIntent().getStringExtra("userCode");
        chartUrl = getIntent().getStringExtra("charturl");
        imageUrl = getIntent().getStringExtra("imageurl");

        StatusBarUtils.setStatusBar(UnhealthyActivity.this);

        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        SimpleDividerItemDecoration decoration = new SimpleDividerItemDecoration(this,
                DividerItemDecoration.VERTICAL, true);
        decoration.setDrawable(getResources().getDrawable(R.drawable.bg_recycleview_de));
        mRecycleview.addItemDecoration(decoration);
        items = new ArrayList<>();
        adapter = new UnHealthyAdapter(R.layout.item_un_healthy, items);
        mRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =
                        new Intent(UnhealthyActivity.this, UnHealthyDetActivity.class);
                // Opens the detail screen for the tapped record, using the record code and the
                // same user.
                intent.putExtra("id", items.get(position).getUnhealthyHabitsCode());
                intent.putExtra("userCode", userCode);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the body carries the next page; after page 1,
                // load-more asks for pageNum 2 with rowNum 10.
                pageNum++;
                mPresenter.getUnHealthyList(buildRequestBody());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1, so showList replaces the list rather than
                // appending to it.
                pageNum = 1;
                mPresenter.getUnHealthyList(buildRequestBody());
            }
        });
    }

    @OnClick({R.id.lin_add, R.id.ll_luru, R.id.ll_jilu, R.id.tv_advisory_doctor, R.id.back, R.id.lin_top_part})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_add:
                // The menu pops up anchored directly below the lin_add view.
                MoreMenuPopup popupWindow = new MoreMenuPopup(this);
                popupWindow.setActivity(this);
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(lin_add, 0, 0);
                }
                break;

            case R.id.back:
                finish();
                break;

            case R.id.ll_luru:
                // Forwards the entry extras this screen received, so the input screen starts with
                // the same context and user.
                Bundle bundle = new Bundle();
                bundle.putInt("type", entryType);
                bundle.putString("msg", message);
                bundle.putString("userCode", userCode);
                bundle.putString("flagIntelligentVoice", intelligentVoiceFlag);
                startActivity(UnHealthyInputActivity.class, bundle);
                break;

            case R.id.ll_jilu:
                Intent intent = new Intent(UnhealthyActivity.this, AdaptationAbnormalActivity.class);
                // Type 15 is the same value that buildRequestBody sends as linkType.
                intent.putExtra("type", 15);
                intent.putExtra("userCode", userCode);
                startActivity(intent);
                break;

            case R.id.tv_advisory_doctor:
                startActivity(new Intent(this, TJZJActivity.class));
                break;

            case R.id.lin_top_part:
                // Does nothing when no image URL was supplied.
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                    Intent bigImageIntent = new Intent(this, ShowBigImageActivity.class);
                    // The viewer expects a list under "urls", so the single URL is wrapped in a
                    // one-element ArrayList.
                    bigImageIntent.putExtra("urls", new ArrayList<>(Collections.singletonList(imageUrl)));
                    startActivity(bigImageIntent);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen returns to the front, so records entered on the
        // input screen show up on return.
        pageNum = 1;
        mPresenter.getUnHealthyList(buildRequestBody());
    }

    /**
     * Every request has the same fixed fields and differs only in the paging values and the user
     * code.
     */
    private RequestBody buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();

        /*********************************** 不健康习惯的请求格式 ****************************/
        map.put("linkType", 15);

        map.put("flagAbnormalType", 0);
        map.put("rowNum", rowNum);
        map.put("pageNum", pageNum);
        // Uses the passed-in userCode when it is non-empty, and otherwise the patient code of the
        // logged-in user.
        map.put("userCode", StringUtils.isNotEmpty(userCode) ? userCode : app.getUserInfo().getPatientCode());
        return RequestBodyUtils.toRequestBody(map);
    }

    @Override
    public void showEmpty() {
        // An empty first page swaps the list for the empty view; an empty later page only stops
        // load-more and keeps the rows already shown.
        if (pageNum == 1) {
            if (smartRefreshLayout.isRefreshing())
                smartRefreshLayout.finishRefresh();
            if (smartRefreshLayout.isLoading())
                smartRefreshLayout.finishLoadMore();
            linEmpty.setVisibility(View.VISIBLE);
            mRecycleview.setVisibility(View.GONE);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showList(List<UnHealthyListBean.ListBean> list) {
        linEmpty.setVisibility(View.GONE);
        mRecycleview.setVisibility(View.VISIBLE);
        if (smartRefreshLayout.isRefreshing())
            smartRefreshLayout.finishRefresh();
        if (smartRefreshLayout.isLoading())
            smartRefreshLayout.finishLoadMore();

        // A short page means the server has no more: 7 rows against rowNum 10 disables load-more.
        // Exactly 10 rows leaves it enabled, and if the next page is empty it reaches showEmpty's
        // else branch.
        if (list.size() < rowNum) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Page 1 replaces the old rows, covering refresh and onResume; later pages are appended.
        if (pageNum == 1) {
            items.clear();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFirst(UnHealthyListBean.FirstBean firstBean) {

        // With no latest record, every summary field shows a placeholder and the normal icon.
        if (firstBean == null) {
            tvSmoking.setText("一");
            tvDrink.setText("一");
            tvTypeName.setText("一");
            ivState.setImageResource(R.mipmap.iv_smork_nomal);
            tvUpdateTime.setText("数据更新: " + "一");
        } else {
            // The flags arrive as strings: "1" shows yes for smoking or drinking and any other
            // value shows no; for flagAbnormal, "0" picks the normal text and icon and anything
            // else the abnormal ones.
            tvSmoking.setText(firstBean.getFlagSmoke().equals("1") ? "是" : "否");
            tvDrink.setText(firstBean.getFlagDrink().equals("1") ? "是" : "否");
            tvTypeName.setText(firstBean.getFlagAbnormal().equals("0") ? "正常" : "异常");
            ivState.setImageResource(firstBean.getFlagAbnormal().equals("0") ? R.mipmap.iv_smork_nomal : R.mipmap.iv_smork_un);
            tvUpdateTime.setText("数据更新: " + firstBean.getRecordDate());
        }
    }

    /**
     * Left empty, so loading calls from the presenter have no visible effect on this screen.
     */
    @Override
    public void showLoading(int vis) {

    }
}
