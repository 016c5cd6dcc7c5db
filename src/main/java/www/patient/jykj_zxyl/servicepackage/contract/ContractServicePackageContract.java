/*
 * Contract for the service-recommendation screen. The presenter runs two independent requests, a
 * recommendation list query and a CA certificate status check, and each is answered by its own
 * View2 callback.
 */
package www.patient.jykj_zxyl.servicepackage.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.bean.PatientSignCaStatusBean;
import www.patient.jykj_zxyl.servicepackage.bean.ContractServiceBean;

public class ContractServicePackageContract {
    public interface View2 extends BaseView {

        /**
         * Takes ContractServiceBean from the servicepackage.bean package, not the base_bean class
         * of the same name.
         */
        void showServiceRecommendations(List<ContractServiceBean> contractServiceBeans);

        //检查患者是否已经签署了CA证书--回调
        void checkPatientSignCaStatusResult(PatientSignCaStatusBean patientSignCaStatusBean);
    }

    public interface Presenter extends BasePresenter<View2> {
        void listServiceRecommendation(RequestBody requestBody);

        //检查患者是否已经签署了CA证书
        void checkPatientSignCaStatus(RequestBody requestBody);
    }
}
