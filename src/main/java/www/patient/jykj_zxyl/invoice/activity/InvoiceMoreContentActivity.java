/*
 * Edits five optional invoice details (company address, phone, bank, bank account and remark) and
 * hands them back to the caller. initView loads a MoreContentBean from the launching intent into
 * the fields. It then attaches live character counters to the address, bank and remark fields and
 * adds a submit handler. Submitting copies all five texts into the bean, records how many are
 * non-empty, returns it under result code 1001 and closes. The back arrow closes without setting a
 * result.
 */
package www.patient.jykj_zxyl.invoice.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.invoice.bean.MoreContentBean;
import www.patient.jykj_zxyl.invoice.contract.InvoiceMoreContentContract;
import www.patient.jykj_zxyl.invoice.presenter.InvoiceMoreContentPresenter;

public class InvoiceMoreContentActivity extends AbstractMvpBaseActivity<InvoiceMoreContentContract.InvoiceMoreContentView, InvoiceMoreContentPresenter> implements InvoiceMoreContentContract.InvoiceMoreContentView {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    // 企业的地址 最多50个内容
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.tv_company_address_count)
    TextView tvCompanyAddressCount;
    // 开户银行 最多50
    @BindView(R.id.et_company_bank)
    EditText etCompanyBank;
    @BindView(R.id.tv_company_bank_count)
    TextView tvCompanyBankCount;

    // 备注 80字以内
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_count)
    TextView tvRemarkCount;


    @BindView(R.id.et_phone_num)
    EditText etPhoneNum; // 电话
    @BindView(R.id.et_bank_num)
    EditText etBankNum; // 银行账号


    // 提交的按钮
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    // 需要填写的公司地址
    private String companyAddress;
    // 填写的是电话
    private String phoneNum;
    // 开户银行
    private String companyBank;
    // 备注和银行账号
    private String remark;
    private String bankNum;
    /**
     * Recomputed from zero on each submit; it counts non-empty fields, not characters.
     */
    private int filledCount; // 已经填写的个数
    /**
     * Replaced in loadContent by the bean read from the intent, which submitContent then fills and
     * returns.
     */
    private MoreContentBean contentBean = new MoreContentBean();

    /**
     * Example: if only the address and the remark are filled, filledCount is 2. Empty strings are
     * still stored in the bean, so the caller gets every field, filled or not.
     */
    private void submitContent() {
        // 获取五个输入框的内容
        // 如果非空的话则计数
        companyAddress = etCompanyAddress.getText().toString();
        phoneNum = etPhoneNum.getText().toString();
        companyBank = etCompanyBank.getText().toString();
        bankNum = etBankNum.getText().toString();
        remark = etRemark.getText().toString();
        filledCount = 0;
        if (!TextUtils.isEmpty(companyAddress)) {
            filledCount++;
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            filledCount++;
        }
        if (!TextUtils.isEmpty(companyBank)) {
            filledCount++;
        }
        if (!TextUtils.isEmpty(bankNum)) {
            filledCount++;
        }
        if (!TextUtils.isEmpty(remark)) {
            filledCount++;
        }
        // 填充完bean
        contentBean.setCompanyAddress(companyAddress);
        contentBean.setCompanyPhoneNum(phoneNum);
        contentBean.setCompanyBank(companyBank);
        contentBean.setCompanyBankNum(bankNum);
        contentBean.setRemark(remark);
        contentBean.setNum(filledCount);

        Intent intent = new Intent();
        intent.putExtra("moreContentBean", contentBean);
        // The caller receives the bean under the extra moreContentBean with result code 1001.
        setResult(1001, intent);
        finish();
    }

    /**
     * Requires the launching intent to carry a MoreContentBean under moreContentBean, because the
     * getters are called on it right away.
     */
    private void loadContent() {
        contentBean = (MoreContentBean) getIntent().getSerializableExtra("moreContentBean");
        etCompanyAddress.setText(contentBean.getCompanyAddress());
        etPhoneNum.setText(contentBean.getCompanyPhoneNum());
        etCompanyBank.setText(contentBean.getCompanyBank());
        etBankNum.setText(contentBean.getCompanyBankNum());
        etRemark.setText(contentBean.getRemark());

        // The counters are set explicitly here because the text watchers are attached only later,
        // in addListener; without these calls the prefilled text would show no count.
        updateCounter(etCompanyAddress.getText().toString(), tvCompanyAddressCount, 50);
        updateCounter(etCompanyBank.getText().toString(), tvCompanyBankCount, 50);
        updateCounter(etRemark.getText().toString(), tvRemarkCount, 80);
    }

    /**
     * Recolours the counter after every edit; maxSize only picks the colour and does not cut the
     * text.
     */
    private void bindCounter(EditText editText, TextView counter, int maxSize) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter(s, counter, maxSize);
            }
        });
    }
    /**
     * Shows the current length in the first colour below maxSize and in the second from maxSize
     * up. With a maxSize of 50, a length of 49 uses color_799dfe and 50 uses color_D00000. The
     * plain setText is replaced when the SpanUtils builder bound to tv runs create.
     */
    private void updateCounter(CharSequence cs, TextView tv, int maxSize) {
        tv.setText(cs.toString().length() + "");
        SpanUtils sp = SpanUtils.with(tv);
        if (cs.length() < maxSize) {
            sp.append(String.valueOf(cs.length())).setForegroundColor(getResources().getColor(R.color.color_799dfe));
        } else {
            sp.append(String.valueOf(cs.length())).setForegroundColor(getResources().getColor(R.color.color_D00000));
        }
        sp.create();
    }
    @Override
    public void showLoading(int status) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invoice_more_content;
    }

    private void addListener() {
        bindCounter(etCompanyAddress, tvCompanyAddressCount, 50);
        bindCounter(etCompanyBank, tvCompanyBankCount, 50);
        bindCounter(etRemark, tvRemarkCount, 80);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitContent();
            }
        });
    }


    private void setToolBar() {
        toolbar.setMainTitle("更多内容");
        toolbar.setLeftTitleClickListener(view -> finish());
        toolbar.setRightTitleSearchBtnVisible(false);
    }


    @Override
    protected void initView() {
        super.initView();
        loadContent();
        setToolBar();
        addListener();

    }
}
