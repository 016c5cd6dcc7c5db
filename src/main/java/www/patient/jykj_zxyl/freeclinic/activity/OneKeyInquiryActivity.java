/*
 * Shows the signed-in patient's visit details for one doctor and sends a one-key medical treatment
 * request to that doctor. onCreate reads the doctor code and name from the intent, then starts two
 * network calls. One fetches the patient's name, sex, age, remaining count and an optional
 * reminder. The other fetches a page of agreement documents whose titles become clickable links.
 * Submitting requires the agreement checkbox; if it is unticked, a dialog shows the same titles,
 * and confirming it ticks the box and submits. A successful submission returns RESULT_OK to the
 * caller and closes the screen.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.freeclinic.bean.OneKeyInquiryBean;
import www.patient.jykj_zxyl.myappointment.dialog.ErrorTipsDialog;
import www.patient.jykj_zxyl.weblist.activity.WebViewListActivity;

public class OneKeyInquiryActivity extends Activity {

    /**
     * Tags returned by setTag in the BaseObserver subclasses below, one per request.
     */
    private static final String medicalTreatmentRequestTag = "patient_request_medical_treatment";
    private static final String visitInfoRequestTag = "get_visit_information";

    private Button ensureButton;
    private JYKJApplication application;
    private CommonProgressDialog progressDialog;
    private String doctorCode;
    private String doctorName;
    private String patientCode;
    private String patientName;
    private TextView nameText;
    private LinearLayout sexBackground;
    private ImageView sexImage;
    private TextView ageText;
    private TextView remindText;
    private TextView figureCountText;
    private LinearLayout agreementLayout;
    private ErrorTipsDialog errorTipsDialog;
    private CheckBox agreementCheckBox;
    private TextView agreementText;
    /**
     * Starts as an empty list and is replaced when the agreement request succeeds. The link spans,
     * the dialog text and the list screen all read it.
     */
    private List<WebRvBean> agreementList = new ArrayList<>();
    /**
     * Request code used when any agreement link opens the list screen.
     */
    private static final int webListRequestCode = 1;
    /**
     * Sent as the page number and size of the agreement request. Neither is changed in this class,
     * so page 1 with size 20 is always requested.
     */
    protected int pageNum = 1;
    protected int pageSize = 20;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_inquiry);
        application = (JYKJApplication) getApplication();
        initViews();
        readIntentExtras();
        // readIntentExtras must run before this call, because buildVisitParams puts doctorCode
        // into the request.
        loadVisitInfo();
        // Both requests are started here without waiting for each other; the agreement text stays
        // unset until this one succeeds.
        loadAgreementList();
    }

    //初始化布局
    private void initViews() {
        TextView backText = (TextView) findViewById(R.id.tv_back);
        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        OneKeyInquiryActivity activity = this;
        // The back text and the back image both just finish the activity.
        backText.setOnClickListener(clicked -> activity.onBackClicked(clicked));
        backImage.setOnClickListener(clicked -> activity.onCloseClicked(clicked));
        ensureButton = (Button) findViewById(R.id.btn_ensure);
        ensureButton.setOnClickListener(clicked -> activity.onEnsureClicked(clicked));
        nameText = (TextView) findViewById(R.id.tv_name);
        sexBackground = (LinearLayout) findViewById(R.id.ll_sex_bg);
        sexImage = (ImageView) findViewById(R.id.iv_sex);
        ageText = (TextView) findViewById(R.id.tv_patient_age);
        figureCountText = (TextView) findViewById(R.id.tv_num);
        remindText = (TextView) findViewById(www.patient.jykj_zxyl.user.R.id.tv_tip);
        agreementCheckBox = (CheckBox) findViewById(R.id.cb_checked_used_agreement);
        agreementLayout = (LinearLayout) findViewById(R.id.ll_agreement_root);
        agreementText = (TextView) findViewById(R.id.tv_app_used_agreement);
        // Tapping anywhere in the agreement row toggles the checkbox.
        agreementLayout.setOnClickListener(clicked -> activity.onAgreementRowClicked(clicked));
    }

    //点击 切换已阅读并同意的选择框
    private void onAgreementRowClicked(View view) {
        agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
    }

    //返回到前一页面
    private void onBackClicked(View view) {
        finish();
    }

    //关闭当前activity
    private void onCloseClicked(View view) {
        finish();
    }


    private void readIntentExtras(){
        // Either extra is null when the caller omitted it, and that value is then sent as is in
        // both requests.
        doctorCode = getIntent().getStringExtra("doctorCode");
        doctorName = getIntent().getStringExtra("doctorName");
    }


    //绑定 基本资料
    private void bindVisitInfo(OneKeyInquiryBean bean) {
        nameText.setText(bean.getMainUserName());
        // Appending an empty string turns the age into text; passing an int to setText would be
        // treated as a string resource id.
        ageText.setText(bean.getAge() + "");
        // Gender 1 picks the man icon and its background; any other value gets the women icon.
        if (bean.getGender() == 1) {
            sexBackground.setBackgroundResource(R.drawable.bg_2581ff_rad_6);
            sexImage.setImageResource(R.mipmap.icon_man);
        } else {
            sexBackground.setBackgroundResource(R.drawable.bg_eb6877_rad_6);
            sexImage.setImageResource(R.mipmap.icon_women);
        }
        figureCountText.setText(bean.getFigureTextLastCount() + "次");

        // No reminder means the patient may submit: the button is enabled and the agreement row
        // shown. A reminder is rendered as HTML, the button is disabled and the agreement row
        // hidden, so submission is blocked on this screen.
        if (TextUtils.isEmpty(bean.getRemind())) {
            remindText.setVisibility(View.GONE);
            ensureButton.setEnabled(true);
            ensureButton.setBackgroundResource(R.drawable.background_main_color_rad1);
            agreementLayout.setVisibility(View.VISIBLE);
        } else {
            Spanned promt = null;
            // On API 24 and above the flag form is used; older versions only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                promt = Html.fromHtml(bean.getRemind(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                promt = Html.fromHtml(bean.getRemind());
            }
            remindText.setVisibility(View.VISIBLE);
            remindText.setText(promt);
            ensureButton.setEnabled(false);
            ensureButton.setBackgroundResource(R.drawable.background_main_color_rad1);
            ensureButton.setBackgroundResource(R.drawable.background_80799dfe_rad1);
            agreementLayout.setVisibility(View.GONE);
        }
    }


    //设置超链接阅读
    private void setAgreementLinks(List<WebRvBean> list){
        // The text is the titles joined by single spaces, so each span's offsets come from title
        // lengths plus one separator. With titles of length 3 and 4, the text has 8 characters;
        // the first span covers 0 to 3 and the second runs from 4 to 8. An empty list gives empty
        // text and no spans.
        SpannableString spannableString = new SpannableString(joinAgreementTitles(list));

        int titleStart = 0;
        int titleEnd = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                titleStart = 0;
                titleEnd = list.get(i).getTitle().length();
            } else {
                titleStart = titleEnd + 1;
                titleEnd = titleStart + list.get(i).getTitle().length();
            }

            WebRvBean data = list.get(i);
            spannableString.setSpan(new AgreementLinkSpan(data.getTitle(), data.getLinkUrl()), titleStart, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        agreementText.setText(spannableString);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

     /*
      点击内容进入超级连接 设置文字颜色
   */
    public class AgreementLinkSpan extends ClickableSpan {
        /**
         * Title and URL are stored per span but onClick does not read them. Any link opens the
         * list screen with the full agreement list.
         */
        private String linkTitle;
        private String linkUrl;

        public AgreementLinkSpan(String title, String url) {
            linkTitle = title;
            linkUrl = url;
        }

        @Override
        public void onClick(@NonNull View view) {
            openWebViewList(webListRequestCode);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn without underline in the color_799dfe resource.
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(OneKeyInquiryActivity.this, R.color.color_799dfe));
        }
    }

    //跳转超链接界面
    private void openWebViewList(int code) {
        Intent intent = new Intent(this, WebViewListActivity.class);
        Bundle bundle = new Bundle();
        // The cast checks at run time only that agreementList is an ArrayList; the list goes into
        // the bundle under the urlList key.
        bundle.putParcelableArrayList("urlList", (ArrayList<? extends Parcelable>) agreementList);
        intent.putExtras(bundle);
        // The same bundle is also passed as the options argument of startActivityForResult.
        startActivityForResult(intent, code, bundle);
    }

    //当点击确认后 方法回调函数接收Integer
    private Unit onAgreementConfirmed(Integer i) {
        // Called from the agreement dialog's confirm action. Ticking the box first means that if
        // the submission fails and the user taps again, that tap skips the dialog.
        agreementCheckBox.setChecked(true);
        submitInquiry();
        // Returns Unit because the dialog's callback is a Kotlin function returning Unit.
        return Unit.INSTANCE;
    }

    //点击提交ensureButton
    private void onEnsureClicked(View view) {
        onSubmitClicked();
    }

    //提交咨询requestBody
    private RequestBody buildSubmitParams(){
        // Patient code and name are read from the current user at submit time and also stored in
        // the fields.
        patientCode = application.getUserInfo().getPatientCode();
        patientName = application.getUserInfo().getUserName();
        HashMap<String, Object> params = RequestParams.create();
        params.put("mainDoctorCode",doctorCode);
        params.put("mainDoctorName", doctorName);
        params.put("patientCode", patientCode);
        params.put("patientName", patientName);
        return RequestBodyUtils.toRequestBody(params);
    }

    //初始化就诊人基本资料requestBody
    private RequestBody buildVisitParams(){
        patientCode = application.getUserInfo().getPatientCode();
        HashMap<String, Object> params = RequestParams.create();
        params.put("mianDoctorCode", doctorCode);
        params.put("mainPatientCode", patientCode);
        return RequestBodyUtils.toRequestBody(params);
    }

    //显示进度条
    private void showProgressDialog() {
        if (progressDialog == null) {//如果加载框为null的话 就创建一个加载框；
            progressDialog = new CommonProgressDialog(this);
        }
        // The dialog is created once and reused; this check keeps overlapping requests from
        // showing it twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    //隐藏进度条
    private void dismissProgressDialog() {
        // The null check covers a hide call made before any show created the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //协议栏抖动动画
    private void shakeAgreementLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        agreementLayout.startAnimation(animation);
    }

    //提交咨询
    private void submitInquiry() {
        // The loading callbacks show and hide the shared progress dialog around the request.
        ApiClient.getApi().requestMedicalTreatment(buildSubmitParams())
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void showLoadingView() {
                        showProgressDialog();
                    }
                })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String message) {
                super.onError(message);
            }

            @Override
            protected void onSuccessResult(BaseBean bean) {
                int resCode = bean.getResCode();
                // Code 1 is success: the server message is shown, RESULT_OK is set and the screen
                // closes. Code 2060128 opens the error dialog with the server message. Other codes
                // are not handled in this method.
                if (resCode == 1) {
                    ToastUtils2.show(bean.getResMsg());
                    OneKeyInquiryActivity.this.setResult(RESULT_OK);
                    OneKeyInquiryActivity.this.finish();
                } else if (resCode == 2060128) {
                    showErrorDialog(bean.getResMsg());
                }
            }

            @Override
            protected String setTag() {
                return medicalTreatmentRequestTag;
            }
        });
    }

    //初始化就诊人基本资料 get_visit_information
    private void loadVisitInfo() {
        ApiClient.getApi().getVisitInformation(buildVisitParams())
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void showLoadingView() {
                        showProgressDialog();
                    }
                })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean bean) {
                if (bean.getResCode() == 1) {
                    // The JSON payload is parsed into the visit bean; a null result leaves the
                    // views as laid out.
                    OneKeyInquiryBean oneKeyInquiryBean = JsonUtils.fromJson(bean.getResJsonData(), OneKeyInquiryBean.class);
                    if (oneKeyInquiryBean != null) {
                        bindVisitInfo(oneKeyInquiryBean);
                    }
                } else {
                    // Any code other than 1 only shows the server message as a toast.
                    ToastUtils2.show(bean.getResMsg());
                }
            }

            @Override
            protected String setTag() {
                return visitInfoRequestTag;
            }

            @Override
            protected void onError(String message) {
                super.onError(message);
            }


        });
    }

    //加载超级连接数据
    private void loadAgreementList() {
        HashMap<String, Object> params = RequestParams.create();
        // Asks for the PATIENT_RESERVE_PROTOCOL_ documents of app type 1, using the fixed page
        // fields.
        params.put("businessType", "PATIENT_RESERVE_PROTOCOL_");
        params.put("appType", "1");
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        // The loading callbacks are empty, so this request shows no progress dialog.
        ApiClient.getApi().getProtocolList(body).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void hideLoadingView() {

            }

            @Override
            public void showLoadingView() {

            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String message) {
                super.onError(message);
            }

            @Override
            protected void onSuccessResult(BaseBean bean) {
                if (bean.getResCode() == 1) {
                    String resJosnData = bean.getResJsonData();
                    // Replaces the list read by the dialog and the list screen, then rebuilds the
                    // link text; codes other than 1 keep the previous list.
                    agreementList = JsonUtils.parseList(resJosnData, WebRvBean.class);
                    setAgreementLinks(agreementList);
                }
            }
        });
    }

    //拼接WebViewList里的title
    private String joinAgreementTitles(List<WebRvBean> list) {
        // The separator is one space and none follows the last title, matching the offsets used in
        // setAgreementLinks.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                builder.append(list.get(i).getTitle());
            } else {
                builder.append(list.get(i).getTitle());
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    //拼接同意超级连接
    private String buildAgreementText(List<WebRvBean> list) {
        // The prefix is 7 characters long, which is why buildAgreementSpannable starts its first
        // span at offset 7.
        String text = "我已阅读并同意";
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                builder.append(list.get(i).getTitle());
            } else {
                builder.append(list.get(i).getTitle());
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    //设置超级连接
    private SpannableString buildAgreementSpannable(List<WebRvBean> list) {
        SpannableString spannableString = new SpannableString(buildAgreementText(list));

        // Same offset walk as setAgreementLinks, shifted by the prefix. Titles of length 3 and 4
        // give spans 7 to 10 and 11 to 15 in a 15-character text.
        int titleStart = 7;
        int titleEnd = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                titleStart = 7;
                titleEnd = titleStart +list.get(i).getTitle().length();
            } else {
                titleStart = titleEnd + 1;
                titleEnd = titleStart + list.get(i).getTitle().length();
            }

            WebRvBean data = list.get(i);
            spannableString.setSpan(new AgreementLinkSpan(data.getTitle(), data.getLinkUrl()), titleStart, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    //当点击提交按钮的时候
    private void onSubmitClicked() {
        // With the box unticked, the keyboard is hidden and a dialog asks for agreement, and its
        // confirm callback submits. With the box ticked, the request is submitted directly.
        if (!agreementCheckBox.isChecked()) {
        //隐藏键盘
            InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            OneKeyInquiryActivity activity = this;
                // The dialog text is built from agreementList at click time, so it has no titles
                // if the agreement request has not succeeded yet.
                AgreementDialog.INSTANCE.show(this, buildAgreementSpannable(agreementList), integer -> activity.onAgreementConfirmed(integer));
        } else {
            submitInquiry();
        }
    }
    /*
        显示错误弹窗
     */
    private void showErrorDialog(String message) {
        // A new dialog is created for each error, and its listener only dismisses it.
        errorTipsDialog = new ErrorTipsDialog(this,message);
        errorTipsDialog.setListener(new ErrorTipsDialog.OnBackClickListener() {
            @Override
            public void onBackClick() {
                errorTipsDialog.dismiss();
            }
        });
        errorTipsDialog.show();
        errorTipsDialog.setIcon(R.mipmap.icon_dialog_tip);
    }
}
