/*
 * Loads and shows one prescription. initView wires the drug list, the buy button and the download
 * button. The buy button shows unless the extra isShow is false, and it opens ConfirmOrderActivity
 * with the recordCode. initData sends recordCode as orderCode, together with a patient code, to
 * PrescriptionViewModel. onPrescriptionLoaded passes a successful, non-empty payload to
 * showPrescriptionDet, which stores the bean and fills the views. The download button does nothing
 * until that bean is stored; after that it starts DownloadService for the prescription sheet. The
 * other view methods map loading and waiting onto the same dialog, report network state and hide
 * the keyboard.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.adapter.IMMedicineAdapter;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.PrescriptionDetBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.clinic.model.PrescriptionViewModel;
import www.patient.jykj_zxyl.medicine.activity.ConfirmOrderActivity;
import www.patient.jykj_zxyl.myappointment.contract.PrescriptionDetContract;
import www.patient.jykj_zxyl.netService.DownloadService;

/**
 * The prescription of one order (extra "recordCode"; "patientCode" when a doctor's log opens it,
 * else the user's): patient, diagnosis, drugs, the purchase of the drugs (hidden with "isShow" false,
 * as from a medicine order) and the download of the prescription sheet.
 * Opened by class and, from the chat's prescription cards, by the action "PrescriptionDetActivity".
 */
public class PrescriptionDetActivity extends BaseActivity implements PrescriptionDetContract.View2 {
    private final IMMedicineAdapter adapter = new IMMedicineAdapter();
    private PrescriptionDetBean prescription;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_prescription_det;
    }

    @Override
    protected void initView() {
        super.initView();
        BaseToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle("处方笺");
        toolbar.setLeftTitleClickListener(v -> finish());
        RecyclerView rvDrugs = findViewById(R.id.rv_drugs);
        rvDrugs.setLayoutManager(new LinearLayoutManager(this));
        rvDrugs.setAdapter(adapter);
        View buy = findViewById(R.id.tv_buy);
        // The default of true means a caller that sets no isShow extra gets the buy button.
        buy.setVisibility(getIntent().getBooleanExtra("isShow", true) ? View.VISIBLE : View.GONE);
        buy.setOnClickListener(v -> ConfirmOrderActivity.Companion.start(this, getIntent().getStringExtra("recordCode")));
        findViewById(R.id.tv_download).setOnClickListener(v -> {
            // prescription stays null until a load succeeds, so a tap before that, or after a
            // failed load, does nothing.
            if (prescription != null) {
                showDownloadUrls(null, null, prescription.getPrescriptionUrl());
            }
        });
    }

    @Override
    protected void initData() {
        String patientCode = getIntent().getStringExtra("patientCode");
        HashMap<String, Object> map = RequestParams.create();
        map.put("orderCode", getIntent().getStringExtra("recordCode"));
        // A patientCode extra takes precedence; without one the signed-in user's patient code is
        // sent.
        map.put("patientCode", patientCode != null ? patientCode
                : ((JYKJApplication) getApplication()).getUserInfo().getPatientCode());
        PrescriptionViewModel viewModel = new PrescriptionViewModel(getApplication());
        viewModel.getResult().observe(this, this::onPrescriptionLoaded);
        showDialogLoading();
        viewModel.requestPrescription(map);
    }

    private void onPrescriptionLoaded(BaseBean baseBean) {
        dismissLoading();
        // Both a result code of 1 and a non-empty payload are needed; otherwise the server message
        // is shown and the fields stay blank.
        if (baseBean.getResCode() == 1 && StringUtils.isNotEmpty(baseBean.getResJsonData())) {
            showPrescriptionDet(JsonUtils.fromJson(baseBean.getResJsonData(), PrescriptionDetBean.class));
        } else {
            ToastUtils2.show(baseBean.getResMsg());
        }
    }

    @Override
    public void showPrescriptionDet(PrescriptionDetBean bean) {
        // Stored first, so the download button can use this bean's sheet URL from then on.
        prescription = bean;
        ((TextView) findViewById(R.id.tv_patient_name)).setText(bean.getPatientName());
        ((TextView) findViewById(R.id.tv_patient_gender)).setText(bean.getPatientGender() == 1 ? "男" : "女");
        ((TextView) findViewById(R.id.tv_patient_age)).setText(bean.getPatientAge());
        ((TextView) findViewById(R.id.tv_diagnosis)).setText(bean.getDiagnosisName());
        ((TextView) findViewById(R.id.tv_doctor_name)).setText(bean.getDoctorName());
        ((TextView) findViewById(R.id.tv_prescribe_date)).setText(bean.getPrescribeDate());
        // The drug rows come from the prescription's order items and replace any earlier rows in
        // the adapter.
        adapter.setNewData(bean.getImInteractOrderPrescribeVOS());
    }

    /** Downloads each sheet that has a file, under the file's own name. */
    @Override
    public void showDownloadUrls(String regardUrl, String followUpUrl, String prescriptionUrl) {
        // Null or empty URLs are skipped. A call with only a prescription URL, as the download
        // button makes, starts one download.
        for (String url : new String[]{regardUrl, followUpUrl, prescriptionUrl}) {
            if (StringUtils.isNotEmpty(url)) {
                // The file name is the URL's last path segment: for a URL ending in /sheets/rx.pdf
                // the name is rx.pdf.
                startService(new Intent(this, DownloadService.class).putExtra("url", url)
                        .putExtra("name", Uri.parse(url).getLastPathSegment()));
            }
        }
    }

    @Override
    public void showLoading(int code) {
        showDialogLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * The empty and retry states have no view of their own on this page.
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showWaitLoading() {
        showDialogLoading();
    }

    @Override
    public void hideWaitLoading() {
        dismissLoading();
    }

    @Override
    public boolean isNetworkConnected() {
        // With no active network, as in airplane mode, the method reports not connected.
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
