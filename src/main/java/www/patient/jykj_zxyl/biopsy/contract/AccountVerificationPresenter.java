/*
 * Sends an account and password to the checkFaceUpdatePwd endpoint and reports the outcome to the
 * attached view. The request body is built from a parameter map. The call runs on switched
 * schedulers, with loading shown and hidden around it, and is answered through a tagged observer.
 * Both the success and error paths end in showCheckResult, so a live view gets one verdict either
 * way.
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

public class AccountVerificationPresenter extends BasePresenterImpl<AccountVerificationContract.AccountVerificationView> implements AccountVerificationContract.Presenter {
    /**
     * Names this request; the observer's setTag and getRequestTags both return this same value.
     */
    private static final String SEND_CHECK_FACE_UPDATE_PWD_REQUEST_TAG = "send_check_face_update_pwd_request_tag";

    @Override
    public void sendCheckFaceUpdatePwdRequest(String userAccount, String password) {
        HashMap<String, Object> params = RequestParams.create();
        // The account goes under the linkPhone key and the password under pwd.
        params.put("linkPhone", userAccount);
        params.put("pwd", password);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().checkFaceUpdatePwd(body).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                // The view may be gone when these callbacks run, so each one checks mView before
                // use.
                if (AccountVerificationPresenter.this.mView != null) {
                    AccountVerificationPresenter.this.mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
                if (AccountVerificationPresenter.this.mView != null) {
                    AccountVerificationPresenter.this.mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean entity) {
                if (AccountVerificationPresenter.this.mView != null) {
                    int status = entity.getResCode();
                    // Only resCode 1 counts as success; any other code, e.g. 0, reports false with
                    // the server's resMsg.
                    AccountVerificationPresenter.this.mView.showCheckResult(status == 1, entity.getResMsg());
                }
            }

            @Override
            protected String setTag() {
                return AccountVerificationPresenter.SEND_CHECK_FACE_UPDATE_PWD_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMsg) {
                // The base handling runs first, then the view gets a failed check carrying the
                // error text.
                super.onError(errorMsg);
                if (AccountVerificationPresenter.this.mView != null) {
                    AccountVerificationPresenter.this.mView.showCheckResult(false, errorMsg);
                }
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_CHECK_FACE_UPDATE_PWD_REQUEST_TAG};
    }
}
