/*
 * Declares the view and presenter pair for a department listing: getAlldepartments takes a
 * hospital code, and the view receives title departments, department lists, a clear signal or an
 * error message.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.AllDepartmentBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class AllDepartmentsContract {
    public interface View2 extends BaseView {
        void showTitleDepartments(List<AllDepartmentBean.TitleHospitalDepartmentBean> titles);
        void showDepartments(List<AllDepartmentBean.HospitalDepartmentListBean> departments);
        void clearDepartments();
        void showDepartmentsError(String errorMessage);
    }

    public interface Presenter extends BasePresenter<View2> {
        void getAlldepartments(String hospitalCode);
    }
}
