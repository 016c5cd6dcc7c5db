package www.patient.jykj_zxyl.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.DoctorDynamicNewMessageAdapter;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.bean.DoctorDynamicNewMessageBean;
import www.patient.jykj_zxyl.clinic.contract.DoctorDynamicNewMessageContract;
import www.patient.jykj_zxyl.clinic.contract.DoctorDynamicNewMessagePresenter;
import www.patient.jykj_zxyl.clinic.dialog.CommentDialog;
import www.patient.jykj_zxyl.util.SpacesItemDecorationVertical;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 消息列表
 */
public class DoctorDynamicNewMessageActivity extends AbstractMvpBaseActivity<DoctorDynamicNewMessageContract.DoctorDynamicNewMessageView, DoctorDynamicNewMessagePresenter> implements DoctorDynamicNewMessageContract.DoctorDynamicNewMessageView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private LoadingLayoutManager loadingManager;
    private String lastId;
    private List<DoctorDynamicNewMessageBean.RecordsDTO> records = new ArrayList<>();
    private DoctorDynamicNewMessageAdapter adapter;
    private CommentDialog commentDialog;
    private int selectedPosition;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_doctor_dynamic_new_message;
    }

    @Override
    protected void initData() {
        super.initData();
        // lastId starts null, so the first request fetches the first page.
        mPresenter.getMessageList(buildListRequest(lastId));
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar();
        initLoadingAndRetryManager();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private RequestBody buildListRequest(String lastId) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("lastId", lastId);
        // Each page holds up to 12 items and only items with isRead "0" are requested.
        params.put("pageSize", 12);
        params.put("isRead", "0");
        return RequestBodyUtils.toRequestBody(params);
    }

    private RequestBody buildCommentRequest( String dynamicId, String content, String parentId) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("dynamicId", dynamicId);
        params.put("content", content);
        params.put("parentId", parentId);
        return RequestBodyUtils.toRequestBody(params);
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);
        rvList.addItemDecoration(new SpacesItemDecorationVertical(DensityUtils.dp2px(context, 10.0F)));
        adapter = new DoctorDynamicNewMessageAdapter(R.layout.item_doctor_dynamic_new_message, records);
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // selectedPosition follows every child click, not just reply clicks.
            // showCommentReleased removes the item at this index.
            selectedPosition = position;
            if (view.getId() == R.id.tvReply) {
                Bundle bundle = new Bundle();
                bundle.putString("hintStr", "评论：");
                commentDialog = new CommentDialog();
                commentDialog.setArguments(bundle);
                commentDialog.show(getSupportFragmentManager(), "input");
                commentDialog.setCommentListener(new CommentDialog.OnCommentSendListener() {
                    @Override
                    public void onSend(String content) {
                        // The captured position and record are used to build the reply, with
                        // parentId set to the businessId as a string.
                        mPresenter.releaseTheComment(buildCommentRequest(records.get(position).getDynamicId(), content, records.get(position).getBusinessId() + ""));

                    }
                });
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //以当前最后一条记录的id作为lastId
                if (!ListUtils.isEmpty(records))
                    lastId = "" + records.get(records.size() - 1).getId();
                mPresenter.getMessageList(buildListRequest(lastId));
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重置lastId
                lastId = "";
                mPresenter.getMessageList(buildListRequest(lastId));
            }
        });
    }

    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        // Retry reuses the current lastId, so it repeats the page that failed.
        loadingManager.setRetryListener(v -> mPresenter.getMessageList(buildListRequest(lastId)));
    }

    private void setToolBar() {
        this.toolbar.setMainTitle("消息列表");
        this.toolbar.setLeftTitleClickListener(view -> finish());
    }

    @Override
    public void showMessageList(DoctorDynamicNewMessageBean bean) {
        // TextUtils.isEmpty covers both null and "". A first page replaces the list and later
        // pages append.
        if (TextUtils.isEmpty(lastId))
            records.clear();
        if (!ListUtils.isEmpty(bean.getRecords())) {
            records.addAll(bean.getRecords());
            adapter.notifyDataSetChanged();
            loadingManager.showContent();
        } else {
            //数据请求完毕,但是无数据返回
            if (TextUtils.isEmpty(lastId))
                showEmpty();
            else
                refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void showLoading(int code) {
        showDialogLoading();
    }

    @Override
    public void showCommentReleased(String msg) {
        commentDialog.dismiss();
        // The replied item leaves the list once its comment is released. An empty list then shows
        // the empty state.
        records.remove(selectedPosition);
        if (ListUtils.isEmpty(records)) {
            loadingManager.showEmpty();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
