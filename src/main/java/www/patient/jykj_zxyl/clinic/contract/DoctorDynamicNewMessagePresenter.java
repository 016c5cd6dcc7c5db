/*
 * Loads the new-message list of a doctor's dynamics and posts comments for
 * DoctorDynamicNewMessageView. Both calls go through ApiClient.getApi() and a loading listener
 * that shows loading with 100 and hides it when the listener is told to. Each call is tagged with
 * a constant that getRequestTags lists. Replies reach the view only while mView is not null.
 */
package www.patient.jykj_zxyl.clinic.contract;

import com.allen.library.interceptor.Transformer;
import com.allen.library.utils.ToastUtils;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.bean.DoctorDynamicNewMessageBean;

/**
 * 签约医生动态新消息的业务类
 */

public class DoctorDynamicNewMessagePresenter extends BasePresenterImpl<DoctorDynamicNewMessageContract.DoctorDynamicNewMessageView> implements DoctorDynamicNewMessageContract.Presenter{

    private static final String GET_MESSAGE_LIST = "get_message_list";

    private static final String RELEASE_THE_COMMENT = "release_the_comment";

    @Override
    protected Object[] getRequestTags() {
        // Both constants here are returned by the setTag of this class's observers, one for each
        // request method.
        return new Object[]{GET_MESSAGE_LIST, RELEASE_THE_COMMENT};
    }

    @Override
    public void getMessageList(RequestBody requestBody) {
        // A transport error and any code other than 1 both end in showRetry. The message screen
        // therefore has only two outcomes: the parsed bean or the retry state.
        ApiClient.getApi().getMessageList(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(100);
                        }
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onError(String message) {
                        // BaseObserver's own onError runs first, and then the view is switched to
                        // its retry state.
                        super.onError(message);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                // The whole reply is parsed as one DoctorDynamicNewMessageBean. It
                                // is passed to showMessageList even if fromJson returns null.
                                DoctorDynamicNewMessageBean messageBean = JsonUtils.fromJson(baseBean.getResJsonData(), DoctorDynamicNewMessageBean.class);
                                mView.showMessageList(messageBean);
                            } else {
                                // A server-side failure is shown the same way as a network
                                // failure.
                                mView.showRetry();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_MESSAGE_LIST;
                    }
                });
    }

    /**
     * Code 1 passes the server's resMsg to showCommentReleased. Any other code hands resMsg to
     * ToastUtils.showToast and does not notify the view. A transport error gets only BaseObserver's own handling.
     * Loading is hidden by the listener in both cases.
     */
    @Override
    public void releaseTheComment(RequestBody requestBody) {
        ApiClient.getApi().releaseTheComment(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(100);
                        }
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onError(String message) {
                        // Only delegates, so a failed comment post reaches the view through the
                        // loading listener alone.
                        super.onError(message);
                    }


                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                mView.showCommentReleased(baseBean.getResMsg());
                            } else {
                                ToastUtils.showToast(baseBean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return RELEASE_THE_COMMENT;
                    }
                });
    }
}
