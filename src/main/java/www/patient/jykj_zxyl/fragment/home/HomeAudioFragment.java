/*
 * Shows a paged list of health education entries in a home tab and opens the player when one is
 * tapped. Loading goes through HomeVideoFragViewModel: requestHealthEducationList sends a request
 * with search type 2. The observed result flows through handleListResult into
 * showHealthEducationList, which clears the list on page 1, appends on later pages, and clears
 * hasMore when a page comes back short. refresh and loadMoreData are called from outside and
 * report back through the LoadListener. Tapping an entry in state 2 first records a watch through
 * the view model and launches TikTokActivity only if that call succeeds; other states launch at
 * once.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.LoadListener;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.HomeVideoFragViewModel;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.fragment.FragmentShouYe;
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter;
import www.patient.jykj_zxyl.science.TikTokActivity;
import www.patient.jykj_zxyl.util.CustomViewPager;
import www.patient.jykj_zxyl.util.ClickUtils;

@SuppressLint("ValidFragment")
public class HomeAudioFragment extends AbstractMvpBaseFragment<HealthEducationContract.View2, HealthEducationPresenter> implements HealthEducationContract.View2{

    private List<MultiItemEntity> items;
    private HealthEducationAdapter adapter;
    /**
     * Set to the createtime of the last entry of each non-empty page.
     */
    private String lastCreateTime = "";

    private LoadListener listener;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private int currentPosition;
    /**
     * Cleared when a page returns fewer than pageSize rows; refresh sets it back to true.
     */
    private boolean hasMore = true;
    //热门
    private int flagHot;

    private HomeVideoFragViewModel viewModel;

    /**
     * Entry whose watch-count request is pending. The result observer reads this field, so a
     * second state 2 tap before the reply replaces it.
     */
    private HomeHealthEducationBean watchBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_education;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Both observers are tied to the view lifecycle, so results stop arriving once the
        // fragment's view is destroyed.
        viewModel = new HomeVideoFragViewModel(getActivity().getApplication());
        // The lambda reads watchBean when the result arrives, not when the observer is registered.
        viewModel.getExtendBroadcastWatchNum().observe(getViewLifecycleOwner(), baseBean ->
                handleWatchResult(watchBean, baseBean));
        viewModel.getListGetIndexHealthEducation().observe(getViewLifecycleOwner(), this::handleListResult);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, or without this key, flagHot stays 0.
            flagHot = bundle.getInt("flagHot");
        }
        items = new ArrayList<>();
        setupRecyclerView();
        bindParentPager();
    }

    private void bindParentPager() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FragmentShouYe) {
            CustomViewPager viewPager = ((FragmentShouYe) parentFragment).getViewPager();
            // Posted to rvList's queue, so the registration runs after the current setup pass
            // rather than during it.
            rvList.post(() -> bindPagerPosition(viewPager));;
        }
    }

    /**
     * 绑定ViewPager的位置
     *
     * @param viewPager ViewPager对象
     */
    private void bindPagerPosition(CustomViewPager viewPager) {
        // Registers the list with the parent pager under index 1.
        viewPager.setObjectForPosition(rvList, 1);
    }


    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // The list never scrolls on its own; paging is done through refresh and
                // loadMoreData, which are called from outside.
                return false;
            }
        };

        adapter = new HealthEducationAdapter(getContext(), items);
        adapter.setOnItemClickListener(this::onItemClick);

        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
    }

    private void onItemClick(int position) {
        // Fast repeated taps are dropped so that one entry does not start two launches.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // The cast holds because showHealthEducationList only ever adds HomeHealthEducationBean
        // items. The local watch count is raised before any request, and onResume redraws
        // currentPosition so the new count shows.
        HomeHealthEducationBean bean = (HomeHealthEducationBean) items.get(position);
        //添加观看数量
        bean.setShowWatchNum(bean.getShowWatchNum() + 1);
        currentPosition = position;

        // A state 2 entry needs a successful watch-count call first, after which handleWatchResult
        // launches with mode 1 and the flag true. Other states launch here with mode 2 and
        // flagHot.
        if(bean.getState() == 2) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("detailsCode", bean.getRelationCode());
            watchBean = bean;
            viewModel.extendBroadcastWatchNumRequest(param);
        } else {
            TikTokActivity.launchWithStatus(getContext(), bean.getRelationCode(), bean.getChatRoomCode(), 2,
                    0,flagHot, false,bean.getState()+"");
        }
    }

    private void handleWatchResult(HomeHealthEducationBean bean, BaseBean baseBean) {
        // Any code other than 1 shows the server message, and nothing is launched.
        if (baseBean.getResCode() == 1){
            TikTokActivity.launchWithStatus(getContext(), bean.getRelationCode(), bean.getChatRoomCode(), 1,
                    0,0, true, bean.getState()+"");
        }else {
            ToastUtils2.showToast(baseBean.getResMsg());
        }

    }

    private void setItemTypes(List<MultiItemEntity> items) {
        // Maps the server type to an item type: 1 gives "1", 2 gives "2" and 3 gives "0"; any
        // other type keeps its current item type. The loop runs over the whole list each time, not
        // just the new page.
        for(MultiItemEntity bean : items) {
            HomeHealthEducationBean educationBean = (HomeHealthEducationBean) bean;
            switch (educationBean.getType()) {
                case 1:
                    educationBean.setItemType("1");
                    break;
                case 2:
                    educationBean.setItemType("2");
                    break;
                case 3:
                    educationBean.setItemType("0");
                    break;
                default:

                    break;
            }
        }
    }


    public void setLoadListener(LoadListener listener){
        this.listener = listener;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load uses pageIndex and pageSize from the base fragment.
        requestHealthEducationList("2", pageIndex, pageSize, flagHot);
    }

    private void requestHealthEducationList(String searchType, int pageNum, int rowNum, int flagHot) {
        HashMap<String, Object> request = RequestParams.create();
        request.put("searchType", searchType);
        request.put("pageNum", pageNum);
        request.put("rowNum", rowNum);
        request.put("flagHot", flagHot);
        request.put("isEncryption", true);

        viewModel.listGetIndexHealthEducationRequest(request);
    }

    private void handleListResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1){
            String json = baseBean.getResJsonData();
            LogUtils.e("xxx     " + baseBean.getResJsonData());
            List<HomeHealthEducationBean> list = JsonUtils.parseList(json, HomeHealthEducationBean.class);
            // Both branches pass the list on, so page 1 is cleared and the listener is finished;
            // the empty branch also shows the empty state on page 1.
            if (!CollectionUtils.isEmpty(list)) {
                showHealthEducationList(list);
            } else {
                showHealthEducationList(list);
                if (pageIndex == 1) {
                    adapter.notifyDataSetChanged();
                    showEmpty();
                }
            }
        } else {
            // A failed load-more steps back a page, so the next one asks for that page again.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            // showEmpty also finishes load-more on the listener before asking it to show the empty
            // state.
            showEmpty();
        }
    }

    /**
     * 刷新数据
     */
    public void refresh(){
        if (isAdded()) {
            // Resetting to page 1 makes showHealthEducationList clear the old items when the reply
            // arrives.
            pageIndex = 1;
            hasMore = true;
            if (presenter != null && getActivity() != null){
                requestHealthEducationList("2", pageIndex, pageSize, flagHot);
            } else {
                listener.finishRefresh();
            }
        }
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        if (isAdded()) {
            if (hasMore){
                // pageIndex is raised before the request is sent. For example, on page 3 a
                // load-more asks for page 4, and a failed reply returns pageIndex to 3.
                requestHealthEducationList("2", ++pageIndex, pageSize, flagHot);
            } else {
                if (listener != null){
                    listener.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void showHealthEducationList(List<HomeHealthEducationBean> list) {
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1){
            items.clear();
            if (listener != null){
                listener.finishRefresh();
            }

        }
        if (!CollectionUtils.isEmpty(list)) {
            items.addAll(list);
            setItemTypes(items);
            adapter.setDatas(items);
            adapter.notifyDataSetChanged();
            if (listener != null){
                listener.finishLoadMore();
            }
            // A short page ends paging. If pageSize were 20, a reply of 12 rows would clear
            // hasMore, and from then on loadMoreData only finishes the listener.
            if (list.size() < pageSize){
                hasMore = false;
            }
            lastCreateTime = list.get(list.size() - 1).getCreatetime();
        } else {
            //加载更多的情况是是新增的列表为空
            if (pageIndex != 1){
                if (listener != null){
                    listener.finishLoadMore();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null){
            // Redraws the last tapped entry so its raised watch count shows when this screen
            // resumes.
            adapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (listener != null){
            listener.finishLoadMore();
            listener.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        if (listener != null){
            listener.showRetry();
        }
    }
}
