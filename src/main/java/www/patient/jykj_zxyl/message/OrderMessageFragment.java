/*
 * Shows the patient's orders in a paged, pull-to-refresh list and lets the patient delete or pay
 * for one. The adapter calls the public methods with a row position. selectOrder copies that row's
 * amounts, codes and order kind into fields, then loads the account balance and fills the pay-type
 * dialog. The chosen pay type goes through an optional password check to signPay or
 * appointmentPay, whose replies launch WeChat Pay, run Alipay on a worker thread, or refresh the
 * list. Alipay's result returns through the Handler, which runs a five-second success countdown
 * and then queries the order status. All network calls go through OrderMessageViewModel and answer
 * through LiveData observers tied to the view lifecycle.
 */
package www.patient.jykj_zxyl.message;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.activity.home.myself.model.OrderMessageViewModel;
import www.patient.jykj_zxyl.adapter.patient.fragmentShouYe.Fragment_Shouye_OrderMessageRecycleAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_dialog.CommonPayPwdCheckDialog;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.base_view.LoadingLayout;
import www.patient.jykj_zxyl.base.base_view.PaymentsDialog;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.custom.PayTypeDialog;
import www.patient.jykj_zxyl.entity.ProvideInteractOrderInfo;
import www.patient.jykj_zxyl.entity.ProvideViewMyDoctorOrderAndTreatment;
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel;
import www.patient.jykj_zxyl.health.dialog.OperDialog;
import www.patient.jykj_zxyl.myappointment.activity.NewSignServiceDetailActivity;
import www.patient.jykj_zxyl.order.activity.OrderDetailsActivity;
import www.patient.jykj_zxyl.pay.PayResult;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 订单消息
 */

public class OrderMessageFragment extends Fragment {
    private RecyclerView recyclerView;
    private OrderMessageViewModel viewModel;
    private Context context;
    public SmartRefreshLayout refreshLayout;
    private MainActivity mainActivity;
    private JYKJApplication application;
    private Fragment_Shouye_OrderMessageRecycleAdapter adapter;
    /**
     * Rows shown by the adapter. Loads append to it, page 1 and refresh clear it, and a delete
     * removes one entry by position.
     */
    private List<ProvideInteractOrderInfo> orderList = new ArrayList<>();
    private CommonProgressDialog progressDialog;
    /**
     * pageNum starts at 1, grows by one on each load-more and goes back to 1 on refresh and
     * onResume. pageSize is sent to the server as rowNum.
     */
    private int pageSize = 10, pageNum = 1;
    /**
     * Row index stored by showOperDialog. The delete confirmation and onOrderDeleted both use it,
     * so both act on that same row.
     */
    private int position;
    private Integer businessType;
    private Float actualPayment, orderTotal;
    LoadingLayout loadingLayout;
    private OperDialog operDialog;
    /**
     * Once selectOrder has run, orderTypeValue is 2 for sign orders and 1 for the rest.
     * payTypeValue is the last pay type picked: 1 leads to WeChat Pay, 2 to Alipay and 4 to the
     * password check.
     */
    private int orderTypeValue = 0, payTypeValue = 0;
    private float payMoney;
    /**
     * For sign orders currentOrderCode holds the row's sign code, otherwise its order code.
     * Payment uses it, and the countdown's status query reads it.
     */
    private String balanceMoney, payOrderCode, currentOrderCode;
    private Integer orderId;
    private Handler handler;
    /**
     * Message code for Alipay results. The countdown ticks use the literal 200 instead.
     */
    private static final int PAY_RESULT_WHAT = 3;
    private TextView successNumView;
    private PaymentsDialog paymentsDialog;
    /**
     * Seconds left on the success dialog. startPayCountdown resets it to 5 before the first tick.
     */
    private int countdown = 5;
    public ProgressDialog loadingDialog = null;
    private PayTypeDialog payTypeDialog;
    private CommonPayPwdCheckDialog passwordDialog;
    private String payTypeText;
    public IWXAPI wxApi;
    private String appId, payAppId, doctorCode, doctorName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shouye_ddxx, container, false);
        this.context = getContext();
        // The casts need a MainActivity host and a JYKJApplication application. Any other type
        // throws ClassCastException here.
        this.mainActivity = (MainActivity) getActivity();
        application = (JYKJApplication) getActivity().getApplication();
        viewModel = new OrderMessageViewModel(application);

        // initViews must run before initLoadingRetry, which registers on the loadingLayout found
        // here. Nothing is loaded yet, because the first load is started from onResume.
        initViews(view);

        initHandler();

        initLoadingRetry();

        initDialogs();

        return view;
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread running onCreateView, which is
        // the main thread. That lets aliPay's worker thread post results that are then handled on
        // the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == PAY_RESULT_WHAT) {
                    // msg.obj is the map returned by PayTask.payV2. Only resultStatus "9000"
                    // starts the countdown; any other status does nothing here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startPayCountdown();
                    }
                } else if (msg.what == 200) {
                    // Each what-200 message shows the current count, decrements it and posts
                    // itself again a second later. Starting from 5, the dialog shows 5, 4, 3, 2,
                    // 1, and the sixth message dismisses it and queries the status of
                    // currentOrderCode.
                    if (countdown > 0) {
                        // 继续更新倒计时
                        successNumView = paymentsDialog.findViewById(R.id.success_num);
                        successNumView.setText(countdown + "");
                        countdown--;
                        handler.sendEmptyMessageDelayed(200, 1000);
                    } else {
                        paymentsDialog.dismiss();
                        loadOrderStatus(currentOrderCode);
                    }
                }
            }
        };
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_ddxx);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        loadingLayout = view.findViewById(R.id.loadingLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // orderList and this fragment are passed to the adapter. The public methods below take a
        // row position, which is used as an index into orderList.
        adapter = new Fragment_Shouye_OrderMessageRecycleAdapter(orderList, context, this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // 加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The page number moves ahead before the request. onOrderListLoaded appends the
                // new rows, since only page 1 clears the list.
                pageNum++;
                loadOrderList();
            }

            // 下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Clearing and notifying right away removes stale rows before the reply arrives.
                // onOrderListLoaded clears once more for page 1.
                pageNum = 1;
                orderList.clear();
                adapter.notifyDataSetChanged();
                loadOrderList();
            }
        });

        // One OperDialog serves every row. The row it acts on is the position last stored by
        // showOperDialog.
        operDialog = new OperDialog(requireContext());
        operDialog.setDeleteVisible(false);
        operDialog.setListener(new OperDialog.OperationListener() {
            @Override
            public void onAction() {
            }

            @Override
            public void onConfirm() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("温馨提示");
                builder.setMessage("确定删除该订单");
                builder.setNegativeButton("不", (dialog, which) -> {

                });
                builder.setPositiveButton("是的", (dialog, which) -> {
                    // position is read when the user confirms, so the entry deleted is the one
                    // from the most recent showOperDialog call.
                    deleteOrder(orderList.get(position));
                });
                builder.setCancelable(false);
                builder.show();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void initLoadingRetry() {
        // Retry reloads the current pageNum without resetting it.
        loadingLayout.setRetryListener(this::onRetryClick);
    }

    private void initDialogs() {
        payTypeDialog = new PayTypeDialog(getActivity());
        payTypeDialog.setOnPayTypeListener(this::onPayTypeSelected);

        passwordDialog = new CommonPayPwdCheckDialog(getActivity());
        passwordDialog.setOnPasswordListener(new CommonPayPwdCheckDialog.PasswordCheckListener() {
            @Override
            public void onPasswordInput(String withdrawalPassword) {
                // The password is sent for checking and the dialog is closed at once, before the
                // server replies. onPasswordChecked decides what happens next.
                checkWithdrawalPassword(withdrawalPassword);
                passwordDialog.dismiss();
            }
        });

        paymentsDialog = new PaymentsDialog(getActivity());
    }

    private void checkWithdrawalPassword(String withdrawalPassword) {
        HashMap<String, Object> request = new HashMap<>();
        // The request carries the patient's code, name and typed password, with ifInitAccount set
        // to 1. Only resCode 1 in the reply lets the payment go ahead.
        request.put("mainUserCode", application.getUserInfo().getPatientCode());
        request.put("mainUserName", application.getUserInfo().getUserName());
        request.put("withdrawalPassword", withdrawalPassword);
        request.put("ifInitAccount", 1);

        viewModel.checkPasswordRequest(request);
        viewModel.getCheckPassword().observe(getViewLifecycleOwner(), this::onPasswordChecked);
    }

    /**
     * The request sends the row's order code and order state. The row stays in the list until
     * onOrderDeleted gets the reply.
     */
    private void deleteOrder(ProvideInteractOrderInfo orderInfo) {
        Map<String, Object> conditionQuery = new HashMap<>();
        conditionQuery.put("operPatientCode", application.getUserInfo().getPatientCode());
        conditionQuery.put("operPatientName", application.getUserInfo().getUserName());
        conditionQuery.put("orderCode", orderInfo.getOrderCode());
        conditionQuery.put("flagOrderState", orderInfo.getFlagOrderState());

        viewModel.operDelPatientMsgInteractOrderInfoRequest(conditionQuery);

        // The observer is attached only the first time, so later deletes reuse the same
        // onOrderDeleted callback rather than adding more.
        if (!viewModel.getOperDelPatientMsgInteractOrderInfo().hasObservers()) {
            viewModel.getOperDelPatientMsgInteractOrderInfo().observe(getViewLifecycleOwner(), this::onOrderDeleted);
        }
    }

    /**
     * Asks for the patient's assets with ifFindFreeze set to 1. onAccountAssetsLoaded takes the
     * balance from the reply and fills the pay-type dialog, but only when the request succeeds.
     */
    private void loadAccountAssets(String mainUserCode, String mainUserName) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("mainUserCode", mainUserCode);
        request.put("mainUserName", mainUserName);
        request.put("ifFindFreeze", 1);

        viewModel.searchAccountPatientAssetsInfoRequest(request);
        viewModel.getSearchAccountPatientAssetsInfo().observe(getViewLifecycleOwner(), this::onAccountAssetsLoaded);
    }

    private void loadOrderList() {
        HashMap<String, Object> q = new HashMap<>();
        // rowNum and pageNum are sent as strings, and patientCode limits the results to the
        // logged-in patient.
        q.put("rowNum", pageSize + "");
        q.put("pageNum", pageNum + "");
        q.put("patientCode", application.getUserInfo().getPatientCode());
        viewModel.getInteractOrderSignInfoRequest(q);
        if (!viewModel.getGetInteractOrderSignInfo().hasObservers()) {
            viewModel.getGetInteractOrderSignInfo().observe(getViewLifecycleOwner(), this::onOrderListLoaded);
        }
    }

    private void loadOrderStatus(String orderCode) {
        // The base map comes from RequestParams.create, and only orderCode is added to it here.
        HashMap<String, Object> request = RequestParams.create();
        request.put("orderCode", orderCode);

        viewModel.getOrderStatusRequest(request);
        // onOrderStatusLoaded is static and only shows a toast when resCode is not 1. A successful
        // status reply changes nothing on screen.
        viewModel.getGetOrderStatus().observe(getViewLifecycleOwner(), OrderMessageFragment::onOrderStatusLoaded);
    }

    private void showPaymentDialog() {
        // The price becomes text by string joining, so a payMoney of 12.5f is shown as "12.5".
        // balanceMoney is passed on as the server returned it.
        payTypeDialog.setPrice(payMoney + "");
        payTypeDialog.setBalance(balanceMoney);
        payTypeDialog.setCancelButton(recyclerView);
    }

    private void onPasswordChecked(BaseBean result) {
        // The payment goes ahead with the pay type saved by onPayTypeSelected and the order kind
        // saved by selectOrder.
        if (result.getResCode() == 1) {
            if (orderTypeValue == 2) {
                signPay(payTypeValue, currentOrderCode);
            } else {
                appointmentPay(payTypeValue);
            }
        } else {
            ToastUtils2.showToast(result.getResMsg());
        }
    }

    private void onOrderDeleted(BaseBean result) {
        // Only resCode 0 counts as failure here. Any other code removes the entry at the stored
        // position.
        if (result.getResCode() == 0) {
            ToastUtils2.showToast(result.getResMsg());
        } else {
            orderList.remove(position);
            adapter.setData(orderList);
            adapter.notifyDataSetChanged();
        }
    }

    private void onAccountAssetsLoaded(BaseBean result) {
        if (result.getResCode() == 1) {
            // The balance is parsed from resJsonData into AccountBalanceBean before the dialog is
            // filled.
            AccountBalanceBean bean = JsonUtils.fromJson(result.getResJsonData(), AccountBalanceBean.class);
            balanceMoney = bean.getBalanceMoney();
            showPaymentDialog();
        } else {
            ToastUtils2.showToast(result.getResMsg());
        }
    }

    private void onOrderListLoaded(BaseBean result) {
        // Both finish calls run on every reply, so neither spinner keeps going, whichever gesture
        // started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 is cleared before the result code is checked. A failed first page therefore
        // leaves an empty list behind the error status.
        if (pageNum == 1) {
            orderList.clear();
        }
        if (result.getResCode() == 1) {
            List<ProvideInteractOrderInfo> list = JSON.parseArray(result.getResJsonData(), ProvideInteractOrderInfo.class);
            if (!ListUtils.isEmpty(list)) {
                orderList.addAll(list);
                adapter.setData(orderList);
                adapter.notifyDataSetChanged();
                // 有数据
                loadingLayout.setStatus(0);
            } else {
                if (pageNum == 1) {
                    // 首页无数据
                    loadingLayout.setStatus(1);
                } else {
                    // An empty later page only ends the load-more, and the rows already shown stay
                    // as they are.
                    refreshLayout.finishLoadMore();
                }
            }
        } else {
            // 请求失败
            loadingLayout.setStatus(2);
        }
    }

    private static void onOrderStatusLoaded(BaseBean result) {
        if (result.getResCode() != 1) {
            ToastUtils2.showToast(result.getResMsg());
        }
    }

    private void onRetryClick(View view) {
        loadOrderList();
    }

    private void onPayTypeSelected(int payType, String payTypeText) {
        this.payTypeValue = payType;
        this.payTypeText = payTypeText;
        if (payTypeDialog.isShowing()) {
            payTypeDialog.dismiss();
        }
        // Pay type 4 needs the password check first, and onPasswordChecked then chooses signPay or
        // appointmentPay by orderTypeValue. Other types go straight to signPay or appointmentPay
        // by orderTypeValue.
        if (this.payTypeValue == 4) {
            passwordDialog.show();
            // setPayMoney is given the payTypeText string that came with the pay-type callback.
            passwordDialog.setPayMoney(this.payTypeText);
        } else if (orderTypeValue == 2) {
            signPay(payTypeValue, currentOrderCode);
        } else {
            appointmentPay(payTypeValue);
        }
    }

    /**
     * type is payTypeValue as read when the reply arrives. Type 1 shows the server message and
     * launches WeChat Pay, type 2 passes resJsonData to Alipay as the order string, and type 4
     * shows a success toast and refreshes. Other types do nothing.
     */
    private void onAppointmentPayResult(int type, BaseBean result) {
        if (result.getResCode() == 1) {
            if (type == 1) {
                if (result.getResMsg() != null && result.getResMsg().length() > 0) {
                    ToastUtils2.showToast(result.getResMsg());//返回结果描述
                }
                if (result.getResCode() == 1) {
                    ProvideWechatPayModel payModel = JSON.parseObject(result.getResJsonData(), ProvideWechatPayModel.class);
                    appId = payModel.getAppId();
                    payAppId = appId;
                    launchWeChatPay(payModel);
                }
            } else if (type == 2) {
                aliPay(result.getResJsonData());
            } else if (type == 4) {
                ToastUtils2.showToast("支付成功");
                refreshLayout.autoRefresh();
            }
        } else {
            ToastUtils2.showToast(result.getResMsg());
        }
    }

    /**
     * Works like onAppointmentPayResult, except that type 4 refreshes the list without a success
     * toast.
     */
    private void onSignPayResult(int type, BaseBean result) {
        if (result.getResCode() == 1) {
            if (type == 1) {
                if (result.getResMsg() != null && !result.getResMsg().isEmpty()) {
                    ToastUtils2.showToast(result.getResMsg());//返回结果描述
                }
                if (result.getResCode() == 1) {
                    ProvideWechatPayModel payModel = JSON.parseObject(result.getResJsonData(), ProvideWechatPayModel.class);
                    appId = payModel.getAppId();
                    payAppId = appId;
                    launchWeChatPay(payModel);
                }
            } else if (type == 2) {
                aliPay(result.getResJsonData());
            } else if (type == 4) {
                refreshLayout.autoRefresh();
            }
        } else {
            ToastUtils2.showToast(result.getResMsg());
        }
    }

    public void showOperDialog(int position) {
        // The row is stored before the dialog opens, so a later confirm deletes that row. The
        // refund option is hidden after show().
        this.position = position;
        operDialog.show();
        operDialog.setRefundVisible(false);
    }

    public void openOrderDetail(int position) {
        // Opens the order detail screen for the row's order code.
        OrderDetailsActivity.Companion.start(requireContext(), orderList.get(position).getOrderCode());
    }

    public void openSignServiceDetail(int position) {
        // The guard checks the row's order code, while the detail screen is opened with the row's
        // sign code.
        if (StringUtils.isNotEmpty(orderList.get(position).getOrderCode())) {
            NewSignServiceDetailActivity.Companion.start(requireContext(), orderList.get(position).getSignCode());
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending countdown ticks and Alipay results, so the handler does not touch
        // paymentsDialog or reload after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the list and goes back to page 1. autoRefresh then fires onRefresh,
        // which loads page 1. isAdded skips this when the fragment is not attached.
        orderList.clear();
        LogUtils.e("FragmentShouYe_DDXX   ");
        pageSize = 10;
        pageNum = 1;
        if (isAdded()) {
            refreshLayout.autoRefresh();
        }
    }

    public void selectOrder(int position) {
        if (orderList == null) {
            ToastUtils2.showToast("未获取到订单");
            return;
        }
        // Copies the chosen row's treatment type, amount and doctor into fields. appointmentPay
        // and signPay read them after the user picks a pay type.
        this.businessType = orderList.get(position).getTreatmentType();
        this.actualPayment = orderList.get(position).getActualPayment();
        this.doctorCode = orderList.get(position).getDoctorCode();
        this.doctorName = orderList.get(position).getDoctorName();
        // orderType "2" marks a sign order, which is paid against its sign code. For example, a
        // row with orderType "2", sign code S and actualPayment 30.0 leaves currentOrderCode S,
        // orderTypeValue 2 and payMoney 30.0.
        if ("2".equals(orderList.get(position).getOrderType())) {
            currentOrderCode = orderList.get(position).getSignCode();
            orderTypeValue = 2;
        } else {
            currentOrderCode = orderList.get(position).getOrderCode();
            orderTypeValue = 1;
        }
        // payMoney, orderTotal and actualPayment all take the row's actualPayment. The balance
        // request that follows fills the pay-type dialog.
        payMoney = orderList.get(position).getActualPayment();
        orderTotal = orderList.get(position).getActualPayment();
        loadAccountAssets(application.getUserInfo().getPatientCode(), application.getUserInfo().getUserName());
    }

    public void aliPay(String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                // true argument asks Alipay to show its own loading view.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                // The result map goes back to the main thread through the handler, tagged with
                // PAY_RESULT_WHAT.
                handler.sendMessage(msg);
            }
        };

        new Thread(payRunnable).start();
    }

    private void startPayCountdown() {
        // The count is reset before the first tick, so each successful payment counts down from 5
        // again.
        countdown = 5;
        handler.sendEmptyMessage(200);
        paymentsDialog.show();
    }

    private void appointmentPay(int payType) {
        ProvideViewMyDoctorOrderAndTreatment oa = new ProvideViewMyDoctorOrderAndTreatment();
        oa.setLoginPatientPosition(application.loginPatientPosition);
        oa.setRequestClientType("1");
        oa.setOperPatientCode(application.getUserInfo().getPatientCode());
        oa.setOperPatientName(application.getUserInfo().getUserName());
        // The order code comes from currentOrderCode. If that is empty, it falls back to orderId
        // turned into a string, and payOrderCode below uses the same rule.
        if (!TextUtils.isEmpty(currentOrderCode)) {
            oa.setOrderCode(currentOrderCode);
            Log.e("TAG", "zf: " + currentOrderCode);
        } else {
            oa.setOrderCode(orderId + "");
        }
        oa.setFlagPayType(payType + "");
        HashMap<String, Object> request = new HashMap<>();
        if (!TextUtils.isEmpty(currentOrderCode)) {
            payOrderCode = currentOrderCode;
        } else {
            payOrderCode = orderId + "";
        }

        request.put("payType", payType);
        request.put("patientCode", application.getUserInfo().getPatientCode());
        request.put("patientName", application.getUserInfo().getUserName());
        request.put("doctorCode", doctorCode);
        request.put("doctorName", doctorName);
        request.put("orderCode", payOrderCode);
        // payMoney is sent from actualPayment. Together with businessType and the doctor fields,
        // this is the request that separates appointment payment from signPay.
        request.put("payMoney", actualPayment);
        request.put("orderTotal", orderTotal);
        request.put("businessType", businessType);

        viewModel.appointmentPayRequest(request);
        if (!viewModel.getAppointmentPay().hasObservers()) {
            // The lambda reads payTypeValue when the reply arrives, not the payType argument. That
            // is why a single observer, added the first time, still serves later payments.
            viewModel.getAppointmentPay().observe(getViewLifecycleOwner(), result -> onAppointmentPayResult(payTypeValue, result));
        }
    }

    private void signPay(int payType, String orderCode) {
        ProvideViewMyDoctorOrderAndTreatment oa = new ProvideViewMyDoctorOrderAndTreatment();
        oa.setLoginPatientPosition(application.loginPatientPosition);
        oa.setRequestClientType("1");
        oa.setOperPatientCode(application.getUserInfo().getPatientCode());
        oa.setOperPatientName(application.getUserInfo().getUserName());
        // The order code given by the caller is used as is, with no fallback to orderId.
        oa.setOrderCode(orderCode);
        Log.e("TAG", "zf: " + orderCode);
        oa.setFlagPayType(payType + "");
        HashMap<String, Object> request = new HashMap<>();

        // Unlike appointmentPay, this request carries no patient name, doctor or businessType;
        // payMoney and orderTotal both come from selectOrder.
        request.put("payType", payType);
        request.put("patientCode", application.getUserInfo().getPatientCode());
        request.put("orderCode", orderCode);
        request.put("payMoney", payMoney);
        request.put("orderTotal", orderTotal);

        viewModel.signPayRequest(request);
        if (!viewModel.getSignPay().hasObservers()) {
            viewModel.getSignPay().observe(getViewLifecycleOwner(), result -> onSignPayResult(payTypeValue, result));
        }
    }

    private void launchWeChatPay(ProvideWechatPayModel payModel) {
        wxApi = WXAPIFactory.createWXAPI(getActivity(), null);
        // The app id comes from the server reply and is registered before the request is built.
        wxApi.registerApp(payModel.getAppId());
        if (wxApi.isWXAppInstalled()) {
            PayReq payReq = new PayReq();
            payReq.appId = payModel.getAppId();
            payReq.partnerId = payModel.getPartnerid();
            payReq.prepayId = payModel.getPrepayid();
            // PayReq is filled from the server's prepay fields plus the fixed package value
            // "Sign=WXPay" and sign type "MD5". WeChat checks the sign against these fields, so
            // they must stay exactly as the server sent them.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = payModel.getNonceStr();
            payReq.timeStamp = payModel.getTimeStamp();
            payReq.sign = payModel.getSign();
            payReq.signType = "MD5";
            wxApi.sendReq(payReq);
            System.out.println();
        } else {
            // Without WeChat installed, only a toast is shown and no request is sent.
            ToastUtils2.showToast("暂未安装微信");
        }
    }

    protected void dismissLoading() {
        // Safe to call when the dialog was never created or is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showLoading() {
        // The progress dialog is created on first use and then reused. show() is skipped when it
        // is already showing, so repeated calls do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(getActivity());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
