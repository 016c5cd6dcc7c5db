/*
 * Lists report entries for one user code, with a search by name, two drop-down filters (type and
 * time) and pull-to-refresh with load-more paging. Every search edit, filter confirm, refresh or
 * page step sets pageNum and calls loadData(buildQueryParams()). loadData asks OthersFragViewModel
 * to query and, the first time, observes its LiveData so replies reach handleOthersData. That
 * method parses the JSON and calls showOthersData, showEmptyView or showError. Type data arrives
 * the same way, fills typeList and rebuilds the type popup. A tap on a filter collapses the host
 * activity's app bar and opens the matching popup 300 ms later through a Handler.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.FiltrateRvAdapter;
import www.patient.jykj_zxyl.adapter.OthersAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_bean.OthersDataBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.myappointment.activity.ReadReportActivity;
import www.patient.jykj_zxyl.myappointment.model.OthersFragViewModel;
import www.patient.jykj_zxyl.pop.FiltratePopup;

import xyz.doikki.videoplayer.util.PlayerUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OthersFragment extends AbstractMvpBaseFragment<OthersContract.OthersView,OthersPresenter>
    implements OthersContract.OthersView {

  @BindView(R.id.filtrate_rv)
  RecyclerView filtrateRv;
  @BindView(R.id.nomal_recycleview)
  RecyclerView nomalRecycleview;
  @BindView(R.id.ed_input_content)
  ClearEditText edInputContent;
  @BindView(R.id.smart_refresh)
  SmartRefreshLayout mSmartRefresh;
  private LoadingLayoutManager loadingLayoutManager;
  private FiltrateRvAdapter filtrateAdapter;
  private OthersAdapter othersAdapter;
  private FiltratePopup timePopup;
  private FiltratePopup typePopup;
  /**
   * 0 means the type filter and 1 the time filter; it indexes the header adapter's titles and sort
   * state and matches the handler's message codes.
   */
  private int selectedFilterIndex = 0;
  private String selectedTypeText;
  private String selectedTimeText;
  /**
   * Filled by showTypeData; the type popup is always built from this list.
   */
  private List<NomalDataBean> typeList = new ArrayList<>();
  private List<String> diseaseNames = new ArrayList<>();
  private List<String> filterTitles = new ArrayList<>();
  /**
   * Holds only the latest page of rows passed to showOthersData; while it is empty, onResume
   * starts a refresh.
   */
  private List<OthersDataBean> othersList = new ArrayList<>();
  private String tempKeyword;
  /**
   * Starts at 1. Load-more increments it before querying; a failed reply steps it back, and
   * showEmptyView shows the empty layout only when it is 1.
   */
  private int pageNum = 1;
  /**
   * These four filters are sent as they are; refreshData mode 1 puts them back to empty strings.
   */
  private String treatmentType = "";
  private String name = "";
  private String startTime = "";
  private String endTime = "";
  /**
   * Null until refreshData runs before the view exists, or until initView falls back to the
   * patient code.
   */
  private String userCode;
  /**
   * Starts true and is cleared by onTypeEmpty. While it is false, the next successful type load
   * opens the type popup at once.
   */
  private boolean  hasTypeData = true;
  private OthersFragViewModel viewModel;
  private JYKJApplication application;

  private void loadData(HashMap<String, Object> requestParamsMap) {
    // The query is sent before the observer check, so the first result is delivered once the
    // observer is attached right after.
    viewModel.queryOthers(requestParamsMap);
    // Registers at most one observer per view lifecycle; once the view is destroyed the observer
    // goes away and the next call adds a new one.
    if (!viewModel.getOthersData2().hasObservers()) {
      viewModel.getOthersData2().observe(getViewLifecycleOwner(), baseBean -> {
        handleOthersData(baseBean);//注册监听
      });
    }
  }

  private HashMap<String, Object> buildQueryParams() {
    HashMap<String, Object> requestParams = new HashMap<>();
    requestParams.put("treatmentType", treatmentType);
    requestParams.put("startTime", startTime);
    requestParams.put("endTime", endTime);
    requestParams.put("name", name);
    // rowNum comes from the inherited pageSize. For example, after a type confirm with codes "A"
    // and one load-more, the map holds treatmentType "A" and pageNum 2.
    requestParams.put("rowNum", pageSize);
    requestParams.put("pageNum", pageNum);
    requestParams.put("userCode", userCode);
    return requestParams;
  }

  private void loadOthersType() {
    viewModel.loadTypes();
    // Same once-per-view observer pattern as loadData, but for type replies.
    if (!viewModel.getTypeData().hasObservers()) {
      viewModel.getTypeData().observe(getViewLifecycleOwner(), baseBean -> {
        handleTypeData(baseBean);
      });
    }
  }


  private void initSearchView() {
    edInputContent.setHint("搜医生姓名");
    edInputContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs on every edit, including the setText("") in refreshData, so each keystroke reloads
        // from page 1 with the typed name.
        name = String.valueOf(s);
        pageNum = 1;
        loadData(buildQueryParams());
      }
    });
  }

  private void initDiseaseNames() {
    diseaseNames.add("高血压");
    diseaseNames.add("糖尿病");
    diseaseNames.add("冠心病");
    diseaseNames.add("肺病");
    diseaseNames.add("心脏病");
    diseaseNames.add("阿尔兹海默症");
  }

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  private void initRecyclerViews() {
    // Header row of filter titles laid out horizontally; a tap passes its position to
    // onFilterItemClick.
    filtrateAdapter = new FiltrateRvAdapter(getActivity(),filterTitles,4);
    othersAdapter = new OthersAdapter(getActivity());
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    filtrateRv.setLayoutManager(layoutManager);
    filtrateRv.setAdapter(filtrateAdapter);
    timePopup = new FiltratePopup(getActivity(), null,2);
    filtrateAdapter.setOnItemClickListener(this::onFilterItemClick);
    timePopup = new FiltratePopup(getActivity(),null,2);

    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
    llm.setOrientation(RecyclerView.VERTICAL);
    nomalRecycleview.setLayoutManager(llm);
    nomalRecycleview.setAdapter(othersAdapter);
  }


  private void initFilterTitles() {
    filterTitles.clear();
    filterTitles.add("状态类型");
    filterTitles.add("时间");
  }

  private void initLoadingLayout() {
    // Wraps the data list so its empty, content and retry states can be switched; retry reloads
    // both types and the current query.
    loadingLayoutManager = LoadingLayoutManager.wrap(nomalRecycleview);
    loadingLayoutManager.setRetryListener(v -> {
      onRetry(v);
    });
  }

  private void initRefresh() {
    mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is advanced before the request; handleOthersData undoes this if the request
        // fails.
        pageNum += 1;
        loadData(buildQueryParams());
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum = 1;
        loadData(buildQueryParams());
        // After a pull-to-refresh, page 1 is requested and the list is scrolled back to the top.
        nomalRecycleview.scrollToPosition(0);
      }
    });
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)

  protected void initView(View rootView) {
    super.initView(rootView);
    application = (JYKJApplication) PlayerUtils.getApplication();
    // The view model must exist before any listener below can call loadData or loadOthersType.
    viewModel = new OthersFragViewModel(application);
    initSearchView();

    initLoadingLayout();
    initDiseaseNames();
    initFilterTitles();
    initRecyclerViews();
    initRefresh();
    // userCode (the member picked before this tab was built, else the patient) is set only after
    // the listeners are attached. No list query runs here, only the type load.
    if (userCode == null) {
      userCode = application.getUserInfo().getPatientCode();
    }
    loadOthersType();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.all_read_report_fragment;
  }

  private void handleOthersData(BaseBean z) {
    int resCode = z.getResCode();
    LogUtils.e("病历  " + z.getResJsonData());
    // resCode 1 with an empty JSON string counts as an empty page.
    if (resCode == 1){
      if (!TextUtils.isEmpty(z.getResJsonData())){
        // A non-empty parsed list is shown; an empty one goes to showEmptyView, like an empty JSON
        // string does.
        List<OthersDataBean> beans = JsonUtils.parseList(z.getResJsonData(),OthersDataBean.class);
        if (beans.size() > 0){
          showOthersData(beans);
        }else {
          showEmptyView();
        }
      }else {
        showEmptyView();
      }
    }else {
      // Failure shows the message, ends the refresh and steps back an advanced page; the current
      // rows stay as they are.
      finishRefresh();
      if (pageNum > 1) {
        // Example: load-more moves pageNum from 1 to 2 and that request fails, so pageNum returns
        // to 1 and the next load-more asks for page 2 again.
        pageNum -= 1;
      }
      showError(z.getResMsg());
    }
  }

  /**
   * Routes a type reply. Unlike handleOthersData, resCode 1 with empty JSON calls nothing, so
   * hasTypeData keeps its value.
   */
  private void handleTypeData(BaseBean z) {
    int resCode = z.getResCode();
    LogUtils.e("其他类型  " + z.getResJsonData());
    if (resCode == 1){
      if (!TextUtils.isEmpty(z.getResJsonData())){
        List<NomalDataBean> beans = JsonUtils.parseList(z.getResJsonData(),NomalDataBean.class);
        if (beans.size() > 0){
          showTypeData(beans);
        }else {
          onTypeEmpty();
        }
      }
    }else {
      // Failure marks types empty first, so a later tap on the type filter reloads them and then
      // opens the popup.
      onTypeEmpty();
      showError(z.getResMsg());
    }
  }

  private void onFilterItemClick(int position){
    if (getActivity() != null) {
      ((ReadReportActivity) getActivity()).collapseAppBar();
      // The position (0 or 1) becomes the message code, and the popup opens 300 ms after the
      // collapse request.
      handler.sendEmptyMessageDelayed(position, 300);
    }
  }

  private void onRetry(View v){
    // Retry reloads the types as well as the current page of rows with the current filters.
    loadOthersType();
    loadData(buildQueryParams());
  }

  public static OthersFragment newInstance(String param1) {
    OthersFragment fragment = new OthersFragment();
    // The bundle stays empty; param1 is not stored in it.
    Bundle args = new Bundle();

    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Rebuilds whichever popups already exist with nothing selected and blanks their header titles.
   * When the time popup exists, selectedFilterIndex ends at 1.
   */
  private void resetFilters() {
    if (typePopup != null) {

      selectedFilterIndex = 0;
      typePopup = null;
      typePopup = new FiltratePopup(getActivity(), 0, typeList);
      selectedTypeText = "";
      filtrateAdapter.updateTitle(selectedFilterIndex, "", false);
    }

    if (timePopup != null) {

      selectedFilterIndex = 1;
      timePopup = new FiltratePopup(getActivity(), null, 2);
      selectedTimeText = "";
      filtrateAdapter.updateTitle(selectedFilterIndex, "", true);
    }
  }

  /**
   * Needs typePopup to be non-null; the handler checks this first. Listeners are attached only
   * when the popup is not already showing.
   */
  private void showTypePopup() {
    selectedFilterIndex = 0;
    if (!typePopup.isShowing()) {
      filtrateAdapter.setSortState(selectedFilterIndex,true);
      filtrateAdapter.updateTitle(selectedFilterIndex,selectedTypeText,false);
      typePopup.showAsDropDown(filtrateRv,0,0,Gravity.TOP);
      typePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
        @Override
        public void onSelectChanged(String name) {

          // An empty selection rebuilds the popup from typeList, so it reopens with nothing
          // selected.
          if (TextUtils.isEmpty(name)) {
            typePopup = new FiltratePopup(getActivity(), 0, typeList);
          }
          selectedTypeText = name;
          filtrateAdapter.updateTitle(selectedFilterIndex, selectedTypeText,false);
        }

        @Override
        public void onConfirm(String codes,String names) {

          pageNum = 1;
          // codes from the popup become treatmentType, and the list reloads from page 1.
          treatmentType = codes;
          loadData(buildQueryParams());
        }
      });
      typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

          // Closing the popup resets the header's active state for whatever index is current at
          // that moment.
          filtrateAdapter.setSortState(selectedFilterIndex,false);
        }
      });
    }
  }
  private void showTimePopup() {
    selectedFilterIndex = 1;
    if (!timePopup.isShowing()) {
      filtrateAdapter.setSortState(selectedFilterIndex,true);
      filtrateAdapter.updateTitle(selectedFilterIndex,selectedTimeText,true);
      timePopup.showAsDropDown(filtrateRv,0,0, Gravity.TOP);
      timePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
        @Override
        public void onSelectChanged(String name) {

          // A name shorter than two characters, such as "", rebuilds the time popup with nothing
          // selected.
          if (name.length() < 2) {
            timePopup = new FiltratePopup(getActivity(), null, 2);
          }
          selectedTimeText = name;
          filtrateAdapter.updateTitle(selectedFilterIndex, selectedTimeText, true);
        }

        @Override
        public void onConfirm(String curDate, String futureDate){

          pageNum = 1;
          // The two dates from the popup become the query range, and the list reloads from page 1.
          startTime = curDate;
          endTime = futureDate;
          loadData(buildQueryParams());
        }
      });
      timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

          filtrateAdapter.setSortState(selectedFilterIndex,false);
        }
      });
    }
  }

  @Override
  public void showEmptyView() {
    // Stops both indicators either way. On a later page an empty reply only ends load-more and
    // keeps the rows already shown.
    finishRefresh();
    if (pageNum == 1) {
      loadingLayoutManager.showEmpty();
    }
  }

  @Override
  public void showError(String message) {
    ToastUtils2.show(message);
  }

  @Override
  public void showOthersData(List<OthersDataBean> beans) {
    finishRefresh();
    othersList = beans;
    // The adapter receives the current pageNum along with this batch of rows.
    othersAdapter.setData(pageNum,othersList);
    loadingLayoutManager.showContent();
  }

  @Override
  public void showTypeData(List<NomalDataBean> beans) {
    // Types are replaced on each load, and the type popup is rebuilt from the whole list each time.
    typeList.clear();
    typeList.addAll(beans);
    typePopup = new FiltratePopup(getActivity(),0,typeList);
    if (!hasTypeData){
      showTypePopup();
    }
  }

  public void finishRefresh(){
    // Ends both the refresh and the load-more indicators, whichever of them is running.
    mSmartRefresh.finishRefresh();
    mSmartRefresh.finishLoadMore();
  }

  @Override
  public void onTypeEmpty() {
    // Only clears the flag; the empty layout for the data list is not touched.
    hasTypeData = false;
  }

  @Override
  public void onPause() {
    super.onPause();
    filtrateRv.stopScroll();
    nomalRecycleview.stopScroll();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Also true after the first page came back empty, so returning to the fragment pulls the list
    // again.
    if (othersList.size() == 0) {
      mSmartRefresh.autoRefresh();
    }
  }

  public void refreshData(String userCode, int mode){

    // Views and viewModel are used below, so a detached fragment only keeps the member for its first load.
    if (!isAdded()){
      this.userCode = userCode;
      return;
    }
    // mode 1 clears all filters before reloading
    if (mode == 1){
      treatmentType = "";
      name = "";
      startTime = "";
      endTime = "";
      resetFilters();
      othersList.clear();
      this.userCode = userCode;
      edInputContent.setText("");
    }
    // userCode changes in every mode. In other modes the filters stay as they are.
    this.userCode = userCode;
    pageNum = 1;
    // When autoRefresh does not start a refresh, the query is sent here directly; otherwise
    // onRefresh sends it.
    if (!mSmartRefresh.autoRefresh()) {
      loadData(buildQueryParams());
    }
  }

  @Override
  public void onDestroyView() {
    // Drops pending popup messages so no popup opens after the view is gone.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  private Handler handler = new Handler(){
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      // Code 0 opens the type popup, or loads the types first if none exist yet; it then opens
      // only if hasTypeData was false. Code 1 opens the time popup.
      switch (msg.what){
        case 0:
          if (typePopup != null) {
            showTypePopup();
          }else {
            loadOthersType();
          }
          break;
        case 1:
          showTimePopup();
          break;
      }
    }
  };

}
