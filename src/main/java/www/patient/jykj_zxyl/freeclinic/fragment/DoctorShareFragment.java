/*
 * Shows one doctor's shared items to the signed-in patient as a paged list, with a search box and
 * a two-entry filter bar (type and time). initView reads the doctor from the arguments, creates
 * the view model and registers its observer, sets up the filters, the loading wrapper and the
 * list, then sends the first request. Every request goes through requestList to the view model,
 * and the reply comes back through the observer to handleListResponse. That method routes it to
 * showDoctorShareList, showEmpty or showRetry. The fields pageNum, keyword, startTime, endTime,
 * type and doctorCode are shared by all callers, and each call reads them through buildParams.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.SearchEducationViewModel;
import www.patient.jykj_zxyl.activity.hyhd.LectureDetailActivity;
import www.patient.jykj_zxyl.activity.hyhd.LivePlayerTwoActivity;
import www.patient.jykj_zxyl.activity.hyhd.VideoDetialPlayerActivity;
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity;
import www.patient.jykj_zxyl.adapter.FiltrateRvAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.LiveCheckResultBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideLiveBroadcastDetails;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.freeclinic.adapter.DoctorShareAdapter;
import www.patient.jykj_zxyl.freeclinic.bean.DoctorShare;
import www.patient.jykj_zxyl.freeclinic.contract.DoctorShareContract;
import www.patient.jykj_zxyl.freeclinic.presenter.DoctorSharePresenter;
import www.patient.jykj_zxyl.pop.FiltratePopup;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The presenter is used here only to mark tapped items read. List data reaches the fragment
 * through the view model observer, not through the presenter.
 */
public class DoctorShareFragment extends AbstractMvpBaseFragment<DoctorShareContract.View2, DoctorSharePresenter> implements DoctorShareContract.View2 {

    @BindView(R.id.filtrate_rv)
    RecyclerView filtrateRv;
    @BindView(R.id.normal_recyclerview)
    RecyclerView normalRecyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ed_input_content)
    ClearEditText edInputContent;

    private LoadingLayoutManager loadingLayout;
    private JYKJApplication app;
    /**
     * Backing list given to the adapter. Page 1 clears it and later pages append, so it holds
     * every loaded page in order.
     */
    private List<DoctorShare> shares = new ArrayList<>();
    private DoctorShareAdapter shareAdapter;

    private SearchEducationViewModel educationViewModel;
    /**
     * Query values read by buildParams. They stay null until the search box or a popup confirm
     * sets them, and switchDoctor sets the three filter values back to null.
     */
    private String keyword, startTime, endTime, type;
    /**
     * Filter-bar labels. Index 0 is the type filter and index 1 the time filter, which matches the
     * message codes the handler switches on.
     */
    private List<String> filterLabels = new ArrayList<>();
    /**
     * Fixed type choices filled by initTypeOptions and reused each time the type popup is
     * recreated.
     */
    private List<NomalDataBean> typeOptions = new ArrayList<>();
    private FiltrateRvAdapter filtrateAdapter;

    // 筛选
    private FiltratePopup timePopup, typePopup;
    /**
     * Titles shown on the filter-bar entries. They are separate from type, startTime and endTime,
     * which change only when a popup is confirmed.
     */
    private String typeFilter, timeFilter;
    /**
     * Index of the filter-bar entry the popups last worked on. The dismiss listeners read it to
     * turn that entry's sort state off.
     */
    private int selectedFilter;
    private boolean isFirstLoad = true;

    private String doctorCode = "";
    private String doctorName;

    // 延迟显示筛选弹窗：0 为类型，1 为时间
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.what is the filter-bar position passed on by showPopupDelayed.
            switch (msg.what) {
                case 0:
                    if (typePopup != null) {
                        showTypePopup();
                    } else {
                        // With no type popup yet, this only rebuilds the options and the popup.
                        // Nothing is shown until the entry is tapped again.
                        initTypeOptions();
                    }
                    break;
                case 1:
                    showTimePopup();
                    break;
            }
        }
    };

    /**
     * Puts paging, patient, doctor and the current filter values into one map. Callers set pageNum
     * before calling, so the map names the page being asked for. Filters that were never set are
     * put in as null.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("pageNum", pageNum);
        params.put("rowNum", rowNum);
        params.put("patientCode", app.getUserInfo().getPatientCode());
        params.put("doctorCode", doctorCode);
        params.put("title", keyword);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("type", type);
        return params;
    }

    /**
     * JSON body that marks one message read for this patient. It is sent on each item tap before
     * the item opens.
     */
    private String buildReadParams(String messageCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", app.getUserInfo().getPatientCode());
        params.put("messageCode", messageCode);
        return RequestBodyUtils.toJson(params);
    }

    /**
     * Builds the horizontal filter bar with its two entries and creates the time popup. The type
     * popup is created separately, by initTypeOptions.
     */
    private void initFiltrate() {
        filterLabels.clear();
        filterLabels.add("类型");
        filterLabels.add("时间");
        filtrateAdapter = new FiltrateRvAdapter(getActivity(), filterLabels, 5);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filtrateRv.setLayoutManager(linearLayoutManager);
        // Stops a second spacing decoration from being stacked if the bar is set up again on the
        // same RecyclerView.
        if (filtrateRv.getItemDecorationCount() == 0) {
            filtrateRv.addItemDecoration(new SpacesItemDecoration(20));
        }
        filtrateRv.setAdapter(filtrateAdapter);
        // The tapped position, 0 or 1, becomes the handler message code.
        filtrateAdapter.setOnItemClickListener(position -> showPopupDelayed(position));
        timePopup = new FiltratePopup(getActivity(), null, 2);
    }

    /**
     * Wraps the list so it can switch between the content, empty and retry views. Retry sends the
     * current params again.
     */
    private void initLoading() {
        loadingLayout = LoadingLayoutManager.wrap(normalRecyclerview);
        loadingLayout.setRetryListener(this::onRetry);
    }

    /**
     * Sets up the vertical list and its item taps, and binds pull-to-refresh and load-more to the
     * shared pageNum.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        normalRecyclerview.setLayoutManager(linearLayoutManager);
        shareAdapter = new DoctorShareAdapter(R.layout.item_doctor_share, shares);
        normalRecyclerview.setAdapter(shareAdapter);
        shareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes shares directly, because the adapter was built on this same
                // list.
                DoctorShare item = shares.get(position);
                // The read mark is sent for every tapped item, whatever its state, and before any
                // screen opens.
                presenter.updateReaded(buildReadParams(item.getMessageCode()));
                // Picks a screen by state. State 3 opens the lecture detail with a details object,
                // 1 the live room detail, 5 to 7 the video player, 2 a live player after an access
                // check, and 0 and 4 a web page.
                switch (item.getState()) {
                    // 直播
                    case 1:
                    case 3:
                        // States 1 and 3 share this case, and this test picks the screen for each.
                        if (item.getState() == 3) {
                            Intent intent = new Intent(context, LectureDetailActivity.class);
                            intent.putExtra("detailCode", item.getRelationCode());
                            ProvideLiveBroadcastDetails providelivebroadcastdetails = new ProvideLiveBroadcastDetails();
                            providelivebroadcastdetails.setPlayUrl(item.getLinkUrl());
                            providelivebroadcastdetails.setBroadcastTitle(item.getTitle());
                            providelivebroadcastdetails.setDetailsCode(item.getRelationCode());
                            intent.putExtra("type", item.getType());
                            intent.putExtra("sub_room_info", providelivebroadcastdetails);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LiveroomDetailActivity.class);
                            intent.putExtra("detailCode", item.getRelationCode());
                            intent.putExtra("state", item.getState());
                            context.startActivity(intent);
                        }
                        break;
                    // 视频
                    case 5:
                    case 6:
                    case 7:
                        Bundle bundle = new Bundle();
                        bundle.putString("playUrl", item.getLinkUrl());
                        bundle.putString("courseWareCode", item.getRelationCode());
                        bundle.putInt("type", item.getType());
                        startActivity(VideoDetialPlayerActivity.class, bundle);
                        break;
                    case 2:
                        // Access is checked on every tap. The player opens only when the call
                        // succeeds and canView is 1. A null parse result shows nothing, and a
                        // failed call toasts the returned data.
                        ApiClient.getInstance().checkLiveAccess(app.getUserInfo().getPatientCode(), item.getRelationCode(), new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(boolean success, String data) {
                                if (success) {
                                    LiveCheckResultBean liveCheckResultBean = JsonUtils.fromJson(data, LiveCheckResultBean.class);
                                    if (liveCheckResultBean != null) {
                                        if (liveCheckResultBean.getCanView() == 1) {
                                            Intent intent = new Intent(context,  LivePlayerTwoActivity.class);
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
                                    ToastUtils2.show(data);
                                }
                            }
                        });
                        break;
                    case 0:
                        // 图文
                    case 4:
                        // The watch count is raised locally and the row redrawn at once, without
                        // waiting for the server.
                        item.setShowWatchNum(item.getShowWatchNum() + 1);
                        shareAdapter.notifyItemChanged(position);
                        H5WebActivity.Companion.startHealth(requireContext(), item.getLinkUrl(), item.getTitle(), item.getRelationCode(), true);
                        break;
                }
            }
        });
        // Load-more asks for the next page. Refresh returns to page 1, which showDoctorShareList
        // treats as replacing the list.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                requestList(buildParams());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                requestList(buildParams());
            }
        });
    }

    /**
     * Fills six fixed type options, codes 1 to 6, each with attrCode equal to code, and builds the
     * type popup on them. Calling it again clears and refills the list and replaces typePopup.
     */
    private void initTypeOptions() {
        typeOptions.clear();
        NomalDataBean bean1 = new NomalDataBean();
        bean1.setCode(1);
        bean1.setName("预告");
        bean1.setAttrCode(1);
        bean1.setAttrName("预告");
        typeOptions.add(bean1);
        NomalDataBean bean2 = new NomalDataBean();
        bean2.setCode(2);
        bean2.setName("热播");
        bean2.setAttrCode(2);
        bean2.setAttrName("热播");
        typeOptions.add(bean2);
        NomalDataBean bean3 = new NomalDataBean();
        bean3.setCode(3);
        bean3.setName("讲座");
        bean3.setAttrCode(3);
        bean3.setAttrName("讲座");
        typeOptions.add(bean3);
        NomalDataBean bean4 = new NomalDataBean();
        bean4.setCode(4);
        bean4.setName("图文");
        bean4.setAttrCode(4);
        bean4.setAttrName("图文");
        typeOptions.add(bean4);
        NomalDataBean bean5 = new NomalDataBean();
        bean5.setCode(5);
        bean5.setName("课件");
        bean5.setAttrCode(5);
        bean5.setAttrName("课件");
        typeOptions.add(bean5);
        NomalDataBean bean6 = new NomalDataBean();
        bean6.setCode(6);
        bean6.setName("科普");
        bean6.setAttrCode(6);
        bean6.setAttrName("科普");
        typeOptions.add(bean6);
        typePopup = new FiltratePopup(getActivity(), 0, typeOptions);
    }

    /**
     * Acts only when the host is NewDoctorInfoActivity. It collapses the app bar and shows the
     * matching popup 300 ms later through messageHandler. In any other host the tap does nothing.
     */
    private void showPopupDelayed(int what) {
        if (getActivity() != null && getActivity() instanceof NewDoctorInfoActivity) {
            ((NewDoctorInfoActivity) getActivity()).collapseAppBar();
            messageHandler.sendEmptyMessageDelayed(what, 300);
        }
    }

    /**
     * Uses buildParams again, so the retried request carries the same page and filters.
     */
    private void onRetry(View v) {
        requestList(buildParams());
    }

    /**
     * Only resCode 1 with non-empty data reaches the list. Any other response shows its
     * message and the empty or retry state.
     */
    private void handleListResponse(BaseBean bean) {
        if (bean.getResCode() == 1) {
            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                // The parsed list may be empty. showDoctorShareList then shows the empty view only
                // when this is page 1.
                showDoctorShareList(JsonUtils.parseList(bean.getResJsonData(), DoctorShare.class));
            } else {
                ToastUtils2.show(bean.getResMsg());
                showEmpty();
            }
        } else {
            ToastUtils2.show(bean.getResMsg());
            showRetry();
        }
    }

    private void requestList(HashMap<String, Object> params) {
        // Sends the request. The result arrives through the observer registered in initView.
        educationViewModel.listGetPushHealthEducationRequest(params);
    }

    /**
     * Replaces each existing popup with a fresh one and clears its title on the bar, so a new
     * doctor starts with no filter chosen. When the time popup exists, selectedFilter ends at 1.
     * The keyword is not touched.
     */
    private void resetPopups() {
        if (typePopup != null) {
            selectedFilter = 0;
            typePopup = null;
            typePopup = new FiltratePopup(getActivity(), 0, typeOptions);
            typeFilter = "";
            filtrateAdapter.updateTitle(selectedFilter, "", false);
        }
        if (timePopup != null) {
            selectedFilter = 1;
            timePopup = new FiltratePopup(getActivity(), null, 2);
            timeFilter = "";
            filtrateAdapter.updateTitle(selectedFilter, "", true);
        }
    }

    /**
     * Opens the time popup under the filter bar unless it is already showing, and marks entry 1
     * active until dismiss. The listeners are attached each time the popup is opened.
     */
    private void showTimePopup() {
        selectedFilter = 1;
        if (!timePopup.isShowing()) {
            filtrateAdapter.setSortState(selectedFilter, true);
            filtrateAdapter.updateTitle(selectedFilter, timeFilter, true);
            timePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            timePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String title) {
                    // A title shorter than two characters replaces timePopup with a fresh
                    // instance. That instance gets its listeners the next time showTimePopup runs.
                    if (title.length() < 2) {
                        timePopup = new FiltratePopup(getActivity(), null, 2);
                    }
                    timeFilter = title;
                    filtrateAdapter.updateTitle(selectedFilter, timeFilter, true);
                }

                @Override
                public void onConfirm(String startTime, String endTime) {
                    // Confirm goes back to page 1 so the results replace the list. The chosen
                    // range stays in every later request until it changes or switchDoctor clears
                    // it.
                    pageNum = 1;
                    DoctorShareFragment.this.startTime = startTime;
                    DoctorShareFragment.this.endTime = endTime;
                    requestList(buildParams());
                }
            });
            timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filtrateAdapter.setSortState(selectedFilter, false);
                }
            });
        }
    }

    /**
     * Same flow as showTimePopup, but for entry 0 and the type popup. Its confirm sets type
     * instead of the time range.
     */
    private void showTypePopup() {
        selectedFilter = 0;
        if (!typePopup.isShowing()) {
            filtrateAdapter.setSortState(selectedFilter, true);
            filtrateAdapter.updateTitle(selectedFilter, typeFilter, false);
            typePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            typePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String code) {
                    // An empty code swaps in a fresh type popup built from typeOptions, which gets
                    // its listeners on the next opening.
                    if (TextUtils.isEmpty(code)) {
                        typePopup = new FiltratePopup(getActivity(), 0, typeOptions);
                    }
                    typeFilter = code;
                    filtrateAdapter.updateTitle(selectedFilter, typeFilter, false);
                }
                @Override
                public void onConfirm(String codes, String names) {
                    pageNum = 1;
                    // 多个类型以 ^ 分隔提交
                    type = codes.replace(",", "^");
                    requestList(buildParams());
                }
            });
            typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filtrateAdapter.setSortState(selectedFilter, false);
                }
            });
        }
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null for a missing key, so doctorCode and doctorName can become
            // null here.
            doctorCode = bundle.getString("doctorCode");
            doctorName = bundle.getString("doctorName");
        }
        app = (JYKJApplication) getActivity().getApplication();
        educationViewModel = new SearchEducationViewModel(app);
        educationViewModel.getListGetPushHealthEducation().observe(this, bean -> { handleListResponse(bean); });
        initFiltrate();
        initLoading();
        initRecyclerView();
        initTypeOptions();

        edInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard only for a search or unspecified action that carries a key
                // event. Returning false keeps the default handling, and the search itself runs
                // from the text watcher.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        edInputContent.clearFocus();
                        KeyboardUtils3.hideSoftInput(edInputContent, getActivity());
                    }
                }
                return false;
            }
        });
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit resets to page 1 and sends a request, so the results follow typing
                // without pressing search.
                keyword = s.toString();
                pageNum = 1;
                requestList(buildParams());
            }
        });

        requestList(buildParams());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showDoctorShareList(List<DoctorShare> listDoctorShare) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Page 1 replaces the list and later pages append to it.
        if (pageNum == 1) {
            shares.clear();
        }
        if (!ListUtils.isEmpty(listDoctorShare)) {
            shares.addAll(listDoctorShare);
            // The doctor name is handed to the adapter with every non-empty page.
            shareAdapter.setDoctorName(doctorName);
            smartRefresh.finishLoadMore();
            loadingLayout.showContent();
        } else {
            // An empty first page shows the empty view. An empty later page only ends load-more
            // and keeps the rows already loaded.
            if (pageNum == 1) {
                loadingLayout.showEmpty();
                loadingLayout.setEmptyText("暂无更多了哦");
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    /**
     * Stores the new doctor first, so a fragment that is not yet added keeps it. Once added, it
     * clears the time and type values, requests page 1 and then resets the popups. The keyword is
     * kept.
     */
    public void switchDoctor(String doctorCode, String doctorName) {
        this.doctorCode = doctorCode;
        this.doctorName = doctorName;
        // Tab not built yet: it loads this doctor when it is.
        if (!isAdded()) return;
        pageNum = 1;
        startTime = null;
        endTime = null;
        type = null;
        requestList(buildParams());
        resetPopups();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Later pages keep their rows. Only an empty first page is replaced by the empty view.
        if (pageNum == 1) {
            loadingLayout.showEmpty();
            loadingLayout.setEmptyText("暂无更多了哦");
        }
    }

    /**
     * Only page 1 shows the retry view, whose retry listener requests the same params again. A
     * failed later page steps pageNum back, so the next load-more asks for it again.
     */
    @Override
    public void showRetry() {
        super.showRetry();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (pageNum == 1) {
            loadingLayout.showRetry();
        } else {
            pageNum--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.doctor_share_fragment;
    }

}
