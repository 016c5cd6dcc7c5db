package www.patient.jykj_zxyl.activity.home.patient;

/**
 * 我的医生 (my doctors): the doctor list screen (ProficientRecommendActivity, with TJZJActivity's
 * region filter for ProvincePicker mode 7) opened on the patient's signed doctors; the visited
 * and followed tabs beside it are the patient's other doctors.
 */
public class WDYSActivity extends TJZJActivity {

    @Override
    protected void initView() {
        super.initView();
        vpPager.setCurrentItem(1);
    }

    /** A sign type tapped in a SignTypeAdapter list: shows the signed doctors. */
    public void onSignTypeItemClick(int position) {
        vpPager.setCurrentItem(1);
    }
}
