/*
 * Contract for a half-screen list of contract service packages: the presenter sends one query
 * built by the caller, and the view receives the resulting package list.
 */
package www.patient.jykj_zxyl.servicepackage.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;

public class ContractServiceHalfScreenContract {
    public interface View2 extends BaseView {

        void showContractServicePackages(List<ContractServicePackageBean> contractServicePackageBeans);
    }

    public interface Presenter extends BasePresenter<View2> {
        void listGetPatientQueryDoctorContractPackage(RequestBody requestBody);
    }
}
