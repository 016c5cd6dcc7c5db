/*
 * Shows a paged, pull-to-refresh list of health education items fetched through the presenter with
 * the first argument "3". A tapped item opens in H5WebActivity, with its relation code when its
 * state is 4 and as a plain URL otherwise. Refresh resets the inherited pageNum to 1, load-more
 * advances it, and showRetry steps it back after a failed later page. showHealthEducationList
 * replaces or appends rows depending on pageNum. EventBus like and collect events update the
 * counts of the last opened item and redraw that row while the fragment is registered.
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
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.H5LikeAndCollectData;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter;
import www.patient.jykj_zxyl.util.ClickUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SearchGraphicFragment extends AbstractMvpBaseFragment<HealthEducationContract.View2, HealthEducationPresenter>
        implements HealthEducationContract.View2 {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(www.patient.jykj_zxyl.R.id.rv_list)
    RecyclerView rvList;
    /**
     * Rows behind the adapter. The list is cleared only when a page-1 response arrives, so a
     * refresh keeps the old rows on screen until new data comes.
     */
    private List<MultiItemEntity> items;
    /**
     * Becomes false once a page is shorter than pageSize, and only reloadData sets it true again.
     * While it is false, load-more sends nothing.
     */
    private boolean hasMore = true;
    /**
     * Row redrawn by onResume and by each matching EventBus event. It is 0 until the first tap.
     */
    private int graphicAdapterPosition = 0;
    private HealthEducationAdapter adapter;
    /**
     * Last opened item. Events are matched against its link URL, and events are ignored while it
     * is still null.
     */
    private HomeHealthEducationBean currentBean;
    private LoadingLayoutManager loadingLayoutManager;


    @Override
    protected int getLayoutId() {
        return www.patient.jykj_zxyl.R.layout.fragment_education_search;
    }

    @Override
    protected void initData() {
        super.initData();
        refreshLayout.autoRefresh();
        String three = "3";
        presenter.sendListGetIndexHealthEducationRequest(three, pageNum, pageSize, 0, getActivity());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The check keeps EventBus from throwing on a second register of the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        items = new ArrayList<>();
        setupLoadingLayout();
        setupRecyclerView();
        setupRefreshLayout();
    }

    private void setupLoadingLayout() {
        // The retry view this wrapper shows calls onRetryClick.
        loadingLayoutManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingLayoutManager.setRetryListener(this::onRetryClick);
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
        String three = "3";
        presenter.sendListGetIndexHealthEducationRequest(three, pageNum, pageSize, 0, getActivity());
    }

    private void onItemClick(int position) {
        // Skips taps that ClickUtils reports as too quick after the previous one.
        if (ClickUtils.isFastClick()) {
            return;
        }

        HomeHealthEducationBean homeHealthEducationBean = (HomeHealthEducationBean) items.get(position);
        // Raises the view count locally so the redraw in onResume shows it without a new request.
        homeHealthEducationBean.setShowWatchNum(homeHealthEducationBean.getShowWatchNum() + 1);
        currentBean = homeHealthEducationBean;
        // Only state 4 items pass their relation code to the web page; every other state opens by
        // URL and title alone.
        if (homeHealthEducationBean.getState() == 4) {
            H5WebActivity.Companion.startWithRelation(requireContext(), homeHealthEducationBean.getLinkUrl(), homeHealthEducationBean.getTitle(), currentBean.getRelationCode());
        } else {
            H5WebActivity.Companion.startUrl(requireContext(), homeHealthEducationBean.getLinkUrl(), homeHealthEducationBean.getTitle());
        }

        // Saved so onResume and onMainEventBus redraw the row that was opened.
        graphicAdapterPosition = position;
    }

    private void reloadData() {
        hasMore = true;
        pageNum = 1;
        // With no presenter there is nothing to request, so only the refresh header is closed.
        if (presenter != null) {
            String three = "3";
            presenter.sendListGetIndexHealthEducationRequest(three, 1, pageSize, 0, getActivity());
        } else {
            refreshLayout.finishRefresh();
        }
    }

    private void loadMoreData() {
        if (hasMore) {
            // Incremented before the request. showRetry takes it back on failure, so the page is
            // asked for again on the next load-more.
            pageNum += 1;
            String three = "3";
            presenter.sendListGetIndexHealthEducationRequest(three, pageNum, pageSize, 0, getActivity());
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showHealthEducationList(List<HomeHealthEducationBean> list) {
        // Page 1 means a fresh list: old rows go and the refresh header closes. Any later page is
        // appended.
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
            // With pageSize 10, a reply of 4 rows sets hasMore false, and later load-more gestures
            // only close the footer.
            if (list.size() < pageSize) {
                hasMore = false;
            }
        } else {
            // An empty later page closes the footer but leaves hasMore true.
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
        // Casts every entity, so items must hold only HomeHealthEducationBean. Type 3 becomes "0",
        // and types not listed, such as 4, keep their current item type.
        for (MultiItemEntity entity : list) {
            HomeHealthEducationBean bean = (HomeHealthEducationBean) entity;
            switch (bean.getType()) {
                case 1: {
                    bean.setItemType("1");
                    break;
                }
                case 3: {
                    bean.setItemType("0");
                    break;
                }
                case 2: {
                    bean.setItemType("2");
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
    public void onMainEventBus(H5LikeAndCollectData data) {
        // Events for other pages are ignored.
        if (null != currentBean && currentBean.getLinkUrl().equals(data.getUrl())) {
            String type = data.getType();
            String countCollect;
            if (type.equals("1")) { //点击收藏
                // Counts are strings: each change parses, adjusts and writes back, so "5" plus one
                // becomes "6".
                int num = Integer.parseInt(currentBean.getCountCollect()) + 1;
                countCollect = num + "";
                currentBean.setCountCollect(countCollect);
            } else if (type.equals("2")) { //取消收藏
                // The count is not lowered below "0".
                if (!currentBean.getCountCollect().equals("0")) {
                    int num = Integer.parseInt(currentBean.getCountCollect()) - 1;
                    countCollect = num + "";
                    currentBean.setCountCollect(countCollect);
                }
            } else if (type.equals("3")) { //点赞
                int num = Integer.parseInt(currentBean.getCountLike()) + 1;
                countCollect = num + "";
                currentBean.setCountLike(countCollect);
            } else if (type.equals("4")) { //取消点赞
                if (!currentBean.getCountLike().equals("0")) {
                    int num = Integer.parseInt(currentBean.getCountLike()) - 1;
                    countCollect = num + "";
                    currentBean.setCountLike(countCollect);
                }
            }
            adapter.notifyItemChanged(graphicAdapterPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adapter) {
            adapter.notifyItemChanged(graphicAdapterPosition);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Both footer and header are closed, since the empty reply may follow either gesture. The
        // empty view replaces the list only on page 1.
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
            // Reverts the step from loadMoreData. A failed page 2 puts pageNum back at 1, and the
            // next load-more asks for page 2 again.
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
