/*
 * Shows the patient's paged list of service-package sign-up applications and lets the user cancel,
 * delete or pay for them. Row button clicks copy the chosen row's codes and price into fields, and
 * later requests read those fields. Paying runs a balance lookup, a pay-type choice, an optional
 * wallet password check and a payOrder call, then takes a WeChat, Alipay or wallet branch. Each
 * successful payment reaches payments(), whose Handler countdown ends in an order-status query
 * that opens the main doctor's page. Requests go through the view model's LiveData, and an
 * EventBus subscription and a Handler bring payment results back to the main thread.
 */
package www.patient.jykj_zxyl.servicepackage.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.allen.library.interfaces.ILoadingView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.ApplyServicePackageViewModel;
import www.patient.jykj_zxyl.activity.myself.dialog.CommonLogoutDialog;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.PayInfoBean;
import www.patient.jykj_zxyl.base.base_dialog.CommonPayPwdCheckDialog;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.base_view.PaymentsDialog;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.custom.PayTypeDialog;
import www.patient.jykj_zxyl.entity.ProvideViewMyDoctorOrderAndTreatment;
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel;
import www.patient.jykj_zxyl.health.dialog.OperDialog;
import www.patient.jykj_zxyl.pay.PayResult;
import www.patient.jykj_zxyl.servicepackage.adapter.ApplyServicePkgListAdapter;
import www.patient.jykj_zxyl.servicepackage.bean.ApplyServiceBean;
import www.patient.jykj_zxyl.servicepackage.bean.BuyServicePackageBean;
import www.patient.jykj_zxyl.servicepackage.contract.ApplyServicePackageContract;
import www.patient.jykj_zxyl.servicepackage.presenter.ApplyServicePackagePresenter;
import www.patient.jykj_zxyl.util.SpacesItemLinearDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

/**
 * 签约服务包 服务包申请相关
 */
public class ApplyServicePkgActivity extends AbstractMvpBaseActivity<ApplyServicePackageContract.View2, ApplyServicePackagePresenter> implements ApplyServicePackageContract.View2 {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.rv_apply_service_package)
    RecyclerView recyclerView;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Wraps refreshLayout and switches it between the content, empty and retry views.
     */
    private LoadingLayoutManager loadingManager;
    private ApplyServicePkgListAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is notified, so
     * replacing the list object would leave the adapter showing the old one. Click positions index
     * into it.
     */
    private List<ApplyServiceBean> applyList = new ArrayList<>();
    private OperDialog operDialog;
    private CommonLogoutDialog deleteDialog;
    private CommonPayPwdCheckDialog payPwdDialog;   //  输入支付密码的dialog
    private PaymentsDialog paymentsDialog;          //  跳转查看医生的dialog
    /**
     * Chosen pay type: 1 WeChat, 2 Alipay, 4 platform wallet, as startPay notes. Type 4 goes
     * through the password dialog first.
     */
    private int payType = 0;
    private PayTypeDialog payTypeDialog;
    public IWXAPI wxApi;
    private String payAppId;
    private String appId;
    /**
     * Created in initHandler on the main thread. It carries Alipay results (what 3) and countdown
     * ticks (what 200).
     */
    private Handler handler;
    private TextView successNumView;
    private boolean isRefreshing = false;
    /**
     * payments() resets this to 5 before each countdown.
     */
    private int countdownSeconds = 5;

    private JYKJApplication application;
    private ApplyServicePackageViewModel viewModel;

    /**
     * These fields hold the last clicked row's values. Later requests (cancel, delete, pay, order
     * check) read them, so they always describe the row that was tapped last.
     */
    private String orderCode;
    private String signPrice;
    private String payAmount;
    private String balance;
    private String mainDoctorName;
    private String signConfigCode;
    private String signApplyCode;
    /**
     * Starts empty rather than null until a row is clicked.
     */
    private String mainDoctorCode = "";
    /**
     * The tapped pay button of the selected row, handed to the pay-type dialog.
     */
    private Button cancelButton;
    /**
     * Message code for Alipay results, kept apart from the countdown's code 200.
     */
    private static final int aliPayMsgWhat = 3;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_service_pkg;
    }

    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();
        viewModel = new ApplyServicePackageViewModel(application);
        // operDialog's confirm action shows deleteDialog, so both must exist before any row can be
        // clicked.
        initDeleteDialog();
        initOperDialog();
        setToolBar();
        // Wraps refreshLayout, so the bound views must already be in place.
        initLoadingAndRetryManager();
        initRecyclerView();
        initRefresh();
        initPayDialogs();
        // The Handler must exist before any payment result or countdown message is sent.
        initHandler();
        // Paired with the unregister in onDestroy. The payment event below is only received while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so no countdown tick or Alipay result runs
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadApplyList();
    }

    /**
     * Requests the page held in pageIndex and routes the reply to the list, empty or retry views.
     */
    private void loadApplyList() {
        showDialogLoading();
        viewModel.contractPackagePatientInquiryApplicationRequest(buildApplyListParams());
        // Each request posts into the same LiveData, so one observer serves every reload. Without
        // this check, each refresh would add another observer and handle every reply once per
        // observer.
        if (viewModel.getContractPackagePatientInquiryApplication().hasObservers()) {
            return;
        }
        viewModel.getContractPackagePatientInquiryApplication().observe(this, baseBean -> {
            dismissLoading();
            // Any code other than 1 leads to showRetry. Only page 1 swaps in the retry view.
            if (baseBean.getResCode() == 1) {
                List<ApplyServiceBean> list = JsonUtils.parseList(baseBean.getResJsonData(), ApplyServiceBean.class);
                if (!ListUtils.isEmpty(list)) {
                    showApplyServiceList(list);
                } else {
                    showEmpty();
                }
            } else {
                showRetry();
            }
        });
    }

    private HashMap<String, Object> buildApplyListParams() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("pageNum", pageIndex);
        params.put("rowNum", pageSize);
        params.put("patientCode", application.getUserInfo().getPatientCode());
        return params;
    }

    private RequestBody buildSignConfigBody() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("signConfigCode", signApplyCode);
        params.put("patientCode", application.getUserInfo().getPatientCode());
        return RequestBodyUtils.toRequestBody(params);
    }

    private void setToolBar() {
        toolbar.setMainTitle("签约服务包申请");
        toolbar.setLeftTitleClickListener(this::onBackClick);
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        loadApplyList();
    }

    private void initRecyclerView() {
        adapter = new ApplyServicePkgListAdapter(R.layout.item_apply_service_pkg, applyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemLinearDecoration(DensityUtils.dp2px(this, 10.0F)));
        recyclerView.setAdapter(adapter);
        // Child clicks on a row's more button or cancel/pay button go to onItemChildClick.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Moves to the next page. showApplyServiceList appends rather than replaces when
                // pageIndex is above 1.
                pageIndex++;
                loadApplyList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Resetting to page 1 makes the reply replace the whole list.
                pageIndex = 1;
                loadApplyList();
            }
        });
    }

    /**
     * Copies the row's codes and price into fields before branching, so this branch and the async
     * callbacks that follow all work on this row.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        signApplyCode = applyList.get(position).getSignApplyCode();
        signPrice = applyList.get(position).getSignPrice();
        signConfigCode = applyList.get(position).getSignConfigCode();
        orderCode = applyList.get(position).getOrderCode();
        mainDoctorCode = applyList.get(position).getMainDoctorCode();
        switch (view.getId()) {
            case R.id.iv_more_btn:      //  删除
                operDialog.show();
                break;
            case R.id.btn_cancel:
                // Status 1 cancels the application and status 3 starts payment. The cancel button
                // does nothing for any other status.
                if (applyList.get(position).getApplyStatus() == 1) {  //  取消申请
                    viewModel.patientCancelsContractPackageRequest(buildCancelParams());
                    if (!viewModel.getPatientCancelsContractPackage().hasObservers()) {
                        viewModel.getPatientCancelsContractPackage().observe(this, baseBean -> {
                            patientCancelsContractPackageResult(baseBean.getResCode() == 1, baseBean.getResMsg());
                        });
                    }
                } else if (applyList.get(position).getApplyStatus() == 3) {  //  查询余额后准备支付
                    mainDoctorName = applyList.get(position).getMainDoctorName();
                    // The clicked view is btn_cancel itself. View.findViewById returns the view
                    // when its own id matches, so this is the tapped button.
                    cancelButton = view.findViewById(R.id.btn_cancel);
                    HashMap<String, Object> accountParams = new HashMap<>();
                    accountParams.put("mainUserCode", application.getUserInfo().getPatientCode());
                    accountParams.put("mainUserName", application.getUserInfo().getUserName());
                    accountParams.put("ifFindFreeze", 1);
                    showDialogLoading();
                    viewModel.searchAccountPatientAssetsInfoRequest(accountParams);
                    viewModel.getSearchAccountPatientAssetsInfo().observe(this, baseBean -> {
                        dismissLoading();
                        // Reply codes other than 1, and replies that do not parse, only close the
                        // loading dialog and show no message.
                        if (baseBean.getResCode() == 1) {
                            AccountBalanceBean accountBalanceBean = JsonUtils.fromJson(baseBean.getResJsonData(), AccountBalanceBean.class);
                            if (accountBalanceBean != null) {
                                getAccountBalanceResult(accountBalanceBean);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Used for both cancel and delete. Both send only the selected row's signApplyCode.
     */
    private HashMap<String, Object> buildCancelParams() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("signApplyCode", signApplyCode);
        return params;
    }

    @Override
    public void patientCancelsContractPackageResult(boolean isSuccess, String message) {
        if (isSuccess) {
            // autoRefresh fires onRefresh, which reloads from page 1 so the changed row is shown.
            refreshLayout.autoRefresh();
        }
        ToastUtils2.show(message);
    }

    @Override
    public void getAccountBalanceResult(AccountBalanceBean result) {
        // Kept as text and handed to the pay-type dialog together with the row's price.
        balance = result.getBalanceMoney();
        showPayDialogs();
    }

    @Override
    public void checkPasswordResult(boolean isSuccess, String message) {
        if (isSuccess) {
            // Pays with the type chosen earlier and the selected row's orderCode.
            startPay(payType, orderCode);
        } else {
            ToastUtils2.show(message);
        }
    }

    @Override
    public void showPurchaseResult(BuyServicePackageBean result) {

    }

    @Override
    public void showApplyServiceList(List<ApplyServiceBean> applyServiceList) {
        // Either a pull-to-refresh or a load-more could have started this load, so both spinners
        // are stopped.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the rows and later pages append. For example, page 1 with 10 rows
        // followed by page 2 with 4 rows leaves 14 rows.
        if (pageIndex == 1) {
            applyList.clear();
        }
        if (!ListUtils.isEmpty(applyServiceList)) {
            applyList.addAll(applyServiceList);
            adapter.notifyDataSetChanged();
            loadingManager.showContent();
        } else {
            // An empty first page shows the empty view. An empty later page only ends the
            // load-more spinner and keeps the rows already shown.
            if (pageIndex == 1) {
                loadingManager.showEmpty();
                loadingManager.setEmptyText("暂无更多申请了哦");
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void delSigningApplicationResult(boolean isSuccess, String message) {
        if (isSuccess) {
            refreshLayout.autoRefresh();
        }
        ToastUtils2.show(message);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void showLoading(int type) {
        showDialogLoading();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // As in showApplyServiceList, only an empty first page replaces the list with the empty
        // view.
        if (pageIndex == 1) {
            loadingManager.showEmpty();
            loadingManager.setEmptyText("暂无更多申请了哦");
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed later page keeps the shown rows and only stops the spinners.
        if (pageIndex == 1) {
            loadingManager.showRetry();
        }
    }

    /**
     * Deletes the last clicked row's application, then refreshes on success through
     * delSigningApplicationResult.
     */
    private void requestDelete() {
        viewModel.delSigningApplicationRequest(buildCancelParams());
        viewModel.getDelSigningApplication().observe(this, baseBean -> {
            delSigningApplicationResult(baseBean.getResCode() == 1, baseBean.getResMsg());
        });
    }

    //  支付结果事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(PayInfoBean payInfoBean) {
        // The WeChat payment result arrives here on the main thread. A failed payment is ignored.
        if (payInfoBean.isPaySucess()) { //  支付成功
            payments();
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The no-argument Handler binds to the current thread's Looper. initHandler runs from
        // initView on the main thread, so messages are handled there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case aliPayMsgWhat:
                        // msg.obj is the result map that payV2 returned on the background thread.
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // Only status "9000" starts the countdown. Any other status leaves the
                        // screen as it is, with no message.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            payments();
                        }
                        break;
                    case 200:
                        // Each tick shows the current value, decrements it and posts the next
                        // tick a second later. Starting from 5, the ticks show 5, 4, 3, 2, 1, and
                        // the sixth tick closes the dialog and checks the order.
                        if (countdownSeconds > 0) {
                            // Looks up the number view on each tick, inside the payments dialog
                            // that payments() showed.
                            successNumView = paymentsDialog.findViewById(R.id.success_num);
                            successNumView.setText("" + countdownSeconds);
                            countdownSeconds--;
                            handler.sendEmptyMessageDelayed(200, 1000);
                        } else {
                            paymentsDialog.dismiss();
                            //  跳转查看医生信息
                            goToDoctorInfo(orderCode);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 调起支付宝支付，结果通过handler返回
     */
    public void sendAliPay(String createOrderJsonStr) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 waits until the user finishes in the Alipay flow, so it runs off the main
                // thread. The Handler brings the result back.
                PayTask alipay = new PayTask(ApplyServicePkgActivity.this);
                Map<String, String> result = alipay.payV2(createOrderJsonStr, true);
                Message msg = new Message();
                msg.what = aliPayMsgWhat;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Resets the count, then sends the first tick at once so it shows 5, then shows the dialog
     * that the ticks write into.
     */
    private void payments() {
        countdownSeconds = 5;
        handler.sendEmptyMessage(200);
        paymentsDialog.show();
    }

    /**
     * Asks the server for the order's pay result. On code 1 it opens the main doctor's page and
     * closes this screen. Other codes show the server's message, and errors fall to BaseObserver's
     * handling.
     */
    private void goToDoctorInfo(String orderNo) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("orderCode", orderNo);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().queryOrderPayResult(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String errMsg) {
                        super.onError(errMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean result) {
                        if (result.getResCode() == 1) {
                            // mainDoctorCode comes from the last clicked row.
                            NewDoctorInfoActivity.Companion.start(ApplyServicePkgActivity.this, mainDoctorCode, false);
                            ApplyServicePkgActivity.this.finish();
                        } else {
                            ToastUtils2.show(result.getResMsg());
                        }
                    }
                });

    }

    private void onBackClick(View view) {
        finish();
    }

    private void initDeleteDialog() {
        deleteDialog = new CommonLogoutDialog(this);
        deleteDialog.setTitleText("确认删除");
        deleteDialog.setContentText("您是否要确认删除此申请订单信息？");
        // The labels and listeners are crossed over. The button labelled 取消 is wired as confirm
        // and only closes the dialog. The button labelled 确认删除 is wired as cancel and runs
        // requestDelete.
        deleteDialog.setConfirmText("取消");
        deleteDialog.setCancelText("确认删除");
        deleteDialog.setCancelListener(this::requestDelete);
        deleteDialog.setConfirmListener(this::dismissDeleteDialog);
    }

    private void dismissDeleteDialog() {
        deleteDialog.dismiss();
    }

    private void initOperDialog() {
        operDialog = new OperDialog(this);
        // The dialog's own delete entry is hidden. Its confirm action opens the delete
        // confirmation instead.
        operDialog.setDeleteVisible(false);
        operDialog.setListener(new OperDialog.OperationListener() {
            @Override
            public void onConfirm() {
                deleteDialog.show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAction() {

            }
        });
    }

    private void initPayDialogs() {
        payTypeDialog = new PayTypeDialog(this);
        // A chosen pay type and price go to onPayTypeSelected.
        payTypeDialog.setOnPayTypeListener(this::onPayTypeSelected);
        payPwdDialog = new CommonPayPwdCheckDialog(this);
        // The entered password goes to requestCheckPassword.
        payPwdDialog.setOnPasswordListener(this::requestCheckPassword);
        paymentsDialog = new PaymentsDialog(this);
    }

    private void onPayTypeSelected(int type, String price) {
        payType = type;
        payAmount = price;
        LogUtils.e("支付金额   " + payAmount);
        LogUtils.e("支付金额 22  " + Double.parseDouble(payAmount));
        LogUtils.e("支付金额 mPayType  " + payType);
        if (payTypeDialog.isShowing()) {
            payTypeDialog.dismiss();
        }
        // Type 4 (wallet) needs the pay password before paying. Other types pay at once.
        if (payType == 4) {
            payPwdDialog.show();
            payPwdDialog.setPayMoney(payAmount);
        } else {
            startPay(payType, orderCode);
        }
    }

    private void requestCheckPassword(String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mainUserCode", application.getUserInfo().getPatientCode());
        params.put("mainUserName", application.getUserInfo().getUserName());
        params.put("withdrawalPassword", password);
        // The observer is added only once, as in loadApplyList. The dialog is closed right after
        // sending, before the result arrives.
        params.put("ifInitAccount", 1);
        viewModel.checkPasswordRequest(params);
        if (!viewModel.getCheckPassword().hasObservers()) {
            viewModel.getCheckPassword().observe(this, baseBean -> {
                checkPasswordResult(baseBean.getResCode() == 1, baseBean.getResMsg());
            });
        }
        payPwdDialog.dismiss();
    }

    /**
     * Passes the row's price, the fetched balance and the tapped button to the pay-type dialog.
     */
    private void showPayDialogs() {
        payTypeDialog.setPrice(signPrice);
        payTypeDialog.setBalance(balance);
        payTypeDialog.setCancelButton(cancelButton);
    }

    /**
     * Callers pass the row's orderCode as the second argument.
     */
    private void startPay(int payStatus, String signApplyCode) {
        //  1-微信支付 2-支付宝支付 4-平台支付
        ProvideViewMyDoctorOrderAndTreatment information = new ProvideViewMyDoctorOrderAndTreatment();
        information.setLoginPatientPosition(application.loginPatientPosition);
        information.setRequestClientType("1");
        information.setOperPatientCode(application.getUserInfo().getPatientCode());
        information.setOperPatientName(application.getUserInfo().getUserName());
        information.setOrderCode(signApplyCode);
        Log.e("TAG", "zf: " + signApplyCode);
        information.setFlagPayType(payStatus + "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("payType", payStatus);
        params.put("patientCode", application.getUserInfo().getPatientCode());
        params.put("orderCode", signApplyCode);
        // The server receives the row's signPrice for both amount fields.
        params.put("payMoney", signPrice);
        params.put("orderTotal", signPrice);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().payOrder(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        dismissLoading();
                    }

                    @Override
                    public void showLoadingView() {
                        showDialogLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean result) {
                        if (result.getResCode() == 1) {
                            // Type 1 parses WeChat pay parameters and type 2 passes resJsonData to
                            // Alipay as the order string. For type 4, the server's success already
                            // means paid, so the countdown starts directly.
                            if (payStatus == 1) {
                                if (result.getResMsg() != null && result.getResMsg().length() > 0) {
                                    ToastUtils2.show(result.getResMsg());
                                }
                                if (result.getResCode() == 1) {
                                    ProvideWechatPayModel payModel = JSON.parseObject(result.getResJsonData(), ProvideWechatPayModel.class);
                                    appId = payModel.getAppId();
                                    payAppId = appId;
                                    launchWechatPay(payModel);
                                }
                            } else if (payStatus == 2) {
                                sendAliPay(result.getResJsonData());
                            } else if (payStatus == 4) {
                                payments();
                            }
                        } else {
                            ToastUtils2.show(result.getResMsg());
                        }

                    }
                });
    }

    private void launchWechatPay(ProvideWechatPayModel payModel) {
        // Created without an app id, then registered with the id the server returned.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(payModel.getAppId());
        if (wxApi.isWXAppInstalled()) {

            PayReq request = new PayReq();
            request.appId = payModel.getAppId();
            request.partnerId = payModel.getPartnerid();
            request.prepayId = payModel.getPrepayid();
            // These fixed values go with the server's signature fields in the WeChat pay request.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = payModel.getNonceStr();
            request.timeStamp = payModel.getTimeStamp();
            request.sign = payModel.getSign();
            request.signType = "MD5";
            wxApi.sendReq(request);
        } else {
            // Without the WeChat app no request is sent, and only a short toast is shown.
            ToastUtils.showShort("暂未安装微信");
        }

    }

}
