/*
 * Defines the post-bar contract: the presenter has two requests keyed by user, service and doctor
 * codes, and the view receives a ConsultStatusBean, a commit error message or a commit-finished
 * signal.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import www.patient.jykj_zxyl.base.base_bean.ConsultStatusBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class PostBarContract {

    public interface View2 extends BaseView{
        void showConsultStatus(ConsultStatusBean bean);

        void showCommitError(String errorMsg);

        void showCommitFinished();
    }

    public interface Presenter extends BasePresenter<View2>{
        void ifCommitInterrogations(String mainUserCode,String doctorCode);

        void getDoctorSetServiceByServiceTypeResData(String doctorServCode, String doctorCode);
    }

}
