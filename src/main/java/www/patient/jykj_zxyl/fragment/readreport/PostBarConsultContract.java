/*
 * Declares the two sides of the consult list screen: View2 receives a page of ConsultBean items,
 * and Presenter runs the paged search that feeds it.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import java.util.List;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.freeclinic.bean.ConsultBean;

public class PostBarConsultContract {

    public interface View2 extends BaseView {

        void showConsultList(List<ConsultBean> list);

    }


    public interface Presenter extends BasePresenter<View2> {

        /**
         * pageNum and rowNum select the page and its size; the fragment passes its pageIndex and
         * pageSize here.
         */
        void serarchPatientDoctorInterrogationList(String doctorCode, String patientCode, String serarchParam, int interrogationStatus, int pageNum, int rowNum);

    }

}
