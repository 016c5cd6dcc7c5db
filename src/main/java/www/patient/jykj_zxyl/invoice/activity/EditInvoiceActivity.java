/*
 * Lets a patient fill in and submit an invoice request for one or more orders. initView reads the
 * price, the order codes and the order data from the intent, asks the view model for the patient's
 * default invoicing company, and pre-fills the form from it. The company dialog, the more-content
 * page and the two type checkboxes all write into the same shared state: billType, companyData and
 * moreContent. On submit the form is validated, confirmed in a tip dialog and sent through
 * createBill, and a success result posts an EventBus event and closes the page.
 */
package www.patient.jykj_zxyl.invoice.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.invoice.bean.CompanyData;
import www.patient.jykj_zxyl.invoice.bean.InvoiceSubmitData;
import www.patient.jykj_zxyl.invoice.bean.MoreContentBean;
import www.patient.jykj_zxyl.invoice.bean.SubmitInvoiceData;
import www.patient.jykj_zxyl.invoice.contract.EditInvoiceContract;
import www.patient.jykj_zxyl.invoice.dialog.InvoiceCompanyDialog;
import www.patient.jykj_zxyl.invoice.presenter.EditInvoicePresenter;
import www.patient.jykj_zxyl.invoice.viewModel.EditInvoiceViewModel;

/**
 * The fields marked BindView are package-private because the binding class in this package assigns
 * them directly.
 */
public class EditInvoiceActivity extends AbstractMvpBaseActivity<EditInvoiceContract.EditInvoiceView, EditInvoicePresenter>
        implements EditInvoiceContract.EditInvoiceView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.check_company)
    CheckBox checkCompany;
    @BindView(R.id.check_person)
    CheckBox checkPerson;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_company_duty_paragraph)
    RelativeLayout rlCompanyDutyParagraph;

    /** 更多信息条目 */
    @BindView(R.id.tv_more_content)
    TextView tvMoreContent;
    @BindView(R.id.view_company_duty_paragraph)
    View viewCompanyDutyParagraph;
    @BindView(R.id.et_company_duty_paragraph)
    EditText etCompanyDutyParagraph;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /** 开票单位菜单图标 */
    @BindView(R.id.ivInvoiceMenu)
    ImageView ivInvoiceMenu;
    /**
     * 1 个人 / 2 单位
     */
    private int billType = 2;

    /**
     * Order data passed in under "data". It is null when the extra is absent, in which case
     * orderNum stays 0 and the detail page receives null.
     */
    private SubmitInvoiceData submitData;
    private int orderNum;
    /**
     * Total amount string from the intent, shown in tvPrice and sent unchanged as billAmount.
     */
    private String price;
    private String orderCode;
    @BindView(R.id.rlPriceOrders)
    RelativeLayout rlPriceOrders;
    @BindView(R.id.tvOrders)
    TextView tvOrders;
    /**
     * Created on first use and reused after that, so its state carries over between openings.
     */
    private InvoiceCompanyDialog companyDialog;
    private JYKJApplication app;

    /**
     * Extra fields shared with InvoiceMoreContentActivity. The page's result replaces the whole
     * object, and fillCompanyData overwrites part of it.
     */
    private MoreContentBean moreContent = new MoreContentBean();
    private EditInvoiceViewModel viewModel;
    /**
     * Last company applied to the form, handed to the dialog so it can show the current choice. It
     * is null until a default company or a dialog pick arrives.
     */
    private CompanyData companyData;
    /**
     * Count of non-empty extras copied from a company, from 0 to 4, because the remark is not
     * among them.
     */
    private int filledCount;

    /**
     * Query for the patient's default company: isDefault 1 with page 1 and one row, so at most one
     * record is expected and only the first one is used.
     */
    private HashMap<String, Object> buildCompanyQueryParams() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", app.getUserInfo().getPatientCode());
        params.put("isDefault", 1);
        params.put("pageNum", 1);
        params.put("rowNum", 1);
        return params;
    }

    /**
     * Collects the form into the create request. The four company extras and the remark are sent
     * for either bill type.
     */
    private HashMap<String, Object> buildSubmitParams() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("billDrawer", app.getUserInfo().getPatientCode());
        params.put("billDrawerName", app.getUserInfo().getUserName());
        params.put("orderCodes", orderCode);
        params.put("billType", billType);
        params.put("billName", etName.getText().toString());
        params.put("billAmount", price);
        params.put("emailAddress", etEmail.getText().toString());
        // Personal invoices send an empty tax number even if the hidden field still holds text.
        params.put("dutyParagraph", billType == 2 ? etCompanyDutyParagraph.getText().toString() : "");
        params.put("address", moreContent.getCompanyAddress());
        params.put("companyTel", moreContent.getCompanyPhoneNum());
        params.put("bankOfDeposit", moreContent.getCompanyBank());
        params.put("bankNumber", moreContent.getCompanyBankNum());
        params.put("billRemark", moreContent.getRemark());
        return params;
    }

    /**
     * Each listener sets billType only when its box becomes checked. An uncheck leaves billType
     * alone, and updateInvoiceTypeUi then re-checks the box that matches it, so one box always
     * stays checked.
     */
    private void bindCheckListeners() {
        checkCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: company is checked and the user taps person. Person's listener sets
                // billType to 1, and updateInvoiceTypeUi unchecks company. Company's listener sees
                // false, keeps 1 and reruns the update, which changes nothing more because
                // setChecked only notifies on a real state change.
                if (isChecked) billType = 2;
                updateInvoiceTypeUi();
            }
        });
        checkPerson.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) billType = 1;
                updateInvoiceTypeUi();
            }
        });
    }

    private void setToolBar() {
        toolbar.setMainTitle("开具发票");
        toolbar.setLeftTitleClickListener(view -> closePage(view));
        toolbar.setRightTitleSearchBtnVisible(false);
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void showLoading(int code) {
        showDialogLoading();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_invoice;
    }

    /**
     * Order matters here. app must be set before the view model and the query params use it, and
     * price and orderNum must be read before addListener renders them.
     */
    @Override
    protected void initView() {
        super.initView();
        app = (JYKJApplication) getApplication();
        viewModel = new EditInvoiceViewModel(app);

        price = getIntent().getStringExtra("price");
        orderCode = getIntent().getStringExtra("orderCode");
        submitData = getIntent().getParcelableExtra("data");
        if (submitData != null) {
            orderNum = submitData.getNum();
        }
        setToolBar();
        bindCheckListeners();
        addListener();
        // Loads the default company. The result is read from getDeleteResult and handled as a
        // company list.
        viewModel.deleteBill(buildCompanyQueryParams());
        viewModel.getDeleteResult().observe(this, bean -> handleCompanyListResult(bean));
        viewModel.getCreateResult().observe(this, bean -> handleSubmitResult(bean));
    }

    /**
     * Any result whose resCode is not 1, and any empty list, leaves the form blank.
     */
    private void handleCompanyListResult(BaseBean bean) {
        if (bean.getResCode() == 1) {
            List<CompanyData> datas = JsonUtils.parseList(bean.getResJsonData(), CompanyData.class);
            if (!ListUtils.isEmpty(datas)) {
                showLastBillInfo(datas.get(0));
            }
        }
    }

    /**
     * Stores the company before filling, so a later dialog opens with it selected.
     */
    @Override
    public void showLastBillInfo(CompanyData data) {
        companyData = data;
        fillCompanyData(data);
    }

    private void closePage(View view) {
        finish();
    }


    /**
     * Only the resultCode 1001 is checked, not the request code. The returned bean replaces
     * moreContent, and its own count drives the label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001 && data != null) {
            moreContent = (MoreContentBean) data.getSerializableExtra("moreContentBean");
            if (moreContent.getNum() != 0) {
                tvMoreContent.setText("共5项，已填写" + moreContent.getNum() + "项");
            } else {
                tvMoreContent.setText("填写备注、地址等(非必填)");
            }
        }
    }

    /**
     * When the activity comes back with the dialog still open, for instance after the company
     * page, showCompanyDialog only pushes the current billType because the dialog is already
     * showing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (companyDialog != null && companyDialog.isShow()) {
            showCompanyDialog();
        }
    }

    /**
     * Posts InvoiceSubmitData(true) for EventBus subscribers, then closes. msg is not used here.
     */
    @Override
    public void showBillOrderCreated(String msg) {
        EventBus.getDefault().post(new InvoiceSubmitData(true));
        finish();
    }

    /**
     * Dialog callback: index 0 opens the company page, and any other index applies the chosen
     * company. It returns Unit because the dialog takes a Kotlin function.
     */
    private Unit onCompanyDialogResult(Integer i, CompanyData data) {
        if (i == 0) {
            // 打开开票单位页面
            InvoiceCompanyActivity.Companion.start(this);
        } else {
            companyData = data;
            fillCompanyData(data);
        }
        return Unit.INSTANCE;
    }

    public static boolean isValidEmail(String email) {
        if ((email == null) || "".equals(email)) return false;
        return Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(email).matches();
    }

    /**
     * Sets both boxes and the tax-number row from billType. The setChecked calls re-enter the
     * check listeners, which stop once the state already matches.
     */
    private void updateInvoiceTypeUi() {
        if (billType == 2) {
            checkCompany.setChecked(true);
            checkPerson.setChecked(false);
            rlCompanyDutyParagraph.setVisibility(View.VISIBLE);
            viewCompanyDutyParagraph.setVisibility(View.VISIBLE);
        } else {
            checkCompany.setChecked(false);
            checkPerson.setChecked(true);
            rlCompanyDutyParagraph.setVisibility(View.GONE);
            viewCompanyDutyParagraph.setVisibility(View.GONE);
        }
    }

    /**
     * performClick toggles the box for the company's type. If that box was unchecked, it becomes
     * checked and sets billType. If it was already checked, it is unchecked and
     * updateInvoiceTypeUi re-checks it, so either way the form ends on the company's type.
     */
    private void fillCompanyData(CompanyData data) {
        filledCount = 0;
        if (data.getBillType() == 1) {
            checkPerson.performClick();
        } else {
            checkCompany.performClick();
        }
        etName.setText(data.getBillName());
        etCompanyDutyParagraph.setText(data.getDutyParagraph());
        // Each non-empty extra adds one before being copied. For example, a company with only an
        // address and a phone gives 2, and the label reports 2 of 5 filled.
        if (!TextUtils.isEmpty(data.getAddress())) filledCount++;
        moreContent.setCompanyAddress(data.getAddress());
        if (!TextUtils.isEmpty(data.getCompanyTel())) filledCount++;
        moreContent.setCompanyPhoneNum(data.getCompanyTel());
        if (!TextUtils.isEmpty(data.getBankOfDeposit())) filledCount++;
        moreContent.setCompanyBank(data.getBankOfDeposit());
        if (!TextUtils.isEmpty(data.getBankNumber())) filledCount++;
        moreContent.setCompanyBankNum(data.getBankNumber());
        if (filledCount != 0) {
            tvMoreContent.setText("共5项，已填写" + filledCount + "项");
        } else {
            tvMoreContent.setText("填写备注、地址等(非必填)");
        }
    }

    /**
     * Builds the popup only once. It is bound to this lifecycle, closes on an outside touch, opens
     * no keyboard, cannot be dragged, and is capped at 397dp in pixels. Later calls reshow it only
     * if it is hidden.
     */
    private void showCompanyDialog() {
        if (companyDialog == null) {
            companyDialog = (InvoiceCompanyDialog) new XPopup.Builder(this)
                    .customHostLifecycle(getLifecycle())
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .autoOpenSoftInput(Boolean.FALSE)
                    .enableDrag(false)
                    .maxHeight(XPopupUtils.dp2px(this, 397.0F))
                    .asCustom(new InvoiceCompanyDialog(this, app.getUserInfo().getPatientCode(),
                            (i, data) -> onCompanyDialogResult(i, data)
                    ));
            // Passes the current company before showing it. The company may be null if no default
            // was loaded.
            companyDialog.setData(companyData);
            companyDialog.show();
        } else if (!companyDialog.isShow()) {
            companyDialog.setData(companyData);
            companyDialog.show();
        }
        // Runs on every call, even while the dialog is visible, so the dialog always gets the
        // current type.
        companyDialog.setInvoiceType(billType);
    }

    private void addListener() {
        tvMoreContent.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EditInvoiceActivity.this, InvoiceMoreContentActivity.class);
                        intent.putExtra("moreContentBean", moreContent);
                        startActivityForResult(intent, 1001);
                    }
                }
        );

        // Appends a grey 元 suffix to the price. FROM_HTML_MODE_LEGACY is used from Android N on,
        // and the one-argument form before that.
        String html = price + "<font color = '#333333'>元</font>";
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        tvPrice.setText(spanned);

        // orderNum is 0 when no order data was passed.
        tvOrders.setText("共" + orderNum + "张，查看详情");

        btnSubmit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in order and stop at the first failure: name, then the
                        // tax number for company invoices only, then the email format.
                        if (TextUtils.isEmpty(etName.getText().toString())) {
                            ToastUtils2.show("请输入公司名称");
                            return;
                        }
                        if (billType == 2 && TextUtils.isEmpty(etCompanyDutyParagraph.getText().toString())) {
                            ToastUtils2.show("请输入公司税号");
                            return;
                        }
                        if (!isValidEmail(etEmail.getText().toString())) {
                            ToastUtils2.show("请输入正确的邮箱账号");
                            return;
                        }
                        // Nothing is sent until the tip dialog's callback runs. The params are
                        // built at that moment, so edits made before confirming are included.
                        AgreementDialog.showTipDialog(EditInvoiceActivity.this,
                                "温馨提醒", "是否确定开具发票？", "确定", i -> {
                                    viewModel.createBill(buildSubmitParams());
                                    return Unit.INSTANCE;
                                });
                    }
                }
        );
        // 弹出开票单位选择框
        ivInvoiceMenu.setOnClickListener(v -> showCompanyDialog());

        // 价格文字，点击跳转发票详情
        rlPriceOrders.setOnClickListener(v -> InvoiceDetailActivity.Companion.start(this, submitData));
    }

    /**
     * The server message is toasted for success and failure alike. Only resCode 1 closes the page.
     */
    private void handleSubmitResult(BaseBean bean) {
        if (bean.getResCode() == 1) {
            showBillOrderCreated(bean.getResMsg());
        }
        ToastUtils2.show(bean.getResMsg());
    }
}
