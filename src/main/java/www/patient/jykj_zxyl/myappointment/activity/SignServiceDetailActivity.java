/*
 * Shows one signing service package, fetched by the code passed in the launching intent's extras.
 * That code is read first; initView sets up the toolbar, the view model and a loading/retry
 * wrapper around the scroll view; initData sends the request. The view model's status result is
 * observed once and routed to handleDetailResponse, which either binds the parsed bean or shows
 * the empty state. Binding fills the doctor and service fields. After the next layout pass it
 * rewrites the "good at" text so that it ends in a tappable "查看全部" tag that opens the doctor
 * details screen. A retry reruns the same request with the stored code.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.activity.SignServiceDetailViewModel;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.SignServiceDetailBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.myappointment.Presenter.SignServiceDetailContract;
import www.patient.jykj_zxyl.myappointment.Presenter.SignServiceDetailPresenter;
import www.patient.jykj_zxyl.myappointment.adapter.SignServiceTypeItemDisplayRvListAdapter;
import www.patient.jykj_zxyl.util.CircleImageView;

/**
 * 签约服务详情
 */
public class SignServiceDetailActivity extends AbstractMvpBaseActivity<SignServiceDetailContract.SignServiceDetailView, SignServiceDetailPresenter>
        implements SignServiceDetailContract.SignServiceDetailView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.tv_service_name)
    TextView tvServiceName;   //标题
    @BindView(R.id.tv_service_desc)
    TextView tvServiceDesc;   //描述
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;    //服务类型
    @BindView(R.id.tv_time)
    TextView tvTime;           //时长
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;      //频次
    @BindView(R.id.tv_input_total)
    TextView tvInputTotal;     //价格
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;       //库存
    @BindView(R.id.tv_consult_frequency)
    TextView tvConsultFrequency;       //咨询次数

    @BindView(R.id.iv_head_view)
    CircleImageView ivHeadView;      //医生头像

    @BindView(R.id.tv_doctor_name)
    TextView  tvDoctorName;            //医生名称
    @BindView(R.id.tv_doctor_title_name)
    TextView  tvDoctorTitleName;       //医生职称
    @BindView(R.id.tv_hospital)
    TextView  tvHospital;           //医院
    @BindView(R.id.tv_top_three)
    TextView  tvTopThree;           //医院级别
    @BindView(R.id.tv_good_at)
    TextView  tvGoodAt;           //擅长情况

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private SignServiceTypeItemDisplayRvListAdapter adapter;

    /**
     * Set once from the intent extras. It stays null when the intent has no extras, and then null
     * is sent as the request parameter.
     */
    private String signConfigCode;

    private SignServiceDetailViewModel viewModel;
    private LoadingLayoutManager loadingManager;
    /**
     * Starts as an empty bean and is replaced on each successful response. The tag's click
     * handlers read it when tapped, so they use the most recently bound result.
     */
    private SignServiceDetailBean detailBean = new SignServiceDetailBean();

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // The extras are read here, ahead of initView and initData, which both use signConfigCode
        // to request the detail.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            signConfigCode = bundle.getString("signConfigCode");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar();
        // The view model is built from the Application, so it is not tied to this activity
        // instance.
        viewModel = new SignServiceDetailViewModel(getApplication());
        initLoadingAndRetryManager();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置Toolbar
     */
    private void setToolBar() {
        toolbar.setMainTitle("签约服务详情");
        // The left title closes the screen.
        toolbar.setLeftTitleClickListener(v -> {
            finish();
        });

        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored under the right-hand image button and aligned to the top
                // right.
                MoreMenuPopup morePop = new MoreMenuPopup(SignServiceDetailActivity.this);
                if (!morePop.isShowing()) {
                    morePop.showAsDropDown(imageButtonE, 0, 0, Gravity.TOP | Gravity.RIGHT);

                }
            }
        });
    }

    /**
     * 初始化加载和重试的视图管理
     * 在下载数据过程中，显示成功、下载过程中、网络不佳失败、重试等状态的界面视图
     */
    private void initLoadingAndRetryManager() {
        // Wraps the scroll view so the loading, empty and retry screens can take its place. The
        // loading state is shown at once, so the content stays hidden until the first response
        // arrives.
        loadingManager = LoadingLayoutManager.wrap(scrollView);
        // Retry shows the loading state again and resends the request with the same stored code.
        loadingManager.setRetryListener(v -> {
            loadingManager.showLoading();
            loadDetail(signConfigCode);
        });
        loadingManager.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        loadDetail(signConfigCode);
    }

    /**
     * Sends the request and then makes sure exactly one observer is attached. Retries call this
     * method again, so without the hasObservers check each retry would add another observer, and
     * handleDetailResponse would run once per observer for every response.
     */
    private void loadDetail(String signConfigCode) {
        HashMap<String, Object> hashMap = RequestParams.create();
        hashMap.put("signConfigCode", signConfigCode);
        viewModel.requestStatus(hashMap);
        if (!viewModel.getStatusResult().hasObservers()) {
            viewModel.getStatusResult().observe(this, bean -> handleDetailResponse(bean));
        }
    }

    private void handleDetailResponse(BaseBean bean) {
        // Only a resCode of 1 is treated as success, and its JSON payload is parsed into the bean.
        // Any other code shows the empty state, not the retry state.
        if (bean.getResCode() == 1) {
            showServiceDetail(JsonUtils.fromJson(bean.getResJsonData(), SignServiceDetailBean.class));
        } else {
            showEmpty();
        }
    }

    /**
     * String.format is called below without a Locale, which this lint suppression allows.
     */
    @SuppressLint("DefaultLocale")
    private void bindDetail(SignServiceDetailBean detailBean) {
        Glide.with(this)
                .load(detailBean.getSysUserDoctorInfo().getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivHeadView);


        // A null or empty name shows "未设置". The hospital and "good at" fields below use the same
        // fallback pattern.
        if (detailBean.getMainDoctorName() == null || TextUtils.isEmpty(detailBean.getMainDoctorName())) {
            tvDoctorName.setText("未设置");
        } else {
            tvDoctorName.setText(detailBean.getMainDoctorName());
        }


        // Only a null title falls back to "未设置". Otherwise the title and the second-level
        // department are joined with " | ", e.g. "A" and "B" give "A | B".
        if (detailBean.getSysUserDoctorInfo().getDoctorTitleName() == null) {
            tvDoctorTitleName.setText("未设置");
        } else {
            tvDoctorTitleName.setText(detailBean.getSysUserDoctorInfo().getDoctorTitleName() +
                    " | " +  detailBean.getSysUserDoctorInfo().getDepartmentSecondName());
        }

        if (detailBean.getSysUserDoctorInfo().getHospitalName() == null || TextUtils.isEmpty(detailBean.getSysUserDoctorInfo().getHospitalName())) {
            tvHospital.setText("未设置");
        } else {
            tvHospital.setText(detailBean.getSysUserDoctorInfo().getHospitalName());
        }


        // An empty hospital type hides its label with GONE, so it takes no space. Any other value
        // is shown.
        if (TextUtils.isEmpty(detailBean.getSysUserDoctorInfo().getHospitalTypeName())) {
            tvTopThree.setVisibility(View.GONE);
        } else {
            tvTopThree.setText(detailBean.getSysUserDoctorInfo().getHospitalTypeName());
            tvTopThree.setVisibility(View.VISIBLE);
        }

        // This "擅长:" text is only a first pass. updateGoodAtEllipsis replaces it once the view has
        // been laid out.
        if (detailBean.getSysUserDoctorInfo().getGoodAtRealm() == null || TextUtils.isEmpty(detailBean.getSysUserDoctorInfo().getGoodAtRealm())) {
            tvGoodAt.setText("擅长:暂无");
        } else {
            tvGoodAt.setText("擅长:" + detailBean.getSysUserDoctorInfo().getGoodAtRealm());
        }


        tvServiceName.setText(detailBean.getSignConfigName());
        tvServiceDesc.setText(detailBean.getSignPackageRemark());
        tvServiceType.setText(detailBean.getSignTypeName());
        tvTime.setText(detailBean.getSignDurationName());
        // %d needs an integral value; e.g. a guide rate of 7 shows "7天/次". The price and stock use
        // %s, so any value type prints.
        tvFrequency.setText(String.format("%d", detailBean.getGuideRate()) + "天/次");
        tvInputTotal.setText(String.format("%s", detailBean.getSignPrice()));
        tvStockNum.setText(String.format("%s", detailBean.getOverPackageNum()));
        tvConsultFrequency.setText(String.format("%d", detailBean.getFigureTextTotle()) + "次");

        // The view's line layout is not known until it is measured, so the truncation waits for
        // the next pre-draw. The listener removes itself first so it runs only once. It returns
        // false to skip this frame, because the text is about to change.
        tvGoodAt.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvGoodAt.getViewTreeObserver().removeOnPreDrawListener(this);
                updateGoodAtEllipsis();
                return false;
            }
        });


        // A new layout manager and adapter are created on every bind, and the adapter gets the
        // bean's name data as its list.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SignServiceTypeItemDisplayRvListAdapter(context, R.layout.item_sign_service_rv_list, detailBean.getName());
        rvList.setAdapter(adapter);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sign_contract_service_detail;

    }

    @Override
    public void showServiceDetail(SignServiceDetailBean detailBean) {
        // The bean is kept for the tag's click handlers, and the content is shown before it is
        // filled.
        this.detailBean = detailBean;
        loadingManager.showContent();
        bindDetail(detailBean);
    }

    /**
     * Left empty; the loading state is shown through loadingManager instead.
     */
    @Override
    public void showLoading(int code) {
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        loadingManager.showEmpty();
    }

    @Override
    public void showRetry() {
        super.showRetry();
        loadingManager.showRetry();
    }

    /**
     * The two leading spaces leave a gap before the tag. Its measured width, spaces included, is
     * the space kept free at the end of the cut line.
     */
    String viewAllText = "  查看全部";
    /**
     * Both values are rewritten on each call to updateGoodAtEllipsis: the start and visible end of
     * the line being cut.
     */
    int goodAtLineStart = 0;//擅长最大行的开始
    int goodAtLineEnd = 0;

    private void updateGoodAtEllipsis() {
        // 获取完整的文字内容
        CharSequence servicesText = tvGoodAt.getText();
        int availableWidth = tvGoodAt.getWidth();
        TextPaint paint = tvGoodAt.getPaint();
        Layout layout = tvGoodAt.getLayout();
        if (layout.getLineCount() >= 2) {                            //两行及以上的
            //获取第二行最后一个字的位置
            goodAtLineStart = layout.getLineStart(1);
            goodAtLineEnd = layout.getLineVisibleEnd(1);
            // 获取第二行末尾要省略的文字内容
            CharSequence secondLineEllipsized = TextUtils.ellipsize(servicesText.subSequence(goodAtLineStart, goodAtLineEnd), paint, availableWidth - paint.measureText(viewAllText), TextUtils.TruncateAt.END);

            // Opens the doctor details screen with the good-at text and the synopsis as extras.
            // The underline that ClickableSpan draws by default is turned off.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {

                    Intent intent = new Intent(SignServiceDetailActivity.this, DoctorDetailsInfoActivity.class);
                    intent.putExtra("goodAt", detailBean.getSysUserDoctorInfo().getGoodAtRealm());
                    intent.putExtra("info", detailBean.getSysUserDoctorInfo().getSynopsis());
                    startActivity(intent);

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // 构建完整的文本内容，带省略号
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(servicesText.subSequence(0, goodAtLineStart));//第二行之前的文字
            spannableString.append(secondLineEllipsized);//第二行省略后的文字
            spannableString.append(viewAllText);//查看全部

            //"查看全部"可点击并着色
            spannableString.setSpan(clickableSpan, (servicesText.subSequence(0, goodAtLineStart).length() + secondLineEllipsized.length()), (servicesText.subSequence(0, goodAtLineStart).length() + secondLineEllipsized.length()) + viewAllText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF5780F0), (servicesText.subSequence(0, goodAtLineStart).length() + secondLineEllipsized.length()), (servicesText.subSequence(0, goodAtLineStart).length() + secondLineEllipsized.length()) + viewAllText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // 设置新的文本内容
            tvGoodAt.setMovementMethod(LinkMovementMethod.getInstance());
            tvGoodAt.setText(spannableString);

        } else {                         //高度为一行的。效果为 第一行文字+查看全部
            //获取第一行最后一个字的位置
            goodAtLineStart = layout.getLineStart(0);
            goodAtLineEnd = layout.getLineVisibleEnd(0);
            CharSequence firstLineText = servicesText.subSequence(goodAtLineStart, goodAtLineEnd);
            float viewAllWidth = paint.measureText(viewAllText);
            // 获取第一行末尾要省略的文字内容
            CharSequence firstLineEllipsized = TextUtils.ellipsize(firstLineText, paint, availableWidth - viewAllWidth, TextUtils.TruncateAt.END);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {

                    Intent intent = new Intent(SignServiceDetailActivity.this, DoctorDetailsInfoActivity.class);
                    intent.putExtra("goodAt", detailBean.getSysUserDoctorInfo().getGoodAtRealm());
                    intent.putExtra("info", detailBean.getSysUserDoctorInfo().getSynopsis());
                    startActivity(intent);

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // 构建完整的文本内容，带省略号
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(servicesText.subSequence(0, goodAtLineStart));//第一行之前的文字
            spannableString.append(firstLineEllipsized);//第一行省略后的文字
            spannableString.append(viewAllText);//查看全部

            //"查看全部"可点击并着色
            spannableString.setSpan(clickableSpan, (servicesText.subSequence(0, goodAtLineStart).length() + firstLineEllipsized.length()), (servicesText.subSequence(0, goodAtLineStart).length() + firstLineEllipsized.length()) + viewAllText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF5780F0), (servicesText.subSequence(0, goodAtLineStart).length() + firstLineEllipsized.length()), (servicesText.subSequence(0, goodAtLineStart).length() + firstLineEllipsized.length()) + viewAllText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // 设置新的文本内容
            tvGoodAt.setMovementMethod(LinkMovementMethod.getInstance());
            tvGoodAt.setText(spannableString);

        }
    }
}
