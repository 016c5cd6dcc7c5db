/*
 * Presenter that loads one page of a patient's mood history and deletes a mood record, passing
 * results to the history view. The history call sends a RequestBody and shows no loading
 * indicator. The delete call sends a JSON string from RequestBodyUtils.toJson and passes 101 to
 * showLoading. Both check mView for null before every view call, and both tag their observers with
 * the public constants that getRequestTags returns.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HistoryRecordMoodBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class HistoryMoodPresenter extends BasePresenterImpl<HistoryMoodContract.HistoryMoodView> implements HistoryMoodContract.Presenter {
    public static final String SEND_LIST_GET_PATIENT_MOOD_HISTORY = "send_list_get_patient_mood_history";
    public static final String SEND_DELETE_PATIENT_MOOD_REQUEST = "send_delete_patient_mood_request";

    /**
     * Returns the tags of both observers in this presenter.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                SEND_LIST_GET_PATIENT_MOOD_HISTORY,
                SEND_DELETE_PATIENT_MOOD_REQUEST};
    }

    /**
     * pageNum and rowNum are autoboxed into the map; patientCode and signPackageCode are sent as
     * given, with no check.
     */
    @Override
    public void sendListGetPatientMoodHistory(String patientCode, int pageNum, int rowNum, String signPackageCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("pageNum", pageNum);
        params.put("rowNum", rowNum);
        params.put("patientCode", patientCode);
        params.put("signPackageCode", signPackageCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getPatientMoodHistory(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    // A transport failure puts the view in its retry state.
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        if (mView != null) {
                            mView.showRetry();

                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            int resCode = baseBean.getResCode();
                            // resCode 1 with a parsed bean shows the history, and resCode 1 with a
                            // null bean shows the empty state. Any other code calls showRetry, the
                            // same call a network failure makes.
                            if (resCode == 1) {
                                HistoryRecordMoodBean bean = JsonUtils.fromJson(baseBean.getResJsonData(), HistoryRecordMoodBean.class);
                                if (bean != null) {
                                    mView.showMoodHistory(bean);
                                } else {
                                    mView.showEmpty();
                                }
                            } else {
                                mView.showRetry();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_LIST_GET_PATIENT_MOOD_HISTORY;
                    }
                });

    }

    /**
     * Unlike the history request, the body here is a JSON String, matching the String parameter of
     * deletePatientMood.
     */
    @Override
    public void sendDeletePatientMoodRequest(String moodCode, String userCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("moodCode", moodCode);
        params.put("userCode", userCode);
        String requestBody = RequestBodyUtils.toJson(params);
        ApiClient.getApi().deletePatientMood(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(101);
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
                    // A transport error reports false with the error text, so the view gets a
                    // result for both failure paths.
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        if (mView != null) {
                            mView.onDeleteMoodResult(false, errorMsg);
                        }

                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {

                        if (mView != null) {
                            // resCode 1 becomes true and any other value false; for example
                            // resCode 0 calls onDeleteMoodResult(false, resMsg).
                            final int resCode = baseBean.getResCode();
                            mView.onDeleteMoodResult(resCode == 1, baseBean.getResMsg());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_DELETE_PATIENT_MOOD_REQUEST;
                    }
                });

    }
}
