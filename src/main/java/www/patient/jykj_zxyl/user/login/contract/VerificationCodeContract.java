/*
 * Declares the face-login SMS verification contract: the presenter requests a code for a phone
 * number and checks a code together with its token, then reports back through the view's three
 * callbacks.
 */
package www.patient.jykj_zxyl.user.login.contract;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class VerificationCodeContract {
    public interface VerificationCodeView extends BaseView {
        public void onGetCodeSuccess(String code, String token);
        public void onGetCodeFailed(String message);
        public void onCheckResult(boolean isSuccess, String message);
    }
    public interface  Presenter extends BasePresenter<VerificationCodeView> {
        public void sendGetFaceLoginSmsVerifyRequest(String phone);
        public void sendCheckFaceLoginSmsVerifyRequest(String phone, String token, String verifyCode);
    }
}
