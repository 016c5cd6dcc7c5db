/*
 * Sends the two face-login SMS requests over the network and turns each reply into a view
 * callback. Both methods put their arguments in a parameter map, convert it to a request body,
 * call the API, and run the call through a scheduler transformer whose loading callbacks show and
 * hide the view's spinner. The token delivered by onGetCodeSuccess is the one the view must hand
 * back to sendCheckFaceLoginSmsVerifyRequest along with the code the user typed. Each subscription
 * carries one of two tags, and getRequestTags returns both.
 */
package www.patient.jykj_zxyl.user.login.presenter;

import java.util.HashMap;

import com.allen.library.interceptor.Transformer;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.user.login.contract.VerificationCodeContract;

public class VerificationCodePresenter extends BasePresenterImpl<VerificationCodeContract.VerificationCodeView>
        implements VerificationCodeContract.Presenter {

    /**
     * Each tag names one subscription through setTag, and both must also appear in getRequestTags.
     */
    private static final String SEND_VERIFICATION_CODE_REQUEST_TAG = "send_verification_code_request_tag";
    private static final String SEND_CHECK_FACE_LOGIN_SMS_VERIFY_REQUEST_TAG = "send_check_face_login_sms_verify_request_tag";
    @Override
    public void sendCheckFaceLoginSmsVerifyRequest(String phone, String token, String verifyCode) {
        HashMap<String, Object> param = RequestParams.create();
        param.put("linkPhone", phone);
        // The token here is the second argument received by onGetCodeSuccess.
        param.put("tokenSmsVerify", token);
        param.put("userRegisterSmsVerify", verifyCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(param);
        ApiClient.getApi().checkFaceLoginSmsVerify(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void hideLoadingView() {
                // mView is checked in every callback because it can be null when a loading event
                // or response arrives.
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void showLoadingView() {
                if (mView != null) {
                    mView.showLoading(100);
                }
            }
        })).subscribe(new BaseObserver() {

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
                // A transport error is reported as a failed check carrying the error text.
                if (mView != null) {
                    mView.onCheckResult(false, errorMsg);
                }
            }

            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    // A result code of 1 is the only success; any other code, such as 0, is a
                    // failed check with the server's message.
                    if (baseBean.getResCode() == 1) {
                        mView.onCheckResult(true, baseBean.getResMsg());
                    } else {
                        mView.onCheckResult(false, baseBean.getResMsg());
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_CHECK_FACE_LOGIN_SMS_VERIFY_REQUEST_TAG;
            }
        });
    }

    @Override
    public void sendGetFaceLoginSmsVerifyRequest(String phone) {
        HashMap<String, Object> param = RequestParams.create();
        param.put("linkPhone", phone);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(param);
        ApiClient.getApi().getFaceLoginSmsVerify(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void hideLoadingView() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void showLoadingView() {
                if (mView != null) {
                    mView.showLoading(100);
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String errorMsg) {
                // Only the base handling runs here, so the view gets no failure callback for a
                // transport error.
                super.onError(errorMsg);
            }

            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    if (baseBean.getResCode() == 1) {
                        // The data field carries the code, and the token field carries the token
                        // for the later check.
                        mView.onGetCodeSuccess(baseBean.getResData(), baseBean.getResTokenData());
                    } else {
                        mView.onGetCodeFailed(baseBean.getResMsg());
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_VERIFICATION_CODE_REQUEST_TAG;
            }
        });

    }
    @Override
    protected Object[] getRequestTags() {
        // Lists both tags so the base presenter has every request this class starts.
        return new Object[]{
                SEND_VERIFICATION_CODE_REQUEST_TAG,
                SEND_CHECK_FACE_LOGIN_SMS_VERIFY_REQUEST_TAG
        };
    }
}
