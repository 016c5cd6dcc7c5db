package www.patient.jykj_zxyl.myappointment.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.myappointment.adapter.ReservationLabelAdapter;
import www.patient.jykj_zxyl.myappointment.bean.ReservationLabelData;
import www.patient.jykj_zxyl.myappointment.model.ReservationViewModel;

/**
 * Books a consultation with the doctor in the extras ("userCode", "userName"): the open types
 * (flagImgText/flagAudio/flagVideo == 1: 1 image-text, 2 voice, 3 video) are offered with
 * "operaType" chosen, and the submit button sends the booking with the chosen type.
 */
public class ReservationActivity extends BaseActivity {
    private final List<ReservationLabelData> types = new ArrayList<>();
    private ReservationViewModel viewModel;
    private int operaType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reservation;
    }

    @Override
    protected void initView() {
        super.initView();
        operaType = getIntent().getIntExtra("operaType", 1);
        ((TextView) findViewById(R.id.tv_reservation_doctor)).setText(getIntent().getStringExtra("userName"));
        String[] names = {"图文咨询", "语音咨询", "视频咨询"};
        String[] flags = {"flagImgText", "flagAudio", "flagVideo"};
        for (int i = 0; i < names.length; i++) {
            if (getIntent().getIntExtra(flags[i], 0) == 1) {
                types.add(new ReservationLabelData(i + 1, names[i], i + 1 == operaType, false));
            }
        }
        ReservationLabelAdapter adapter = new ReservationLabelAdapter();
        RecyclerView rvTypes = findViewById(R.id.rv_reservation_type);
        rvTypes.setLayoutManager(new GridLayoutManager(this, 3));
        rvTypes.setAdapter(adapter);
        adapter.setNewData(types);
        adapter.setOnItemClickListener((a, view, position) -> {
            operaType = types.get(position).getCode();
            for (ReservationLabelData type : types) {
                type.setChoice(type.getCode() == operaType);
            }
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_reservation_submit).setOnClickListener(v -> submit());
        viewModel = new ReservationViewModel(getApplication());
        viewModel.getSubmitLiveData().observe(this, this::onSubmitResult);
    }

    private void submit() {
        JYKJApplication app = (JYKJApplication) getApplication();
        HashMap<String, Object> map = new HashMap<>();
        map.put("doctorCode", getIntent().getStringExtra("userCode"));
        map.put("doctorName", getIntent().getStringExtra("userName"));
        map.put("patientCode", app.getUserInfo().getPatientCode());
        map.put("patientName", app.getUserInfo().getUserName());
        map.put("reserveType", operaType);
        map.put("status", getIntent().getStringExtra("status"));
        showDialogLoading();
        viewModel.submitReservation(map);
    }

    private void onSubmitResult(BaseBean baseBean) {
        dismissLoading();
        ToastUtils2.show(baseBean.getResCode() == 1 ? "预约成功" : baseBean.getResMsg());
        if (baseBean.getResCode() == 1) {
            finish();
        }
    }
}
