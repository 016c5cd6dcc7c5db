/*
 * Shows a paged, searchable list of health-education entries for one category code and opens each
 * entry by its state when tapped. Requests come from text changes in the search box,
 * pull-to-refresh, load-more, switchCategory, onResume's autoRefresh and the retry view. Each
 * request passes searchText, "0", a category, currentPage and pageSize to the presenter. Replies
 * come back through showHealthEducationList, showEmpty or showRetry. Paging state is shared by all
 * these paths: currentPage, hasMore and lastCreateTime. Each reset path sets them to 1, true and
 * "" before it asks for the first page.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.hyhd.LectureDetailActivity;
import www.patient.jykj_zxyl.activity.hyhd.LivePlayerTwoActivity;
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.LiveCheckResultBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_bean.ProvideLiveBroadcastDetails;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.chapter.activity.VideoChapterActivity;
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter;
import www.patient.jykj_zxyl.freeclinic.activity.SpecialConRoomDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.contract.DoctorKnowledgeContract;
import www.patient.jykj_zxyl.freeclinic.presenter.DoctorKnowledgePresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 描述：医生知识库fragment
 **/
public class DoctorKnowledgeFragment extends AbstractMvpBaseFragment<DoctorKnowledgeContract.View2,DoctorKnowledgePresenter>
        implements DoctorKnowledgeContract.View2 {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * This view's id comes from the base module's R, unlike the other two bound views.
     */
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Used only to read the patient code when checking live access.
     */
    private JYKJApplication app;
    /**
     * The same list object is handed to the adapter, and onItemClick indexes it by adapter
     * position. A page-one reply clears it, and later pages are appended to it.
     */
    private List<MultiItemEntity> entities;
    private HealthEducationAdapter  adapter;
    /**
     * The last item's createtime of the latest page; every reset path sets it back to "".
     */
    private String lastCreateTime = "";
    /**
     * Set false by a page shorter than pageSize. Each reset path sets it true again.
     */
    private boolean hasMore = true;
    /**
     * Wraps rvList and swaps between the loading, empty, retry and content views.
     */
    private LoadingLayoutManager loadingLayoutManager;
    /**
     * Sent as the category in every request. onResume compares it with
     * SpecialConRoomDetailsActivity.currentDoctorCode to decide whether to reload.
     */
    private String categoryCode = "";
    /**
     * Keeps the last search text, so refresh, load-more and retry all keep the current filter.
     */
    private String searchText="";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doctor_knowledge_consult;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // entities must exist before initAdapter passes it to the adapter, otherwise the adapter
        // would hold null.
        entities =new ArrayList<>();
        app = (JYKJApplication) getActivity().getApplication();
        initLoadingLayout();
        initAdapter();
        initRefreshLayout();
        initSearch();
    }

    /**
     * Maps a bean's type to the adapter's item type: 1 becomes "1", 2 becomes "2" and 3 becomes
     * "0". Any other type keeps its current item type. The whole list is walked on every page, not
     * just the new entries.
     */
    private void assignItemTypes(List<MultiItemEntity> entities){
        for (MultiItemEntity entity : entities){
            HomeHealthEducationBean data = (HomeHealthEducationBean) entity;
            switch (data.getType()){
                case 1:
                    data.setItemType("1");
                    break;
                case 2:
                    data.setItemType("2");
                    break;
                case 3:
                    data.setItemType("0");
                    break;
            }
        }
    }

    private void initLoadingLayout() {
        loadingLayoutManager = LoadingLayoutManager.wrap(rvList);
        // The retry view re-sends the request for currentPage with the current search and
        // category.
        loadingLayoutManager.setRetryListener(view -> retryLoad(view));
        // The list starts in the loading state until the first reply or failure arrives.
        loadingLayoutManager.showLoading();
    }
    private void initAdapter() {
        adapter = new HealthEducationAdapter(getContext(), entities);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> onItemClick(position));
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always reloads from page 1 with the current categoryCode.
                refreshData(categoryCode);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    private void initSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so typing "ab" sends two page-1 requests, first for "a" and
            // then for "ab". Each one resets paging the same way refreshData does.
            @Override
            public void afterTextChanged(Editable s) {
                currentPage=1;
                searchText = s.toString();
                lastCreateTime = "";
                hasMore = true;
                presenter.sendListGetIndexHealthEducationRequest(searchText,"0",categoryCode,currentPage,pageSize,getActivity());
            }
        });
    }

    /**
     * showRetry shows the retry view only on page 1, so in practice this asks for page 1 again.
     */
    private void retryLoad(View view) {
        presenter.sendListGetIndexHealthEducationRequest(searchText,"0",categoryCode,currentPage,pageSize,getActivity());

    }

    /**
     * Chooses the screen by getState(). 1 opens the live room detail, 2 checks live access first,
     * 0 and 4 open a web page, 3 opens the lecture detail, and 5 and 6 open the video chapters.
     * Any other state does nothing.
     */
    private void onItemClick(int position) {
        HomeHealthEducationBean data = (HomeHealthEducationBean) entities.get(position);
        switch (data.getState()) {
            case 1:
                Intent intent = new Intent(context, LiveroomDetailActivity.class);
                intent.putExtra("detailCode", data.getRelationCode());
                intent.putExtra("state", data.getState());
                context.startActivity(intent);
                break;
            case 2:
                // Runs asynchronously. On success, the player opens only when getCanView() is 1,
                // and a reply that does not parse to a bean does nothing. On failure, the returned
                // content is shown as the toast text.
                ApiClient.getInstance().checkLiveAccess(app.getUserInfo().getPatientCode(), data.getRelationCode(), new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, String content) {
                        if (isSuccess) {
                            LiveCheckResultBean liveCheckResultBean = JsonUtils.fromJson(content, LiveCheckResultBean.class);
                            if (null != liveCheckResultBean) {
                                if (liveCheckResultBean.getCanView() == 1) {
                                    //跳转到可以观看直播
                                    Intent intent = new Intent(context, LivePlayerTwoActivity.class);
                                    intent.putExtra("chatId", data.getChatRoomCode());
                                    intent.putExtra("pullUrl", data.getLinkUrl());
                                    intent.putExtra("detailCode", data.getRelationCode());
                                    intent.putExtra("type", data.getType());
                                    intent.putExtra("PLAY_TYPE", 2);
                                    context.startActivity(intent);
                                } else {
                                    ToastUtils2.show("暂无权限");
                                }
                            }
                        } else {
                            ToastUtils2.show(content);
                        }
                    }
                });
                break;
            case 0:
            case 4:
                // The watch count is raised only in the local bean, and the row is redrawn before
                // the web page opens.
                data.setShowWatchNum(data.getShowWatchNum()+1);
                adapter.notifyItemChanged(position);
                H5WebActivity.Companion.startHealth(requireContext(), data.getLinkUrl(),data.getTitle(),data.getRelationCode(),true);
                break;
            case 3:
                Intent lectureIntent = new Intent(context, LectureDetailActivity.class);
                lectureIntent.putExtra("detailCode", data.getRelationCode());
                // The lecture screen gets the play url, title and code wrapped in one details
                // object under "sub_room_info".
                ProvideLiveBroadcastDetails provideLiveBroadcastDetails = new ProvideLiveBroadcastDetails();
                provideLiveBroadcastDetails.setPlayUrl(data.getLinkUrl());
                provideLiveBroadcastDetails.setBroadcastTitle(data.getTitle());
                provideLiveBroadcastDetails.setDetailsCode(data.getRelationCode());
                lectureIntent.putExtra("type",data.getType());
                lectureIntent.putExtra("sub_room_info", provideLiveBroadcastDetails);
                context.startActivity(lectureIntent);
                break;
            case 5:
            case 6:
                // Video chapters receive the code, state and type in a Bundle instead of Intent
                // extras.
                Bundle mBundle = new Bundle();
                mBundle.putString("courseWareCode", data.getRelationCode());
                mBundle.putInt("state",data.getState());
                mBundle.putInt("type",data.getType());
                startActivity(VideoChapterActivity.class, mBundle);
                break;
        }
    }

    /**
     * Resets paging and asks for page 1 of the given category. Without a presenter or activity, it
     * only ends the refresh animation, so the spinner does not hang.
     */
    private void refreshData(String type) {
        lastCreateTime = "";
        hasMore = true;
        currentPage = 1;
        if (null != presenter && null != getActivity()) {
            presenter.sendListGetIndexHealthEducationRequest(searchText,"0",type,currentPage,pageSize,getActivity());
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Moves to the next page only while hasMore is true. For example, with pageSize 10, a first
     * page of 7 entries sets hasMore false, so the next pull-up ends at once without a request.
     */
    private void loadMoreData() {
        if (hasMore){
            currentPage = currentPage+1;
            presenter.sendListGetIndexHealthEducationRequest(searchText,"0",categoryCode,currentPage,pageSize,getActivity());
        }else {
            refreshLayout.finishLoadMore();
        }
    }


    public void switchCategory(String categoryCode) {
        // Tab not built yet: its onResume takes the activity's current doctor.
        if (!isAdded()) return;
        // Clearing lastCreateTime lets an empty reply show the empty view instead of only ending
        // load-more.
        lastCreateTime = "";
        currentPage = 1;
        this.categoryCode = categoryCode;
        hasMore = true;
        presenter.sendListGetIndexHealthEducationRequest(searchText,"0",categoryCode,currentPage,pageSize,getActivity());
    }

    @Override
    public void showHealthEducationList(List<HomeHealthEducationBean> data) {
        // A page-one reply replaces the entries, so a second search's page one is not appended.
        if (currentPage == 1){
            // The refresh animation ends only on a page-one reply. Later pages end the load-more
            // animation below.
            entities.clear();
            refreshLayout.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(data)){
            entities.addAll(data);
            // Item types are assigned before the adapter is given the list, since the adapter
            // reads the item type.
            assignItemTypes(entities);
            adapter.setDatas(entities);
            adapter.notifyDataSetChanged();
            loadingLayoutManager.showContent();
            refreshLayout.finishLoadMore();
            // A full page keeps hasMore true. For example, with pageSize 20, a reply of 20 allows
            // another load-more, while a reply of 12 stops paging.
            if (data.size()<pageSize){
                hasMore = false;
            }
            // Safe because data is non-empty here.
            lastCreateTime = data.get(data.size()-1).getCreatetime();
        }else {
            // An empty lastCreateTime means nothing has been shown since the last reset, so the
            // empty view covers the list. Otherwise the loaded entries stay and only load-more
            // ends. hasMore is not changed here.
            if (TextUtils.isEmpty(lastCreateTime)){
                loadingLayoutManager.showEmpty();
            }else {
                //没数据了
                refreshLayout.finishLoadMore();
            }
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Takes the category from SpecialConRoomDetailsActivity.currentDoctorCode. autoRefresh() is called
        // only when that code differs from the one in use.
        if (!categoryCode.equals(SpecialConRoomDetailsActivity.currentDoctorCode)){
            categoryCode = SpecialConRoomDetailsActivity.currentDoctorCode;
            // autoRefresh triggers the refresh listener, which reloads page 1 through refreshData
            // with the new category.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Both animations are stopped because the failed request may have been either a refresh or
        // a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On later pages the entries already shown stay visible.
        if (currentPage ==1){
            loadingLayoutManager.showEmpty();
        }

    }

    @Override
    public void showRetry() {
        super.showRetry();
        // Both animations are stopped, since either a refresh or a load-more may have failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Like showEmpty, the retry view covers the list only when page 1 failed. A failed later
        // page steps back, so the next load-more asks for it again.
        if (currentPage ==1){
            loadingLayoutManager.showRetry();
        }else {
            currentPage--;
        }
    }
}
