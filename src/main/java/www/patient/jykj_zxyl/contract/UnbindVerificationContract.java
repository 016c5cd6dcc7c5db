/*
 * Pairs the view callbacks with the presenter calls that send request bodies, and each presenter
 * method answers through one of the four view methods.
 */
package www.patient.jykj_zxyl.contract;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class UnbindVerificationContract {
    public interface UnbindVerificationView extends BaseView {
        void onTokenReceived(String token);

        void onVerifySuccess(String data);

        void showError(String msg);


        /**
         * Carries no data; the view learns only that the request succeeded.
         */
        void onUnbindSuccess();
    }

    public interface Presenter extends BasePresenter<UnbindVerificationView> {

        void commitData(RequestBody body);

        void getCode(RequestBody body);

        void patientCardVerification(RequestBody body);

        void uBindDev(RequestBody body);

    }
}
