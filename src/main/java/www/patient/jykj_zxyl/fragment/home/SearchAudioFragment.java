/*
 * Shows a pull-to-refresh, paged list of items requested through the presenter with search type
 * "2" and flagHot 0, and opens tapped items in TikTokActivity. initView creates itemList and wraps
 * the refresh layout in a LoadingLayoutManager for empty and retry states. It also builds the
 * adapter and hooks the pull-down and pull-up gestures to refreshData and loadMoreData. The View2
 * callbacks showHealthEducationList, showEmpty and showRetry update the list, stop the refresh
 * layout's spinners and switch the loading layout, using the inherited pageNum to tell a first
 * page from a later one. Items in state 2 pass an access check through ApiClient before they open.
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter;
import www.patient.jykj_zxyl.science.TikTokActivity;
import www.patient.jykj_zxyl.util.ClickUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SearchAudioFragment extends AbstractMvpBaseFragment<HealthEducationContract.View2, HealthEducationPresenter> implements HealthEducationContract.View2 {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(www.patient.jykj_zxyl.R.id.rv_list)
    RecyclerView rvList;

    private HealthEducationAdapter adapter;
    private List<MultiItemEntity> itemList;
    /**
     * Cleared by a page shorter than rowNum. While it is false, pulling up only stops the
     * load-more spinner.
     */
    private boolean hasMore = true;
    /**
     * Wraps refreshLayout and switches between content, empty and retry states over it.
     */
    private LoadingLayoutManager loadingManager;

    private void initLoadingLayout() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(this::onRetry);
    }

    //初始化列表适配器
    private void initRecyclerView() {
        // Uses the inherited context. itemList must already exist, because the adapter receives it
        // directly.
        adapter = new HealthEducationAdapter(context, itemList);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openItem);
    }


    //初始化上拉刷新滑动布局
    private void initRefresh() {
        // Pulling down calls refreshData and pulling up calls loadMoreData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多数据
                loadMoreData();
            }
        });
    }


    //设置类型值
    private void setItemTypes(List<MultiItemEntity> itemList) {
        // Walks the whole list, mapping type 1 to item type "1", 2 to "2" and 3 to "0". Other
        // types keep their item type.
        for (MultiItemEntity item : itemList) {
            HomeHealthEducationBean bean = (HomeHealthEducationBean) item;
            switch (bean.getType()) {
                case 1:
                    bean.setItemType("1");
                    break;
                case 2:
                    bean.setItemType("2");
                    break;
                case 3:
                    bean.setItemType("0");
                    break;
            }
        }
    }

    private void onRetry(View view) {
        // The retry layout is only shown when pageNum is 1, so this resends the first page.
        presenter.sendListGetIndexHealthEducationRequest("2", pageNum, rowNum, 0, getActivity());
    }


    @Override
    protected int getLayoutId() {
        return www.patient.jykj_zxyl.R.layout.fragment_education_search;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Starts the refresh spinner, then sends the request for the current page.
        refreshLayout.autoRefresh();
        presenter.sendListGetIndexHealthEducationRequest("2", pageNum, rowNum, 0, getActivity());
    }

    @Override
    public void showHealthEducationList(List<HomeHealthEducationBean> data) {
        // A first page replaces the old rows and ends the pull-down refresh.
        if (pageNum == 1) {
            itemList.clear();
            refreshLayout.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(data)) {

            itemList.addAll(data);
            //设置类型值
            setItemTypes(itemList);

            // Made visible again in case an earlier empty first page hid it.
            rvList.setVisibility(View.VISIBLE);
            adapter.setDatas(itemList);
            adapter.notifyDataSetChanged();

            // Replaces any empty or retry state with the list.
            loadingManager.showContent();
            refreshLayout.finishLoadMore();
            //如果长度小于请求最大值，则说明没有更多的内容了
            if (data.size() < rowNum) {
                //如果加载更多的size比条目的item小
                hasMore = false;
            }
        } else {
            //如果数据是空，就显示空布局
            if (pageNum == 1) {
                //显示空布局
                rvList.setVisibility(View.GONE);
                // Only an empty first page shows the empty layout. An empty later page keeps the
                // rows already shown.
                loadingManager.showEmpty();
            } else {
                //结束刷新
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        // itemList must exist before initRecyclerView, and the loading layout must exist before
        // any state switch.
        itemList = new ArrayList<>();

        initLoadingLayout();
        initRecyclerView();
        initRefresh();
    }

    private void openItem(int number) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        HomeHealthEducationBean bean = (HomeHealthEducationBean) itemList.get(number);
        // The count is read now, before the asynchronous check, and a passed check adds one to
        // this snapshot.
        int showWatchNum = bean.getShowWatchNum();
        int state = bean.getState();
        // State 2 items open only if ApiClient's access check passes. The callback hands the
        // result and message to onWatchChecked.
        if (state == 2) {
            //直播状态检查
            ApiClient.getInstance().checkAccess(bean.getRelationCode(), getActivity(), (checkResult, resultMsg) -> {
                onWatchChecked(bean, showWatchNum, checkResult, resultMsg);
            });
        } else {
            // State 1 items open without raising the count. Other states add one, e.g. a count of
            // 5 becomes 6.
            if (state != 1) {
                bean.setShowWatchNum(showWatchNum + 1);
            }
            // Opens at once with the boolean flag false. Only a passed access check opens with
            // true.
            TikTokActivity.launchWithStatus(getContext(), bean.getRelationCode(), bean.getChatRoomCode(), 2, 0, 0, false, "" + bean.getState());
        }
        // Recorded even before the access check answers, so onResume redraws this row.
        clickedPosition = number;
    }

    /**
     * Row last opened, redrawn in onResume. It defaults to row 0.
     */
    private int clickedPosition;

    private void onWatchChecked(HomeHealthEducationBean bean, int showWatchNum, boolean status, String msg) {
        // On failure only the message is shown: the count stays the same and nothing opens.
        if (status) {
            bean.setShowWatchNum(showWatchNum + 1);
            TikTokActivity.launchWithStatus(getContext(), bean.getRelationCode(), bean.getChatRoomCode(), 2, 0, 0, true, "" + bean.getState());
        } else {
            ToastUtils2.show(msg);
        }

    }

    //刷新
    private void refreshData() {
        hasMore = true;
        pageNum = 1;
        // Without a presenter no request is sent, and finishRefresh stops the spinner.
        if (presenter != null) {
            presenter.sendListGetIndexHealthEducationRequest("2", pageNum, rowNum, 0, getActivity());
        } else {
            refreshLayout.finishRefresh();

        }


    }

    //加载更多
    private void loadMoreData() {
        if (hasMore) {
            // pageNum advances before sending. showRetry steps it back if the request fails.
            ++pageNum;
            presenter.sendListGetIndexHealthEducationRequest("2", pageNum, rowNum, 0, getActivity());
        } else {
            // With no more pages, only the load-more spinner is stopped.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redraws only the last clicked row, so its raised watch count shows.
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();

        // Both spinners stop, since an empty result can answer either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNum == 1) {
            loadingManager.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed first page shows the retry layout. A failed later page steps pageNum back, so
        // page 3 becomes 2 and the next pull-up asks for 3 again.
        if (pageNum == 1) {
            loadingManager.showRetry();
        } else {
            pageNum--;
        }
    }
}
