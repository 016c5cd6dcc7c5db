/*
 * Builds a bare screen whose only content is a FrameLayout with the id R.id.fragment, then puts
 * StartConsultFragment into it. The doctor arrives as a serialized intent extra, and only the
 * doctor's code is passed on, as the fragment's "doctorCode" argument.
 */
package www.patient.jykj_zxyl.activity.home.patient;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.entity.ProvidePatientBindingMyDoctorInfo;
import www.patient.jykj_zxyl.freeclinic.fragment.StartConsultFragment;

/**
 * 就诊记录 (visit records): the patient's consultations with one of their doctors, the doctor
 * given as the "providePatientBindingMyDoctorInfo" extra. The list is StartConsultFragment.
 */
public class WDYS_JZJLListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("就诊记录");
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.fragment);
        setContentView(content);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier fragment into the same container id, and adding it again would
        // stack a second list.
        if (savedInstanceState == null) {
            ProvidePatientBindingMyDoctorInfo doctor =
                    (ProvidePatientBindingMyDoctorInfo) getIntent().getSerializableExtra("providePatientBindingMyDoctorInfo");
            Bundle arguments = new Bundle();
            arguments.putString("doctorCode", doctor.getDoctorCode());
            StartConsultFragment fragment = new StartConsultFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        }
    }
}
