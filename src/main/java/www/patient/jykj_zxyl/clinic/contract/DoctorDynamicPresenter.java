/*
 * Serves the signed doctor dynamics screen with three requests: a paged dynamics list, the
 * sensitive word list and comment posting. Every call goes through ApiClient.getApi() and
 * Transformer.switchSchedulers. Each is tagged with one of the three constants that getRequestTags
 * returns. Unlike the new-message presenter, releaseTheComment's loading listener never hides
 * loading, so hiding is done in the observer's error and failure branches. Replies reach
 * DoctorDynamicView only while mView is not null.
 */
package www.patient.jykj_zxyl.clinic.contract;

import com.allen.library.interceptor.Transformer;
import com.allen.library.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorDynamicListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import com.hyphenate.easeui.entity.SensitiveWordBean;

/**
 * 签约医生动态的业务类
 */

public class DoctorDynamicPresenter extends BasePresenterImpl<DoctorDynamicContract.DoctorDynamicView> implements DoctorDynamicContract.Presenter {

    private static final String SEND_GET_DYNAMIC_REQUEST_TAG = "send_get_dynamic_request_tag";

    private static final String RELEASE_THE_COMMENT = "release_the_comment";

    private static final String SEND_GET_SENSITIVE_REQUEST_TAG = "send_get_sensitive_request_tag";

    @Override
    protected Object[] getRequestTags() {
        // Each observer's setTag in this class returns one of these three constants, so a new
        // request method needs its tag added here too.
        return new Object[]{SEND_GET_DYNAMIC_REQUEST_TAG, RELEASE_THE_COMMENT, SEND_GET_SENSITIVE_REQUEST_TAG};
    }

    /**
     * This request goes through ApiClient.getApi() and has no loading view. A
     * non-1 code leaves the view without sensitive words.
     */
    @Override
    public void getSensitiveWord(Map<String, RequestBody> params) {
        ApiClient.getApi().getSensitiveWord(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onError(String message) {
                        // Only delegates to BaseObserver, so a failed fetch leaves the view
                        // without sensitive words, just as a non-1 code does.
                        super.onError(message);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                // The parsed SensitiveWordBean list goes to showSensitiveWords
                                // without an emptiness check.
                                List<SensitiveWordBean> list = JsonUtils.parseList(baseBean.getResJsonData(), SensitiveWordBean.class);
                                mView.showSensitiveWords(list);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_SENSITIVE_REQUEST_TAG;
                    }
                });
    }

    @Override
    public void releaseTheComment(RequestBody requestBody) {
        // The listener shows loading with 100, but its hide method is empty. So on this path
        // loading is cleared only in onError and in the non-1 branch below. On code 1, only
        // showCommentReleased is called with the server's resMsg.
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

                    }
                }))
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onError(String message) {
                        super.onError(message);
                        if (mView != null) {
                            // Clears the loading view the listener opened, since the empty
                            // hideLoadingView does not.
                            mView.hideLoading();
                        }
                    }


                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                mView.showCommentReleased(baseBean.getResMsg());
                            } else {
                                // The loading view is hidden before the server message is passed
                                // to ToastUtils.showToast, since nothing else clears it on this path.
                                mView.hideLoading();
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

    /**
     * Uses RequestParams.create, as the clinic presenter does. A transport
     * error leads to showRetry. Code 1 with records leads to showDynamicList. Code 1 with no
     * records, or any other code, leads to showEmpty.
     */
    @Override
    public void sendGetDynamicListRequest(String lastDynamicId, int pageSize, String doctorCode, String yearMonth) {
        // A page is selected by lastDynamicId together with pageSize, not by a page number. The
        // list is narrowed by doctorCode and yearMonth.
        HashMap<String, Object> params = RequestParams.create();
        params.put("lastDynamicId", lastDynamicId);
        params.put("pageSize", pageSize);
        params.put("doctorCode", doctorCode);
        params.put("yearMonth", yearMonth);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getDynamicList(requestBody)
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
                        super.onError(message);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                // If code is 1 but fromJson returns null, neither showDynamicList
                                // nor showEmpty runs. The screen then keeps whatever it showed
                                // before, apart from the loading listener hiding loading.
                                DoctorDynamicListBean listBean = JsonUtils.fromJson(baseBean.getResJsonData(), DoctorDynamicListBean.class);
                                if (listBean != null) {
                                    List<DoctorDynamicListBean.RecordsBean> list = listBean.getRecords();
                                    // A parsed bean whose records ListUtils.isEmpty reports as
                                    // empty leads to showEmpty, the same as a non-1 code.
                                    if (!ListUtils.isEmpty(list)) {
                                        mView.showDynamicList(list);
                                    } else {
                                        mView.showEmpty();
                                    }
                                }
                            } else {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_DYNAMIC_REQUEST_TAG;
                    }
                });
    }
}
