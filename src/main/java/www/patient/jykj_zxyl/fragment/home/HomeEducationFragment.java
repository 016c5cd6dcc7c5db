/*
 * Shows a list of health-education entries that does not scroll by itself, fetched page by page
 * from the presenter under category "0", and routes a tap to a web page, live room, lecture,
 * access-checked live player or video screen. The owner calls refresh() and loadMoreData() and
 * hears back through a ListStateListener. The presenter replies through showHealthEducationList,
 * showEmpty or showRetry. These share pageIndex and hasMore with the paging calls, and pageIndex
 * decides whether a reply replaces or extends the list.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import listener.ListStateListener;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.hyhd.LectureDetailActivity;
import www.patient.jykj_zxyl.activity.hyhd.LivePlayerTwoActivity;
import www.patient.jykj_zxyl.activity.hyhd.VideoDetialPlayerActivity;
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.LiveCheckResultBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_bean.ProvideLiveBroadcastDetails;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.chapter.activity.VideoChapterActivity;
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter;

//====================健康教育====================
public class HomeEducationFragment extends AbstractMvpBaseFragment<HealthEducationContract.View2, HealthEducationPresenter> implements HealthEducationContract.View2 {

    /**
     * Set from R.id.rv_list by HomeEducationFragment_ViewBinding and set back to null when
     * unbound.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private HealthEducationAdapter adapter;
    /**
     * Shared with the adapter, which is built on it and given it again after each page; click
     * positions index straight into it.
     */
    private List<MultiItemEntity> items;

    /**
     * Holds the creation time of the last entry in the most recent non-empty page.
     */
    private String lastCreateTime = "";
    /**
     * Turns false after a short page; only refresh() turns it back on.
     */
    private boolean hasMore = true;

    /**
     * Comes from the "flagHot" argument, 0 if missing, and goes with every list request.
     */
    private int flagHot;

    private ListStateListener listener;

    /**
     * Loaded once in initView; the live-access check of state-2 entries sends its patient code.
     */
    private ProvideViewSysUserPatientInfoAndRegion patientInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_education;
    }

    @Override
    protected void initView(View view) {

        super.initView(view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            flagHot = arguments.getInt("flagHot");
        }
        patientInfo = AppInfoUtils2.getPatientInfo();
        items = new ArrayList<>();

        initRecyclerView();

    }

    /**
     * 初始化rv
     */
    private void initRecyclerView() {

        // With vertical scrolling disabled, the only way to get more pages is the owner calling
        // loadMoreData().
        LinearLayoutManager mManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        adapter = new HealthEducationAdapter(getContext(),items);

        rvList.setLayoutManager(mManager);
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(this::handleItemClick);
    }

    //点击item处理逻辑
    private void handleItemClick(int position) {
        // Entries are cast to HomeHealthEducationBean, so every item must be one.
        HomeHealthEducationBean item = (HomeHealthEducationBean) items.get(position);
        final int state = item.getState();
        // Unlisted states fall through the switch, and the tap then has no effect.
        switch (state) {
            case 0:
            case 4:
                // The local watch count rises by one and that row alone is redrawn before the page
                // opens. startHealth is passed true here, while state 8 uses startWithRelation and
                // leaves the count alone.
                item.setShowWatchNum(item.getShowWatchNum() + 1);
                adapter.notifyItemChanged(position);

                H5WebActivity.Companion.startHealth(requireContext(), item.getLinkUrl(), item.getTitle(), item.getRelationCode(), true);
                break;
            case 1://1直播-> 直播间详情
            case 3:
                if (state == 3) {//讲座
                    Intent intent = new Intent(context, LectureDetailActivity.class);
                    intent.putExtra("detailCode", item.getRelationCode());

                    // The lecture screen additionally receives URL, title and code in a
                    // ProvideLiveBroadcastDetails stored as "sub_room_info".
                    ProvideLiveBroadcastDetails subRoomInfo = new ProvideLiveBroadcastDetails();
                    subRoomInfo.setPlayUrl(item.getLinkUrl());
                    subRoomInfo.setBroadcastTitle(item.getTitle());
                    subRoomInfo.setDetailsCode(item.getRelationCode());
                    intent.putExtra("type", item.getType());
                    intent.putExtra("sub_room_info", subRoomInfo);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LiveroomDetailActivity.class);
                    intent.putExtra("detailCode", item.getRelationCode());
                    intent.putExtra("state", state);
                    context.startActivity(intent);
                }
                break;
            case 2:
                // Waits on a server check before playing. canView 1 starts LivePlayerTwoActivity,
                // any other value shows a no-permission toast, a failed call shows the returned
                // text, and unparsable JSON leads to nothing.
                ApiClient.getInstance().checkLiveAccess(patientInfo.getPatientCode(), item.getRelationCode(), new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(boolean success, String jsonResult) {
                        if (success) {
                            LiveCheckResultBean result = JsonUtils.fromJson(jsonResult, LiveCheckResultBean.class);
                            if (result != null) {
                                if (result.getCanView() == 1) {
                                    Intent intent = new Intent(context, LivePlayerTwoActivity.class);
                                    intent.putExtra("chatId", item.getChatRoomCode());
                                    intent.putExtra("pullUrl", item.getLinkUrl());
                                    intent.putExtra("detailCode", item.getRelationCode());
                                    intent.putExtra("type", item.getType());
                                    intent.putExtra("PLAY_TYPE", 2);
                                    context.startActivity(intent);
                                } else {
                                    ToastUtils2.show("暂无权限");
                                }
                            }
                        } else {
                            ToastUtils2.show(jsonResult);
                        }
                    }
                });
                break;
            case 5:
            case 6:
                // States 5 and 6 open the chapter list for the courseware named by the relation
                // code.
                Bundle bundle = new Bundle();
                bundle.putString("courseWareCode", item.getRelationCode());
                bundle.putInt("state", state);
                bundle.putInt("type", item.getType());
                launchActivity(VideoChapterActivity.class, bundle);
                break;
            //7视频-单个
            case 7:
                Bundle videoBundle = new Bundle();
                videoBundle.putString("playUrl", item.getLinkUrl());
                videoBundle.putString("courseWareCode", item.getRelationCode());
                videoBundle.putInt("state", state);
                videoBundle.putInt("type", item.getType());
                // The same relation code fills courseWareCode and fatherCode for a single video.
                videoBundle.putString("fatherCode", item.getRelationCode());
                launchActivity(VideoDetialPlayerActivity.class, videoBundle);
                break;
            case 8:
                H5WebActivity.Companion.startWithRelation(requireContext(), item.getLinkUrl(), item.getTitle(), item.getRelationCode());
                break;
        }
    }

    public void refresh() {
        // Nothing happens while the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        // Page 1 means the coming response clears the old rows.
        pageIndex = 1;
        hasMore = true;
        if (presenter != null && getActivity() != null) {
            presenter.sendListGetIndexHealthEducationRequest("0", pageIndex, pageSize, flagHot, getActivity());
        } else {
            // Without a presenter or activity no request is sent, but the owner still hears that
            // the refresh ended.
            listener.onRefreshFinished();
        }
    }

    public void setListener(ListStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Initial request, made with the current value of pageIndex.
        presenter.sendListGetIndexHealthEducationRequest("0", pageIndex, pageSize, flagHot, getActivity());
    }

    @Override
    public void showHealthEducationList(List<HomeHealthEducationBean> list) {

        // On page 1 the list is emptied and given to the adapter, then the refresh is reported
        // done. This happens before any new rows, and also when the page is empty.
        if (pageIndex == 1) {
            items.clear();
            adapter.setDatas(items);
            if (listener != null) {
                listener.onRefreshFinished();
            }
        }
        if (!CollectionUtils.isEmpty(list)) {
            items.addAll(list);
            // The whole list is re-tagged each time. Since the tag follows only from type, earlier
            // rows keep their tag.
            setItemTypes(items);
            adapter.setDatas(items);

            if (listener != null) {
                listener.onLoadMoreFinished();
            }
            // Fewer rows than pageSize ends paging. For example, 4 rows with pageSize 10 sets
            // hasMore to false, and later loadMoreData calls just report finished.
            if (list.size() < pageSize) {
                hasMore = false;
            }

            lastCreateTime = list.get(list.size() - 1).getCreatetime();
        } else {
            // For a later page that comes back empty, only the load-more indicator is ended;
            // hasMore stays as it was.
            if (pageIndex != 1) {
                if (listener != null) {
                    listener.onLoadMoreFinished();
                }
            }
        }
    }

    //设置每一个 item 的类型,用于多样 item 展示
    private void setItemTypes(List<MultiItemEntity> list) {
        // Type 1 becomes "1", type 2 becomes "2" and type 3 becomes "0". Type 4 and any other type
        // keep their current item type.
        for (MultiItemEntity item : list) {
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

    public void loadMoreData() {

        if (!isAdded()) {
            return;
        }
        if (hasMore) {
            // Advanced before the request, so the response is treated as a later page and
            // appended; showRetry steps it back when the request fails.
            pageIndex = pageIndex + 1;
            presenter.sendListGetIndexHealthEducationRequest("0", pageIndex, pageSize, flagHot, getActivity());
        } else {
            // When no more pages exist, the owner's load-more indicator is stopped without a
            // request.
            if (listener != null) {
                listener.onLoadMoreFinished();
            }
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (listener != null) {
            // The load-more indicator is ended too, not only the empty state shown.
            listener.onLoadMoreFinished();
            listener.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        // Reverses the advance made before a failed load-more, so a retry asks for the same page:
        // pageIndex 4 failing drops back to 3. Page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
        if (listener != null) {
            listener.showRetry();
        }
    }
}
