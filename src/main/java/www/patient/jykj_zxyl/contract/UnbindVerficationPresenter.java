/*
 * Sends prepared request bodies to four remote endpoints and reports each outcome to the attached
 * view. Every public method follows the same path. ApiClient.getApi() builds the call, and
 * Transformer.switchSchedulers wraps it with a loading view that forwards show and hide to mView.
 * A BaseObserver then reads the result code: a code of 1 counts as success and calls the matching
 * view callback, while any other code passes the server message to showError. mView is the only
 * shared state and may become null, so each callback checks it before use.
 */
package www.patient.jykj_zxyl.contract;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import com.allen.library.interfaces.ILoadingView;

/**
 * Callers build each RequestBody. This presenter never reads or checks the body, so its field
 * names and encoding are fixed wherever it is made.
 */
public class UnbindVerficationPresenter extends BasePresenterImpl<UnbindVerificationContract.UnbindVerificationView>
        implements UnbindVerificationContract.Presenter {

    /**
     * Posts the body to the commitData endpoint. On success the view gets the response's JSON data
     * string through onVerifySuccess, the same callback that patientCardVerification uses.
     */
    @Override
    public void commitData(RequestBody body) {
        ApiClient.getApi()
                .commitData(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) mView.showLoading(100);
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView != null) mView.hideLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return "";
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // The response can arrive after the view has detached, so a null mView
                        // drops the result silently, including any error message.
                        if (mView != null) {
                            int resCode = baseBean.getResCode();
                            LogUtils.e("xxx  " + baseBean.getResJsonData());
                            // Only result code 1 counts as success. Every other value, including 0
                            // or a negative code, goes to showError with the server's message. The
                            // payload is logged before this branch, so it reaches the log in both
                            // cases.
                            if (resCode == 1) {
                                mView.onVerifySuccess(baseBean.getResJsonData());
                            } else {
                                LogUtils.e("修改   结果" + baseBean.getResMsg());
                                mView.showError(baseBean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Base handling runs first, and this override only adds a log line, so
                        // transport failures never reach showError from this presenter.
                        super.onError(errorMsg);
                        LogUtils.e("修改   错误" + errorMsg);
                    }
                });
    }

    /**
     * On success this reads the token field of the response rather than the JSON data, and passes
     * it to onTokenReceived.
     */
    @Override
    public void getCode(RequestBody body) {
        ApiClient.getApi()
                .getCode(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) mView.showLoading(100);
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView != null) mView.hideLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return "";
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            int resCode = baseBean.getResCode();
                            LogUtils.e("xxx  " + baseBean.getResJsonData());
                            if (resCode == 1) {
                                mView.onTokenReceived(baseBean.getResTokenData());
                            } else {
                                LogUtils.e("修改   结果" + baseBean.getResMsg());
                                mView.showError(baseBean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        LogUtils.e("修改   错误" + errorMsg);
                    }
                });
    }

    /**
     * Shares onVerifySuccess with commitData, so a view that sends both requests must track which
     * one it made to tell the results apart.
     */
    @Override
    public void patientCardVerification(RequestBody body) {
        ApiClient.getApi()
                .patientCardVerification(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) mView.showLoading(100);
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView != null) mView.hideLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return "";
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            int resCode = baseBean.getResCode();
                            LogUtils.e("xxx  " + baseBean.getResJsonData());
                            if (resCode == 1) {
                                mView.onVerifySuccess(baseBean.getResJsonData());
                            } else {
                                LogUtils.e("修改   结果" + baseBean.getResMsg());
                                mView.showError(baseBean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        LogUtils.e("修改   错误" + errorMsg);
                    }
                });
    }

    /**
     * Calls the API's unbindDevice endpoint. On success the view gets only the onUnbindSuccess
     * signal, with no payload.
     */
    @Override
    public void uBindDev(RequestBody body) {
        ApiClient.getApi()
                .unbindDevice(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) mView.showLoading(100);
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView != null) mView.hideLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return "";
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            int resCode = baseBean.getResCode();
                            LogUtils.e("xxx  " + baseBean.getResJsonData());
                            if (resCode == 1) {
                                mView.onUnbindSuccess();
                            } else {
                                LogUtils.e("修改   结果" + baseBean.getResMsg());
                                mView.showError(baseBean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        LogUtils.e("修改   错误" + errorMsg);
                    }
                });
    }

    /**
     * Returns an empty array, so this presenter gives no request tags to its base class.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[0];
    }
}
