/*
 * Pairs the view callbacks and presenter requests for a screen that lists a patient's
 * service-package applications. From that screen the patient can delete or cancel an application,
 * verify a password, read an account balance and buy a package. Each presenter request is answered
 * through its own View2 method.
 */
package www.patient.jykj_zxyl.servicepackage.contract;

import android.app.Activity;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.servicepackage.bean.ApplyServiceBean;
import www.patient.jykj_zxyl.servicepackage.bean.BuyServicePackageBean;

public class ApplyServicePackageContract {
    public interface View2 extends BaseView {

        void showApplyServiceList(List<ApplyServiceBean> applyServiceBeans);

        /**
         * The boolean is true when the server accepted the deletion, and msg carries the server's
         * message in both cases.
         */
        void delSigningApplicationResult(boolean b, String msg);

        void patientCancelsContractPackageResult(boolean b, String msg);

        void checkPasswordResult(boolean b, String msg);

        void getAccountBalanceResult(AccountBalanceBean accountBalanceBean);

        void showPurchaseResult(BuyServicePackageBean buyServicePackageBean);
    }

    public interface Presenter extends BasePresenter<View2> {
        void contractPackagePatientInquiryApplication(RequestBody requestBody);

        void delSigningApplication(RequestBody requestBody);

        void patientCancelsContractPackage(RequestBody requestBody);

        void checkPassword(RequestBody requestBody);

        /**
         * Unlike the other requests, this one takes the code and name as plain strings and leaves
         * building the request body to the implementation.
         */
        void getAccountBalance(Activity activity, String doctorCode, String doctorName);

        void purchaseContractPackage(RequestBody requestBody);
    }
}
