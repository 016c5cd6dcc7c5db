/*
 * Shows a list of health-education entries that does not scroll by itself, fetched page by page
 * from the presenter under category "4", and opens the matching screen when an entry is tapped. An
 * outside owner drives paging through refresh() and loadMoreData() and learns the outcome through
 * the ListStateListener given to setListener(). The presenter answers through
 * showHealthEducationList, showEmpty or showRetry. These share pageIndex and hasMore with the
 * paging methods, so pageIndex decides whether a response replaces the list (page 1) or extends
 * it.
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
public class HomeCommunityFragment extends AbstractMvpBaseFragment<HealthEducationContract.View2, HealthEducationPresenter> implements HealthEducationContract.View2 {

    /**
     * Looked up from R.id.rv_list by HomeCommunityFragment_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private HealthEducationAdapter adapter;
    /**
     * The adapter is built on this list and handed it again after each page, and clicks index into
     * it, so list positions match adapter positions.
     */
    private List<MultiItemEntity> items;

    /**
     * Set to the creation time of the last entry of each non-empty page.
     */
    private String lastCreateTime = "";
    /**
     * Becomes false once a page comes back shorter than pageSize, and only refresh() sets it back
     * to true.
     */
    private boolean hasMore = true;

    /**
     * Read from the "flagHot" argument, 0 when absent, and sent with every list request.
     */
    private int flagHot;

    private ListStateListener listener;

    /**
     * Read once in initView; its patient code goes into the live-access check for state-2 entries.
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

        // Vertical scrolling is switched off, so new pages arrive only when the owner calls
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

        // The adapter reports a position, which handleItemClick uses directly as an index into
        // items.
        adapter.setOnItemClickListener(this::handleItemClick);
    }

    //点击item处理逻辑
    private void handleItemClick(int position) {
        // Every entry must be a HomeHealthEducationBean, because the cast fails for any other
        // MultiItemEntity.
        HomeHealthEducationBean item = (HomeHealthEducationBean) items.get(position);
        final int state = item.getState();
        // A state not listed below, for example 9, matches no case and the tap does nothing.
        switch (state) {
            case 0:
            case 4:
                // The watch count is raised locally and only that row is redrawn before the web
                // page opens, so the new count shows without a reload. State 8 opens the same page
                // without counting.
                item.setShowWatchNum(item.getShowWatchNum() + 1);
                adapter.notifyItemChanged(position);

                H5WebActivity.Companion.startWithRelation(requireContext(), item.getLinkUrl(), item.getTitle(), item.getRelationCode());
                break;
            case 1://1直播-> 直播间详情
            case 3:
                if (state == 3) {//讲座
                    Intent intent = new Intent(context, LectureDetailActivity.class);
                    intent.putExtra("detailCode", item.getRelationCode());

                    // Besides the detail code, the lecture screen gets the entry's URL, title and
                    // code packed into a ProvideLiveBroadcastDetails under "sub_room_info".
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
                // The player opens only after a server check. The callback starts
                // LivePlayerTwoActivity when canView is 1, shows a no-permission toast for any
                // other value, shows the returned text when the call fails, and does nothing when
                // the JSON does not parse.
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
                // States 5 and 6 both open the chapter list of a courseware, keyed by the entry's
                // relation code.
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
                // For a single video the relation code is passed as both the courseware code and
                // the father code.
                videoBundle.putString("fatherCode", item.getRelationCode());
                launchActivity(VideoDetialPlayerActivity.class, videoBundle);
                break;
            case 8:
                H5WebActivity.Companion.startWithRelation(requireContext(), item.getLinkUrl(), item.getTitle(), item.getRelationCode());
                break;
        }
    }

    public void refresh() {
        // A detached fragment skips the refresh entirely.
        if (!isAdded()) {
            return;
        }
        // Starting over at page 1 makes the next response clear the list in
        // showHealthEducationList.
        pageIndex = 1;
        hasMore = true;
        if (presenter != null && getActivity() != null) {
            presenter.sendListGetIndexHealthEducationRequest("4", pageIndex, pageSize, flagHot, requireActivity());
        } else {
            // With no presenter or activity nothing is fetched, so the owner is told the refresh
            // finished.
            listener.onRefreshFinished();
        }
    }

    public void setListener(ListStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // First fetch, using whatever pageIndex holds at this point.
        presenter.sendListGetIndexHealthEducationRequest("4", pageIndex, pageSize, flagHot, requireActivity());
    }

    @Override
    public void showHealthEducationList(List<HomeHealthEducationBean> list) {
        // A page-1 response replaces the list. Old rows are cleared and the refresh is reported
        // finished before new rows are added, even when the new page is empty.
        if (pageIndex == 1) {
            items.clear();
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onRefreshFinished();
            }
        }
        if (!CollectionUtils.isEmpty(list)) {
            items.addAll(list);
            // All items are re-tagged, not just the new page. Tagging depends only on type, so
            // older rows get the same tag again.
            setItemTypes(items);
            adapter.setDatas(items);

            if (listener != null) {
                listener.onLoadMoreFinished();
            }
            // A short page marks the end. With pageSize 10, a page of 7 sets hasMore to false, and
            // the next loadMoreData only reports finished.
            if (list.size() < pageSize) {
                hasMore = false;
            }

            lastCreateTime = list.get(list.size() - 1).getCreatetime();
        } else {
            // An empty later page just ends the load-more indicator and leaves hasMore unchanged.
            if (pageIndex != 1) {
                if (listener != null) {
                    listener.onLoadMoreFinished();
                }
            }
        }
    }

    //设置每一个 item 的类型,用于多样 item 展示
    private void setItemTypes(List<MultiItemEntity> list) {
        // Type 1 maps to "1", type 2 to "2", and types 3 and 4 to "0". Any other type keeps the
        // item type it already had.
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
                case 4:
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
            // pageIndex moves forward before the request so the response is appended. showRetry
            // steps it back if the request fails.
            pageIndex = pageIndex + 1;
            presenter.sendListGetIndexHealthEducationRequest("4", pageIndex, pageSize, flagHot, requireActivity());
        } else {
            if (listener != null) {
                listener.onLoadMoreFinished();
            }
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (listener != null) {
            // Ends the load-more indicator as well as showing the owner's empty state.
            listener.onLoadMoreFinished();
            listener.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        // This undoes the advance made by loadMoreData, so the next call asks for the same page
        // again: a failed page 3 leaves pageIndex at 2. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
        if (listener != null) {
            listener.showRetry();
        }
    }
}
