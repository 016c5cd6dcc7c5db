/*
 * Pairs the doctor center view, which displays a doctor's detail bean, with a presenter that
 * requests that detail by doctor code.
 */
package www.patient.jykj_zxyl.clinic.contract;

import www.patient.jykj_zxyl.base.base_bean.DoctorExeDetailBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class DoctorCenterContract {

    public interface Presenter extends BasePresenter<DoctorCenterView> {
        void sendSelectExpandRequest(String doctorCode);
    }

    public interface DoctorCenterView extends BaseView {
        void showDoctorDetail(DoctorExeDetailBean doctorExeDetailBean);
    }
}
