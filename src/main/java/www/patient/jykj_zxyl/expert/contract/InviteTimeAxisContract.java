/*
 * Declares the view and presenter pair for the patient time axis: the presenter takes a patient
 * code and a surgery code, and the view receives the resulting list.
 */
package www.patient.jykj_zxyl.expert.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.InviteTimeAxisBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class InviteTimeAxisContract {
    public interface View2 extends BaseView
    {
        void showTimeAxis(List<InviteTimeAxisBean> list);

    }

    public interface Presenter extends BasePresenter<View2>
    {
        void sendGetPatientLineInfoRequest(String patientCode,String surgeryCode);
    }

}
