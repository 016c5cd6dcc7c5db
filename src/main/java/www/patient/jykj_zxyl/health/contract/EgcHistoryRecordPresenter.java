/*
 * Loads and deletes Egc history records for the view. sendListEgcRecordRequest builds a JSON body
 * from flag, row count, page and user code, calls getEgcRecordList, and shows either the parsed
 * list or the empty state. delRecord sends a caller-built body to deleteEgcRecord and reports
 * success or a fixed error message. Both requests show and hide loading on the view, and every
 * callback checks mView before calling it. Only the list request sets a real tag, and
 * getRequestTags returns that tag.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.health.bean.EgcHistoryRecordBean;

public class EgcHistoryRecordPresenter extends BasePresenterImpl<EgcHistoryRecordContract.EgcHistoryRecordView>
        implements EgcHistoryRecordContract.Presenter {
    /**
     * This value only has to match between setTag and getRequestTags, and both use this constant.
     */
    private static final String SEND_EGC_HISTORY_REQUEST_TAG = "send-egc_history_request_tag";

    @Override
    public void delRecord(RequestBody jsonBody) {
        // The body is sent as given; this presenter neither builds nor inspects it, so the caller
        // decides which record is deleted.
        ApiClient.getApi().deleteEgcRecord(jsonBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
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
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {

                        if (mView != null) {
                            // resCode 1 means deleted, and the view only hears success, with no
                            // reply data. Any other code calls showDeleteError with a fixed
                            // message rather than the server's resMsg.
                            if (bean.getResCode() == 1) {
                                String resJsonData = bean.getResJsonData();

                                mView.showDeleteSuccess();
                            } else {
                                mView.showDeleteError("删除失败");
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        // An empty tag, unlike the list request's constant, so this request is not
                        // among the tags getRequestTags returns.
                        return "";
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request calls showRetry, not showDeleteError, so the view
                        // handles it apart from a delete the server refused.
                        super.onError(errorMsg);
                        LogUtils.e("录入血糖  " + errorMsg);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }


                });
    }

    @Override
    public void sendListEgcRecordRequest(String flagAbnormal, String userCode, int rowNum, int pageNum) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("flagAbnormal", flagAbnormal);
        params.put("rowNum", rowNum);
        params.put("pageNum", pageNum);
        params.put("userCode", userCode);
        RequestBody jsonBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getEgcRecordList(jsonBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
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
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {

                        if (mView != null) {
                            if (bean.getResCode() == 1) {
                                List<EgcHistoryRecordBean> dataBeans =
                                        JsonUtils.parseList(bean.getResJsonData(), EgcHistoryRecordBean.class);
                                // Two routes lead to showEmpty: a resCode 1 reply whose parsed
                                // list ListUtils.isEmpty reports as empty, and any resCode other
                                // than 1. So a successful reply holding an empty array looks the
                                // same to the view as a refused request.
                                if (!ListUtils.isEmpty(dataBeans)) {
                                    mView.showRecordList(dataBeans);
                                } else {
                                    mView.showEmpty();
                                }

                            } else {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_EGC_HISTORY_REQUEST_TAG;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Unlike delRecord, a failure here shows the empty state, not the retry
                        // view.
                        super.onError(errorMsg);
                        if (mView != null) {
                            mView.showEmpty();
                        }
                    }


                });
    }

    /**
     * Only the list request's tag is listed, since the delete request reports an empty tag.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_EGC_HISTORY_REQUEST_TAG};
    }
}
