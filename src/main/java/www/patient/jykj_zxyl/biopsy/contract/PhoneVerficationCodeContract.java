/*
 * Declares the SMS code flow. The presenter can request a code for an account, then check an
 * entered code together with the token from that send. The view receives send results, errors and
 * the check verdict.
 */
package www.patient.jykj_zxyl.biopsy.contract;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class PhoneVerficationCodeContract {

    public interface Presenter extends BasePresenter<PhoneVerificationView> {
        void sendCheckFaceUpdateSmsVerifyRequest(String userAccount, String token, String verificationCode);

        void sendGetFaceUpdateSmsVerifyRequest(String userAccount);
    }

    public interface PhoneVerificationView extends BaseView {
        void onSmsSendSuccess(String data, String token);

        void showErrorMessage(String errorMsg);

        void showSmsVerifyResult(boolean success, String msg);
    }
}
