/*
 * Declares the after-diagnosis message contract: the presenter searches by order code with an
 * Activity passed alongside, and the view gets a ViewInteractPatientMessageBean or an error
 * message.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import android.app.Activity;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.myappointment.bean.ViewInteractPatientMessageBean;

public class MessageAfterDiagnosisContract {
    public interface View2 extends BaseView {
        void showMessageAfterDiagnosis(ViewInteractPatientMessageBean messageBean);
        void showMessageAfterDiagnosisError(String errorMessage);
    }

    public interface Presenter extends BasePresenter<View2> {
        void searchMessageAfterDiagnosis(String orderCode, Activity activity);
    }
}
