/*
 * Loads and submits the pre-consultation form for one order. initView binds the fields and fills
 * in the name from the "operPatientName" extra. initData registers two LiveData observers on
 * InquiryDataViewModel and asks for the saved form with the order parameters. Saved answers
 * returned by the server overwrite the fields. Pressing commit checks the fields, adds the doctor
 * and form values to the same order parameters and sends them; a successful reply closes the
 * screen.
 */
package www.patient.jykj_zxyl.activity.home.twjz;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.InquiryDataViewModel;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.RequestParams;

/**
 * 初诊资料: the pre-consultation form of a paid order (extra order), for the patient and doctor the
 * caller names. What was filled in before is shown again (getInquiryData); name, gender, age and
 * the description of the illness are required before the form is sent (submitInquiryDetNew).
 */
public class InquiryDataActivity extends BaseActivity {
    private InquiryDataViewModel viewModel;
    private EditText etName;
    private EditText etAge;
    private EditText etConditionReport;
    private RadioButton radioMan;
    private RadioButton radioWomen;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_inquiry_data;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle("初诊资料");
        etName = findViewById(R.id.et_name);
        etAge = findViewById(R.id.et_age);
        etConditionReport = findViewById(R.id.et_condition_report);
        radioMan = findViewById(R.id.radio_man);
        radioWomen = findViewById(R.id.radio_women);
        etName.setText(getIntent().getStringExtra("operPatientName"));
        findViewById(R.id.tv_commit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        viewModel = new InquiryDataViewModel(getApplication());
        // Both observers are bound to this activity's lifecycle, so replies are delivered only
        // while it is active.
        viewModel.getGetInquiryData().observe(this, this::showInquiry);
        viewModel.getSubmitInquiryDetNew().observe(this, this::onSubmitted);
        HashMap<String, Object> params = orderParams();
        viewModel.getInquiryDataRequest(params);
    }

    /**
     * The load and the submit requests share these parameters: the order code from the "order"
     * extra plus the patient's code and name, with valueOf sending any missing extra as an empty
     * string. Each call builds a new map, so the keys that submit adds stay in that call's map.
     */
    private HashMap<String, Object> orderParams() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("orderCode", valueOf(getIntent().getStringExtra("order")));
        params.put("operPatientCode", valueOf(getIntent().getStringExtra("operPatientCode")));
        params.put("operPatientName", valueOf(getIntent().getStringExtra("operPatientName")));
        return params;
    }

    private static String valueOf(String text) {
        return text == null ? "" : text;
    }

    private void showInquiry(BaseBean bean) {
        // A failed reply (resCode other than 1) or one with no data leaves the fields as initView
        // set them, so a form with nothing saved keeps the name from the extra.
        if (bean.getResCode() != 1 || !StringUtils.isNotEmpty(bean.getResJsonData())) {
            return;
        }
        JSONObject inquiry = JSONObject.parseObject(bean.getResJsonData());
        // An empty saved name does not clear the name filled in from the extra.
        if (StringUtils.isNotEmpty(inquiry.getString("patientName"))) {
            etName.setText(inquiry.getString("patientName"));
        }
        // Gender is coded "1" for man and "2" for woman, the same codes submit sends. Any other
        // value leaves both buttons unchecked, and submit then asks for a gender.
        radioMan.setChecked("1".equals(inquiry.getString("gender")));
        radioWomen.setChecked("2".equals(inquiry.getString("gender")));
        etAge.setText(inquiry.getString("age"));
        etConditionReport.setText(inquiry.getString("stateOfIllness"));
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        String conditionReport = etConditionReport.getText().toString().trim();
        // The checks run in the order name, gender, age, description, and only the first missing
        // one is shown before returning.
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show("请填写姓名");
            return;
        }
        if (!radioMan.isChecked() && !radioWomen.isChecked()) {
            ToastUtils2.show("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(age)) {
            ToastUtils2.show("请填写年龄");
            return;
        }
        if (TextUtils.isEmpty(conditionReport)) {
            ToastUtils2.show("请填写病情描述");
            return;
        }
        HashMap<String, Object> params = orderParams();
        params.put("treatmentType", valueOf(getIntent().getStringExtra("treatmentType")));
        params.put("doctorCode", valueOf(getIntent().getStringExtra("doctorCode")));
        params.put("doctorName", valueOf(getIntent().getStringExtra("doctorName")));
        params.put("patientName", name);
        // Only man or woman can be checked at this point, so anything other than man is sent as
        // "2".
        params.put("gender", radioMan.isChecked() ? "1" : "2");
        params.put("age", age);
        params.put("stateOfIllness", conditionReport);
        // onSubmitted closes this loading dialog whether the reply succeeded or failed.
        showDialogLoading();
        viewModel.submitInquiryDetNewRequest(params);
    }

    private void onSubmitted(BaseBean bean) {
        dismissLoading();
        if (bean.getResCode() == 1) {
            ToastUtils2.show("提交成功");
            finish();
        } else {
            ToastUtils2.show(bean.getResMsg());
        }
    }
}
