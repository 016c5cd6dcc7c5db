/*
 * Shows a paged list of special-topic live broadcasts with pull-to-refresh and load-more, and
 * opens a tapped item directly in TikTokActivity. initView builds the views, view model and
 * adapter along with its click listener. initData then observes the view model's result LiveData
 * once, attaches the refresh listeners and starts an automatic refresh. Each request carries
 * pageNum and pageSize, and handleSubjectResult merges the response into liveList, which the
 * adapter shares.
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
import www.patient.jykj_zxyl.activity.home.myself.model.SubjectRoomFragViewModel;
import www.patient.jykj_zxyl.adapter.SubtitleLiveAdapter;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideLiveBroadcastDetails;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment;
import www.patient.jykj_zxyl.science.TikTokActivity;

/**
 * 直播间-专题
 */
public class SubjectRoomFragment extends BaseLazyFragment {
    SubtitleLiveAdapter adapter;
    private Context context;
    TextView emptyView;
    LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter from initView, so changes here show up once the adapter is notified.
     */
    List<ProvideLiveBroadcastDetails> liveList = new ArrayList();
    RecyclerView recyclerView;
    private SubjectRoomFragViewModel viewModel;
    private RefreshLayout refreshLayout;

    private int selectedPosition = 0;
    boolean loadEnabled = true;
    private int pageNum = 1;
    /**
     * Sent to the server as rowNum.
     */
    private int pageSize = 10;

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
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
    }

    private void onRefresh(final RefreshLayout refreshLayout) {
        pageNum = 1;
        loadData();
    }

    private void onLoadMore(final RefreshLayout refreshLayout) {
        pageNum++;
        loadData();
    }

    public void loadData() {
        // Sends nothing while the fragment is detached or before initView has found the refresh
        // layout.
        if (!isAdded() || refreshLayout == null) {
            return;
        }
        HashMap<String, Object> requestParamsString = RequestParams.create();

        requestParamsString.put("rowNum", this.pageSize);
        requestParamsString.put("pageNum", this.pageNum);
        requestParamsString.put("isEncryption", Boolean.TRUE);

        // The response does not come back here. It arrives through the LiveData that initData
        // observes once, and that observer passes it to handleSubjectResult.
        viewModel.searchLiveRoomDetailsByBroadcastStateResSpecialListRequest(requestParamsString);
    }

    private void handleSubjectResult(BaseBean e) {
        // Only resCode 1 counts as success. Other codes clear the list on page 1 only and put the
        // footer into its no-more-data state.
        if (e.getResCode() == 1) {
            List<ProvideLiveBroadcastDetails> dataLiveList = JsonUtils.parseList(e.getResJsonData(), ProvideLiveBroadcastDetails.class);
            if (pageNum == 1) {
                liveList.clear();
            }
            if (dataLiveList.size() > 0) {
                liveList.addAll(dataLiveList);
                adapter.setData(liveList);
                if (pageNum == 1) {
                    setEmptyVisible(false);
                }
            } else {
                // Example: an empty page 4 sets pageNum back to 3, so the next load-more asks for
                // page 4 again. An empty page 1 shows the empty text.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    setEmptyVisible(true);
                }
            }
            adapter.notifyDataSetChanged();
            // The header closes after a 1000 ms delay, and both finish calls run whichever gesture
            // started the load.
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
     * Public entry that starts again from page 1 without the header animation.
     */
    public void reload() {
        pageNum = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subject_live_fragment;
    }

    @Override
    protected void initData() {
        // Registered before autoRefresh so the first response is handled. It is tied to the view
        // lifecycle and is added only here.
        viewModel.getSearchLiveRoomDetailsByBroadcastStateResSpecialList().observe(getViewLifecycleOwner(), e -> {
            handleSubjectResult(e);
        });
        initListeners();
        // Fires the refresh listener, which sets pageNum to 1 and sends the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView(View view) {

        activity = getActivity();
        // Needs the activity captured on the line above, so these two lines must stay in this
        // order.
        viewModel = new SubjectRoomFragViewModel(activity.getApplication());

        context = getContext();
        emptyView = view.findViewById(R.id.tvEmpty);
        recyclerView = view.findViewById(R.id.subject_live_rc);
        refreshLayout = (RefreshLayout) view.findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SubtitleLiveAdapter(liveList);
        adapter.setOnItemClickListener(new SubtitleLiveAdapter.OnSubtitleItemClickListener() {
            @Override
            public void onItemAction(int position, View view) {

            }

            @Override
            public void onClick(int position, View view) {
                // Only taps on the row root react. The item opens without any permission request.
                if (view.getId() == R.id.ll_root) {
                    ProvideLiveBroadcastDetails liveInfo = liveList.get(position);
                    // The fourth argument is 3 here, where the hot-room list passes 2. The other
                    // constant arguments are the same in both.
                    TikTokActivity.launch(getContext(), liveInfo.getDetailsCode(), liveInfo.getChatRoomCode(), 1, 3, 0, true);
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }
}
