/*
 * Shows a signing-service package offered by one doctor or by a team, and takes the patient from
 * the agreement, through an identity check and an optional apply-for-approval step, to payment by
 * WeChat, by Alipay or by payment type 4, which first checks the account password. A personal
 * package is described entirely by extras in the launching intent, while a team package is fetched
 * by signConfigCode; both paths end in refreshUi. Every server call goes through
 * ContractServiceDetailsViewModel, and its LiveData results are observed here, where a resCode of
 * 1 counts as success. The buy chain runs onBuyClick, requestClassifyLevel,
 * showPersonalCenterInfo, startPayFlow, the pay dialog, submitSignRequest,
 * buyTeamSignPackageResult, then requestSignPay, with payType, orderCode and signPrice carrying
 * the choices between these asynchronous steps. A main-thread Handler runs a five-second success
 * countdown and then queries the order status.
 */
package www.patient.jykj_zxyl.servicepackage.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.myself.order.activity.MyOrderListActivity;
import www.patient.jykj_zxyl.activity.servicepackage.model.ContractServiceDetailsViewModel;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BuyTeamSignResultBean;
import www.patient.jykj_zxyl.base.base_bean.ContractServiceBean;
import www.patient.jykj_zxyl.base.base_bean.PatientBaseCommonPersonalCenterBean;
import www.patient.jykj_zxyl.base.base_bean.PayInfoBean;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_dialog.CommonPayPwdCheckDialog;
import www.patient.jykj_zxyl.base.base_dialog.PayNewDialog;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.PaymentsDialog;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.custom.PayTypeDialog;
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel;
import www.patient.jykj_zxyl.freeclinic.dialog.ApplyInputDialog;
import www.patient.jykj_zxyl.myappointment.activity.VerifiedActivity;
import www.patient.jykj_zxyl.pay.PayResult;
import www.patient.jykj_zxyl.servicepackage.bean.BuyServicePackageBean;
import www.patient.jykj_zxyl.servicepackage.contract.ContractServiceDetailsContract;
import www.patient.jykj_zxyl.servicepackage.presenter.ContractServiceDetailsPresenter;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.weblist.activity.WebViewListActivity;

/**
 * The activity is both the MVP view for ContractServiceDetailsPresenter and the observer of the
 * view model's LiveData, so the same callbacks (for example buyTeamSignPackageResult) are reached
 * from several request paths.
 */
public class ContractServiceDetailsActivity extends AbstractMvpBaseActivity<ContractServiceDetailsContract.View2, ContractServiceDetailsPresenter>
        implements ContractServiceDetailsContract.View2 {
    @BindView(R.id.tv_back_bg)
    TextView tvBackBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contract_service_name)
    TextView tvContractServiceName;
    @BindView(R.id.tv_service_num)
    TextView tvServiceNum;
    @BindView(R.id.tv_by_consulting_num)
    TextView tvByConsultingNum;
    @BindView(R.id.tv_audio_consulting_num)
    TextView tvAudioConsultingNum;
    @BindView(R.id.tv_video_consulting_num)
    TextView tvVideoConsultingNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_service_content)
    TextView tvServiceContent;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.ll_protocol)
    LinearLayout mLlProtocol;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.noSignTv)
    TextView noSignTv;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.ll_agreement_root)
    LinearLayout llAgreementRoot;
    /**
     * A value of 0, which is also the default when the extra is absent, sets the screen up as a
     * personal package read from intent extras. A value of 1 sets it up as a team package loaded
     * from the server, and the team branches throughout the class test for 1.
     */
    private int contractPackageType;
    private String signConfigCode;
    private String signConfigName;//套餐名称
    private String doctorCode;//医生
    private String doctorName;//医生
    private String departmentName;//科室
    private String doctorTitleName;//职称
    private String teamName;//团队名称
    private String buyers;//购买人数

    /**
     * refreshUi disables the buy button and labels it as sold out when this is 0. For a personal
     * package whose intent lacks "overPackageNum", the default of 0 therefore shows the package as
     * sold out.
     */
    private int overPackageNum; // 剩余可售套餐
    private String figureTextTotal;//图文次数
    private String audioTotal;//语音次数
    private String videoTotal;//视频次数
    private String signPrice;//签约费用
    private String signDuration;//	签约时长
    private String signDurationName;//签约时长
    private String signDurationUnit;//	签约时长单位
    private String rule;//	规则
    private String serviceInclusion;//	服务内容
    private int frequency;// 指导频次
    /**
     * Only the string "1" counts here; for a personal package it makes the buy flow open the apply
     * dialog instead of the pay dialog, and it changes the button label.
     */
    private String applicationType;//购买类型，0：无需审核，1：需要
    private String signCode;
    /**
     * Filled from the sign code that the purchase response returns. It is sent with the pay
     * request and used for the order-status query once the success countdown ends.
     */
    private String orderCode;


    private PayTypeDialog payTypeDialog;//支付选择弹框
    private PayNewDialog payNewDialog;
    private CommonPayPwdCheckDialog payPwdDialog;//输入支付密码弹窗
    private PaymentsDialog paymentsDialog;//支付成功弹窗
    private ApplyInputDialog applyInputDialog;//审核弹窗
    private CommonConfirmDialog commonConfirmDialog;

    private ContractServiceDetailsViewModel viewModel;
    /**
     * Set either from the amount picked in PayTypeDialog or from signPrice, and shown in the
     * password dialog for payment type 4.
     */
    private String payAmount;//支付金额
    /**
     * showPayDialog builds its dialog only once, so the dialog shows whatever balance had arrived
     * when it was first opened.
     */
    private String balanceMoney;//余额
    private String wechatAppId;
    private String appId;

    private Handler handler;
    /**
     * Message code for the Alipay result posted back from the pay thread. The countdown uses the
     * separate literal code 200.
     */
    private static final int ALIPAY_SDK_WHAT = 0x0003;
    public static final int REQUEST_CODE_MAIN = 100;
    /**
     * Passed to startActivityForResult when an agreement link is tapped.
     */
    private static final int REQUEST_CODE_AGREEMENT = 1;

    /**
     * The payment type chosen in a pay dialog. onSignPayResponse handles 1 as WeChat, 2 as Alipay
     * and 4 as a payment that skips any third-party SDK and goes straight to the success
     * countdown.
     */
    private int payType = 0;
    /**
     * Seconds left on the success dialog. payments resets it to 5 and each handled message 200
     * lowers it by one.
     */
    private int countdown = 5;
    /**
     * A copy of the type sent with the latest pay request, read by the single LiveData observer
     * that requestSignPay registers.
     */
    private int signPayType;

    private JYKJApplication application;
    /**
     * The agreement entries from loadPackageList. They feed both the inline protocol text and the
     * dialog shown when the box is unchecked, and they are passed to WebViewListActivity.
     */
    private List<WebRvBean> webRvList = new ArrayList<>();

    /**
     * Kept equal to the protocol check box by its listener and by onActivityResult; onBuyClick
     * reads the check box itself.
     */
    private boolean mIsChecked = false;
    public IWXAPI wxApi;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_contract_service_details;
    }

    @Override
    public void showLoading(int type) {
    }

    @Override
    protected void initView() {
        // The enter animation here pairs with the exit animation set in finish, so the screen
        // slides in and out from the bottom.
        super.initView();
        //页面切换效果
        overridePendingTransition(R.anim.buttom_in, R.anim.buttom_silent);
        //事件中心
        EventBus.getDefault().register(this);
        // The application must be cast before the view model is built, because the constructor
        // takes it and every request reads the logged-in user from it.
        application = (JYKJApplication) getApplication();
        viewModel = new ContractServiceDetailsViewModel(application);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The apply dialog has to exist before its listener is attached on the following lines.
        applyInputDialog = new ApplyInputDialog(this);
        tvBackBg.setOnClickListener(this::onBackBgClick);
        ivBack.setOnClickListener(this::onBackClick);
        btnBuy.setOnClickListener(this::onBuyClick);
        mCbProtocol.setOnCheckedChangeListener(this::onProtocolCheckedChanged);
        applyInputDialog.setListener(this::submitApply);
        // Dialog set-up also fires the balance request, so balanceMoney is usually known before
        // the patient reaches the pay dialog.
        initDialogs();
        // The Handler must exist before any payment or countdown message is sent, and onDestroy
        // also expects it to be non-null.
        initHandler();
        // Loads the agreement list that the protocol text and the buy dialog are built from.
        loadPackageList();
        onInitComplete();
    }

    private void onBackBgClick(View v) {
        finish();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The purchase is gated on the agreement. If the box is unchecked, the keyboard is hidden and
     * the agreement dialog is shown; accepting it both ticks the box and continues the purchase,
     * so the patient does not need to press buy again.
     */
    private void onBuyClick(View v) {
        if (!mCbProtocol.isChecked()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            AgreementDialog.show(this, buildProtocolSpannable(webRvList),
                    this::onProtocolConfirmed);
        } else {
            requestClassifyLevel();
        }
    }

    /**
     * Returns Unit because AgreementDialog takes a Kotlin function; the Integer it passes is not
     * read.
     */
    private Unit onProtocolConfirmed(Integer integer) {
        mCbProtocol.setChecked(true);
        requestClassifyLevel();
        return Unit.INSTANCE;
    }

    private void onProtocolCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mIsChecked = true;
        } else {
            mIsChecked = false;
        }
    }

    private void onInitComplete() {
    }

    /**
     * Personal packages take every display field from the intent. The keys are read exactly as
     * written, including "figureTextTotle", "audioTotle", "videoTotle" and the int key
     * "frequencyStr", so callers must use the same spellings.
     */
    protected void initData() {
        contractPackageType = getIntent().getIntExtra("contractPackageType", 0);
        signConfigCode = getIntent().getStringExtra("signConfigCode");
        if (contractPackageType == 0) {//个人
            titleTv.setText("签约服务详情");
            doctorName = getIntent().getStringExtra("mainDoctorName");
            doctorCode = getIntent().getStringExtra("mainDoctorCode");
            departmentName = getIntent().getStringExtra("departmentName");
            doctorTitleName = getIntent().getStringExtra("doctorTitleName");
            signConfigName = getIntent().getStringExtra("signConfigName");
            buyers = getIntent().getStringExtra("buyers");
            figureTextTotal = getIntent().getStringExtra("figureTextTotle");
            audioTotal = getIntent().getStringExtra("audioTotle");
            videoTotal = getIntent().getStringExtra("videoTotle");
            signPrice = getIntent().getStringExtra("signPrice");
            signDuration = getIntent().getStringExtra("signDuration");
            signDurationName = getIntent().getStringExtra("signDurationName");
            signDurationUnit = getIntent().getStringExtra("signDurationUnit");
            rule = getIntent().getStringExtra("rule");
            serviceInclusion = getIntent().getStringExtra("serviceInclusion");
            // getIntExtra returns 0 when the key is absent or holds a non-int value, which
            // refreshUi then shows as "0天1次".
            frequency = getIntent().getIntExtra("frequencyStr", 0);
            applicationType = getIntent().getStringExtra("applicationType");
            overPackageNum = getIntent().getIntExtra("overPackageNum", 0); // 获取 overPackageNum

            refreshUi();
        } else {//团队
            titleTv.setText("团队签约服务详情");
            HashMap<String, Object> data = new HashMap<>();
            data.put("signConfigCode", signConfigCode);
            // Team packages carry only signConfigCode in the intent. The rest arrives through
            // onSignConfigResponse, which then calls refreshUi via showContractService.
            viewModel.signConfigDetailRequest(data);
            viewModel.getSignConfigDetail().observe(this, this::onSignConfigResponse);
        }
    }

    /**
     * If the detail request fails, the screen has nothing to show, so it shows the server message
     * and closes. A success whose JSON cannot be parsed leaves the screen unfilled and open.
     */
    private void onSignConfigResponse(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            ContractServiceBean serviceBean = JsonUtils.fromJson(baseBean.getResJsonData(), ContractServiceBean.class);
            if (serviceBean != null) {
                showContractService(serviceBean);
            }
        } else {
            ToastUtils2.show(baseBean.getResMsg());
            finish();
        }
    }

    /**
     * Copies the server bean into the same fields the personal path fills from the intent, so
     * refreshUi can serve both paths. Numeric counts become strings through "" +, and signDuration
     * is taken from getSignUnit.
     */
    @Override
    public void showContractService(ContractServiceBean bean) {
        teamName = bean.getTeamName();
        doctorName = bean.getMainDoctorName();
        doctorCode = bean.getMainDoctorCode();
        signConfigName = bean.getSignConfigName();
        buyers = "" + bean.getBuyers();
        figureTextTotal = "" + bean.getFigureTextTotle();
        audioTotal = "" + bean.getAudioTotle();
        videoTotal = "" + bean.getVideoTotle();
        signPrice = bean.getSignPrice();
        signDuration = bean.getSignUnit();
        signDurationName = bean.getSignDurationName();
        signDurationUnit = bean.getSignDurationUnit();
        rule = bean.getRule();
        serviceInclusion = bean.getServiceInclusion();
        frequency = bean.getGuideRate();
        applicationType = bean.getApplicationType();
        overPackageNum = bean.getOverPackageNum();
        refreshUi();
    }

    /**
     * Requests the patient's asset information, including frozen funds when ifFindFreeze is 1, and
     * sets up the pay-type, password and success dialogs used later in the payment chain.
     */
    private void initDialogs() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("mainUserCode", application.getUserInfo().getPatientCode());
        param.put("mainUserName", application.getUserInfo().getUserName());
        param.put("ifFindFreeze", 1);
        viewModel.searchAccountPatientAssetsInfoRequest(param);
        viewModel.getSearchAccountPatientAssetsInfo().observe(this, this::onAccountBalanceResponse);
        payTypeDialog = new PayTypeDialog(this);
        payTypeDialog.setOnPayTypeListener(this::onPayAmountChosen);
        payPwdDialog = new CommonPayPwdCheckDialog(this);
        payPwdDialog.setOnPasswordListener(this::submitPassword);
        paymentsDialog = new PaymentsDialog(this);
    }

    /**
     * Only a successful, parseable response updates balanceMoney. On failure the balance stays
     * null.
     */
    private void onAccountBalanceResponse(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            AccountBalanceBean accountBalanceBean = JsonUtils.fromJson(baseBean.getResJsonData(), AccountBalanceBean.class);
            if (accountBalanceBean != null) {
                getAccountBalanceResult(accountBalanceBean);
            }
        }
    }

    /**
     * Callback from PayTypeDialog. Team packages first place the team purchase, whose result
     * brings back the order code before paying. Personal packages go straight to the password
     * dialog for type 4 or to the pay request for any other type.
     */
    private void onPayAmountChosen(int type, String amount) {
        payType = type;
        payAmount = amount;
        LogUtils.e("支付金额   " + payAmount);
        LogUtils.e("支付金额 22  " + Double.parseDouble(payAmount));
        LogUtils.e("支付金额 mPayType  " + payType);
        if (payTypeDialog.isShowing()) {
            payTypeDialog.dismiss();
        }

        if (contractPackageType == 1) {//团队签约
            HashMap<String, Object> param = RequestParams.create();
            param.put("patientCode", application.getUserInfo().getPatientCode());
            param.put("signConfigCode", signConfigCode);
            viewModel.buyTeamSignRequest(param);
            // Each call adds another observer with the same callback to this LiveData, since
            // nothing here removes earlier ones.
            viewModel.getBuyTeamSign().observe(this, this::onPaymentSignResult);
        } else {//个人签约
            if (payType == 4) {
                payPwdDialog.show();
                payPwdDialog.setPayMoney(payAmount);
            } else {
                requestSignPay(payType);
            }
        }
    }

    /**
     * On success this continues into payment through buyTeamSignPackageResult; on failure it only
     * shows the server message.
     */
    private void onPaymentSignResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            BuyTeamSignResultBean resultBean = JsonUtils.fromJson(baseBean.getResJsonData(), BuyTeamSignResultBean.class);
            if (resultBean != null) {
                buyTeamSignPackageResult(resultBean);
            }
        } else {
            teamSignPackageResult(baseBean.getResMsg());
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.buttom_silent, R.anim.buttom_out);
    }

    //支付
    private void requestSignPay(int payType) {
        // Both payMoney and orderTotal are sent as the package's signPrice, not as payAmount,
        // together with orderCode from the earlier purchase step.
        HashMap<String, Object> map = new HashMap<>();
        map.put("payType", payType);
        map.put("patientCode", application.getUserInfo().getPatientCode());
        map.put("payMoney", signPrice);
        map.put("orderTotal", signPrice);
        map.put("signConfigCode", signConfigCode);
        map.put("orderCode", orderCode);
        signPayType = payType;
        // The observer is attached only once per activity, so later pay requests reuse it rather
        // than adding duplicates.
        viewModel.signPayRequest(map);
        // The type is kept in signPayType, so the response is handled according to the type this
        // request was sent with, even if payType changes meanwhile.
        if (!viewModel.getSignPay().hasObservers()) {
            viewModel.getSignPay().observe(this, baseBean -> onSignPayResponse(signPayType, baseBean));
        }
    }

    /**
     * The type argument chooses the SDK. For 1 the JSON is parsed into WeChat pay parameters; for
     * 2 the raw JSON string is handed to Alipay as the order info; for 4 no SDK is involved and
     * the success countdown starts at once. Other types do nothing on success. On failure the
     * message is shown and any loading view is dismissed.
     */
    private void onSignPayResponse(int type, BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            if (type == 1) {
                if (baseBean.getResCode() == 1) {
                    ProvideWechatPayModel weChatPayModel = JSON.parseObject(baseBean.getResJsonData(), ProvideWechatPayModel.class);
                    appId = weChatPayModel.getAppId();
                    wechatAppId = appId;
                    startWechatPay(weChatPayModel);
                }
            } else if (type == 2) {
                sendAliPay(baseBean.getResJsonData());
            } else if (type == 4) {
                payments();
            }
        } else {
            ToastUtils2.show(baseBean.getResMsg());
            dismissLoading();
        }
    }

    //支付   密码填写完毕 confirm确定
    private void submitPassword(String password) {
        showDialogLoading();
        viewModel.checkPasswordRequest(buildCheckPasswordParams(password));
        viewModel.getCheckPassword().observe(this, this::onCheckPasswordResponse);
        payPwdDialog.dismiss();
    }

    /**
     * ifInitAccount is always sent as 1 and the password goes under the key withdrawalPassword.
     */
    private HashMap<String, Object> buildCheckPasswordParams(String password) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("mainUserCode", application.getUserInfo().getPatientCode());
        param.put("mainUserName", application.getUserInfo().getUserName());
        param.put("withdrawalPassword", password);
        param.put("ifInitAccount", 1);
        return param;
    }

    private void onCheckPasswordResponse(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            checkPasswordResult(true, baseBean.getResMsg());
        } else {
            checkPasswordResult(false, baseBean.getResMsg());
        }
    }

    /**
     * The dialog is created lazily and then reused, so it keeps the balance and price it was built
     * with.
     */
    private void showPayDialog() {
        if (payNewDialog == null) {
            payNewDialog = AgreementDialog.createPayDialog(this, balanceMoney, signPrice,
                    this::onPayTypeSelected);
        }
        payNewDialog.show();
    }

    /**
     * The pay dialog has no separate amount, so the package price is used. Purchase then runs
     * before payment, because payment needs the order code that the purchase returns.
     */
    private Unit onPayTypeSelected(Integer type) {
        payType = type;
        payAmount = signPrice;
        submitSignRequest();
        return Unit.INSTANCE;
    }

    /**
     * Team and personal purchases call different endpoints. Personal purchases also send the
     * doctor and patient names. Both responses continue through buyTeamSignPackageResult.
     */
    private void submitSignRequest() {
        if (contractPackageType == 1) {//团队签约
            HashMap<String, Object> param = RequestParams.create();
            param.put("patientCode", application.getUserInfo().getPatientCode());
            param.put("signConfigCode", signConfigCode);
            viewModel.buyTeamSignRequest(param);
            viewModel.getBuyTeamSign().observe(this, this::onDirectSignResult);
        } else {//个人签约
            HashMap<String, Object> param = RequestParams.create();
            param.put("patientCode", application.getUserInfo().getPatientCode());
            param.put("signConfigCode", signConfigCode);
            param.put("doctorCode", doctorCode);
            param.put("doctorName", doctorName);
            param.put("patientName", application.getUserInfo().getUserName());
            viewModel.purchaseContractPackageRequest(param);
            viewModel.getPurchaseContractPackage().observe(this, this::onGroupSignResult);
        }
    }

    /**
     * Same handling as onPaymentSignResult, registered for purchases started from the pay dialog.
     */
    private void onDirectSignResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            BuyTeamSignResultBean resultBean = JsonUtils.fromJson(baseBean.getResJsonData(), BuyTeamSignResultBean.class);
            if (resultBean != null) {
                buyTeamSignPackageResult(resultBean);
            }
        } else {
            teamSignPackageResult(baseBean.getResMsg());
        }
    }

    /**
     * Handles the personal purchase response the same way as the team one, so a personal order
     * also gets its orderCode from getSignCode.
     */
    private void onGroupSignResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            BuyTeamSignResultBean resultBean = JsonUtils.fromJson(baseBean.getResJsonData(), BuyTeamSignResultBean.class);
            if (resultBean != null) {
                buyTeamSignPackageResult(resultBean);
            }
        } else {
            teamSignPackageResult(baseBean.getResMsg());
        }
    }

    //支付失败
    @Override
    public void teamSignPackageResult(String msg) {
        ToastUtils2.show(msg);
    }


    //支付宝支付
    public void sendAliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ContractServiceDetailsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = ALIPAY_SDK_WHAT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 200:
                        // Example: payments sets countdown to 5 and posts code 200 after one
                        // second. The dialog then shows 5, 4, 3, 2 and 1, one per second. The
                        // sixth message finds 0, closes the dialog and queries the order, about
                        // six seconds after payments was called.
                        if (countdown > 0) {
                            successNumTv = paymentsDialog.findViewById(R.id.success_num);
                            successNumTv.setText("" + countdown);
                            countdown--;
                            handler.sendEmptyMessageDelayed(200, 1 * 1000);
                        } else {
                            paymentsDialog.dismiss();
                            queryOrderStatus(orderCode);
                        }
                        break;
                    case ALIPAY_SDK_WHAT:
                        // Only the result status is checked. Any status other than the one the
                        // comment above names leaves the screen as it is, with no message.
                        @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultInfo, "9000")) {
                            payments();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Resetting to 5 lets a second success, for example a WeChat event after an Alipay result,
     * restart the countdown. Any message 200 still pending keeps its own one-second schedule
     * alongside the new one.
     */
    private void payments() {
        countdown = 5;
        handler.sendEmptyMessageDelayed(200, 1 * 1000);
        paymentsDialog.show();
    }

    /**
     * The countdown text view inside the success dialog, looked up again on every tick.
     */
    private TextView successNumTv;

    /**
     * The personal-center data is used only to check the patient's identity. A flagPatientStatus
     * of 0 blocks payment behind a prompt to verify; any other value goes on to startPayFlow. A
     * null bean does nothing.
     */
    @Override
    public void showPersonalCenterInfo(PatientBaseCommonPersonalCenterBean bean) {
        if (bean != null) {
            if (bean.getFlagPatientStatus() == 0) {//未实名
                AgreementDialog.showTipDialog(
                        this, "温馨提示", "您的身份证未填写，请填写身份证信息！", "取消", "去认证", false,
                        this::onVerifyIdentityConfirmed);
            } else {//已实名
                startPayFlow();
            }
        }
    }

    /**
     * Only a callback value of 1 opens the verification screen; any other value just closes the
     * prompt, and the purchase does not go on.
     */
    private Unit onVerifyIdentityConfirmed(Integer integer) {
        if (integer == 1) {//去实名
            startActivity(new Intent(ContractServiceDetailsActivity.this, VerifiedActivity.class));
        }
        return Unit.INSTANCE;
    }

    /**
     * Team packages always go to payment. Personal packages with applicationType "1" must be
     * applied for first through the apply dialog, and every other personal package goes to
     * payment.
     */
    private void startPayFlow() {
        if (contractPackageType == 1) {
            showPayDialog();//弹出支付
        } else {
            if ("1".equals(applicationType)) {
                applyInputDialog.show();
            } else {
                showPayDialog();//弹出支付
            }
        }
    }


    @Override
    public void getAccountBalanceResult(AccountBalanceBean resultBean) {
        balanceMoney = resultBean.getBalanceMoney();
    }

    /**
     * 启动微信支付
     */
    private void startWechatPay(ProvideWechatPayModel model) {
        wxApi = WXAPIFactory.createWXAPI(ContractServiceDetailsActivity.this, null);
        wxApi.registerApp(model.getAppId());
        if (wxApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = model.getAppId();
            request.partnerId = model.getPartnerid();
            request.prepayId = model.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = model.getNonceStr();
            request.timeStamp = model.getTimeStamp();
            request.sign = model.getSign();
            request.signType = "MD5";
            wxApi.sendReq(request);
            System.out.println();
        } else {
            ToastUtils2.show("暂未安装微信");
        }
    }

    /**
     * The list is kept both for the clickable protocol text and for the agreement dialog and
     * web-list screen opened later. A failed response leaves the earlier list, which starts empty.
     */
    private void onPackageListResponse(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            List<WebRvBean> webRvBeans = JsonUtils.parseList(baseBean.getResJsonData(), WebRvBean.class);
            this.webRvList = webRvBeans;
            showProtocolLinks(webRvBeans);
        }
    }

    /**
     * Common operator fields, namely position, client type "1", patient code and name, and the
     * phone stored under "usephone", sent with the personal-center request.
     */
    private HashMap<String, Object> buildUserParams() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("loginPatientPosition", application.loginPatientPosition);
        map.put("requestClientType", "1");
        map.put("operPatientCode", application.getUserInfo().getPatientCode());
        map.put("operPatientName", application.getUserInfo().getUserName());
        map.put("operPatientLinkPhone", SPUtils.getInstance().getString("usephone"));
        return map;
    }

    /**
     * The observer is attached only on the first call, so pressing buy again reuses it, and each
     * response leads to one identity check.
     */
    private void requestClassifyLevel() {
        viewModel.gethtnLClassifyLevelRequest(buildUserParams());
        if (!viewModel.getGethtnLClassifyLevel().hasObservers()) {
            viewModel.getGethtnLClassifyLevel().observe(this, this::onPersonalCenterResponse);
        }
    }

    /**
     * A failed or unparseable response ends the buy flow without any message to the patient.
     */
    private void onPersonalCenterResponse(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            PatientBaseCommonPersonalCenterBean bean =
                    JsonUtils.fromJson(baseBean.getResJsonData(), PatientBaseCommonPersonalCenterBean.class);
            if (bean != null) {
                showPersonalCenterInfo(bean);
            }
        }
    }

    /**
     * Requests the agreements tied to buying a sign package for the patient app, one page of
     * pageSize items.
     */
    private void loadPackageList() {
        HashMap<String, Object> request = RequestParams.create();
        request.put("businessType", "PATIENT_BUY_SIGN_PACKAGE_");
        request.put("appType", "1");
        request.put("pageNum", pageIndex);
        request.put("pageSize", pageSize);
        viewModel.agreementListRequest(request);
        viewModel.getAgreementList().observe(this, this::onPackageListResponse);
    }

    /**
     * Personal packages show "doctor-department-title" with the personal badge, and team packages
     * show the team name with the team badge; stateTv's selected state switches between the two
     * badge styles.
     */
    private void refreshUi() {
        if (contractPackageType != 1) {
            tvName.setText(doctorName + "-" + departmentName + "-" + doctorTitleName);
            stateTv.setText("个人");
            stateTv.setBackgroundResource(R.drawable.bg_round_31db9e_3_stroke);
            stateTv.setSelected(false);
        } else {
            tvName.setText(teamName);
            stateTv.setText("团队");
            stateTv.setBackgroundResource(R.drawable.bg_round_ff5e06_3_stroke);
            stateTv.setSelected(true);

        }
        tvContractServiceName.setText(signConfigName);
        tvServiceNum.setText("已服务" + buyers + "人");
        tvByConsultingNum.setText(figureTextTotal + "次"); // 图文次数
        tvAudioConsultingNum.setText(audioTotal + "次"); // 语音次数
        tvVideoConsultingNum.setText(videoTotal + "次"); // 视频次数
        tvPrice.setText(signPrice + "元");
        tvDuration.setText(signDurationName);
        // Example: a frequency of 7 is shown as "7天1次".
        tvFrequency.setText(frequency + "天1次");
        // The times line repeats the image-text consultation count, so it always equals
        // tvByConsultingNum's number.
        tvTimes.setText(figureTextTotal + "次");
        tvServiceContent.setText(toHtml(serviceInclusion));
        tvRule.setText(toHtml(rule));

        // 判断 overPackageNum 是否为 0
        if (overPackageNum == 0) {
            // 隐藏协议部分
            mLlProtocol.setVisibility(View.GONE);

            // 设置按钮为灰色
            btnBuy.setEnabled(false);
            btnBuy.setBackgroundResource(R.drawable.background_f3f4f5_rad_5);
            btnBuy.setTextColor(ContextCompat.getColor(this, R.color.baseColorLevel3Text));
            btnBuy.setText("已售罄");
        } else {
            // 显示协议部分
            mLlProtocol.setVisibility(View.VISIBLE);
            // Visibility is set only in this branch; the sold-out branch leaves the button visible
            // and relies on setEnabled(false).
            btnBuy.setVisibility(View.VISIBLE);

            // 设置按钮为主颜色
            btnBuy.setEnabled(true);
            btnBuy.setTextColor(ContextCompat.getColor(this, R.color.base_white));
            btnBuy.setBackgroundResource(R.drawable.background_main_color_rad5);

            // 设置按钮文字
            if (contractPackageType == 1) {
                btnBuy.setText("立即购买");
            } else {
                if ("1".equals(applicationType)) {
                    btnBuy.setText("申请购买");
                } else {
                    btnBuy.setText("立即购买");
                }
            }
        }
    }

    /**
     * From API 24 the mode-taking overload of Html.fromHtml is used with legacy mode, and older
     * devices use the single-argument form; both turn the server's HTML service content and rule
     * into styled text.
     */
    private CharSequence toHtml(String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(str);
        }
    }

    //提交购买申请
    private void submitApply(String applyContent) {
        applyInputDialog.dismiss();
        showDialogLoading();
        viewModel.applySignRequest(buildApplyParams(applyContent));
        viewModel.getApplySign().observe(this, this::onApplyResponse);
    }

    /**
     * The apply request names the package, the patient and the doctor, plus the free text typed
     * into the dialog.
     */
    private HashMap<String, Object> buildApplyParams(String applyContent) {
        HashMap<String, Object> param = RequestParams.create();
        param.put("signConfigCode", signConfigCode);
        param.put("patientCode", application.getUserInfo().getPatientCode());
        param.put("patientName", application.getUserInfo().getUserName());
        param.put("applyContent", applyContent);
        param.put("doctorCode", doctorCode);
        param.put("doctorName", doctorName);
        return param;
    }

    @Override
    public void gethtnLClassifyLevelResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            applyInputDialog.dismiss();
            Intent intent = new Intent(ContractServiceDetailsActivity.this, ApplyServicePkgActivity.class);
            startActivity(intent);
            finish();
        }
        ToastUtils2.show(msg);
    }

    private void onApplyResponse(BaseBean baseBean) {
        dismissLoading();
        boolean isSuccess = baseBean.getResCode() == 1;
        gethtnLClassifyLevelResult(isSuccess, baseBean.getResMsg());
    }

    @Override
    public void showPurchaseResult(BuyServicePackageBean bean) {
        signCode = bean.getSignCode();

        if (payType == 4) {
            payPwdDialog.show();
            payPwdDialog.setPayMoney(payAmount);
        } else {
            requestSignPay(payType);
        }

    }

    @Override
    public void buyTeamSignPackageResult(BuyTeamSignResultBean bean) {
        orderCode = bean.getSignCode();

        if (payType == 4) {
            payPwdDialog.show();
            payPwdDialog.setPayMoney(payAmount);
        } else {
            requestSignPay(payType);
        }
    }

    @Override
    public void checkPasswordResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            requestSignPay(payType);
        } else {
            ToastUtils2.show(msg);
            dismissLoading();
        }
    }

    /**
     * 支付成功后查询订单状态
     */
    private void queryOrderStatus(String orderCode) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("orderCode", orderCode);
        viewModel.getOrderStatusRequest(map);
        viewModel.getGetOrderStatus().observe(this, this::onOrderStatusResponse);
    }

    private void onOrderStatusResponse(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            NewDoctorInfoActivity.Companion.start(this, doctorCode, false);
            finish();
        } else {
            ToastUtils2.show(baseBean.getResMsg());
        }
    }

    /**
     * Builds the fixed prefix followed by the titles separated by single spaces. Example: titles
     * "A" and "B" give the prefix followed by "A B".
     */
    private String buildProtocolText(List<WebRvBean> webRvBeans) {
        StringBuilder agreementMsg = new StringBuilder();
        agreementMsg.append("我已阅读并同意");
        for (int i = 0; i < webRvBeans.size(); i++) {
            if (i == webRvBeans.size() - 1) {
                agreementMsg.append(webRvBeans.get(i).getTitle());
            } else {
                agreementMsg.append(webRvBeans.get(i).getTitle())
                        .append(" ");
            }
        }
        return agreementMsg.toString();
    }

    /**
     * Produces the same text as buildProtocolText, for the dialog's spannable.
     */
    private String buildAgreementText(List<WebRvBean> webRvBeans) {
        StringBuilder agreementMsg = new StringBuilder();
        agreementMsg.append("我已阅读并同意");
        for (int i = 0; i < webRvBeans.size(); i++) {
            if (i == webRvBeans.size() - 1) {
                agreementMsg.append(webRvBeans.get(i).getTitle());
            } else {
                agreementMsg.append(webRvBeans.get(i).getTitle())
                        .append(" ");
            }
        }
        return agreementMsg.toString();
    }

    /**
     * Span offsets must match the text built above. Example: the prefix is 7 characters, and
     * titles "AB" and "CDE" give the spans 7 to 9 and, after skipping the space at 9, 10 to 13,
     * which ends exactly at the text length of 13.
     */
    private SpannableString buildProtocolSpannable(List<WebRvBean> webRvBeans) {
        SpannableString sp = new SpannableString(buildAgreementText(webRvBeans));
        int start = "我已阅读并同意".length();
        int end = 0;
        for (int index = 0; index < webRvBeans.size(); index++) {
            // 标题之间隔一个空格
            if (index != 0) {
                end++;
                start = end;
            }
            WebRvBean webRvBean = webRvBeans.get(index);
            end = webRvBean.getTitle().length() + start;
            sp.setSpan(new UrlClickableSpan(webRvBean.getTitle(), webRvBean.getLinkUrl()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Uses the same offset rule as buildProtocolSpannable, written as a loop that moves start one
     * past the previous end. LinkMovementMethod is required for the spans to receive taps.
     */
    private void showProtocolLinks(List<WebRvBean> webRvBeans) {
        SpannableString sp = new SpannableString(buildProtocolText(webRvBeans));
        int start = 0;
        int index = 0;
        while (index < webRvBeans.size()) {
            start = index == 0 ? "我已阅读并同意".length() : start + 1;
            int end = start + webRvBeans.get(index).getTitle().length();
            WebRvBean webRvBean = webRvBeans.get(index);
            sp.setSpan(new UrlClickableSpan(webRvBean.getTitle(), webRvBean.getLinkUrl()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
            index++;
        }
        mTvProtocol.setText(sp);
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A link span that stores a title and a URL but, when tapped, opens the full agreement list
     * screen.
     */
    public class UrlClickableSpan extends ClickableSpan {
        private String title;
        private String linkUrl;

        public UrlClickableSpan(String title, String linkUrl) {
            this.title = title;
            this.linkUrl = linkUrl;
        }

        @Override
        public void onClick(@NonNull View view) {
            // Every link opens the full agreement list, whatever its own title and URL.
            openWebViewList(REQUEST_CODE_AGREEMENT);
        }

        /**
         * Drops the default underline and colors the link text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(ContractServiceDetailsActivity.this, R.color.color_799dfe));
        }
    }

    /**
     * Plays the shake animation on the agreement row.
     */
    private void shakeAgreement() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        llAgreementRoot.startAnimation(shake);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {

        } else if (resultCode == 1005) {//订单列表
            startActivity(new Intent(ContractServiceDetailsActivity.this, MyOrderListActivity.class));
        } else if (resultCode == 2) {
            mIsChecked = true;
            mCbProtocol.setChecked(true);
        }
    }

    /**
     * The list goes into the intent extras under "urlList" as a parcelable ArrayList, and the same
     * bundle is also passed as the start options.
     */
    private void openWebViewList(int requestCode) {
        Intent intent = new Intent(ContractServiceDetailsActivity.this, WebViewListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("urlList", (ArrayList<? extends Parcelable>) webRvList);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用于接收 支付事件
     *
     * @param payInfoBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(PayInfoBean payInfoBean) {
        //获取是否支付成功标志
        boolean paySucess = payInfoBean.isPaySucess();

        // A successful pay event starts the same success countdown as an Alipay success or a type
        // 4 payment; a failed one is ignored.
        if (paySucess) {
            payments();
        }
    }
}
