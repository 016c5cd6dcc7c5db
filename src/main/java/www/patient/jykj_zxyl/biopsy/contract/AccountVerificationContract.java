/*
 * Pairs the view and presenter interfaces for a password check: the presenter takes an account and
 * password, and the view gets a pass/fail flag with a message.
 */
package www.patient.jykj_zxyl.biopsy.contract;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class AccountVerificationContract {

    public interface AccountVerificationView extends BaseView {
        void showCheckResult(boolean success, String msg);
    }

    public interface Presenter extends BasePresenter<AccountVerificationView> {
        void sendCheckFaceUpdatePwdRequest(String userAccount, String password);
    }
}
