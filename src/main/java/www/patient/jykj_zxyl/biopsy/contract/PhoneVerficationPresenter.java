/*
 * Runs the two network steps of SMS verification for an account and passes their results to the
 * view. sendGetFaceUpdateSmsVerifyRequest asks the server to send a code; on resCode 1 the view
 * gets the response data and token through onSmsSendSuccess. sendCheckFaceUpdateSmsVerifyRequest
 * takes that token and the entered code, so the send must succeed before a check can be made. Each
 * request shows and hides loading around itself and uses its own tag, and a null view suppresses
 * every callback.
 */
package www.patient.jykj_zxyl.biopsy.contract;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class PhoneVerficationPresenter extends BasePresenterImpl<PhoneVerficationCodeContract.PhoneVerificationView> implements PhoneVerficationCodeContract.Presenter {
    /**
     * Tag for the check request, returned by that request's setTag and listed in getRequestTags.
     */
    private static final String SEND_CHECK_FACE_UPDATE_SMSVERIFY_REQUEST_TAG = "send_check_update_sysverify_request_tag";
    private static final String SEND_GET_FACE_VERFICATION_REQUEST_TAG = "send_get_face_verfication_request_tag";

    @Override
    public void sendCheckFaceUpdateSmsVerifyRequest(String userAccount, String token, String verificationCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("linkPhone", userAccount);
        // tokenSmsVerify carries the token handed to onSmsSendSuccess; userRegisterSmsVerify
        // carries the code the user typed.
        params.put("tokenSmsVerify", token);
        params.put("userRegisterSmsVerify", verificationCode);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().checkFaceUpdateSmsVerify(body).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (PhoneVerficationPresenter.this.mView != null) {
                    PhoneVerficationPresenter.this.mView.showLoading(101);
                }
            }

            @Override
            public void hideLoadingView() {
                if (PhoneVerficationPresenter.this.mView != null) {
                    PhoneVerficationPresenter.this.mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean entity) {
                if (PhoneVerficationPresenter.this.mView != null) {
                    int status = entity.getResCode();
                    // resCode 1 means the code was accepted; any other code reports false with
                    // resMsg.
                    PhoneVerficationPresenter.this.mView.showSmsVerifyResult(status == 1, entity.getResMsg());
                }
            }

            @Override
            protected String setTag() {
                return PhoneVerficationPresenter.SEND_CHECK_FACE_UPDATE_SMSVERIFY_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMsg) {
                // Transport or parse errors also end as a failed verdict, so the view handles a
                // single callback shape.
                super.onError(errorMsg);
                if (PhoneVerficationPresenter.this.mView != null) {
                    PhoneVerficationPresenter.this.mView.showSmsVerifyResult(false, errorMsg);
                }
            }
        });
    }

    @Override
    public void sendGetFaceUpdateSmsVerifyRequest(String userAccount) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("linkPhone", userAccount);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getFaceUpdateSmsVerify(body).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (PhoneVerficationPresenter.this.mView != null) {
                    PhoneVerficationPresenter.this.mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
                if (PhoneVerficationPresenter.this.mView != null) {
                    PhoneVerficationPresenter.this.mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean entity) {
                if (PhoneVerficationPresenter.this.mView != null) {
                    // Only resCode 1 forwards resData and resTokenData; otherwise resMsg goes to
                    // showErrorMessage and no token is delivered.
                    if (entity.getResCode() == 1) {
                        PhoneVerficationPresenter.this.mView.onSmsSendSuccess(entity.getResData(), entity.getResTokenData());
                    } else {
                        PhoneVerficationPresenter.this.mView.showErrorMessage(entity.getResMsg());
                    }
                }
            }

            @Override
            protected String setTag() {
                return PhoneVerficationPresenter.SEND_GET_FACE_VERFICATION_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
                if (PhoneVerficationPresenter.this.mView != null) {
                    // Errors here go to showErrorMessage, not showSmsVerifyResult, since no code
                    // has been checked yet.
                    PhoneVerficationPresenter.this.mView.showErrorMessage(errorMsg);
                }
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        // Both tags, each matching the setTag of its observer above.
        return new Object[]{SEND_GET_FACE_VERFICATION_REQUEST_TAG, SEND_CHECK_FACE_UPDATE_SMSVERIFY_REQUEST_TAG};
    }
}
