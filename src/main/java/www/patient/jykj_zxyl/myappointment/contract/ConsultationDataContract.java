/*
 * Declares the consultation data screen's contract: the presenter searches by order code, and the
 * view gets either an InquiryBean or a no-data signal; ConsultationDataPresenter implements it.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import android.app.Activity;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.myappointment.bean.InquiryBean;

public class ConsultationDataContract {
    public interface View2 extends BaseView {
        void showConsultationData(InquiryBean inquiryBean);
        void showNoConsultationData();
    }

    public interface Presenter extends BasePresenter<View2> {
        void searchPatientMedicalRecordInterrogation(String orderCode, Activity activity);
    }
}
