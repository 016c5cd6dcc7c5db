/*
 * Shows a paged, pull-to-refresh list of health education items fetched through the presenter with
 * the first argument "1", and opens a tapped item in TikTokActivity. Items with state 2 first go
 * through an access check on ApiClient, and the player opens only if that check succeeds. Paging
 * follows the inherited pageNum and pageSize plus the local hasMore flag; showRetry steps pageNum
 * back after a failed later page. TiktokFollowData events received over EventBus raise or lower
 * the view count of the last tapped row and redraw it.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.bean.TiktokFollowData;
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter;
import www.patient.jykj_zxyl.science.TikTokActivity;
import www.patient.jykj_zxyl.util.ClickUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SearchVideoFragment extends AbstractMvpBaseFragment<HealthEducationContract.View2, HealthEducationPresenter>
        implements HealthEducationContract.View2 {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(www.patient.jykj_zxyl.R.id.rv_list)
    RecyclerView rvList;
    /**
     * Becomes false when a page is shorter than pageSize, and only reloadData makes it true again.
     * While it is false, load-more closes the footer without a request.
     */
    private boolean hasMore = true;
    private List<MultiItemEntity> items;
    /**
     * Last tapped row, or -1 before any tap. onEventBus ignores events while it is -1.
     */
    private int clickedPosition = -1;
    private HealthEducationAdapter adapter;
    private LoadingLayoutManager loadingLayoutManager;

    public SearchVideoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return www.patient.jykj_zxyl.R.layout.fragment_education_search;
    }

    @Override
    protected void initData() {
        super.initData();
        refreshLayout.autoRefresh();
        String one = "1";
        presenter.sendListGetIndexHealthEducationRequest(one, pageNum, pageSize, 0, getActivity());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        items = new ArrayList<>();
        setupLoadingLayout();
        setupRecyclerView();
        setupRefreshLayout();
    }

    private void setupLoadingLayout() {
        loadingLayoutManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingLayoutManager.setRetryListener(this::onRetryClick);
        // The loading view is shown until the first response switches the wrapper to content,
        // empty or retry.
        loadingLayoutManager.showLoading();
    }

    private void setupRecyclerView() {
        adapter = new HealthEducationAdapter(context, items);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    /**
     * pageNum is not reset, so a retry asks for the current page again.
     */
    private void onRetryClick(View v) {
        String one = "1";
        presenter.sendListGetIndexHealthEducationRequest(one, pageNum, pageSize, 0, getActivity());
    }

    private void onItemClick(int position) {
        // Drops taps that ClickUtils reports as too close to the previous one.
        if (ClickUtils.isFastClick()) {
            return;
        }

        HomeHealthEducationBean homeHealthEducationBean = (HomeHealthEducationBean) items.get(position);
        int state = homeHealthEducationBean.getState();

        // State 2 items need the access check first. The callback receives this bean, so it
        // updates the item that was tapped.
        if (state == 2) {
            ApiClient.getInstance().checkAccess(homeHealthEducationBean.getRelationCode(), getActivity(), (result, message) -> this.onFollowChecked(homeHealthEducationBean, result, message));
        } else {
            // A state 1 item opens without raising the view count. Any other state, for example 3,
            // raises it by one before the player opens.
            if (state != 1) {
                homeHealthEducationBean.setShowWatchNum(homeHealthEducationBean.getShowWatchNum() + 1);
            }
            TikTokActivity.launchWithStatus(getContext(), homeHealthEducationBean.getRelationCode(), homeHealthEducationBean.getChatRoomCode(),
                    1, 0, 0, false, homeHealthEducationBean.getState() + "");
        }

        // Set for every tap that passes the fast-click check, including state 2 taps whose access
        // check later fails.
        clickedPosition = position;
    }

    /**
     * On success the view count is raised and the player opens with the flag true instead of
     * false. Otherwise the check's message is shown as a toast and nothing opens.
     */
    private void onFollowChecked(HomeHealthEducationBean homeHealthEducationBean, boolean result, String message) {
        if (result) {
            homeHealthEducationBean.setShowWatchNum(homeHealthEducationBean.getShowWatchNum() + 1);
            TikTokActivity.launchWithStatus(getContext(), homeHealthEducationBean.getRelationCode(), homeHealthEducationBean.getChatRoomCode(),
                    1, 0, 0, true, homeHealthEducationBean.getState() + "");
        } else {
            ToastUtils2.show(message);
        }
    }

    private void reloadData() {
        hasMore = true;
        // Paging starts again from page 1 with hasMore restored.
        pageNum = 1;
        if (presenter != null) {
            String one = "1";
            presenter.sendListGetIndexHealthEducationRequest(one, 1, pageSize, 0, getActivity());
        } else {
            refreshLayout.finishRefresh();
        }
    }

    private void loadMoreData() {
        if (hasMore) {
            // Advanced before the request. showRetry lowers it again if the page fails, so the
            // same page is asked for next time.
            pageNum += 1;
            String one = "1";
            presenter.sendListGetIndexHealthEducationRequest(one, pageNum, pageSize, 0, getActivity());
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showHealthEducationList(List<HomeHealthEducationBean> list) {
        // Page 1 replaces the list and closes the refresh header. Later pages are appended.
        if (pageNum == 1) {
            items.clear();
            refreshLayout.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(list)) {
            items.addAll(list);
            setItemTypes(items);
            rvList.setVisibility(View.VISIBLE);
            adapter.setDatas(items);
            adapter.notifyDataSetChanged();
            page_ShowHasData();
            // A short page ends paging: with pageSize 10, a reply of 6 rows sets hasMore false.
            if (list.size() < pageSize) {
                hasMore = false;
            }
        } else {
            // An empty later page closes the footer and leaves hasMore unchanged.
            if (pageNum == 1) {
                rvList.setVisibility(View.GONE);
                page_ShowHasNoData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    // Maps each bean's content type to the adapter's item type.
    private void setItemTypes(List<MultiItemEntity> list) {
        // Every entity is cast to HomeHealthEducationBean. Type 2 becomes "2", and a type outside
        // 1 to 3 keeps its current item type.
        for (MultiItemEntity entity : list) {
            HomeHealthEducationBean bean = (HomeHealthEducationBean) entity;
            switch (bean.getType()) {
                case 1: {
                    bean.setItemType("1");
                    break;
                }
                case 2: {
                    bean.setItemType("2");
                    break;
                }
                case 3: {
                    bean.setItemType("0");
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TiktokFollowData data) {
        // Applies only after a row has been tapped. clickedPosition must still index items, so the
        // list must not have been reloaded shorter since the tap.
        if (data.isSuccess() && clickedPosition != -1) {
            HomeHealthEducationBean bean = (HomeHealthEducationBean) items.get(clickedPosition);
            int watchNum = bean.getShowWatchNum();

            // isAdd raises the count by one; otherwise it drops by one, with no lower bound here.
            if (data.isAdd()) {
                watchNum++;
                bean.setShowWatchNum(watchNum);
            } else {
                watchNum--;
                bean.setShowWatchNum(watchNum);
            }
            if (null != adapter) {
                adapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adapter) {
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Header and footer are both closed because an empty reply may end either gesture. The
        // empty view appears only for page 1.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNum == 1) {
            page_ShowHasNoData();
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNum == 1) {
            page_ShowEmptyNetWork();
        } else {
            // Undoes the step taken in loadMoreData. A failed page 4 leaves pageNum at 3, so the
            // next load-more asks for page 4 again.
            pageNum -= 1;
        }
    }

    private void page_ShowHasData() {
        loadingLayoutManager.showContent();
        refreshLayout.finishLoadMore();
    }

    private void page_ShowHasNoData() {
        loadingLayoutManager.showEmpty();
    }

    private void page_ShowEmptyNetWork() {
        loadingLayoutManager.showRetry();
    }
}
