/*
 * Edits one past-medical-history record: a treatment date from a year-month-day picker, diseases
 * chosen on a separate screen, a hospital and free text. When a "recordId" extra is present,
 * initData fetches the record and showRecord fills the form; otherwise the form starts empty.
 * treatmentDate and diseases carry the picked values between the pickers, showRecord and save.
 * save sends everything to operPatientConditionDiseaseRecord and finishes with RESULT_OK on
 * success.
 */
package www.patient.jykj_zxyl.activity.home.myself;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allen.library.interceptor.Transformer;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.activity.SelectDiagnoseDiseaseActivity;
import www.patient.jykj_zxyl.activity.home.myself.model.SelectDiagnoseDiseaseBean;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.bean.PastMedicalBean;

/**
 * 既往病史录入: adds a past-medical-history record, or edits the one whose "recordId" (and
 * "imgCode") PersonHistoryActivity hands over, shown as pastMedical loads it. Diagnoses come from
 * SelectDiagnoseDiseaseActivity; a saved record ends the screen with RESULT_OK.
 */
public class JWBSLRBSActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks to pick out the disease selection's reply.
     */
    private static final int REQUEST_DISEASE = 100;
    private TextView dateView;
    private TextView diseaseView;
    private EditText hospitalView;
    private EditText contentView;
    /**
     * Starts empty, so a save with no date picked or loaded sends an empty treatmentDate.
     */
    private String treatmentDate = "";
    /**
     * Replaced as a whole by showRecord and by the selection result, never edited item by item.
     */
    private List<SelectDiagnoseDiseaseBean> diseases = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jwbslrbs;
    }

    @Override
    protected void initView() {
        initTitle("既往病史");
        dateView = findViewById(R.id.tvDate);
        diseaseView = findViewById(R.id.tvDisease);
        hospitalView = findViewById(R.id.edHospital);
        contentView = findViewById(R.id.edContent);
        // The type array turns on only year, month and day. The picked date is formatted by
        // DateUtils2.formatDate and kept both in the field and on screen.
        dateView.setOnClickListener(v -> new TimePickerBuilder(this, (date, view) -> {
            treatmentDate = DateUtils2.formatDate(date);
            dateView.setText(treatmentDate);
        }).setType(new boolean[]{true, true, true, false, false, false}).build().show());
        diseaseView.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectDiagnoseDiseaseActivity.class);
            // The current selection goes along as "result", so the selection screen opens with it.
            intent.putExtra("result", (Serializable) diseases);
            startActivityForResult(intent, REQUEST_DISEASE);
        });
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        String recordId = getIntent().getStringExtra("recordId");
        // No recordId means a new record: nothing is fetched, and save later sends a null recordId
        // and imgCode.
        if (recordId == null) {
            return;
        }
        HashMap<String, Object> map = RequestParams.create();
        map.put("recordId", recordId);
        ApiClient.getApi().pastMedical(RequestBodyUtils.toRequestBody(map))
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // Only resCode 1 is parsed; any other reply leaves the form empty with no
                        // message.
                        PastMedicalBean record = bean.getResCode() == 1 ? JsonUtils.fromJson(bean.getResJsonData(), PastMedicalBean.class) : null;
                        if (record != null) {
                            showRecord(record);
                        }
                    }
                });
    }

    private void showRecord(PastMedicalBean record) {
        // The stored date goes through DateUtils2.formatDate, as picked dates do, so save sends
        // the value in the same way whichever source it came from.
        treatmentDate = DateUtils2.formatDate(record.getTreatmentDate());
        dateView.setText(treatmentDate);
        hospitalView.setText(record.getHospitalName());
        contentView.setText(record.getRecordContent());
        diseases = new ArrayList<>();
        if (record.getDiseaseList() != null) {
            for (PastMedicalBean.DiseaseListDTO disease : record.getDiseaseList()) {
                SelectDiagnoseDiseaseBean bean = new SelectDiagnoseDiseaseBean();
                // Only an all-digit id is parsed; anything else becomes 0. For example, "12" gives
                // 12, while "A3" or null gives 0.
                bean.setDiseaseId(disease.getDiseaseId() != null && disease.getDiseaseId().matches("\\d+") ? Integer.parseInt(disease.getDiseaseId()) : 0);
                bean.setDiseaseName(disease.getDiseaseName());
                diseases.add(bean);
            }
        }
        showDiseases();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DISEASE && resultCode == RESULT_OK && data != null) {
            // A confirmed selection replaces the whole list. A cancelled one, or one with no data,
            // keeps the previous selection.
            diseases = (List<SelectDiagnoseDiseaseBean>) data.getSerializableExtra("chooseListBeans");
            showDiseases();
        }
    }

    private void showDiseases() {
        StringBuilder names = new StringBuilder();
        for (SelectDiagnoseDiseaseBean bean : diseases) {
            // Names are joined with "、", for example A and B give "A、B". An empty list clears the
            // text.
            names.append(names.length() == 0 ? "" : "、").append(bean.getDiseaseName());
        }
        diseaseView.setText(names);
    }

    private void save() {
        JYKJApplication app = (JYKJApplication) getApplication();
        List<HashMap<String, Object>> diseaseList = new ArrayList<>();
        for (SelectDiagnoseDiseaseBean bean : diseases) {
            HashMap<String, Object> disease = new HashMap<>();
            disease.put("diseaseId", bean.getDiseaseId());
            disease.put("diseaseName", bean.getDiseaseName());
            diseaseList.add(disease);
        }
        // A plain HashMap, so the client type, position and operator fields are all filled in here
        // by hand.
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginPatientPosition", app.loginPatientPosition);
        map.put("requestClientType", "1");
        map.put("operPatientCode", app.getUserInfo().getPatientCode());
        map.put("operPatientName", app.getUserInfo().getUserName());
        // recordId and imgCode come straight from the extras. When both are present the server
        // gets the record being edited; for a new record both are null.
        map.put("recordId", getIntent().getStringExtra("recordId"));
        map.put("imgCode", getIntent().getStringExtra("imgCode"));
        map.put("treatmentDate", treatmentDate);
        map.put("hospitalName", hospitalView.getText().toString());
        map.put("recordContent", contentView.getText().toString());
        // Each chosen disease is sent as a map with its id and name, in selection order.
        map.put("diseaseList", diseaseList);
        ApiClient.getApi().operPatientConditionDiseaseRecord(RequestBodyUtils.toRequestBody(map))
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // Success sets RESULT_OK before finishing, so the caller can tell a saved
                        // record apart. Failure shows the server message and keeps the form open.
                        if (bean.getResCode() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils2.show(bean.getResMsg());
                        }
                    }
                });
    }
}
