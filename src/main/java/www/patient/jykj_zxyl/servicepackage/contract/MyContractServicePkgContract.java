/*
 * Contract for listing the sign packages tied to a doctor and patient: the presenter takes a
 * prepared RequestBody and the view receives the MyServicePkgBean list.
 */
package www.patient.jykj_zxyl.servicepackage.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.servicepackage.bean.MyServicePkgBean;

public class MyContractServicePkgContract {
    public interface View2 extends BaseView {

        void showSignPackages(List<MyServicePkgBean> myServicePkgs);
    }

    public interface Presenter extends BasePresenter<View2> {
        void findSignPackageByDoctorAndPatientCode(RequestBody requestBody);
    }
}
