/*
 * Implements the education list presenter: each method builds a JSON body with RequestParams and
 * RequestBodyUtils, posts it through ApiClient with a loading view driven by
 * Transformer.switchSchedulers, and parses a resCode 1 reply into an EducationListBean for
 * showEducationList. Both requests share the same reply handling: a null bean shows the empty
 * state and any other resCode shows retry. Neither observer overrides onError, so transport
 * failures are left to BaseObserver.
 */
package www.patient.jykj_zxyl.science.contract;

import android.util.Log;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.EducationListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class EducationListPresenter extends BasePresenterImpl<EducationListContract.EducationListView> implements EducationListContract.Presenter {
    private static final String SEND_GET_EDUCATION_REQUEST_TAG = "send_get_education_request_tag";
    private static final String SEND_GET_VIDEO_CHAPTER_REQUEST_TAG = "send_get_video_chapter_request_tag";

    @Override
    public void sendGetEducationListRequest(String userCode, String category, String scrollType, int num, int fromEnter, int healthEntryType, int type, int healthEntryItem) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("userCode", userCode); //用户Code
        // category is sent under the key code.
        params.put("code", category);
        params.put("scrollType", scrollType);
        params.put("num", num); //数量
        // type is included only for fromEnter 0; for example fromEnter 1 sends fromEnter, flagHot
        // and healthEntryItem but no type key.
        if (fromEnter == 0){
            params.put("type", type);
        }
        params.put("fromEnter",fromEnter);
        params.put("flagHot", healthEntryType);
        params.put("healthEntryItem",healthEntryItem);
        // Logs the full parameter map as JSON, including userCode, at info level before sending.
        Log.i("live+++", JsonUtils.toJson(params));
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getEducationList(body)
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
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // resCode 1 with a body that parses to a bean shows the list, resCode
                            // 1 with a null bean shows the empty state, and any other resCode
                            // shows retry.
                            if (baseBean.getResCode() == 1) {
                                EducationListBean bean = JsonUtils.fromJson(baseBean.getResJsonData(), EducationListBean.class);
                                if (bean != null) {
                                    mView.showEducationList(bean);
                                } else mView.showEmpty();
                            } else mView.showRetry();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_EDUCATION_REQUEST_TAG;
                    }
                });
    }

    @Override
    public void sendVideoChapterListRequest(String courseWareCode, String operUserCode, int rowNum, int pageNum) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("courseWareCode", courseWareCode);
        params.put("operUserCode", operUserCode);
        params.put("rowNum", rowNum);
        params.put("pageNum", pageNum);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        // The chapter reply is parsed into the same EducationListBean and shown through
        // showEducationList, so the callback alone does not tell which request produced it;
        // loading code 101 separates this request from the 100 of the education list.
        ApiClient.getApi().getVideoChapterList(body)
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
                            mView.showLoading(101);
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    // Same outcome rules as the education list: bean shown, null bean empty, other
                    // resCode retry.
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                EducationListBean bean = JsonUtils.fromJson(baseBean.getResJsonData(), EducationListBean.class);
                                if (bean != null) {
                                    mView.showEducationList(bean);
                                } else mView.showEmpty();
                            } else mView.showRetry();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_VIDEO_CHAPTER_REQUEST_TAG;
                    }
                });
    }

    /**
     * Lists the two tags the observers return from setTag.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_GET_EDUCATION_REQUEST_TAG, SEND_GET_VIDEO_CHAPTER_REQUEST_TAG};
    }
}
