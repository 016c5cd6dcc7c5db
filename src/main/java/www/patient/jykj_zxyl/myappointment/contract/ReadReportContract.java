/*
 * Declares the read report contract: the presenter searches by patient code with an Activity
 * passed alongside, and the view gets a list of ReadReportPersonBean or an empty signal.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import android.app.Activity;

import java.util.List;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.myappointment.bean.ReadReportPersonBean;

public class ReadReportContract {
    public interface View2 extends BaseView {
        void showReadReportPersons(List<ReadReportPersonBean> readReportPersons);
        void showReadReportEmpty();
    }

    public interface Presenter extends BasePresenter<View2> {
        void searchReadReportPerson(String patientCode, Activity activity);
    }
}
