/*
 * Shows a paged list of video items that cannot scroll by itself, fetched with search type "1". It
 * registers its RecyclerView with the home page's pager at index 0 and opens tapped items in
 * TikTokActivity. Replies arrive through two LiveData streams observed in initView. The list
 * stream feeds handleListResponse, and the watch-limit stream completes a pending tap on an item
 * in state 2. pageNum and hasMore hold the paging state: refresh resets them, loadMoreData
 * advances pageNum, and a failed, short or empty page lowers pageNum or clears hasMore.
 * pendingWatchBean links openVideo to the watch-limit observer.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.fragment.FragmentShouYe;
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter;
import www.patient.jykj_zxyl.science.TikTokActivity;
import www.patient.jykj_zxyl.util.ClickUtils;
import www.patient.jykj_zxyl.util.CustomViewPager;

/**
 * Description: 首页-视频
 */


@SuppressLint("ValidFragment")
public class HomeVideoFragment
        extends AbstractMvpBaseFragment<HealthEducationContract.View2, HealthEducationPresenter>
        implements HealthEducationContract.View2 {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private List<MultiItemEntity> itemList;
    private HealthEducationAdapter adapter;
    private HomeVideoFragViewModel viewModel;
    private String lastCreateTime = "";
    private LoadCallback loadCallback;
    /**
     * Read from the "flagHot" argument in initView. It is sent with list requests and passed on
     * when a video opens.
     */
    private int flagHot;
    /**
     * Row last opened, redrawn in onResume. It defaults to row 0.
     */
    private int clickedPosition;
    /**
     * Cleared by a short or empty page. While it is false, loadMoreData only ends loading.
     */
    private boolean hasMore = true;
    /**
     * The state-2 item waiting for the watch-limit reply. openVideo sets it, and the observer in
     * initView takes it and clears it.
     */
    private HomeHealthEducationBean pendingWatchBean;

    private ProvideViewSysUserPatientInfoAndRegion patientInfo;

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
        adapter.setOnItemClickListener(this::openVideo);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
    }

    /**
     * Receives the adapter position and uses it as an index into itemList.
     */
    private void openVideo(int number) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        HomeHealthEducationBean bean = (HomeHealthEducationBean) itemList.get(number);

        // The watch count rises at tap time in both branches, before any watch-limit check.
        bean.setShowWatchNum(bean.getShowWatchNum() + 1);
        // Items in state 2 wait for the watch-limit reply before opening. All other states open at
        // once.
        if (bean.getState() == 2) {
            HashMap map = new HashMap<>();
            map.put("detailsCode", bean.getRelationCode());

            //直播数量判断
            // The clicked bean is kept, so the observer set up in initView launches the item that
            // was tapped.
            pendingWatchBean = bean;
            viewModel.extendBroadcastWatchNumRequest(map);

        } else {
            // Opens with the boolean flag false. Only a passed watch-limit check in onWatchChecked
            // opens with true.
            TikTokActivity.launchWithStatus(getContext(), bean.getRelationCode(), bean.getChatRoomCode(), 1, 0, flagHot, false, "" + bean.getState());
        }
        // Recorded even while a check is still pending, so onResume redraws this row.
        clickedPosition = number;
    }

    //直播限制判断回调
    private void onWatchChecked(HomeHealthEducationBean bean, BaseBean baseBean) {
        // resCode 1 means the check passed and the video opens. Any other code only shows the
        // server's message.
        if (baseBean.getResCode() == 1) {
            TikTokActivity.launchWithStatus(getContext(), bean.getRelationCode(), bean.getChatRoomCode(), 1, 0, flagHot, true, "" + bean.getState());

        } else { //提示错误信息

            ToastUtils2.show(baseBean.getResMsg());
        }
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


    //设置recyclerView到parentFragment的viewPager
    private void setupParentPager() {
        Fragment parentFragment = getParentFragment();
        //如果是homeFragment就设置viewPager
        if (parentFragment != null && parentFragment instanceof FragmentShouYe) {
            final CustomViewPager viewPager = ((FragmentShouYe) parentFragment).getPages();
            //当RecyclerView载入完成时
            rvList.post(() -> bindRecyclerToPager(viewPager));
        }
    }

    private void bindRecyclerToPager(CustomViewPager viewPager) {
        // Registers this list with the parent pager for page index 0.
        viewPager.setObjectForPosition(rvList, 0);
    }

    private void requestList(String type, int pageNum, int rowNum, int flagHot) {
        // Params start from RequestParams.create(). The reply arrives through the list LiveData
        // observed in initView.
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
        // Only resCode 1 counts as success. Any other code, or an empty first page, ends in
        // showEmpty(); an empty later page ends paging.
        if (responseData.getResCode()  == 1) {
            String json = responseData.getResJsonData();
            // Logs the raw JSON of every successful reply at error level.
            LogUtils.e("xxx     " + responseData.getResJsonData());
            List<HomeHealthEducationBean> beans = JsonUtils.parseList(json, HomeHealthEducationBean.class);
            if (!CollectionUtils.isEmpty(beans)) {
                showHealthEducationList(beans);
            } else if (this.pageNum != 1) {
                // An empty later page ends paging. The empty list still goes on so
                // showHealthEducationList can end loading.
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
            // With no presenter or activity, no request is sent and the callback is only told that
            // loading began.
            if (presenter == null || getActivity() == null) {
                loadCallback.beginLoad();
                return;
            }
            requestList("1", pageNum, rowNum, flagHot);
        }
    }

    //加载更多
    public void loadMoreData() {
        if (this.isAdded()) {
            if (hasMore) {
                // pageNum advances before sending. handleListResponse steps it back if the reply
                // fails.
                ++pageNum;
                requestList("1", pageNum, rowNum, flagHot);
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
        // First load sends the inherited pageNum and rowNum with search type "1".
        requestList("1", this.pageNum, this.rowNum, this.flagHot);
    }

    @Override
    public void showHealthEducationList(List<HomeHealthEducationBean> data) {
        // Page 1, from the initial load or from refresh, replaces the old rows.
        if (this.pageNum == 1) {
            itemList.clear();
            if (loadCallback != null)
                loadCallback.beginLoad();

        }
        if (!CollectionUtils.isEmpty(data)) {
            itemList.addAll(data);
            setItemTypes(itemList);
            // The adapter is handed the same itemList and fully redrawn.
            adapter.setDatas(itemList);
            adapter.notifyDataSetChanged();
            if (loadCallback != null)
                loadCallback.endLoad();
            //如果长度小于请求最大值，则说明没有更多的内容了
            if (data.size() < this.rowNum) {
                // With rowNum 10, a page of 7 items ends paging, while a full page of 10 leaves
                // hasMore true.
                hasMore = false;
            }
            lastCreateTime = data.get(data.size() - 1).getCreatetime();

        } else {
            // An empty first page sends no endLoad from here. handleListResponse sends it to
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
        viewModel = new HomeVideoFragViewModel(getActivity().getApplication());
        // Acts only while a tap is pending. The bean is cleared before onWatchChecked runs, so a
        // value that LiveData delivers again to a new observer, or a second reply, cannot open the
        // video again.
        viewModel.getExtendBroadcastWatchNum().observe(getViewLifecycleOwner(), baseBean -> {
            if (pendingWatchBean != null) {
                HomeHealthEducationBean watchBean = pendingWatchBean;
                pendingWatchBean = null;
                onWatchChecked(watchBean, baseBean);
            }
        });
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
        // Ends loading before reporting empty, so the host's loading indicator stops.
        super.showEmpty();
        if (loadCallback != null) {
            loadCallback.endLoad();
            loadCallback.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        // Only forwards retry to the host.
        super.showRetry();
        if (loadCallback != null) {
            loadCallback.showRetry();
        }
    }
}
