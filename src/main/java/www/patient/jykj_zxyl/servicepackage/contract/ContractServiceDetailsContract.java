/*
 * Declares the view callbacks and presenter requests for a contract-service detail screen. It
 * covers buying a package directly or by application, checking a password and account balance
 * before paying, a classify-level query, and looking up and buying a team-sign package. Each
 * request has a matching result method on View2.
 */
package www.patient.jykj_zxyl.servicepackage.contract;

import android.app.Activity;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean;
import www.patient.jykj_zxyl.base.base_bean.BuyTeamSignResultBean;
import www.patient.jykj_zxyl.base.base_bean.ContractServiceBean;
import www.patient.jykj_zxyl.base.base_bean.PatientBaseCommonPersonalCenterBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.servicepackage.bean.BuyServicePackageBean;

public class ContractServiceDetailsContract {
    public interface View2 extends BaseView {

        void showContractService(ContractServiceBean contractServiceBean);

        void showPersonalCenterInfo(PatientBaseCommonPersonalCenterBean patientBaseCommonPersonalCenterBean);

        void checkPasswordResult(boolean b, String msg);

        void getAccountBalanceResult(AccountBalanceBean accountBalanceBean);

        void showPurchaseResult(BuyServicePackageBean buyServicePackageBean);

        void gethtnLClassifyLevelResult(boolean b, String msg);

        /**
         * The team-sign lookup result arrives as a plain String, not a parsed bean.
         */
        void teamSignPackageResult(String value);

        void buyTeamSignPackageResult(BuyTeamSignResultBean buyTeamSignResultBean);
    }

    public interface Presenter extends BasePresenter<View2> {

        void purchaseContractPackage(RequestBody requestBody);

        void applicationPurchaseContractPackage(RequestBody requestBody);

        void checkPassword(RequestBody requestBody);

        void getAccountBalance(Activity activity, String doctorCode, String doctorName);

        void gethtnLClassifyLevel(RequestBody requestBody);

        void teamSignPackage(String packageCode);

        /**
         * Takes two codes instead of a RequestBody, so the implementation builds the request
         * itself; the outcome comes back through buyTeamSignPackageResult.
         */
        void buyTeamSignPackage(String teamPackageCode, String gearCode);
    }
}
