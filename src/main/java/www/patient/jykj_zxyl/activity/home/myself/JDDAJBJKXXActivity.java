/*
 * Loads the patient's basic health file into editable fields and saves it back. initData attaches
 * observers for both the load reply and the save reply before it sends the load request. commit
 * checks height and weight, then sends every field together with the operator identity from
 * patientParams. onCommitted closes the screen on success. The native place text comes either from
 * showFileInfo or from updateRegionText, and commit sends whatever that text view currently shows.
 */
package www.patient.jykj_zxyl.activity.home.myself;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.EstablishmentFileViewModel;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.entity.mySelf.ProvideViewPatientHealthyAndBasics;

/**
 * 建档档案-基本健康信息: the patient's basic health file (EstablishmentFileViewModel): what is on file
 * is shown (getFileInfo), edited and saved (commitFileInfo). The native place comes from the
 * province picker, which writes regionMap ("provice", "city", "dist") and calls updateRegionText.
 */
public class JDDAJBJKXXActivity extends BaseActivity {
    /**
     * Public so the province picker can write the "provice", "city" and "dist" entries before it
     * calls updateRegionText. A missing key is treated as not picked.
     */
    public Map<String, ProvideBasicsRegion> regionMap = new HashMap<>();

    private EstablishmentFileViewModel viewModel;
    private EditText etHeight;
    private EditText etWeight;
    private EditText etWaistline;
    private EditText etNation;
    private EditText etHistoryAllergy;
    private TextView tvNativePlace;
    private CheckBox cbSmoking;
    private CheckBox cbAlcoholism;
    private CheckBox cbStayUpLate;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jdda_jbjkxx;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle("基本健康信息");
        etHeight = findViewById(R.id.et_height);
        etWeight = findViewById(R.id.et_weight);
        etWaistline = findViewById(R.id.et_waistline);
        etNation = findViewById(R.id.et_nation);
        etHistoryAllergy = findViewById(R.id.et_history_allergy);
        tvNativePlace = findViewById(R.id.tv_native_place);
        cbSmoking = findViewById(R.id.cb_smoking);
        cbAlcoholism = findViewById(R.id.cb_alcoholism);
        cbStayUpLate = findViewById(R.id.cb_stay_up_late);
        findViewById(R.id.tv_commit).setOnClickListener(v -> commit());
    }

    @Override
    protected void initData() {
        viewModel = new EstablishmentFileViewModel(getApplication());
        viewModel.getGetFileInfo().observe(this, this::showFileInfo);
        viewModel.getCommitFileInfo().observe(this, this::onCommitted);
        viewModel.getFileInfoRequest(patientParams());
    }

    /**
     * A new map on each call, so the load request and the save request share no entries. Without a
     * stored user, both operator fields are left out.
     */
    private HashMap<String, Object> patientParams() {
        HashMap<String, Object> params = RequestParams.create();
        ProvideViewSysUserPatientInfoAndRegion user = UserInfoRouter.getUserInfo();
        if (user != null) {
            params.put("operPatientCode", user.getPatientCode());
            params.put("operPatientName", user.getUserName());
        }
        return params;
    }

    private void showFileInfo(BaseBean bean) {
        // A failing code shows the server message and leaves the fields empty.
        if (bean.getResCode() != 1) {
            ToastUtils2.show(bean.getResMsg());
            return;
        }
        // Success with an empty payload means nothing is on file yet, so the form stays blank for
        // a first entry.
        if (!StringUtils.isNotEmpty(bean.getResJsonData())) {
            return;
        }
        ProvideViewPatientHealthyAndBasics info = JSON.parseObject(bean.getResJsonData(), ProvideViewPatientHealthyAndBasics.class);
        etHeight.setText(info.getHeight());
        etWeight.setText(info.getWeight());
        etWaistline.setText(info.getWaistline());
        etNation.setText(info.getNation());
        etHistoryAllergy.setText(info.getHistoryAllergy());
        tvNativePlace.setText(info.getNativePlace());
        // A flag of "1" checks the box; any other value, including null, unchecks it. commit
        // writes the same "1"/"0" pair back.
        cbSmoking.setChecked("1".equals(info.getFlagSmoking()));
        cbAlcoholism.setChecked("1".equals(info.getFlagAlcoholism()));
        cbStayUpLate.setChecked("1".equals(info.getFlagStayUpLate()));
    }

    /**
     * Shows the picked native place: province, then city and district unless the picker's "全部"
     * entry ("sqb" city, "qqb" district) was chosen.
     */
    public void updateRegionText() {
        // The names are joined with no separator. For example, province P, city C and district
        // "全部" give "PC".
        StringBuilder text = new StringBuilder();
        ProvideBasicsRegion provice = regionMap.get("provice");
        ProvideBasicsRegion city = regionMap.get("city");
        ProvideBasicsRegion dist = regionMap.get("dist");
        if (provice != null) {
            text.append(provice.getRegion_name());
        }
        // The "全部" city and district entries are recognised by their ids, not their names, and are
        // left out of the text.
        if (city != null && !"sqb".equals(city.getRegion_id())) {
            text.append(city.getRegion_name());
        }
        if (dist != null && !"qqb".equals(dist.getRegion_id())) {
            text.append(dist.getRegion_name());
        }
        tvNativePlace.setText(text.toString());
    }

    private void commit() {
        // Only height and weight are required. Both are trimmed, so input of spaces alone counts
        // as empty and stops the save with a toast.
        String height = etHeight.getText().toString().trim();
        String weight = etWeight.getText().toString().trim();
        if (TextUtils.isEmpty(height)) {
            ToastUtils2.show("请填写身高");
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            ToastUtils2.show("请填写体重");
            return;
        }
        HashMap<String, Object> params = patientParams();
        params.put("height", height);
        params.put("weight", weight);
        params.put("waistline", etWaistline.getText().toString().trim());
        params.put("nation", etNation.getText().toString().trim());
        // Native place is taken from the label, not from regionMap. A place loaded from the server
        // is sent back unchanged if nothing is picked.
        params.put("nativePlace", tvNativePlace.getText().toString());
        params.put("historyAllergy", etHistoryAllergy.getText().toString().trim());
        params.put("flagSmoking", cbSmoking.isChecked() ? "1" : "0");
        params.put("flagAlcoholism", cbAlcoholism.isChecked() ? "1" : "0");
        params.put("flagStayUpLate", cbStayUpLate.isChecked() ? "1" : "0");
        // The loading dialog stays up until onCommitted, which dismisses it on both success and
        // failure.
        showDialogLoading();
        viewModel.commitFileInfoRequest(params);
    }

    private void onCommitted(BaseBean bean) {
        dismissLoading();
        if (bean.getResCode() == 1) {
            ToastUtils2.show("保存成功");
            // Finishing returns to the screen that opened this one; JDDAActivity fetches its
            // archive again in onRestart.
            finish();
        } else {
            ToastUtils2.show(bean.getResMsg());
        }
    }
}
