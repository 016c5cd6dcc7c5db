/*
 * Defines the contract for listing contract service packages: the presenter takes a caller-built
 * RequestBody, and the view receives the packages as a list of ContractServicePackageBean.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;

public class ContractServicePkgContract {

    public interface View2 extends BaseView {
        void showContractServicePackages(List<ContractServicePackageBean> contractServicePackageBeans);
    }

    public interface Presenter extends BasePresenter<View2> {
        void listGetPatientQueryDoctorContractPackage(RequestBody requestBody);
    }

}
