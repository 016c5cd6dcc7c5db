package www.patient.jykj_zxyl.myappointment.activity;

import android.widget.TextView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.freeclinic.fragment.SchedulingFragment;

/**
 * Books a consultation with the doctor in the extras ("userCode", "userName"): the slot screen
 * (SchedulingFragment) shows the doctor's days, slots and types and sends the booking.
 */
public class ReservationActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reservation;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_reservation_doctor)).setText(getIntent().getStringExtra("userName"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        SchedulingFragment fragment = new SchedulingFragment();
        fragment.loadDoctorSchedule(getIntent().getStringExtra("userCode"), getIntent().getStringExtra("userName"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_reservation, fragment).commit();
    }
}
