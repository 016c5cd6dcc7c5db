/*
 * Shows one submitted invoice, fetched by the id in the launching intent, and lets the user send
 * it to an email address once its status is 5. initView creates the view model, asks it for the
 * details, then wires the toolbar and listeners. The detail LiveData feeds handleDetailsResult,
 * which parses the JSON into invoiceDetails and fills every row through bindInvoiceData. The email
 * submit, the image viewer and the orders screen all read the bill code or URLs held in
 * invoiceDetails, so they act on whatever was last loaded.
 */
package www.patient.jykj_zxyl.invoice.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.invoice.bean.HistoryInvoiceDetails;
import www.patient.jykj_zxyl.invoice.contract.InvoiceDetailsContract;
import www.patient.jykj_zxyl.invoice.presenter.InvoiceDetailsPresenter;
import www.patient.jykj_zxyl.invoice.viewModel.EditInvoiceViewModel;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

/**
 * Acts as its own MVP view, but the requests shown here go through EditInvoiceViewModel rather
 * than the presenter; showLoading does nothing.
 */
public class InvoiceDetailsActivity extends AbstractMvpBaseActivity<InvoiceDetailsContract.InvoiceDetailsView, InvoiceDetailsPresenter> implements InvoiceDetailsContract.InvoiceDetailsView {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.rl_company_duty_paragraph)
    RelativeLayout rlCompanyDutyParagraph; // 公司税号
    @BindView(R.id.view_company_duty_paragraph)
    View viewCompanyDutyParagraph; // 公司税号分割线
    @BindView(R.id.tv_more)
    TextView tvMore; // 展开或收起
    @BindView(R.id.iv_more)
    ImageView ivMore; // 展开 or 关闭指示箭头
    @BindView(R.id.open_or_close)
    LinearLayout openOrClose; // 展开的内容
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus; // 开票状态
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_email)
    EditText etEmail;

    // 状态的数据
    @BindView(R.id.tv_name)
    TextView tvName; // 发票的抬头
    @BindView(R.id.tv_company_duty_paragraph)
    TextView tvCompanyDutyParagraph; // 公司税号

    @BindView(R.id.tv_price)
    TextView tvPrice; // 发票金额
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_phone_num)
    TextView tvCompanyPhoneNum;
    @BindView(R.id.tv_company_bank)
    TextView tvCompanyBank;
    @BindView(R.id.tv_company_bank_num)
    TextView tvCompanyBankNum;
    @BindView(R.id.tv_remark)
    TextView tvRemark; // 发票备注
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rlOrders)
    RelativeLayout rlOrders; //查看订单
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;//发票合计笔数

    /**
     * Starts collapsed; toggleDescription flips it on each tap of tvMore, so the first tap shows
     * openOrClose.
     */
    private boolean expanded = false; // 录入是否展开
    private String invoiceId;    //发票详情id
    /**
     * Starts as an empty instance so the listeners have an object before the response arrives;
     * showInvoiceDetails replaces it with the parsed result.
     */
    private HistoryInvoiceDetails invoiceDetails = new HistoryInvoiceDetails();
    private EditInvoiceViewModel viewModel;
    private JYKJApplication application;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_details_invoice;
    }

    /**
     * Reads the id extra before building the params, because buildDetailParams puts invoiceId into
     * the request; the observer then routes each detail response to handleDetailsResult.
     */
    private void requestDetails() {
        invoiceId = getIntent().getStringExtra("id");
        viewModel.loadBillDetail(buildDetailParams());
        viewModel.getDetailResult().observe(this, bean -> handleDetailsResult(bean));
    }

    /**
     * Sends the bill code of the loaded invoice plus the email currently typed; the click handler
     * has already turned away an empty email.
     */
    private HashMap<String, Object> buildSubmitParams() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("billCode", invoiceDetails.getBillCode());
        map.put("emailAddress", etEmail.getText().toString());
        return map;
    }

    private HashMap<String, Object> buildDetailParams() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("id", invoiceId);
        return map;
    }

    @Override
    public void showLoading(int status) {
    }

    /**
     * Runs after a successful email submit and only closes the screen; msg is ignored because
     * handleSubmitResult shows the toast itself.
     */
    @Override
    public void onBillRewired(String msg) {
        finish();
    }

    @Override
    public void showInvoiceDetails(HistoryInvoiceDetails invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
        bindInvoiceData();
    }

    /**
     * Result code 1 counts as success and closes the screen; the server message is shown as a
     * toast in both cases, so the user sees it even as the activity finishes.
     */
    private void handleSubmitResult(BaseBean bean) {
        if (bean.getResCode() == 1) {
            onBillRewired(bean.getResMsg());
        }
        ToastUtils2.showToast(bean.getResMsg());
    }

    /**
     * On code 1 the JSON payload is parsed into HistoryInvoiceDetails and bound; any other code
     * leaves the views unchanged and only shows the message.
     */
    private void handleDetailsResult(BaseBean bean) {
        if (bean.getResCode() == 1) {
            showInvoiceDetails(JsonUtils.fromJson(bean.getResJsonData(),HistoryInvoiceDetails.class));
        } else {
            ToastUtils2.showToast(bean.getResMsg());
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void toggleDescription() {
        expanded = !expanded; // 点击切换
        if (expanded) {
            openOrClose.setVisibility(View.VISIBLE);
            tvMore.setText("收起");
            ivMore.setImageResource(R.mipmap.bg_arrow_open);
        } else {
            openOrClose.setVisibility(View.GONE);
            tvMore.setText("展开");
            ivMore.setImageResource(R.mipmap.bg_arrow_close);
        }
    }

    /**
     * Fills every row from invoiceDetails. Status 5 is the only state in which the email can be
     * edited and submitted and in which the status label opens the invoice images.
     */
    private void bindInvoiceData() {
        if (invoiceDetails.getBillStatus() == 5) {
            btnSubmit.setVisibility(View.VISIBLE);
            etEmail.setEnabled(true);
            etEmail.setClickable(true);
        } else {
            btnSubmit.setVisibility(View.GONE);
            etEmail.setEnabled(false);
        }
        // Bill type 1 hides the tax number row and its divider; every other type shows them.
        if (1 == invoiceDetails.getBillType()) {
            rlCompanyDutyParagraph.setVisibility(View.GONE);
            viewCompanyDutyParagraph.setVisibility(View.GONE); // 隐藏
        } else {
            rlCompanyDutyParagraph.setVisibility(View.VISIBLE);
            viewCompanyDutyParagraph.setVisibility(View.VISIBLE);
        }
        tvName.setText(invoiceDetails.getBillName()); // 发票的抬头
        tvCompanyDutyParagraph.setText(invoiceDetails.getDutyParagraph()); // 公司税号
        // 金额小写
        String money= "<font color = '#333333'>"
                + "元"
                + "</font>";
        // Appends the unit inside a fixed-colour font element, so an amount of 100.0 becomes the
        // string 100.0 followed by that element; Html.fromHtml then turns it into styled text.
        String price = invoiceDetails.getBillAmount() + money;
        Spanned htmlText;
        // API 24 and newer use the two-argument fromHtml in legacy mode; older releases only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlText = Html.fromHtml(price, Html.FROM_HTML_MODE_LEGACY);
        } else {
            htmlText = Html.fromHtml(price);
        }
        tvPrice.setText(htmlText);
        if (invoiceDetails.getBillStatus() == 5) {
            tvInvoiceStatus.setText("查看开票");
            tvInvoiceStatus.setClickable(true);
        }else {
            tvInvoiceStatus.setClickable(false);
            tvInvoiceStatus.setText("开票中");
        }
        // Each optional company field falls back to the placeholder 暂无 when its value is null or
        // empty, since TextUtils.isEmpty treats both alike.
        if (!TextUtils.isEmpty(invoiceDetails.getAddress())) { // 地址
            tvCompanyAddress.setText(invoiceDetails.getAddress());
        } else {
            tvCompanyAddress.setText("暂无");
        }
        if (!TextUtils.isEmpty(invoiceDetails.getCompanyTel())) { // 电话
            tvCompanyPhoneNum.setText(invoiceDetails.getCompanyTel());
        } else {
            tvCompanyPhoneNum.setText("暂无");
        }
        if (!TextUtils.isEmpty(invoiceDetails.getBankOfDeposit())) { // 开户行
            tvCompanyBank.setText(invoiceDetails.getBankOfDeposit());
        } else {
            tvCompanyBank.setText("暂无");
        }
        if (!TextUtils.isEmpty(invoiceDetails.getBankNumber())) { // 银行账号
            tvCompanyBankNum.setText(invoiceDetails.getBankNumber());
        } else {
            tvCompanyBankNum.setText("暂无");
        }
        if (!TextUtils.isEmpty(invoiceDetails.getBillRemark())) { // 备注
            tvRemark.setText(invoiceDetails.getBillRemark());
        } else {
            tvRemark.setText("暂无");
        }
        // For example, billSize 2 and orderSize 3 give 2张发票，含3笔订单.
        tvOrderNum.setText(invoiceDetails.getBillSize() +"张发票，含" +invoiceDetails.getOrderSize()+"笔订单");
        tvTime.setText(DateUtils2.formatDate(invoiceDetails.getApplyDate()));
        // The email is written only when the server returned one; an empty value leaves the field
        // as it is.
        if(!TextUtils.isEmpty(invoiceDetails.getEmailAddress())){
            etEmail.setText(invoiceDetails.getEmailAddress());
        }
    }

    private void addListener() {
        tvMore.setOnClickListener(v -> toggleDescription());
        tvInvoiceStatus.setOnClickListener(new View.OnClickListener() {//查看开票
            @Override
            public void onClick(View v) {
                //跳转到大图页面
                List<String> uris = new ArrayList<>();
                // Several image URLs arrive joined by ^. The split pattern escapes it because a
                // bare ^ is a regex anchor and would not split. For a^b the viewer gets a and b
                // and opens at position 0.
                if (invoiceDetails.getBillUrl().contains("^")) {
                    String[] split = invoiceDetails.getBillUrl().split("\\^");
                    uris.addAll(Arrays.asList(split));
                } else {
                    uris.add(invoiceDetails.getBillUrl());
                }
                Bundle b = new Bundle();
                b.putInt("pos", 0);
                // The cast holds because uris is an ArrayList, which is Serializable.
                b.putSerializable("urls", (Serializable) uris);
                Intent it = new Intent(InvoiceDetailsActivity.this, ShowBigImageActivity.class);
                it.addCategory(Intent.CATEGORY_DEFAULT);
                it.putExtras(b);
                startActivity(it);
            }
        });
        btnSubmit.setOnClickListener(v -> {

            // An empty email only shows a prompt; otherwise the request is sent and its result is
            // observed through handleSubmitResult.
            if (TextUtils.isEmpty(etEmail.getText().toString())) {
                ToastUtils2.showToast("请输入邮箱");
            } else {
                viewModel.rewireBill(buildSubmitParams());
                viewModel.getRewireResult().observe(this, bean -> handleSubmitResult(bean));
            }
        });
        // Opens the order list for this bill code through the companion start helper of
        // InvoiceDetailActivity.
        rlOrders.setOnClickListener(v -> InvoiceDetailActivity.Companion.start(this,invoiceDetails.getBillCode()));
    }

    private void setToolBar() {
        toolbar.setMainTitle("发票详情");
        toolbar.setLeftTitleClickListener(this::onBackClicked);
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    /**
     * The view model must exist before requestDetails, which uses it at once; the toolbar and
     * listeners are wired after the request is sent.
     */
    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();
        viewModel = new EditInvoiceViewModel(application);
        requestDetails();
        setToolBar();
        addListener();
    }
}
