/*
 * Pairs the view and presenter for the medical history list. The presenter sends delete and search
 * requests as prepared request bodies, and the view is told that a delete succeeded or is handed
 * the loaded records.
 */
package www.patient.jykj_zxyl.activity.home.myself.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.entity.patientInfo.ProvidePatientConditionDiseaseRecord;

public class PersonHistoryContract {

    public  interface View2 extends BaseView {
        void onOperateSuccess();

        void showRecords(List<ProvidePatientConditionDiseaseRecord> data);
    }

    public  interface Presenter extends BasePresenter<View2> {
        void operDelPatientConditionDiseaseRecord(RequestBody body);

        void searchPatientConditionDisease(RequestBody body);
    }

}
