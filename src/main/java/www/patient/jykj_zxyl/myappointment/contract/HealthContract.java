/*
 * Declares the health screen's contract: the presenter loads blood pressure data from eleven
 * string fields, including a patient code and start and end dates, uploads a pulse body, and
 * fetches health data. The view shows a HealthBean, an upload message or an error.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.entity.HealthBean;

public class HealthContract {
    public interface View2 extends BaseView {
        void showHealthData(HealthBean healthBean);
        void showHealthUploadResult(String message);
        void showHealthError(String errorMessage);
    }

    public interface Presenter extends BasePresenter<View2> {
        void getbloodpressureData(String gestational, String time, String pregnancies,
                                 String medication, String drugName, String otherMedicine,
                                 String heartHistory, String kidneyHistory, String patientCode,
                                 String startYmd, String endYmd);
        void uploadPulse(RequestBody body);
        void getHealthData(String patientCode);
    }
}
