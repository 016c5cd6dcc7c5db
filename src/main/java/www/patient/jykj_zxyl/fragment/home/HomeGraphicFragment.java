/*
 * Shows a paged list of health-education items that cannot scroll by itself, fetched with search
 * type "3", and hands its RecyclerView to the home page's pager. initView builds the view model,
 * subscribes handleListResponse to its list LiveData, reads flagHot and sets up the adapter.
 * loadData, refresh and loadMoreData then send requests, and the replies come back through that
 * observer. handleListResponse passes each reply to showHealthEducationList or showEmpty, which
 * update itemList, the adapter and the LoadCallback installed through setLoadCallback. pageNum,
 * hasMore and lastCreateTime form the shared paging state: refresh resets them, loadMoreData
 * advances pageNum, and replies may lower pageNum or clear hasMore.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import callback.LoadCallback;

import com.allin.commlibrary.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.HomeVideoFragViewModel;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.fragment.FragmentShouYe;
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter;
import www.patient.jykj_zxyl.util.ClickUtils;
import www.patient.jykj_zxyl.util.CustomViewPager;

public class HomeGraphicFragment
        extends AbstractMvpBaseFragment<HealthEducationContract.View2, HealthEducationPresenter>
        implements HealthEducationContract.View2 {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private HealthEducationAdapter adapter;
    /**
     * Read from the "flagHot" argument in initView and sent with every list request; it stays 0
     * when there are no arguments.
     */
    private int flagHot;
    /**
     * Backing list shared with the adapter. Pages are appended here, and the adapter is handed
     * this same list after each change.
     */
    private List<MultiItemEntity> itemList;
    /**
     * Empty means the next page to arrive is a first page, so showHealthEducationList clears
     * itemList. refresh empties it, and each non-empty page sets it to its last item's createtime.
     */
    private String lastCreateTime = "";
    /**
     * The host's hooks for loading, empty and retry states. It can be null, so most uses check it
     * first.
     */
    private LoadCallback loadCallback;
    private HomeVideoFragViewModel viewModel;
    /**
     * Cleared when a page comes back shorter than rowNum or empty. While it is false, loadMoreData
     * only ends loading.
     */
    private boolean hasMore = true;
    /**
     * Row last opened, redrawn in onResume so that a raised watch count shows. It starts at row 0.
     */
    private int clickedPosition = 0;


    private void initRecyclerView() {
        // Vertical scrolling is switched off, so the list itself never scrolls and scrolling is
        // left to its container.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The adapter receives itemList itself, so initView must create itemList before this runs.
        adapter = new HealthEducationAdapter(getContext(), itemList);
        // Clicks report the adapter position, which openHealthEducation uses as an index into
        // itemList.
        adapter.setOnItemClickListener(this::openHealthEducation);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
    }


    //设置类型值
    private void setItemTypes(List<MultiItemEntity> itemList) {
        // Walks the whole list, not just the new page, mapping type 1 to item type "1", 2 to "2"
        // and 3 to "0". Other types keep their item type. Every item must be a
        // HomeHealthEducationBean for the cast to succeed.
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

    //设置recyclerView到parentFragment的viewPager
    private void setupParentPager() {
        Fragment parentFragment = getParentFragment();
        // Only a FragmentShouYe parent provides the pager; under any other parent the list is not
        // registered.
        if (parentFragment != null && parentFragment instanceof FragmentShouYe) {
            final CustomViewPager viewPager = ((FragmentShouYe) parentFragment).getPages();
            //当RecyclerView载入完成时
            rvList.post(() -> bindRecyclerToPager(viewPager));
        }
    }

    private void bindRecyclerToPager(CustomViewPager viewPager) {
        // Registers this list with the parent pager for page index 2.
        viewPager.setObjectForPosition(rvList, 2);
    }

    private void requestList(String type, int pageNum, int rowNum, int flagHot) {
        // Params start from RequestParams.create(). The reply comes later through the LiveData
        // observed in initView, not as a return value.
        HashMap<String, Object> map = RequestParams.create();
        map.put("searchType", type);
        map.put("pageNum", pageNum);
        map.put("rowNum", rowNum);
        map.put("flagHot", flagHot);
        //在Map中加入是否需要加密
        map.put("isEncryption", true);
        //发送请求
        viewModel.listGetIndexHealthEducationRequest(map);
    }

    //处理列表请求响应
    private void handleListResponse(BaseBean responseData) {
        // Only resCode 1 counts as success. Any other code, or a first page with no items, ends in
        // showEmpty(); an empty later page ends paging.
        if (responseData.getResCode()  == 1) {
            String json = responseData.getResJsonData();
            // Logs the raw JSON of every successful reply at error level.
            LogUtils.e("xxx     " + responseData.getResJsonData());
            List<HomeHealthEducationBean> beans = JsonUtils.parseList(json, HomeHealthEducationBean.class);
            if (!CollectionUtils.isEmpty(beans)) {
                showHealthEducationList(beans);
            } else if (this.pageNum != 1) {
                // An empty later page means the list is used up. The empty list still goes on to
                // showHealthEducationList, which ends loading because pageNum is not 1.
                hasMore = false;
                showHealthEducationList(beans);
            } else {
                showEmpty();
            }
        } else {
            // A failed load-more steps back a page, so the next one asks for that page again.
            if (pageNum > 1) {
                pageNum = pageNum - 1;
            }
            showEmpty();
        }
    }


    //刷新
    public void refresh() {
        // Does nothing while the fragment is detached from its activity.
        if (this.isAdded()) {
            pageNum = 1;
            hasMore = true;
            lastCreateTime = "";
            // With no presenter or activity, no request is sent and the callback is only told that
            // loading began.
            if (presenter == null || getActivity() == null) {
                loadCallback.beginLoad();
                return;
            }
            requestList("3", pageNum, rowNum, flagHot);
        }
    }

    //加载更多
    public void loadMoreData() {
        if (this.isAdded()) {
            if (hasMore) {
                // pageNum advances before sending, so after page 1 this asks for page 2.
                ++pageNum;
                requestList("3", pageNum, rowNum, flagHot);
            } else {
                if (loadCallback != null)
                    loadCallback.endLoad();
            }
        }
    }

    //设置加载的回调接口
    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_education;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // First load sends the inherited pageNum and rowNum with search type "3".
        requestList("3", this.pageNum, this.rowNum, this.flagHot);
    }

    @Override
    public void showHealthEducationList(List<HomeHealthEducationBean> data) {
        // An empty lastCreateTime marks a first page, from the initial load or after refresh, so
        // the old rows are dropped before the new ones are added.
        if (TextUtils.isEmpty(lastCreateTime)) {
            itemList.clear();
            if (loadCallback != null)
                loadCallback.beginLoad();
        }
        if (!CollectionUtils.isEmpty(data)) {
            itemList.addAll(data);
            setItemTypes(itemList);
            adapter.setDatas(itemList);
            adapter.notifyDataSetChanged();

            if (loadCallback != null)
                loadCallback.endLoad();
            //如果长度小于请求最大值，则说明没有更多的内容了
            if (data.size() < this.rowNum) {
                // With rowNum 10, a page of 7 items ends paging. A full page of 10 leaves hasMore
                // true, and a following empty page clears it in handleListResponse.
                hasMore = false;
            }
            // Marks that a first page has arrived, so later pages are appended rather than
            // replacing the list.
            lastCreateTime = data.get(data.size() - 1).getCreatetime();
        } else {
            // An empty first page sends no endLoad from here. handleListResponse routes it to
            // showEmpty().
            if (this.pageNum != 1) {
                if (loadCallback != null)
                    loadCallback.endLoad();
            }
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Built once per view creation on the activity's Application, so getActivity() must not be
        // null here.
        viewModel = new HomeVideoFragViewModel(getActivity().getApplication());
        //获取到响应数据
        viewModel.getListGetIndexHealthEducation().observe(getViewLifecycleOwner(), this::handleListResponse);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing.
            this.flagHot = bundle.getInt("flagHot");
        }
        itemList = new ArrayList<>();
        initRecyclerView();

        setupParentPager();
    }

    private void openHealthEducation(int number) {
        // Rapid repeat taps are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        HomeHealthEducationBean bean = (HomeHealthEducationBean) itemList.get(number);
        // The watch count is raised locally before the page opens, and onResume later redraws this
        // row through clickedPosition.
        bean.setShowWatchNum(bean.getShowWatchNum() + 1);
        H5WebActivity.Companion.startWithRelation(requireContext(), bean.getLinkUrl(), bean.getTitle(), bean.getRelationCode());
        clickedPosition = number;

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redraws only the last clicked row, so its new watch count shows without reloading
            // the list.
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void showEmpty() {
        // Ends loading before reporting empty, so the host's loading indicator stops.
        super.showEmpty();
        if (loadCallback != null) {
            loadCallback.endLoad();
            loadCallback.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        // Only forwards retry to the host. pageNum and the list are left unchanged.
        super.showRetry();
        if (loadCallback != null) {
            loadCallback.showRetry();
        }
    }
}
