/*
 * Runs the final account-cancellation step. It takes the reason chosen on the previous screen and
 * loads two things from the server: the cancellation notice as HTML for the WebView, and the
 * agreement titles, which become tappable links. When the agreement box is unchecked, tapping the
 * button opens an agreement dialog instead of submitting. Agreeing there, or returning from the
 * agreement list with result code 2, checks the box and submits. The cancellation request first
 * goes out with an empty `affirm` flag. A 4103 reply asks the user to confirm, then resends it
 * with `affirm` set to "1". A success code of 1 closes the earlier cancellation screens and opens
 * the finish screen.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.LogoutReasonViewModel;
import www.patient.jykj_zxyl.activity.myself.bean.LogoutWeb;
import www.patient.jykj_zxyl.activity.myself.dialog.CommonLogoutDialog;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_utils.ActivityStack;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.util.ClickUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.weblist.activity.WebViewListActivity;

public class LogoutAccountActivity extends BaseActivity implements View.OnClickListener { //注销账号
    private JYKJApplication application;
    /**
     * Request code used when opening the agreement list; onActivityResult checks only the result
     * code, not this value.
     */
    private final static int REQUEST_CODE = 1;

    @BindView(R.id.wb_logout_content)
    WebView webLogoutContent;//webView的公告内容
    @BindView(R.id.tv_logout_protocol)
    TextView tvLogoutProtocol; //注销协议
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol; //协议CheckBox;
    @BindView(R.id.btn_logout)
    Button btnLogout; //注销按钮
    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.ll_agreement_root)
    LinearLayout llAgreementRoot;
    private LogoutReasonViewModel viewModel;
    /**
     * Filled once from the launching intent in readIntentExtras and sent unchanged with every
     * cancellation request.
     */
    private String reasonTypeCode, reasonTypeName, reasonText;
    /**
     * Starts empty, so a dialog built before the agreement list loads shows only the fixed prefix
     * with no links.
     */
    private List<WebRvBean> protocolList = new ArrayList<>(); // webview的超链接列表
    private CommonLogoutDialog logoutDialog;
    private boolean protocolChecked = false;//标志位 用于判断用户是否已经选择同意协议
    /**
     * Empty on the first submission and set to "1" only after the user accepts the 4103 prompt; it
     * then stays "1" for any later submission from this screen.
     */
    private String affirmFlag ="";

    /**
     * No-op cancel action for the dialog, passed as a method reference.
     */
    private static void emptyAction() {

    }

    /**
     * Time of the last click that was let through; rejected clicks do not move it.
     */
    public long lastClickTime = 0;

    /**
     * 防止连点
     */
    public boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean doubleClick = false;
        long interval = currentTime - lastClickTime;
        // A click counts as a double click only if it comes 1 to 499 ms after the last accepted
        // click. For example, clicks at 1000, 1300 and 1600 ms give intervals of 300 (rejected)
        // and 600 (accepted), because 1300 was never stored. An interval of 0 or less is treated
        // as a normal click.
        if ((interval > 0) && (interval < 500)) {
            doubleClick = true;
        } else {
            lastClickTime = currentTime;
            doubleClick = false;
        }
        return doubleClick;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_logout_account;
    }


    /**
     * The result observer is registered before any request is made, so the first cancellation
     * reply is delivered. The intent extras are read before any submission can use them.
     */
    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();
        viewModel = new LogoutReasonViewModel(application);
        readIntentExtras();
        setupToolBar();
        setupWebView();
        setupSubmitButton();
        setupLogoutDialog();
        viewModel.getOperPatientPhoneLogoff().observe(this, this::onLogoutResult);
        requestProtocolList();
        requestCancellationAlarm();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        reasonTypeCode = intent.getStringExtra("logoffSubmitReasonTypeCode");
        reasonTypeName = intent.getStringExtra("logoffSubmitReasonTypeName");
        reasonText = intent.getStringExtra("logoffSubmitReason");
    }

    private void setupToolBar() {
        toolBar.setRightTitleSearchBtnVisible(false);
        toolBar.setMainTitle("注销账号");
        toolBar.setLeftTitleClickListener(this::onBackClicked);
    }

    private void setupWebView() {
        WebSettings wsSettings = webLogoutContent.getSettings();
        wsSettings.setJavaScriptEnabled(true);
        wsSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webLogoutContent.setWebViewClient(new WebViewClient());
    }

    private void setupSubmitButton() {
        btnLogout.setOnClickListener(this);
    }

    private void setupLogoutDialog() {
        logoutDialog = new CommonLogoutDialog(LogoutAccountActivity.this);
        logoutDialog.setCancelListener(LogoutAccountActivity::emptyAction);
        logoutDialog.setConfirmListener(this::dismissLogoutDialog);
    }

    private void requestProtocolList() { //协议列表
        // Asks for the agreement list of the account-cancellation business type, using the
        // activity's paging values.
        HashMap<String, Object> params = RequestParams.create();
        params.put("businessType", "ACCOUNT_CANCELLATION_AGREEMENT_");
        params.put("appType", "1");
        params.put("pageNum", pageIndex);
        params.put("pageSize", pageSize);
        viewModel.getProtocalListRequest(params);
        // Each reply is rendered by onProtocolListLoaded.
        viewModel.getGetProtocalList().observe(this, this::onProtocolListLoaded);
    }

    private void requestCancellationAlarm() { //获取注销内容
        HashMap<String, Object> params = RequestParams.create();
        // The user's phone number identifies whose cancellation notice to fetch.
        params.put("linkPhone", application.getUserInfo().getLinkPhone());
        viewModel.getCancellationAlarmRequest(params);
        viewModel.getGetCancellationAlarm().observe(this, this::onCancellationAlarmLoaded);
    }

    private void onProtocolListLoaded(BaseBean baseBean) {

        // Only result code 1 replaces the list and redraws the links; any other code keeps the
        // previous list, which is empty at first.
        if (baseBean.getResCode() == 1) {
            protocolList = JsonUtils.parseList(baseBean.getResJsonData(), WebRvBean.class);
            showProtocolLinks(protocolList);
        }
    }

    /**
     * Builds the dialog text: the fixed prefix, then the titles separated by single spaces, with
     * each title covered by its own link span.
     */
    private SpannableString buildProtocolSpan(List<WebRvBean> protocolList) {
        SpannableString spannableString = new SpannableString(buildAgreementText(protocolList));
        // 7 is the length of the prefix "我已阅读并同意", so the first title starts right after it.
        int startPosition = 7;//复制的文案开始下标
        for (int i = 0, x = 0; i < protocolList.size(); i++) {
            // From the second title on, one character is skipped for the separating space. With
            // titles "AB" and "CDE", the text has 13 characters and the spans cover 7–9 and 10–13.
            if (i != 0) {
                x++;
                startPosition = x;
            }
            WebRvBean webRvBean = protocolList.get(i);
            int endLength = startPosition + webRvBean.getTitle().length();
            x = endLength;
            spannableString.setSpan(new ProtocolLinkSpan(webRvBean.getTitle(), webRvBean.getLinkUrl()), startPosition, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Uses the same title joining as joinTitles, so the span offsets in buildProtocolSpan line up
     * with this text.
     */
    private String buildAgreementText(List<WebRvBean> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("我已阅读并同意");
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).getTitle());
            } else {
                sb.append(list.get(i).getTitle()).append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Joins the titles with single spaces, with no leading or trailing space; an empty list gives
     * an empty string.
     */
    private String joinTitles(List<WebRvBean> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).getTitle());
            } else {
                sb.append(list.get(i).getTitle()).append(" ");
            }
        }
        return sb.toString();
    }


    /**
     * Shows the joined titles under the checkbox, each one tappable. With titles "AB" and "CDE",
     * the spans cover 0–2 and 3–6.
     */
    private void showProtocolLinks(List<WebRvBean> webRvBeanList) {
        SpannableString spannableString = new SpannableString(joinTitles(webRvBeanList));
        int startPosition = 0;
        for (int i = 0; i < webRvBeanList.size(); i++) {
            int endLength;
            if (i == 0) {
                endLength = startPosition + webRvBeanList.get(i).getTitle().length();
            } else {
                // Steps past the space before each title after the first.
                startPosition++;
                endLength = startPosition + webRvBeanList.get(i).getTitle().length();
            }
            WebRvBean webRvBean = webRvBeanList.get(i);
            spannableString.setSpan(new ProtocolLinkSpan(webRvBean.getTitle(), webRvBean.getLinkUrl()), startPosition, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            startPosition = endLength;
        }
        tvLogoutProtocol.setText(spannableString);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        tvLogoutProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onCancellationAlarmLoaded(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            LogoutWeb logoutWeb = JsonUtils.fromJson(baseBean.getResJsonData(), LogoutWeb.class);
            // If parsing yields no object, null is passed as the page content.
            String cancellationAlarmHtml = (logoutWeb != null) ? logoutWeb.getCancellationAlarm() : null;
            webLogoutContent.loadDataWithBaseURL(null, cancellationAlarmHtml, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 marks the agreement as accepted, whatever request code started the screen.
        if (resultCode == 2) {
            protocolChecked = true;
            cbProtocol.setChecked(true);
            // Going through performClick sends the submission through onClick's click guards,
            // which now see the box checked.
            btnLogout.performClick();

        }
    }

    @Override
    public void onClick(View v) { //再次提醒弹框
        if (v.getId() == R.id.btn_logout) {
            // When ClickUtils reports a fast click on this button, the click is dropped silently;
            // otherwise the local 500 ms check follows and shows a toast.
            if (ClickUtils.isFastClick(R.id.btn_logout)) {
                return;
            }
            if (this.isDoubleClick()) {
                ToastUtils2.show("请不要频繁点击按钮");
                return;
            }

            if (!cbProtocol.isChecked()) {
                //隐藏键盘
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView()
                            .getWindowToken(), 0);
                }
                // The keyboard is hidden first so it does not cover the dialog. The dialog text is
                // built from whatever agreement list has loaded so far.
                AgreementDialog.show(this, buildProtocolSpan(protocolList), this::onProtocolAgreed);
            } else {
                submitLogout();
            }
        }
    }

    private void shakeProtocolView() {//协议区域抖动的效果
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        llAgreementRoot.startAnimation(shake);
    }


    /**
     * Sends the loaded agreement list as parcelables under "urlList" and waits for a result, which
     * onActivityResult handles.
     */
    private void openProtocolList(int requestCode) {//跳转到WebViewListActivity那个页面 别的协议列表
        Intent intent = new Intent(this, WebViewListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("urlList", (ArrayList<? extends Parcelable>) this.protocolList);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode, bundle);
    }

    /**
     * The dialog's choice value is ignored; any callback counts as agreement. Unit is returned so
     * the method can serve as a Kotlin function.
     */
    private Unit onProtocolAgreed(Integer choice) {
        protocolChecked = true;
        cbProtocol.setChecked(true);
        submitLogout();
        return Unit.INSTANCE;
    }

    /**
     * The reply arrives through the observer registered in initView and is handled by
     * onLogoutResult.
     */
    private void submitLogout() { //去注销账号
        HashMap<String, Object> params = RequestParams.create();
        params.put("linkPhone", application.getUserInfo().getLinkPhone());
        params.put("requestClientType", "1");
        params.put("logoffSubmitReasonTypeCode", reasonTypeCode);
        params.put("logoffSubmitReasonTypeName", reasonTypeName);
        params.put("logoffSubmitReason", reasonText);
        params.put("affirm", affirmFlag);
        viewModel.operPatientPhoneLogoffRequest(params);
    }

    private void onLogoutResult(BaseBean baseBean) {

        switch (baseBean.getResCode()) {

            // On success, the number-safety and reason screens are closed from the activity stack
            // so Back does not return to them, and the finish screen replaces this one.
            case 1:
                ActivityStack.getInstance().finishActivity(NumberSafeActivity.class);
                ActivityStack.getInstance().finishActivity(LogoutReasonActivity.class);
                startActivity(new Intent(this, LogoutFinishActivity.class));
                LogoutAccountActivity.this.finish();
                break;
            // The server requests a confirmation. Any code other than 1 or 4103 shows the
            // server message.
            case 4103:
                AgreementDialog.showTipDialog(LogoutAccountActivity.this, "温馨提示", baseBean.getResMsg(), "取消", "确定", false, this::onRetryConfirmed);
                break;
            default:
                ToastUtils2.show(baseBean.getResMsg());
                break;
        }

    }

    /**
     * Only choice 1 resubmits with the confirmation flag; any other choice leaves the request
     * unsent.
     */
    private Unit onRetryConfirmed(Integer choice) {
        if (choice.intValue() == 1) {
            affirmFlag="1";
            submitLogout();
        }
        return Unit.INSTANCE;
    }

    /**
     * Link span for one agreement title. Tapping any title opens the whole agreement list screen,
     * drawn in link color without an underline.
     */
    public class ProtocolLinkSpan extends ClickableSpan {
        private String url;

        private String title;

        public ProtocolLinkSpan(String title, String url) {
            this.title = title;
            this.url = url;


        }

        @Override
        public void onClick(@NonNull View view) {
            openProtocolList(REQUEST_CODE);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // 取消下划线
            ds.setUnderlineText(false);
            // 设置链接颜色
            ds.setColor(ContextCompat.getColor(LogoutAccountActivity.this, R.color.color_799dfe));
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Confirm action of the logout dialog; it only closes the dialog.
     */
    private void dismissLogoutDialog() {
        logoutDialog.dismiss();
    }


}
