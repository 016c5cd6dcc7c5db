/*
 * Defines the doctor-share contract: the presenter lists shares from a caller-built RequestBody
 * and has a second call keyed by one share id, and the view receives a list of DoctorShare.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.freeclinic.bean.DoctorShare;

public class DoctorShareContract {
    public interface View2 extends BaseView {
        void showDoctorShareList(List<DoctorShare> doctorShareList);
    }

    public interface Presenter extends BasePresenter<View2> {
        void listGetPushHealthEducation(RequestBody requestBody);

        void updateReaded(String shareId);
    }
}
