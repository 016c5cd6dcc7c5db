package www.patient.jykj_zxyl.contract;

import okhttp3.c0_2;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class UnbindVerificationContract {
    /**
     * onVerifySuccess serves both commitData and patientCardVerification. showError receives only
     * the server's resMsg when resCode is not 1.
     */
    public interface UnbindVerificationView extends BaseView {
        void onTokenReceived(String token);

        void onVerifySuccess(String data);

        void showError(String msg);


        void onUnbindSuccess();
    }

    public interface Presenter extends BasePresenter<UnbindVerificationView> {

        void commitData(c0_2 body);

        void getCode(c0_2 body);

        void patientCardVerification(c0_2 body);

        void uBindDev(c0_2 body);

    }
}
