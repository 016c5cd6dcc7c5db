/*
 * Shows one doctor's profile to a patient and lets the patient like, follow, book image-text,
 * voice or video consultations, browse signed-service packages, read patient comments and grant or
 * withdraw access to their health data. initView reads the doctor code from the intent, creates
 * the view model and wires click handlers; initData then fires the detail, package and first
 * comment requests and routes each LiveData result to an on...Result handler. The detail result
 * replaces doctorInfo, which the like, follow, booking and auth-dialog actions all read
 * afterwards. Like and follow each send a request whose type depends on the current flag, and flip
 * that flag and its button only once the server reports success. Comment loading is paged through
 * pageIndex, which load-more increments before each further request.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.util.DensityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.DoctorCommentsRecycleAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.RequestParamUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.entity.ProvideViewInteractPatientComment;
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend;
import www.patient.jykj_zxyl.myappointment.Presenter.DoctorDetailsPresenter;
import www.patient.jykj_zxyl.myappointment.contract.DoctorDetailsContract;
import www.patient.jykj_zxyl.myappointment.model.DoctorDetailsViewModel;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceHalfScreenListActivity;
import www.patient.jykj_zxyl.servicepackage.adapter.ContractServicePackageDoctorDetailsListVpAdapter;
import www.patient.jykj_zxyl.util.CircleImageView;
import www.patient.jykj_zxyl.util.SpacesItemLinearDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

/**
 * 医生详情页
 */
public class DoctorDetailsActivity extends AbstractMvpBaseActivity<DoctorDetailsContract.View2, DoctorDetailsPresenter> implements DoctorDetailsContract.View2 {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head_view)
    CircleImageView ivHeadView;
    @BindView(R.id.tv_top_three)
    TextView tvTopThree;
    @BindView(R.id.iv_doctor_auth)
    ImageView doctorAuthIv;
    @BindView(R.id.tv_doctor_auth)
    TextView doctorAuthTv;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title_name)
    TextView tvDoctorTitleName;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.iv_consult)
    ImageView ivConsult;
    @BindView(R.id.tv_consult)
    TextView tvConsult;
    @BindView(R.id.ll_consult)
    LinearLayout llConsult;
    @BindView(R.id.iv_graphic_logo)
    ImageView ivGraphicLogo;
    @BindView(R.id.tv_graphic_title)
    TextView tvGraphicTitle;
    @BindView(R.id.tv_graphic_price)
    TextView tvGraphicPrice;
    @BindView(R.id.tv_graphic_original_price)
    TextView tvGraphicOriginalPrice;
    @BindView(R.id.tv_graphic_consult)
    TextView tvGraphicConsult;


    @BindView(R.id.line_graphic_consult)
    View lineGraphicConsult;
    @BindView(R.id.tv_graphic_consult_num)
    TextView tvGraphicConsultNum;

    @BindView(R.id.iv_voice_logo)
    ImageView ivVoiceLogo;
    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;
    @BindView(R.id.tv_voice_price)
    TextView tvVoicePrice;
    @BindView(R.id.tv_voice_original_price)
    TextView tvVoiceOriginalPrice;
    @BindView(R.id.tv_voice_consult)
    TextView tvVoiceConsult;
    @BindView(R.id.line_voice_title)
    View lineVoiceTitle;
    @BindView(R.id.tv_voice_title_num)
    TextView tvVoiceTitleNum;

    @BindView(R.id.iv_video_logo)
    ImageView ivVideoLogo;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_price)
    TextView tvVideoPrice;
    @BindView(R.id.tv_video_original_price)
    TextView tvVideoOriginalPrice;
    @BindView(R.id.tv_video_consult)
    TextView tvVideoConsult;
    @BindView(R.id.line_video_consult)
    View lineVideoConsult;
    @BindView(R.id.tv_video_consult_num)
    TextView tvVideoConsultNum;
    @BindView(R.id.rv_pj)
    RecyclerView rvPj;
    @BindView(R.id.tv_nopl)
    TextView tvNopl;
    /**
     * Row holding the health-data authorization text and icon; it gets a click listener only while
     * authorized, tapping it then opens the withdraw dialog.
     */
    @BindView(R.id.ll_auth_doctor)
    LinearLayout doctorLayout;

    /**
     * Bound with the R class of the base module, not this app's R, because the refresh layout id
     * lives there.
     */
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_contract_service)
    RelativeLayout rlContractService;
    @BindView(R.id.ll_contract_service_package_list)
    LinearLayout llContractServicePackageList;
    /**
     * Re-assigned by findViewById in initVpPager before the adapter is attached.
     */
    @BindView(R.id.vp_contract_service_package)
    ViewPager vpContractServicePackage;
    @BindView(R.id.tvToDoctorClinic)
    TextView tvToDoctorClinic;

    /**
     * Created in initView and used by every request and observer, so it must exist before initData
     * runs.
     */
    private DoctorDetailsViewModel viewModel;
    private JYKJApplication app;
    /**
     * Taken from the "doctorCode" intent extra; stays null when the intent has no extras, and is
     * then sent as null in the detail, package and comment requests.
     */
    private String doctorCode;
    private ContractServicePackageDoctorDetailsListVpAdapter contractPackageAdapter;
    private DoctorCommentsRecycleAdapter commentAdapter;
    /**
     * Type of the last authorization dialog opened: -1 before any, 0 for withdraw, 1 for grant;
     * showDoctorDetailsError reads it to decide which auth state to draw.
     */
    private int pendingAuthType = -1;

    /**
     * Link text appended after the specialty text; its measured width is reserved at the end of
     * the second line in ellipSizeTextView. The two leading spaces separate it from the truncated
     * text.
     */
    String str = "  查看全部";
    /**
     * Hold the start and visible end offsets of the specialty line last truncated by
     * ellipSizeTextView; they are overwritten on each call.
     */
    int start = 0;
    int end = 0;

    /**
     * Starts as an empty instance so handlers that read it before the detail arrives do not hit
     * null; showExpertRecommend replaces it with the server result.
     */
    private ProvideViewDoctorExpertRecommend doctorInfo = new ProvideViewDoctorExpertRecommend();
    /**
     * The same list instances are handed to the pager and comment adapters, so adding to them
     * changes what those adapters hold.
     */
    private List<ContractServicePackageBean> contractPages = new ArrayList<>();
    private List<ProvideViewInteractPatientComment> patientComments = new ArrayList<>();

    /**
     * Nine characters long; setSizeAndColor is called with start 9 so only the count and trailing
     * unit after this prefix are enlarged and coloured.
     */
    private String presaleSUM = "今日剩余号源数量：";
    /**
     * Read once when the activity is constructed; when false the clinic link and the package
     * section stay hidden, even if packages are returned.
     */
    private Boolean isExclusiveComboHave = AppInfoUtils2.isExclusiveComboHave();
    /**
     * Set true once an authorization change succeeds; onBackPressed returns it to the caller.
     */
    private boolean isOption = false;
    /**
     * From the "isFollow" intent extra; when true, the toast after a follow toggle is suppressed.
     */
    private boolean is_follow = false;

    /**
     * Colours two character ranges of content blue, each with end exclusive; both ranges must lie
     * inside content or setSpan throws.
     */
    private SpannableString andSpan(String content, int start, int end, int start0, int end0) {
        SpannableString htmlSpanBuilder = new SpannableString(content);
        htmlSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4386F0")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        htmlSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4386F0")), start0, end0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return htmlSpanBuilder;
    }

    /**
     * Shrinks everything after the first slash to 15sp, for example "¥30/次": indexOf gives 3, so
     * the span covers index 4 to 5, the unit only. A price with no slash is returned unstyled;
     * empty or null gives an empty string.
     */
    private SpannableString buildPriceSpannable(String priceStr) {
        if (StringUtils.isNotEmpty(priceStr)) {
            SpannableString spannableString = new SpannableString(priceStr);
            if (priceStr.contains("/")) {
                int slashIndex = priceStr.indexOf("/") + 1;
                spannableString.setSpan(new AbsoluteSizeSpan(15, true), slashIndex, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            return new SpannableString("");
        }
    }

    /**
     * Makes the text from start to its end bold, 17sp and the given colour, leaving the prefix
     * unstyled, and sets the result on the view.
     */
    private void setBoldAndSizeAndColor(TextView textView, int start, String text, int color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * As above without bold; for "今日剩余号源数量：5个" with start 9 the span covers "5个", indices 9 to 11.
     */
    private void setSizeAndColor(TextView textView, int start, String text, int color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }




    /**
     * Toggle request for liking: state 0 (not liked) sends type "1", any other state sends "2", so
     * the same button both likes and unlikes. The local flag is not changed here, only after a
     * successful response in onAuthDoctorResult.
     */
    private Map<String, Object> buildLikeParams() {
        ProvideViewDoctorExpertRecommend provideViewDoctorExpertRecommend = new ProvideViewDoctorExpertRecommend();
        provideViewDoctorExpertRecommend.setLoginPatientPosition(app.loginPatientPosition);
        provideViewDoctorExpertRecommend.setRequestClientType("1");
        provideViewDoctorExpertRecommend.setOperPatientCode(app.getUserInfo().getPatientCode());
        provideViewDoctorExpertRecommend.setOperPatientName(app.getUserInfo().getUserName());
        if (doctorInfo.getFlagThumbsUpState() == 0) {
            provideViewDoctorExpertRecommend.setOperThumbsUpType("1");
        } else {
            provideViewDoctorExpertRecommend.setOperThumbsUpType("2");
        }
        provideViewDoctorExpertRecommend.setThumbsUpDoctorCode(doctorInfo.getDoctorCode());
        return RequestParamUtils.toMap(provideViewDoctorExpertRecommend);
    }

    /**
     * Same toggle pattern for following, driven by flagCollectState: 0 sends collect type "1",
     * otherwise "2"; onExpertSearchResult flips the flag on success.
     */
    private Map<String, Object> buildConsultParams() {
        ProvideViewDoctorExpertRecommend provideViewDoctorExpertRecommend = new ProvideViewDoctorExpertRecommend();
        provideViewDoctorExpertRecommend.setLoginPatientPosition(app.loginPatientPosition);
        provideViewDoctorExpertRecommend.setRequestClientType("1");
        provideViewDoctorExpertRecommend.setOperPatientCode(app.getUserInfo().getPatientCode());
        provideViewDoctorExpertRecommend.setOperPatientName(app.getUserInfo().getUserName());
        if (doctorInfo.getFlagCollectState() == 0) {
            provideViewDoctorExpertRecommend.setOperCollectType("1");
        } else {
            provideViewDoctorExpertRecommend.setOperCollectType("2");
        }
        provideViewDoctorExpertRecommend.setCollectDoctorCode(doctorInfo.getDoctorCode());
        return RequestParamUtils.toMap(provideViewDoctorExpertRecommend);
    }

    /**
     * Records type in pendingAuthType before showing, so the success path knows which state to
     * draw. The doctor code is captured now, so the request uses the doctor shown when the dialog
     * opened.
     */
    private void showTipDialog(SpannableString spannableString, int type) {
        pendingAuthType = type;
        String doctorCode = doctorInfo.getDoctorCode();
        AgreementDialog.INSTANCE.show(this, "温馨提示", spannableString, "取消", "确定",
                choice -> onTipDialogResult(doctorCode, type, choice));

    }

    /**
     * Rebuilds the specialty text so it ends with a tappable "查看全部" link; it reads getLayout and
     * getWidth, so it only works after the view has been laid out, which the pre-draw listener in
     * showExpertRecommend ensures.
     */
    private void ellipSizeTextView() {
        CharSequence charSequence = tvGoodAt.getText();
        int lineWidth = tvGoodAt.getWidth();
        TextPaint textPaint = tvGoodAt.getPaint();
        Layout layout = tvGoodAt.getLayout();
        // Two or more lines: the first line is kept whole and the second is cut to leave room for
        // the link, e.g. a 300px line with a 60px link leaves 240px for the text. Lines after the
        // second are dropped.
        if (layout.getLineCount() >= 2) {
            start = layout.getLineStart(1);
            end = layout.getLineVisibleEnd(1);
            CharSequence charSequence2 = charSequence.subSequence(start, end);
            float strWith = textPaint.measureText(str);
            float outWith = lineWidth - strWith;
            // Truncates with an ellipsis at the end when the slice is wider than outWith;
            // otherwise returns it unchanged.
            CharSequence text = TextUtils.ellipsize(charSequence2, textPaint, outWith, TextUtils.TruncateAt.END);

            // Opens the full-profile screen with the specialty and synopsis from doctorInfo as
            // extras.
            ClickableSpan textClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(DoctorDetailsActivity.this, DoctorDetailsInfoActivity.class);
                    intent.putExtra("goodAt", doctorInfo.getGoodAtRealm());
                    intent.putExtra("info", doctorInfo.getSynopsis());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the underline a clickable span would otherwise draw.
                    ds.setUnderlineText(false);
                }
            };
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(charSequence.subSequence(0, start));
            builder.append(text);
            builder.append(str);
            // Link span and colour cover only the appended str, measured back from the builder's
            // end.
            builder.setSpan(textClick, builder.length() - str.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(0xFF5780F0), builder.length() - str.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpan receives no touches.
            tvGoodAt.setMovementMethod(LinkMovementMethod.getInstance());
            tvGoodAt.setText(builder);
        } else {
            start = layout.getLineStart(0);
            end = layout.getLineVisibleEnd(0);
            CharSequence charSequence2 = charSequence.subSequence(start, end);
            float strWith = textPaint.measureText(str);
            float outWith = lineWidth;
            CharSequence text = TextUtils.ellipsize(charSequence2, textPaint, outWith, TextUtils.TruncateAt.END);

            ClickableSpan textClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(DoctorDetailsActivity.this, DoctorDetailsInfoActivity.class);
                    intent.putExtra("goodAt", doctorInfo.getGoodAtRealm());
                    intent.putExtra("info", doctorInfo.getSynopsis());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(charSequence.subSequence(0, start));
            builder.append(text);
            builder.append(str);
            builder.setSpan(textClick, builder.length() - str.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(0xFF5780F0), builder.length() - str.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGoodAt.setMovementMethod(LinkMovementMethod.getInstance());
            tvGoodAt.setText(builder);
        }
    }

    /**
     * Page request for comments using the current pageIndex and pageSize, sent as strings,
     * filtered by the doctor code from the intent.
     */
    private Map<String, Object> buildPatientCommentParams() {
        ProvideViewInteractPatientComment comment = new ProvideViewInteractPatientComment();
        comment.setRowNum("" + pageSize);
        comment.setPageNum("" + pageIndex);
        comment.setLoginPatientPosition(app.loginPatientPosition);
        comment.setRequestClientType("1");
        comment.setOperPatientCode(app.getUserInfo().getPatientCode());
        comment.setOperPatientName(app.getUserInfo().getUserName());
        comment.setSearchDoctorCode(doctorCode);
        return RequestParamUtils.toMap(comment);
    }

    /**
     * Asks for the first page of at most three packages for this doctor; the full list opens in
     * ContractServiceHalfScreenListActivity.
     */
    private HashMap<String, Object> buildContractParams() {
        HashMap<String, Object> objectHashMap = RequestParams.create();
        objectHashMap.put("pageNum", "1");
        objectHashMap.put("rowNum", "3");
        objectHashMap.put("userCode", doctorCode);
        return objectHashMap;
    }

    private HashMap<String, Object> buildDoctorDetailParams() {
        HashMap<String, Object> objectHashMap = RequestParams.create();
        objectHashMap.put("searchDoctorCode", doctorCode);
        return objectHashMap;
    }

    /**
     * Vertical list with a 2dp gap; the adapter shares the patientComments list.
     */
    private void initRvPj() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置布局子线性，不加这行默认子item是垂直布局
        rvPj.setLayoutManager(manager);
        rvPj.addItemDecoration(new SpacesItemLinearDecoration(DensityUtils.dp2px(this, 2)));
        commentAdapter = new DoctorCommentsRecycleAdapter(patientComments, this);
        rvPj.setAdapter(commentAdapter);
    }

    private void initVpPager() {
        vpContractServicePackage = findViewById(R.id.vp_contract_service_package);
        contractPackageAdapter = new ContractServicePackageDoctorDetailsListVpAdapter(this, contractPages);
        vpContractServicePackage.setAdapter(contractPackageAdapter);
        // 14dp gap between package pages.
        vpContractServicePackage.setPageMargin(DensityUtil.dip2px(this, 14));// 设置超出页面之间的间距
        // 设置页面之间间距颜色，要求必须设置pageMargin
        vpContractServicePackage.setPageMarginDrawable(R.color.white);
    }

    /**
     * On result code 1 the auth change succeeded and the screen redraws via showDoctorDetailsError
     * using pendingAuthType; any other code goes to showRetry.
     */
    private void onUpdateAuthDoctorResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            showDoctorDetailsError(baseBean.getResMsg());
        } else {
            showRetry();
        }
    }

    /**
     * Called by the dialog with the user's choice; only choice 1 sends the update, with
     * authorization 0 to withdraw or 1 to grant. Returns Unit because the dialog callback is a
     * Kotlin function type.
     */
    private Unit onTipDialogResult(String doctorCode, int type, Integer choice) {

        if (choice == 1) {
            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("doctorCode", doctorCode);
            objectHashMap.put("patientCode", app.getUserInfo().getPatientCode());
            objectHashMap.put("authorization", type);
            viewModel.updateAuthDoctorRequest(objectHashMap);
            // Registers an observer on the update LiveData each time a dialog is confirmed.
            viewModel.getUpdateAuthDoctor().observe(this, baseBean -> {
                onUpdateAuthDoctorResult(baseBean);
            });
        }
        return Unit.INSTANCE;
    }

    /**
     * Code 1 carries the doctor JSON; when it parses to null nothing is redrawn, and any other
     * code only shows the server message.
     */
    private void onDoctorDetailResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            ProvideViewDoctorExpertRecommend info = JsonUtils.fromJson(baseBean.getResJsonData(), ProvideViewDoctorExpertRecommend.class);
            if (info != null) {
                showExpertRecommend(info);
            }
        } else {
            ToastUtils2.show(baseBean.getResMsg());
        }
    }

    /**
     * Loading started in initData is dismissed whatever the result code; a non-1 code leaves the
     * package views as initView set them.
     */
    private void onContractPackageResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            List<ContractServicePackageBean> data = JsonUtils.parseList(baseBean.getResJsonData(), ContractServicePackageBean.class);
            showContractPackages(data);
        }
        dismissLoading();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Maps result code 1 to success and anything else to failure; both paths toast the server
     * message.
     */
    private void onThumbsUpResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            onAuthDoctorResult(true, baseBean.getResMsg());
        } else {
            onAuthDoctorResult(false, baseBean.getResMsg());
        }
    }

    private void onToDoctorClinicClick(View v) {
        NewDoctorInfoActivity.Companion.start(DoctorDetailsActivity.this, doctorInfo.getDoctorCode(), false);
    }

    private void onLikeClick(View v) {
        viewModel.loadExpertRecommend(buildLikeParams());
    }

    /**
     * Same mapping for follow; the toast is suppressed in onExpertSearchResult when isFollow was
     * passed in.
     */
    private void onCollectResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            onExpertSearchResult(true, baseBean.getResMsg());
        } else {
            onExpertSearchResult(false, baseBean.getResMsg());
        }
    }

    private void onConsultClick(View v) {
        viewModel.loadExpertRecommendDoc(buildConsultParams());
    }

    private void showAllContractPage(View view) {
        startActivity(new Intent(DoctorDetailsActivity.this, ContractServiceHalfScreenListActivity.class)
                .putExtra("doctorCode", doctorCode));
    }

    /**
     * Advances the page before requesting, so pageIndex always names the page last requested.
     */
    private void onLoadMore(RefreshLayout refreshEvent) {
        pageIndex++;
        loadCommentInternal();
    }

    /**
     * Image-text booking: operaType 1; the three booking handlers differ only in operaType (1, 2,
     * 3) and pass the whole doctorInfo plus its three service flags.
     */
    private void onReservationGraphic(View v) {
        startActivity(new Intent(DoctorDetailsActivity.this, ReservationActivity.class).
                putExtra("provideViewDoctorExpertRecommend", doctorInfo)
                .putExtra("flagImgText", doctorInfo.getFlagImgText())
                .putExtra("flagAudio", doctorInfo.getFlagAudio())
                .putExtra("flagVideo", doctorInfo.getFlagVideo())
                .putExtra("operaType", 1)
                .putExtra("status", "1").putExtra("userCode", doctorInfo.getDoctorCode())
                .putExtra("userName", doctorInfo.getUserName()));
    }

    private void onReservationVoice(View v) {
        startActivity(new Intent(DoctorDetailsActivity.this, ReservationActivity.class).
                putExtra("provideViewDoctorExpertRecommend", doctorInfo)
                .putExtra("flagImgText", doctorInfo.getFlagImgText())
                .putExtra("flagAudio", doctorInfo.getFlagAudio())
                .putExtra("flagVideo", doctorInfo.getFlagVideo())
                .putExtra("operaType", 2)
                .putExtra("status", "1").putExtra("userCode", doctorInfo.getDoctorCode())
                .putExtra("userName", doctorInfo.getUserName()));
    }

    private void onReservationVideo(View v) {
        startActivity(new Intent(DoctorDetailsActivity.this, ReservationActivity.class)
                .putExtra("provideViewDoctorExpertRecommend", doctorInfo)
                .putExtra("flagImgText", doctorInfo.getFlagImgText())
                .putExtra("flagAudio", doctorInfo.getFlagAudio())
                .putExtra("flagVideo", doctorInfo.getFlagVideo())
                .putExtra("operaType", 3)
                .putExtra("status", "1").putExtra("userCode", doctorInfo.getDoctorCode())
                .putExtra("userName", doctorInfo.getUserName()));
    }

    /**
     * Result code 0 is a failure that only ends the load-more spinner and toasts; any other code
     * is parsed as the comment list, whose handler ends the spinner itself.
     */
    private void onCommentListResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 0) {
            refreshLayout.finishLoadMore();
            ToastUtils2.show(baseBean.getResMsg());
        } else {
            //患者评论
            showPatientComments(JSON.parseArray(baseBean.getResJsonData(), ProvideViewInteractPatientComment.class));
        }
    }

    /**
     * Opens the withdraw dialog (type 0) with two blue ranges, indices 15 to 21 and 22 to 26, of
     * the fixed sentence.
     */
    private void onCancelAuthClick(View v) {
        showTipDialog(andSpan("取消授权后，医生将不能查阅您的健康数据展板和建档档案。", 15, 21, 22, 26), 0);
    }

    private void loadCommentInternal() {
        viewModel.searchExpertR(buildPatientCommentParams());
    }

    /**
     * Unauthorized state: the row itself is not clickable; only the blue span at the end of the
     * text opens the grant dialog.
     */
    private void showNoAuth() {
        doctorLayout.setOnClickListener(null);
        doctorAuthTv.setText(andString(false, "授权后医生可查看您健康数据，点击授权"));
        doctorAuthIv.setImageResource(R.mipmap.icon_doctor_no_authorization);
    }

    /**
     * Authorized state: clears the link movement method set by the unauthorized text, since this
     * text has no clickable span, and makes the whole row open the withdraw dialog.
     */
    private void showHasAuth(String frequency, String viewsNumber) {
        doctorAuthTv.setMovementMethod(null);
        doctorAuthTv.setText(andString(true, String.format("医生平均每%s天查看1次，共查看 %s 次", frequency, viewsNumber)));
        doctorAuthIv.setImageResource(R.mipmap.icon_doctor_authorization);
        doctorLayout.setOnClickListener(this::onCancelAuthClick);

    }

    /**
     * With b true, colours red the text after the last "看" up to, but not including, the final
     * character, i.e. the view count between "共查看" and "次". With b false, makes the text after the
     * last full-width comma a blue clickable span that opens the grant dialog.
     */
    private SpannableString andString(boolean b, String t) {
        SpannableString htmlSpanBuilder = new SpannableString(t);
        if (b) {
            int lIndex = t.lastIndexOf("看");
            // lastIndexOf picks the "看" in "共查看" rather than the earlier one in "查看1次".
            htmlSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), lIndex + 1, t.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            int l = t.lastIndexOf("，");
            htmlSpanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    SpannableString andString = andTipString();
                    showTipDialog(andString, 1);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, l + 1, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            htmlSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4386F0")), l + 1, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Needed so the ClickableSpan receives taps; showHasAuth clears it again.
            doctorAuthTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return htmlSpanBuilder;
    }

    /**
     * Grant dialog text with two blue ranges, indices 12 to 18 and 19 to 23.
     */
    private SpannableString andTipString() {
        SpannableString htmlSpanBuilder = new SpannableString("授权后，医生将能查阅您的健康数据展板和建档档案。");
        htmlSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4386F0")), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        htmlSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4386F0")), 19, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return htmlSpanBuilder;
    }

    /**
     * Like result: the server message is always toasted, and only on success is the local flag
     * flipped and the button redrawn, so a failed request leaves both unchanged.
     */
    @Override
    public void onAuthDoctorResult(boolean success, String msg) {
        ToastUtils2.show(msg);
        if (success) {
            if (doctorInfo.getFlagThumbsUpState() == 0) {
                doctorInfo.setFlagThumbsUpState(1);
                // 点赞
                ivLike.setVisibility(View.GONE);
                tvLike.setText("已点赞");
                tvLike.setTextColor(Color.parseColor("#F7AC8C"));
                llLike.setBackgroundResource(R.drawable.background_fff5f0_5);
            } else {
                doctorInfo.setFlagThumbsUpState(0);
                ivLike.setVisibility(View.VISIBLE);
                tvLike.setText("点赞");
                tvLike.setTextColor(Color.parseColor("#fe6a28"));
                llLike.setBackgroundResource(R.drawable.bg_round_fad7c8_5);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_doctor_details;
    }

    /**
     * The detail, package and first comment requests are all fired here; each LiveData observer
     * forwards its BaseBean to the matching handler, and the like, follow and comment observers
     * stay active for later actions.
     */
    @Override
    protected void initData() {
        super.initData();
        viewModel.searchExpert(buildDoctorDetailParams());

        viewModel.getExpertDocLiveData().observe(this, baseBean -> {
            onDoctorDetailResult(baseBean);
        });

        viewModel.listGetPatientQueryDoctorContractPackageRequest(buildContractParams());
        // Loading shown here is dismissed when the package result arrives.
        showDialogLoading();
        viewModel.getListGetPatientQueryDoctorContractPackage().observe(this, baseBean -> {
            onContractPackageResult(baseBean);
        });
        viewModel.getExpertRecommendLiveData().observe(this, baseBean -> {
            onThumbsUpResult(baseBean);
        });
        viewModel.getExpertRecommendDocLiveData().observe(this, baseBean -> {
            onCollectResult(baseBean);
        });
        viewModel.getSearchExpertRLiveData().observe(this, baseBean -> {
            onCommentListResult(baseBean);
        });
        // First comment page, using pageIndex as it stands at this point.
        loadCommentInternal();
    }

    /**
     * Wires every click target and sets up the pager and comment list before initData fills them.
     */
    @Override
    protected void initView() {
        super.initView();
        app = (JYKJApplication) getApplication();
        viewModel = new DoctorDetailsViewModel(app);
        // Extras are read only when a bundle exists; otherwise doctorCode stays null and isFollow
        // false.
        if (getIntent().getExtras() != null) {
            doctorCode = getIntent().getStringExtra("doctorCode");
            is_follow = getIntent().getBooleanExtra("isFollow", false);
        }

        ivBack.setOnClickListener(this::onBackClick);
        llLike.setOnClickListener(this::onLikeClick);
        llConsult.setOnClickListener(this::onConsultClick);

        llContractServicePackageList.setOnClickListener(this::showAllContractPage);

        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        initVpPager();
        initRvPj();

        tvGraphicConsult.setOnClickListener(this::onReservationGraphic);
        tvVoiceConsult.setOnClickListener(this::onReservationVoice);
        tvVideoConsult.setOnClickListener(this::onReservationVideo);

        tvToDoctorClinic.setOnClickListener(this::onToDoctorClinicClick);


        // The clinic link and package section are shown or hidden here once from the combo flag;
        // showContractPackages may hide the package views again when the list is empty.
        if (isExclusiveComboHave) {
            tvToDoctorClinic.setVisibility(View.VISIBLE);
            rlContractService.setVisibility(View.VISIBLE);
            vpContractServicePackage.setVisibility(View.VISIBLE);

        } else {
            tvToDoctorClinic.setVisibility(View.GONE);
            rlContractService.setVisibility(View.GONE);
            vpContractServicePackage.setVisibility(View.GONE);
        }


    }

    @Override
    public void showLoading(int code) {
        showDialogLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    /**
     * Reached after a successful auth update: marks the result for the caller and redraws from the
     * dialog type, withdraw giving the unauthorized row and grant giving the authorized row with
     * zero counts. The msg argument is not shown.
     */
    @Override
    public void showDoctorDetailsError(String msg) {
        this.isOption = true;
        if (pendingAuthType == 0) {
            showNoAuth();
        } else if (pendingAuthType == 1) {
            showHasAuth("0", "0");
        }
    }

    /**
     * Shows the pager only for a non-empty list with the combo flag on.
     */
    @Override
    public void showContractPackages(List<ContractServicePackageBean> list) {
        if (ListUtils.isEmpty(list) || !isExclusiveComboHave) {
            vpContractServicePackage.setVisibility(View.GONE);
            rlContractService.setVisibility(View.GONE);
        } else {
            contractPackageAdapter.setBeans(list);
            vpContractServicePackage.setVisibility(View.VISIBLE);
            rlContractService.setVisibility(View.VISIBLE);
        }
        // One package: the "view all" row is hidden and the page gets 10dp padding on both sides.
        // Otherwise the row shows and the right padding grows to 50dp so part of the next page is
        // visible.
        if (list.size() == 1) {
            llContractServicePackageList.setVisibility(View.GONE);
            vpContractServicePackage.setPadding(DensityUtils.dp2px(this, 10), 0, DensityUtils.dp2px(this, 10), 0);
        } else {
            llContractServicePackageList.setVisibility(View.VISIBLE);
            vpContractServicePackage.setPadding(DensityUtils.dp2px(this, 10), 0, DensityUtils.dp2px(this, 50), 0);
        }
    }

    /**
     * Follow result: the toast is skipped when isFollow was passed in; on success the flag flips
     * and the button is redrawn, with colours that differ from those used in showExpertRecommend.
     */
    @Override
    public void onExpertSearchResult(boolean success, String msg) {
        if (!is_follow) {
            ToastUtils2.show(msg);
        }
        if (success) {
            if (doctorInfo.getFlagCollectState() == 0) {
                doctorInfo.setFlagCollectState(1);
                //关注文案
                ivConsult.setVisibility(View.GONE);
                tvConsult.setText("已关注");
                tvConsult.setTextColor(Color.parseColor("#B2B6BF"));
                llConsult.setBackgroundResource(R.drawable.background_b3e8eefe_5);
            } else {
                doctorInfo.setFlagCollectState(0);
                ivConsult.setVisibility(View.VISIBLE);
                tvConsult.setText("关注");
                tvConsult.setTextColor(Color.parseColor("#799dfe"));
                llConsult.setBackgroundResource(R.drawable.bg_round_b3d7e9ff_5);
            }
        }
    }

    /**
     * Always ends load-more. A non-empty page replaces the list when pageIndex is 1 and appends
     * otherwise. An empty first page shows the "no comments" text, while an empty later page
     * leaves the existing list visible.
     */
    @Override
    public void showPatientComments(List<ProvideViewInteractPatientComment> list) {
        refreshLayout.finishLoadMore();
        if (!ListUtils.isEmpty(list)) {
            if (pageIndex == 1) {
                patientComments.clear();
            }
            patientComments.addAll(list);
            commentAdapter.setData(patientComments);
            commentAdapter.notifyDataSetChanged();
            tvNopl.setVisibility(View.GONE);
            rvPj.setVisibility(View.VISIBLE);
        } else {
            if (pageIndex == 1) {
                tvNopl.setVisibility(View.VISIBLE);
                rvPj.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Returns RESULT_OK with isOption so the opener can tell whether authorization changed on this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isOption", isOption);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Draws the whole profile from the detail result and stores it as doctorInfo for later
     * actions; returns early if the activity is finishing.
     */
    @Override
    public void showExpertRecommend(ProvideViewDoctorExpertRecommend info) {
        if (isFinishing()) {
            return;
        }
        doctorInfo = info;
        // A logo value that parses as an integer is loaded as a resource id; any other value,
        // including a URL, throws and falls through to loading it as a string with a placeholder
        // and full disk caching.
        try {
            Glide.with(this)
                    .load(Integer.parseInt(info.getUserLogoUrl()))
                    .into(ivHeadView);
        } catch (Exception e) {
            Glide.with(this)
                    .load(info.getUserLogoUrl()).
                    apply(RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivHeadView);
        }
        if (info.getAuthorization() == 1) {
            showHasAuth(info.getFrequency(), info.getViewsNumber());
        } else {
            showNoAuth();
        }
        if (info.getUserName() == null || TextUtils.isEmpty(info.getUserName())) {
            tvDoctorName.setText("未设置");
        } else {
            tvDoctorName.setText(info.getUserName());
        }
        // Only a null title is treated as unset; an empty title still shows with " | " and the
        // department name.
        if (info.getDoctorTitleName() == null) {
            tvDoctorTitleName.setText("未设置");
        } else {
            tvDoctorTitleName.setText(info.getDoctorTitleName() + " | " + info.getDepartmentSecondName());
        }

        if (info.getHospitalInfoName() == null || TextUtils.isEmpty(info.getHospitalInfoName())) {
            tvHospital.setText("未设置");
        } else {
            tvHospital.setText(info.getHospitalInfoName());
        }

        if (TextUtils.isEmpty(info.getHospitalTypeName())) {
            tvTopThree.setVisibility(View.GONE);
        } else {
            tvTopThree.setText(info.getHospitalTypeName());
            tvTopThree.setVisibility(View.VISIBLE);
        }

        if (info.getGoodAtRealm() == null || TextUtils.isEmpty(info.getGoodAtRealm())) {
            tvGoodAt.setText("擅长:暂无");
        } else {
            tvGoodAt.setText("擅长:" + info.getGoodAtRealm());
        }


        // Like button state comes from the server flag here; later toggles are tracked locally in
        // onAuthDoctorResult.
        if (info.getFlagThumbsUpState() == 1) {
            // 已点赞,成为取消
            ivLike.setVisibility(View.GONE);
            tvLike.setText("已点赞");
            tvLike.setTextColor(Color.parseColor("#F7AC8C"));
            llLike.setBackgroundResource(R.drawable.background_fff5f0_5);
        } else {
            // 第一次点赞,编程已点赞
            ivLike.setVisibility(View.VISIBLE);
            tvLike.setText("点赞");
            tvLike.setTextColor(Color.parseColor("#fe6a28"));
            llLike.setBackgroundResource(R.drawable.bg_round_fad7c8_5);

        }

        if (info.getFlagCollectState() == 1) {
            // 已关注
            ivConsult.setVisibility(View.GONE);
            tvConsult.setText("已关注");
            tvConsult.setTextColor(Color.parseColor("#315B87"));
            llConsult.setBackgroundResource(R.drawable.background_b3e8eefe_5);
        } else {
            // 第一次关注，编程已关注
            ivConsult.setVisibility(View.VISIBLE);
            tvConsult.setText("关注");
            tvConsult.setTextColor(Color.parseColor("#5780F0"));
            llConsult.setBackgroundResource(R.drawable.bg_round_b3d7e9ff_5);
        }


        // Each service type is enabled by its flag being 1. With flagSignContractstat 0 the normal
        // price is shown and the struck-through original hidden; any other value shows the premium
        // price next to the struck-through normal price.
        if (info.getFlagImgText() == 1) {
            //图文
            ivGraphicLogo.setImageResource(R.mipmap.icon_graphic_true);
            tvGraphicTitle.setTextColor(Color.parseColor("#000000"));
            tvGraphicOriginalPrice.setPaintFlags(tvGraphicOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (info.getFlagSignContractstat() == 0) {
                tvGraphicOriginalPrice.setVisibility(View.GONE);
                tvGraphicPrice.setText(buildPriceSpannable(info.getImgTextPriceShow()));
            } else {
                tvGraphicOriginalPrice.setVisibility(View.VISIBLE);
                tvGraphicPrice.setText(buildPriceSpannable(info.getImgTextPriceShowPremium()));
            }
            tvGraphicOriginalPrice.setText(info.getImgTextPriceShow());
            tvGraphicPrice.setVisibility(View.VISIBLE);
            tvGraphicConsult.setVisibility(View.VISIBLE);
            lineGraphicConsult.setVisibility(View.VISIBLE);
            tvGraphicConsultNum.setVisibility(View.VISIBLE);
            setSizeAndColor(tvGraphicConsultNum, 9, (presaleSUM + info.getTextSum() + "个"), Color.parseColor("#000000"));
        } else {
            //关闭图文
            ivGraphicLogo.setImageResource(R.mipmap.icon_graphic_false);
            tvGraphicTitle.setTextColor(Color.parseColor("#999999"));
            tvGraphicPrice.setVisibility(View.GONE);
            tvGraphicConsult.setVisibility(View.GONE);
            tvGraphicOriginalPrice.setVisibility(View.GONE);
            lineGraphicConsult.setVisibility(View.GONE);
            tvGraphicConsultNum.setVisibility(View.GONE);
        }


        if (info.getFlagAudio() == 1) {
            //语音
            ivVoiceLogo.setImageResource(R.mipmap.icon_voice_true);
            tvVoiceTitle.setTextColor(Color.parseColor("#000000"));
            tvVoiceOriginalPrice.setPaintFlags(tvVoiceOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (info.getFlagSignContractstat() == 0) {
                tvVoiceOriginalPrice.setVisibility(View.GONE);
                tvVoicePrice.setText(buildPriceSpannable(info.getAudioPriceShow()));
            } else {
                tvVoiceOriginalPrice.setVisibility(View.VISIBLE);
                tvVoicePrice.setText(buildPriceSpannable(info.getAudioPriceShowPremium()));
            }
            tvVoiceOriginalPrice.setText(info.getAudioPriceShow());
            tvVoicePrice.setVisibility(View.VISIBLE);
            tvVoiceConsult.setVisibility(View.VISIBLE);
            lineVoiceTitle.setVisibility(View.VISIBLE);
            tvVoiceTitleNum.setVisibility(View.VISIBLE);
            setSizeAndColor(tvVoiceTitleNum, 9, (presaleSUM + info.getAudioSum() + "个"), Color.parseColor("#000000"));
        } else {
            //关闭语音
            ivVoiceLogo.setImageResource(R.mipmap.icon_voice_false);
            tvVoiceTitle.setTextColor(Color.parseColor("#999999"));
            tvVoicePrice.setVisibility(View.GONE);
            tvVoiceOriginalPrice.setVisibility(View.GONE);
            tvVoiceConsult.setVisibility(View.GONE);
            lineVoiceTitle.setVisibility(View.GONE);
            tvVoiceTitleNum.setVisibility(View.GONE);
        }

        // Video sets its original-price text before the price branch, where the other two types
        // set it after; the displayed result is the same.
        if (info.getFlagVideo() == 1) {
            //视频
            ivVideoLogo.setImageResource(R.mipmap.icon_video_true);
            tvVideoTitle.setTextColor(Color.parseColor("#000000"));
            tvVideoOriginalPrice.setText(info.getVideoPriceShow());
            tvVideoOriginalPrice.setPaintFlags(tvVideoOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (info.getFlagSignContractstat() == 0) {
                tvVideoOriginalPrice.setVisibility(View.GONE);
                tvVideoPrice.setText(buildPriceSpannable(info.getVideoPriceShow()));
            } else {
                tvVideoOriginalPrice.setVisibility(View.VISIBLE);
                tvVideoPrice.setText(buildPriceSpannable(info.getVideoPriceShowPremium()));
            }
            tvVideoPrice.setVisibility(View.VISIBLE);
            tvVideoConsult.setVisibility(View.VISIBLE);
            lineVideoConsult.setVisibility(View.VISIBLE);
            tvVideoConsultNum.setVisibility(View.VISIBLE);
            setSizeAndColor(tvVideoConsultNum, 9, (presaleSUM + info.getVideoSum() + "个"), Color.parseColor("#000000"));
        } else {
            //关闭视频
            ivVideoLogo.setImageResource(R.mipmap.icon_video_false);
            tvVideoTitle.setTextColor(Color.parseColor("#999999"));
            tvVideoPrice.setVisibility(View.GONE);
            tvVideoOriginalPrice.setVisibility(View.GONE);
            tvVideoConsult.setVisibility(View.GONE);
            lineVideoConsult.setVisibility(View.GONE);
            tvVideoConsultNum.setVisibility(View.GONE);
        }
        // Defers ellipSizeTextView until the specialty text has been laid out so its line layout
        // and width are known. The listener removes itself so it runs once per detail load, and
        // returning false skips this frame so the next one draws the rebuilt text.
        tvGoodAt.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvGoodAt.getViewTreeObserver().removeOnPreDrawListener(this);
                ellipSizeTextView();
                return false;
            }
        });
    }


}
