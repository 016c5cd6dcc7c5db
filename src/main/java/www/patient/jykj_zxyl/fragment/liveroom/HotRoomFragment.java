/*
 * Shows a paged list of hot live rooms with pull-to-refresh and load-more, and opens a room after
 * a permission check. initView wires the views, adapter and view model, and initData attaches the
 * click and refresh listeners. onResume then starts loading. Each load sends pageNum and pageSize
 * through the view model, and one LiveData observer merges each response into liveList, the list
 * the adapter also holds. Refresh and reload reset pageNum to 1, load-more increments it, and an
 * empty later page steps it back.
 */
package www.patient.jykj_zxyl.fragment.liveroom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.HotRoomFragViewModel;
import www.patient.jykj_zxyl.adapter.HotLiveAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.LiveCheckResultBean;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment;
import www.patient.jykj_zxyl.entity.liveroom.HotLiveInfo;
import www.patient.jykj_zxyl.science.TikTokActivity;

public class HotRoomFragment extends BaseLazyFragment {
    HotLiveAdapter adapter;
    private Context context;
    TextView emptyView;
    LinearLayoutManager layoutManager;
    private JYKJApplication application;
    boolean loadEnabled = true;
    /**
     * The same list instance is handed to the adapter in initView, so clearing or adding here
     * changes what the adapter shows once it is notified.
     */
    List<HotLiveInfo> liveList = new ArrayList();
    /**
     * The 1-based page being requested. Load-more raises it before the request is sent, and an
     * empty response undoes that.
     */
    private int pageNum = 1;
    /**
     * Sent to the server as rowNum.
     */
    private int pageSize = 10;
    RecyclerView recyclerView;
    private HotRoomFragViewModel viewModel;
    private RefreshLayout refreshLayout;

    private void loadData() {
        // Skips the request when the fragment is detached or initView has not yet found the
        // refresh layout, so no observer is registered in those cases either.
        if (!isAdded() || this.refreshLayout == null) {
            return;
        }
        HashMap<String, Object> requestParamsString = RequestParams.create();

        requestParamsString.put("rowNum", this.pageSize);
        requestParamsString.put("pageNum", this.pageNum);
        requestParamsString.put("isEncryption", Boolean.TRUE);

        viewModel.searchLiveRoomDetailsByBroadcastStateResHotPlayListRequest(requestParamsString);


        // The hasObservers check keeps the repeated calls from onResume, refresh and load-more
        // from stacking observers that would each handle the same result. The observer is tied to
        // the view lifecycle, so it is dropped with the view and added again on the next load.
        if (!viewModel.getSearchLiveRoomDetailsByBroadcastStateResHotPlayList().hasObservers()) {
            viewModel.getSearchLiveRoomDetailsByBroadcastStateResHotPlayList().observe(getViewLifecycleOwner(), e -> {
                handleHotLiveResult(e);
            });
        }
    }

    private void handleHotLiveResult(BaseBean e) {
        // A resCode of 1 counts as success. Any other code clears the list only on page 1 and puts
        // the footer into its no-more-data state.
        if (e.getResCode() == 1) {
            List<HotLiveInfo> hotLiveInfoList = JsonUtils.parseList(e.getResJsonData(), HotLiveInfo.class);
            if (pageNum == 1) {
                liveList.clear();
            }
            if (hotLiveInfoList.size() > 0) {
                liveList.addAll(hotLiveInfoList);
                adapter.setData(liveList);
                if (pageNum == 1) {
                    setEmptyVisible(false);
                }
            } else {
                // Example: page 3 comes back empty, so pageNum drops to 2 and the next load-more
                // asks for page 3 again. An empty page 1 shows the empty text instead.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    setEmptyVisible(true);
                }
            }
            adapter.notifyDataSetChanged();
            // Both finish calls run whichever gesture started the load. The refresh header closes
            // after a 1000 ms delay.
            refreshLayout.finishRefresh(1000);
            refreshLayout.finishLoadMore();
            loadEnabled = true;
        } else {
            if (pageNum == 1) {
                liveList.clear();
            }
            adapter.setData(liveList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Switches between the empty text and the list so that only one of them is visible.
     */
    private void setEmptyVisible(Boolean aBoolean) {
        if (aBoolean) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new HotLiveAdapter.OnHotItemClickListener() {
            @Override
            public void onItemAction(int position, View view) {

            }

            @Override
            public void onClick(int position, View view) {
                // Only taps on the row root open a room. The server first checks whether this
                // patient may view it (canView 1). enterLiveRoom is called next, and
                // TikTokActivity launches only when both succeed. Any failure shows the returned
                // message.
                if (view.getId() == R.id.ll_root_view) {
                    ApiClient.getInstance().checkLiveRoomPermission(application.getUserInfo().getPatientCode(), liveList.get(position).getDetailsCode(), new ApiClient.ResultCallback() {
                        @Override
                        public void onResult(boolean ok, String result) {
                            if (ok) {
                                LiveCheckResultBean mInfo = JsonUtils.fromJson(result, LiveCheckResultBean.class);
                                // If the check result parses to null, nothing happens.
                                if (mInfo != null) {
                                    if (mInfo.getCanView() == 1) {
                                        HotLiveInfo dlInfo = liveList.get(position);
                                        ApiClient.getInstance().enterLiveRoom(dlInfo.getDetailsCode(), activity, new ApiClient.ResultCallback() {
                                            @Override
                                            public void onResult(boolean okkk, String resultO) {
                                                if (okkk) {
                                                    TikTokActivity.launch(getContext(), dlInfo.getDetailsCode(), dlInfo.getChatRoomCode(), 1, 2, 0, true);
                                                } else {
                                                    ToastUtils2.show(resultO);
                                                }
                                            }
                                        });
                                    } else {
                                        ToastUtils2.show("暂无权限");
                                    }
                                }
                            } else {
                                ToastUtils2.show(result);
                            }
                        }
                    });
                }
            }
        });
        // Installs the classic header and footer before the refresh and load-more listeners.
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
    }


    private void onRefresh(final RefreshLayout layout) {
        this.pageNum = 1;
        loadData();
    }


    private void onLoadMore(final RefreshLayout refreshLayout) {
        this.pageNum++;
        loadData();
    }

    /**
     * Public entry that starts again from page 1, like pull-to-refresh but without the header
     * animation.
     */
    public void reload() {
        pageNum = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hot_live_fragment;
    }

    @Override
    protected void initData() {
        // Uses adapter and refreshLayout, so initView must have run first.
        initListeners();

    }

    @Override
    protected void initView(View view) {
        application = (JYKJApplication) getActivity().getApplication();
        // A new view model is built on each initView, so its LiveData starts with no observers.
        viewModel = new HotRoomFragViewModel(application);

        // Stored in the inherited activity field that enterLiveRoom receives.
        activity = getActivity();
        context = getContext();
        emptyView = view.findViewById(R.id.tvEmpty);
        recyclerView = view.findViewById(R.id.hot_live_rc);
        refreshLayout = (RefreshLayout) view.findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HotLiveAdapter(liveList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The direct call uses whatever pageNum is current and makes sure the observer exists.
        // autoRefresh then shows the header and, through the refresh listener, loads again from
        // page 1.
        loadData();
        refreshLayout.autoRefresh();
    }
}
