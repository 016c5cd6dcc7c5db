/*
 * Shows the details of an expert invitation order and lets the patient pay for it. The patient can
 * add at most one recommended service package, must accept the linked agreements first, and then
 * pays from the account balance (checked by password), through Alipay or through WeChat. initData
 * sends four presenter requests, and the presenter's callbacks fill detailBean, agreementList and
 * balanceBean. The payment path runs from the pay button through the agreement dialog, PayDialog2
 * and the optional password check to sendInvitePayRequest, and then to showInvitePayResult. Every
 * successful path ends in payments(), whose Handler countdown sets result 10001 and finishes the
 * activity. The fields money, orderCode, signConfigCode and signPrice are shared by the display
 * code and the pay request.
 */
package www.patient.jykj_zxyl.expert;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.hyphenate.util.DensityUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.InviteExpertDetailBean;
import www.patient.jykj_zxyl.base.base_bean.PayInfoBean;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_dialog.CommonPayPwdCheckDialog;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.base_view.PaymentsDialog;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel;
import www.patient.jykj_zxyl.expert.adapter.RecommendServicePackAdapter;
import www.patient.jykj_zxyl.expert.contract.InviteExpertDetailContract;
import www.patient.jykj_zxyl.expert.contract.InviteExpertDetailPresenter;
import www.patient.jykj_zxyl.freeclinic.util.ScalePageTransformer;
import www.patient.jykj_zxyl.pay.PayResult;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;
import www.patient.jykj_zxyl.util.widget.PayDialog2;
import www.patient.jykj_zxyl.weblist.activity.WebViewListActivity;

/**
 * 邀请专家详情
 */
public class InviteExpertDetailActivity extends AbstractMvpBaseActivity<InviteExpertDetailContract.DetailView, InviteExpertDetailPresenter> implements InviteExpertDetailContract.DetailView {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_consultation_type)
    TextView tvConsultationType;
    @BindView(R.id.ll_recommend_root)
    LinearLayout llRecommendRoot;
    /**
     * Holds the package list passed to setupPackPager. toggleChoose, countChosenItems and
     * getChosenItem all read or change the isChoose flags in this same list, so it must be the
     * list the adapter shows.
     */
    private List<InviteExpertDetailBean.SignDoctorConfigItem> signItems;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_cost_name)
    TextView tvCostName;
    @BindView(R.id.tv_cost_value)
    TextView tvCostValue;
    @BindView(R.id.tv_surgical_type)
    TextView tvSurgicalType;
    @BindView(R.id.tv_expert_proposal)
    TextView tvExpertProposal;
    @BindView(R.id.ll_expert_proposal)
    LinearLayout llExpertProposal;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_buttom_root)
    LinearLayout llButtomRoot;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.ll_agreement_root)
    LinearLayout llAgreementRoot;
    @BindView(R.id.tv_agreement_name)
    TextView tvAgreementName;
    @BindView(R.id.iv_activityLogin_agreeImg)
    ImageView ivAgreeImg;
    @BindView(R.id.tv_payment_btn)
    TextView tvPaymentBtn;
    @BindView(R.id.ll_after_operation_root)
    LinearLayout llAfterOperationRoot;
    @BindView(R.id.tv_cost_name_2)
    TextView tvCostName2;
    @BindView(R.id.tv_cost_value_2)
    TextView tvCostValue2;
    @BindView(R.id.tv_after_operation_cost)
    TextView tvAfterOperationCost;
    @BindView(R.id.vp_list)
    ViewPager vpPager;
    private RecommendServicePackAdapter packAdapter;
    //绑定right_image按钮
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.tv_total_price_temp)
    TextView tvTotalPriceTemp;
    private String surgeryCode;
    private String doctorCode;
    private LoadingLayoutManager loadingManager;
    /**
     * Holds whether the agreement box is ticked. The pay button only asks for agreement when this
     * is false and a package is chosen.
     */
    private boolean agreed;
    private String patientCode;
    private List<WebRvBean> agreementList = new ArrayList<>();
    private String userName;
    private CommonPayPwdCheckDialog payPwdCheckDialog;
    private PayDialog2 payDialog;
    /**
     * Holds the amount sent as the amount to pay. showSpecialDetail sets it to the order's base
     * money, and onChoose raises it by the chosen package's signPrice or resets it to the base.
     */
    private double money;
    /**
     * Holds the pay channel that showInvitePayResult branches on: 4 means balance, 2 means Alipay
     * and 1 means WeChat. It stays 4 until PayDialog2 reports a choice.
     */
    private int payType = 4;
    private String orderCode;
    private AccountBalanceBean balanceBean;
    private InviteExpertDetailBean detailBean;
    /**
     * Holds a value read from the intent extras (0 if the key is absent). When it is not 0, the
     * bottom pay bar is hidden and package taps are ignored.
     */
    private int payStatus;
    private int status;
    private PaymentsDialog paymentsDialog;
    /**
     * Holds the number of seconds left on the success dialog. payments() resets it to 5 before
     * each countdown.
     */
    private int countdown = 5;
    private TextView successNumView;
    /**
     * Tags the Alipay result message so the Handler can tell it apart from the countdown message,
     * which uses what 200.
     */
    private static final int ALIPAY_WHAT = 3;
    private Handler handler;
    public IWXAPI wxApi;
    /**
     * Holds the chosen package's price as text, for example "50.0". onChoose sets it, and both pay
     * request calls send it.
     */
    private String signPrice;

    private String signConfigCode;

    private void addListener() {
        //查看流程单
        llDetails.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("patientCode", patientCode);
            bundle.putString("surgeryCode", surgeryCode);
            startActivity(InviteTimeAxisActivity.class, bundle);
        });
        //同意协议
        llAgreementRoot.setOnClickListener(v -> {
            // The tick image is updated from the flag's new value right after it flips.
            agreed = !agreed;
            if (!agreed) {
                ivAgreeImg.setImageResource(R.mipmap.bg_agree_press);
            } else {
                ivAgreeImg.setImageResource(R.mipmap.bg_agree_normal);
            }
        });
        //支付
        tvPaymentBtn.setOnClickListener(v -> {
            // Agreement is only required when a package is chosen. With no package, the pay dialog
            // opens directly.
            int chosenCount = countChosenItems();
            if (!agreed && chosenCount > 0) {
                // The dialog's callback ticks the box and then goes straight on to the pay dialog.
                // The patient does not have to tap pay a second time.
                AgreementDialog.show(this, buildLinkedAgreementText(agreementList), integer -> {
                    agreed = true;
                    ivAgreeImg.setImageResource(R.mipmap.bg_agree_normal);
                    if (balanceBean != null) {
                        payDialog.show();
                        payDialog.setPayMoney(money);
                        payDialog.setBalance(balanceBean.getBalanceMoney());
                    }
                    return Unit.INSTANCE;
                });
            } else {
                // The pay dialog needs the balance returned by sendFindAssetsByUserCode. Until
                // showAssetsBalance has run, tapping pay does nothing.
                if (balanceBean != null) {
                    payDialog.show();
                    payDialog.setPayMoney(money);
                    payDialog.setBalance(balanceBean.getBalanceMoney());
                }
            }
        });
    }

    /**
     * Counts the packages whose flag is set, and returns 0 for a null or empty list. Because
     * toggleChoose allows only one choice, the result is 0 or 1.
     */
    private int countChosenItems() {
        int chosenCount = 0;
        if (!ListUtils.isEmpty(signItems)) {
            for (int i = 0; i < signItems.size(); i++) {
                if (signItems.get(i).isChoose()) {
                    chosenCount++;
                }
            }
        }
        return chosenCount;
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Runs on the main thread. It receives the Alipay result posted from the background pay
        // thread, and it also drives the one-second success countdown.
        handler = new Handler() {
            @SuppressLint("DefaultLocale")
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case ALIPAY_WHAT: {
                        PayResult payResult = new PayResult((Map<String, String>) message.obj);
                        // Only the status string "9000" starts the success countdown. Any other
                        // Alipay status ends silently with no message.
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            payments();
                        }
                        break;
                    }
                    case 200:
                        // Worked example: starting at 5, the dialog shows 5, 4, 3, 2 and 1 about
                        // one second apart. The sixth message finds 0, closes the dialog and
                        // returns result 10001 to the caller.
                        if (countdown > 0) {
                            successNumView = paymentsDialog.findViewById(R.id.success_num);
                            successNumView.setText(String.format("%d", countdown));
                            countdown--;
                            handler.sendEmptyMessageDelayed(200, 1000);
                        } else {
                            paymentsDialog.dismiss();
                            setResult(10001);
                            finish();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Wraps the scroll view so that loading, content and retry states can be swapped.
     * showSpecialDetail and showRetry use loadingManager, so it must exist before any response
     * arrives.
     */
    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(scrollView);
        loadingManager.setRetryListener(v -> {
            // On retry, only the detail request is sent again. The agreement and balance requests
            // are not repeated.
            mPresenter.sendSurgerySpecialDetailsRequest(patientCode, surgeryCode, doctorCode);
        });
        loadingManager.showLoading();
    }

    @Override
    public void showPayError(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void showSpecialDetail(InviteExpertDetailBean inviteExpertDetailBean) {
        // These three fields are kept for later. checkPasswordResult and onPay need detailBean's
        // base money and the orderCode to build the pay request.
        detailBean = inviteExpertDetailBean;
        money = inviteExpertDetailBean.getMoney();
        orderCode = inviteExpertDetailBean.getOrderCode();

        //咨询类型
        String consultationTypeName = inviteExpertDetailBean.getConsultationTypeName();
        tvConsultationType.setText(StringUtils.isNotEmpty(consultationTypeName) ? consultationTypeName : "--");

        //服务包
        List<InviteExpertDetailBean.SignDoctorConfigItem> signDoctorConfigItem = inviteExpertDetailBean.getSignDoctorConfigItem();
        // When there are no packages, the whole recommendation block is hidden and signItems keeps
        // its previous value, which starts as null.
        if (ListUtils.isEmpty(signDoctorConfigItem)) {
            llRecommendRoot.setVisibility(View.GONE);
        } else {
            llRecommendRoot.setVisibility(View.VISIBLE);
            signItems = signDoctorConfigItem;
            setupPackPager(signDoctorConfigItem);
            // A single package gets fixed padding on the pager instead of the multi-page layout.
            if (!ListUtils.isEmpty(signItems) && signItems.size() == 1) {
                vpPager.setPadding(DensityUtils.dp2px(this, 10f), DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 10f), DensityUtils.dp2px(this, 10f));
            }
        }

        //拜访时间
        long surgeryTime = inviteExpertDetailBean.getSurgeryTime();
        tvVisitTime.setText(DateUtils2.formatDate(surgeryTime));

        //手术详情
        String surgeryName = inviteExpertDetailBean.getFreeName();
        String guideContent = inviteExpertDetailBean.getGuideContent();
        // This local money is the order's base price. It hides the field with the same name, so
        // the field is not changed here.
        double money = inviteExpertDetailBean.getMoney();
        tvCostName.setText(String.format("%s ", surgeryName));
        tvCostValue.setText(String.format("%s元", money));
        tvCostName2.setText(String.format("%s ", surgeryName));
        tvCostValue2.setText(String.format("%s元", money));

        //手术类型
        String typeName = inviteExpertDetailBean.getTypeName();
        // The "^"-separated type names are joined with "、". For example, "A^B^C" becomes "A、B、C",
        // and an empty or null typeName leaves the text empty.
        String surgicalTypeTemp = "";
        if (StringUtils.isNotEmpty(typeName)) {
            String[] typeNames = typeName.split("\\^");
            for (int i = 0; i < typeNames.length; i++) {
                if (i == typeNames.length - 1) {
                    surgicalTypeTemp += typeNames[i];
                } else {
                    surgicalTypeTemp += String.format("%s、", typeNames[i]);
                }
            }
        }

        double totalPrice = inviteExpertDetailBean.getTotalPrice();
        int payStatue = inviteExpertDetailBean.getPayStatue();
        double signPrice = 0;

        // Before payment (0), the after-operation row is hidden and the total equals the base
        // money. After payment, the row shows the first package's signPrice only when it is not
        // zero.
        if (payStatue == 0) {
            llAfterOperationRoot.setVisibility(View.GONE);
            totalPrice = inviteExpertDetailBean.getMoney();
        } else {
            if (!ListUtils.isEmpty(inviteExpertDetailBean.getSignDoctorConfigItem()) && inviteExpertDetailBean.getSignDoctorConfigItem().get(0).getSignPrice() != 0) {
                llAfterOperationRoot.setVisibility(View.VISIBLE);
                signPrice = inviteExpertDetailBean.getSignDoctorConfigItem().get(0).getSignPrice();
                tvAfterOperationCost.setText(String.format("%s元", signPrice));
            } else {
                llAfterOperationRoot.setVisibility(View.GONE);
            }
        }
        // tvTotalPriceTemp shows the totalPrice computed above. tvTotalPrice below shows the base
        // money, for example "200.0".
        tvTotalPriceTemp.setText(String.format("%s", totalPrice));

        tvSurgicalType.setText(surgicalTypeTemp);
        tvTotalPrice.setText(String.format("%s", money));

        //专家建议
        if (StringUtils.isNotEmpty(guideContent)) {
            llExpertProposal.setVisibility(View.VISIBLE);
        } else {
            llExpertProposal.setVisibility(View.GONE);
        }
        tvExpertProposal.setText(inviteExpertDetailBean.getGuideContent());

        // Switches from the loading view to the content once all the views above are filled.
        loadingManager.showContent();
    }

    @Override
    public void checkPasswordResult(boolean bool, String tip) {
        // The pay request only goes out after the server accepts the password. On failure, the
        // server's tip is shown and nothing is sent.
        if (bool) {
            mPresenter.sendInvitePayRequest(payType, patientCode, orderCode, detailBean.getMoney(), money, signConfigCode, signPrice);
        } else {
            ToastUtils2.showToast(tip);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }


    private void setToolBar() {
        toolbar.setMainTitle("详情");
        toolbar.setLeftTitleClickListener(this::onBackClicked);
        toolbar.setRightTitleClickListener(this::showMorePopup);
    }

    private void showMorePopup(View v) {

        PopupWindow popupWindow = new MoreMenuPopup(this);

        // showAsDropDown with a gravity argument exists only from API 19, so older versions use
        // the two-offset form.
        if (Build.VERSION.SDK_INT >= 19) { // api强约束(需要判断当前版本号)
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(imageButtonE, 0, 0, Gravity.TOP | Gravity.RIGHT);
            }
        } else {
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(imageButtonE, 0, 0);
            }
        }
    }

    /**
     * Keeps a single choice. The tapped item flips and every other item is cleared. Worked
     * example: with A chosen, tapping B gives A=false and B=true. Tapping B again leaves nothing
     * chosen.
     */
    private void toggleChoose(int position) {
        for (int i = 0; i < signItems.size(); i++) {
            if (i == position) {
                signItems.get(i).setChoose(!signItems.get(i).isChoose());
            } else {
                signItems.get(i).setChoose(false);
            }
        }
    }

    /**
     * Returns the first chosen package, or null when none is chosen or the list is empty.
     */
    private InviteExpertDetailBean.SignDoctorConfigItem getChosenItem() {
        InviteExpertDetailBean.SignDoctorConfigItem chosenItem = null;
        if (!ListUtils.isEmpty(signItems)) {
            for (int i = 0; i < signItems.size(); i++) {
                if (signItems.get(i).isChoose()) {
                    chosenItem = signItems.get(i);
                    break;
                }
            }
        }
        return chosenItem;
    }

    private void setupPackPager(List<InviteExpertDetailBean.SignDoctorConfigItem> signItems) {
        // The adapter receives payStatus and status as they were read in initView. setupPackPager
        // runs from showSpecialDetail, after those extras are set.
        packAdapter = new RecommendServicePackAdapter(this, signItems, payStatus, status);
        vpPager.setAdapter(packAdapter);
        vpPager.setPageMargin(DensityUtil.dip2px(this, 14));
        vpPager.setPageMarginDrawable(R.color.white);
        ScalePageTransformer transformer = new ScalePageTransformer(false);
        vpPager.setPageTransformer(false, transformer);

        packAdapter.setListener(new RecommendServicePackAdapter.OnChooseListener() {

            @Override
            public void onChoose(int position) {
                // Once the order is paid (payStatus not 0), package taps change nothing.
                if (payStatus != 0) {
                    return;
                }
                toggleChoose(position);
                packAdapter.notifyDataSetChanged();
                int chosenCount = countChosenItems();
                if (chosenCount > 0) {
                    llAgreementRoot.setVisibility(View.VISIBLE);
                    llAfterOperationRoot.setVisibility(View.VISIBLE);
                    InviteExpertDetailBean.SignDoctorConfigItem item = getChosenItem();
                    if (item != null) {
                        tvAfterOperationCost.setText(String.format("%s元", item.getSignPrice()));
                        // The new total is the base price plus the package price. For example,
                        // 200.0 + 50.0 gives money 250.0, and both total labels show "250.0".
                        money = detailBean.getMoney() + item.getSignPrice();
                        tvTotalPriceTemp.setText(String.format("%s", money));
                        tvTotalPrice.setText(String.format("%s", money));
                        signConfigCode = item.getSignConfigCode();
                        signPrice = item.getSignPrice() + "";
                    }
                } else {
                    // With no package chosen, money goes back to the base price and the agreement
                    // and after-operation rows are hidden. signConfigCode and signPrice keep their
                    // last values.
                    money = detailBean.getMoney();
                    llAgreementRoot.setVisibility(View.GONE);
                    llAfterOperationRoot.setVisibility(View.GONE);
                    tvTotalPriceTemp.setText(String.format("%s", detailBean.getMoney()));
                    tvTotalPrice.setText(String.format("%s", detailBean.getMoney()));
                }
            }
        });
    }

    /**
     * Restarts the countdown at 5. The message is only handled after this call returns, so the
     * dialog is already showing when the Handler looks up success_num.
     */
    private void payments() {
        countdown = 5;
        handler.sendEmptyMessage(200);
        paymentsDialog.show();
    }

    /**
     * Puts a clickable span over each title in the dialog text. The text starts with the
     * 7-character prefix built by buildAgreementText, and the titles are separated by single
     * spaces.
     */
    private SpannableString buildLinkedAgreementText(List<WebRvBean> agreements) {
        int textStart;
        int textEnd;
        SpannableString spanString = new SpannableString(buildAgreementText(agreements));
        // The first title starts at offset 7, just after the prefix.
        int lastTo = 7;
        int stepCount = 7;
        for (int i = 0; i < agreements.size(); i++) {
            if (i == 0) {
                lastTo = stepCount;
            } else {
                // Each later title starts one character after the previous title ends, which skips
                // the separating space. Worked example: for titles "AB" and "CDE" the spans are
                // 7–9 and 10–13.
                stepCount = stepCount + 1;
                lastTo = stepCount;
            }
            WebRvBean urlBean = agreements.get(i);
            textStart = lastTo;
            textEnd = textStart + urlBean.getTitle().length();
            spanString.setSpan(new AgreementLinkSpan(urlBean.getTitle(), urlBean.getLinkUrl()), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stepCount = lastTo + urlBean.getTitle().length();
        }
        return spanString;
    }

    /**
     * Builds the prefix followed by the titles, separated by spaces and with no trailing space.
     * The span offsets in buildLinkedAgreementText depend on exactly this layout.
     */
    private String buildAgreementText(List<WebRvBean> agreements) {
        StringBuilder sb = new StringBuilder();
        sb.append("我已阅读并同意");
        for (int i = 0; i < agreements.size(); i++) {
            if (i == agreements.size() - 1) {
                sb.append(agreements.get(i).getTitle());
            } else {
                sb.append(agreements.get(i).getTitle()).append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Draws an agreement title as a link with no underline and a custom colour.
     */
    public class AgreementLinkSpan extends ClickableSpan {
        private String title;
        private String linkUrl;

        public AgreementLinkSpan(String title, String linkUrl) {
            this.title = title;
            this.linkUrl = linkUrl;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Every link opens the same agreement list screen with request code 1, whichever title
            // was tapped.
            openAgreementList(1);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(InviteExpertDetailActivity.this, R.color.color_799dfe));
        }
    }

    /**
     * 验证支付密码
     */
    private void verifyPayPassword(String payPassword) {

        // The password dialog is dismissed as soon as the check request is sent. The result comes
        // back through checkPasswordResult.
        mPresenter.checkPassword(buildCheckPasswordBody(payPassword));
        payPwdCheckDialog.dismiss();
    }

    private RequestBody buildCheckPasswordBody(String password) {
        // Body for the password check. It identifies the patient by code and name and sends the
        // entered password as withdrawalPassword.
        Map<String, Object> params = new HashMap<>();
        //用户code
        params.put("mainUserCode", patientCode);
        //用户名称
        params.put("mainUserName", userName);
        //提现密码
        params.put("withdrawalPassword", password);
        //是否初始化账户
        params.put("ifInitAccount", 1);

        return RequestBodyUtils.toRequestBody(params);
    }

    @Override
    protected void initData() {
        super.initData();
        // The patient's code and name come from the logged-in user held by the application. Every
        // request below needs them.
        patientCode = ((JYKJApplication) getApplication()).getUserInfo().getPatientCode();
        userName = ((JYKJApplication) getApplication()).getUserInfo().getUserName();

        // The four requests below run independently. Their results arrive through
        // showSpecialDetail, showAgreementList, showAssetsBalance and the presenter.
        mPresenter.sendSurgerySpecialDetailsRequest(patientCode, surgeryCode, doctorCode);
        mPresenter.sendGetAgreementListRequest("PATIENT_BUY_SIGN_PACKAGE_", "1", pageIndex, pageSize);
        mPresenter.sendFindAssetsByUserCode(patientCode, userName, 1);
        mPresenter.sendPatientReadRequest(patientCode,userName,surgeryCode);
    }

    /**
     * A resCode of 5000 means the order is rejected with a toast. Otherwise the action depends on
     * the pay channel. Balance payment is already complete, so the countdown starts at once.
     * Alipay and WeChat hand off to their own SDKs. A payType other than 4, 2 or 1 does nothing.
     */
    @Override
    public void showInvitePayResult(BaseBean baseBean, int payType) {
        //判断订单状态是否正常
        if (baseBean.getResCode() == 5000) {
            ToastUtils2.showToast("订单状态异常");
        } else {
            switch (payType) {
                case 4: {
                    //账户余额支付
                    paymentsDialog.dismiss();
                    // The success dialog is dismissed first, and payments() then shows it again
                    // with the countdown reset to 5.
                    payments();
                    break;
                }
                case 2: {
                    sendAliPay(baseBean.getResJsonData());
                    break;
                }
                case 1: {
                    ProvideWechatPayModel bean = JsonUtils.fromJson(baseBean.getResJsonData(), ProvideWechatPayModel.class);
                    startWechatPay(bean);
                    break;
                }
            }
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is sent back to the main thread through the Handler as message ALIPAY_WHAT.
     */
    private void sendAliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(InviteExpertDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = ALIPAY_WHAT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invite_detial;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without extras, the codes stay null and payStatus and status stay 0, so the pay bar is
        // shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            surgeryCode = extras.getString("surgeryCode");
            doctorCode = extras.getString("doctorCode");
            payStatus = extras.getInt("payStatus");
            status = extras.getInt("status");
        }
        payPwdCheckDialog = new CommonPayPwdCheckDialog(this);
        payPwdCheckDialog.setOnPasswordListener(password -> {
            verifyPayPassword(password);
        });

        payDialog = new PayDialog2(this);
        payDialog.setOnPayListener(new PayDialog2.OnPayListener() {
            @Override
            public void onPay(int type) {
                payType = type;
                payDialog.cancel();
                // A balance payment with a positive amount must pass the password check first. Any
                // other channel, or a zero amount, sends the pay request directly.
                if (payType == 4 && money > 0) {
                    payPwdCheckDialog.show();
                    payPwdCheckDialog.setPayMoney("" + money);
                    return;
                }
                mPresenter.sendInvitePayRequest(payType, patientCode, orderCode, detailBean.getMoney(), money, signConfigCode, signPrice);
            }

            @Override
            public void onCancel() {
                payDialog.cancel();
            }
        });


        paymentsDialog = new PaymentsDialog(this);
        setToolBar();
        addListener();
        initHandler();
        initLoadingAndRetryManager();
        // Registers for PayInfoBean events. onDestroy unregisters.
        EventBus.getDefault().register(this);

        // When payStatus is 0, status 2 hides both the pay bar and the price detail, and any other
        // status shows the pay bar. When payStatus is not 0, the pay bar is always hidden.
        if (payStatus == 0) {
            if (status == 2) {
                llButtomRoot.setVisibility(View.GONE);
                llPriceDetail.setVisibility(View.GONE);
            } else {
                llButtomRoot.setVisibility(View.VISIBLE);
            }
        } else {
            llButtomRoot.setVisibility(View.GONE);
        }
        //状态为3时隐藏底部栏和价格明细
        if (status == 3) {
            // Status 3 hides both bars whatever payStatus is, overriding the choice made above.
            llButtomRoot.setVisibility(View.GONE);
            llPriceDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(int type) {
        // Any loading type shows the same dialog spinner. The full-page loading view is handled
        // separately by loadingManager.
        showDialogLoading();
    }

    @Override
    public void showRetry() {
        super.showRetry();
        loadingManager.showRetry();
    }

    @Override
    public void showAgreementList(List<WebRvBean> agreements) {
        // Keeps the list for the agreement dialog and for opening WebViewListActivity, and also
        // shows the titles as links under the pay bar.
        agreementList = agreements;
        showAgreementLinks(agreements);
    }

    /**
     * Same span logic as buildLinkedAgreementText, but with no prefix, so the first title starts
     * at 0.
     */
    private void showAgreementLinks(List<WebRvBean> rvBeans) {
        SpannableString stringBuilder = new SpannableString(joinTitles(rvBeans));
        int lastTo = 0;
        int stepCount = 0;
        for (int i = 0; i < rvBeans.size(); i++) {
            if (i == 0) {
                lastTo = rvBeans.get(i).getTitle().length();
                stepCount = 0;
            } else {
                // Each later title starts one character past the previous end. Worked example: for
                // titles "AB" and "CDE" the spans are 0–2 and 3–6.
                stepCount = stepCount + 1;
                lastTo = stepCount + rvBeans.get(i).getTitle().length();
            }
            int start = stepCount;
            int end = lastTo;
            WebRvBean bean = rvBeans.get(i);
            stringBuilder.setSpan(new AgreementLinkSpan(bean.getTitle(), bean.getLinkUrl()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stepCount = lastTo;
        }
        tvAgreementName.setText(stringBuilder);
        // Without LinkMovementMethod, the ClickableSpans would not respond to taps.
        tvAgreementName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Joins the titles with single spaces and no trailing space. showAgreementLinks computes its
     * offsets from this layout.
     */
    private String joinTitles(List<WebRvBean> beans) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < beans.size(); i++) {
            if (i == beans.size() - 1) {
                sb.append(beans.get(i).getTitle());
            } else {
                sb.append(beans.get(i).getTitle()).append(" ");
            }
        }
        return sb.toString();
    }

    private void shakeAgreement() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);//加载动画资源文件
        llAgreementRoot.startAnimation(shake);
    }

    private void openAgreementList(int position) {
        // When the list is still empty, the screen is not opened. A toast is shown and the list is
        // requested again.
        if (agreementList.size() == 0) {
            ToastUtils2.showToast("网络开小差了，请稍后再试");
            mPresenter.sendGetAgreementListRequest("USER_REGISTER_LOGIN_", "1", pageIndex, pageSize);
            return;
        }
        Intent mIntent = new Intent(this, WebViewListActivity.class);
        Bundle mBundle = new Bundle();
        // The cast requires agreementList to be an ArrayList at runtime. Any other List type would
        // throw ClassCastException here.
        mBundle.putParcelableArrayList("urlList", (ArrayList<? extends Parcelable>) agreementList);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, position, mBundle);
    }


    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void showAssetsBalance(AccountBalanceBean bean) {
        balanceBean = bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown messages so setResult and finish are not called after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(PayInfoBean payInfo) {
        // A successful PayInfoBean starts the same countdown used by the other pay channels. A
        // failed one is ignored.
        if (payInfo.isPaySucess()) {
            payments();
        }
    }

    private void startWechatPay(ProvideWechatPayModel bean) {
        // The app id from the server response is registered before the request is built. When
        // WeChat is not installed, only a toast is shown.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(bean.getAppId());
        if (wxApi.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = bean.getAppId();
            req.partnerId = bean.getPartnerid();
            req.prepayId = bean.getPrepayid();
            // The package value and sign type are fixed strings. The other request fields come
            // from the server's pay model.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = bean.getNonceStr();
            req.timeStamp = bean.getTimeStamp();
            req.sign = bean.getSign();
            req.signType = "MD5";
            wxApi.sendReq(req);
            System.out.println();
        } else {
            ToastUtils2.showToast("暂未安装微信");
        }
    }
}
