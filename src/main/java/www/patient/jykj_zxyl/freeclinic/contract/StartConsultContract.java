/*
 * Defines the consultation-list contract: the presenter search takes user and doctor codes, an
 * interrogation-state string, two paging ints and an int service type, and the view receives a
 * list of ConsultBean.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.freeclinic.bean.ConsultBean;

public class StartConsultContract {

    public interface View2 extends BaseView{
        void showConsultList(List<ConsultBean> beans);

    }

    public interface Presenter extends BasePresenter<View2>{
        void serarchPatientDoctorInterrogationList(String mainUserCode, String doctorCode, String interrogationState, int pageNum, int pageIndex,int serviceType);
    }

}
