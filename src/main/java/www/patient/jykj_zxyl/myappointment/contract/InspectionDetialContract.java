/*
 * Declares a single-request contract: the presenter fetches inspection details by order, patient
 * and inspection order codes, and the view receives an InspectionDetialBean;
 * InspectionDetialPresenter implements it.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import www.patient.jykj_zxyl.base.base_bean.InspectionDetialBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class InspectionDetialContract {
    public interface View2 extends BaseView {
        void showInspectionDetial(InspectionDetialBean inspectionDetial);
    }

    public interface Presenter extends BasePresenter<View2> {
        void sendMedicalRecordsByOrderCodeRequest(String orderCode, String patientCode, String inspectionOrderCode);
    }
}
