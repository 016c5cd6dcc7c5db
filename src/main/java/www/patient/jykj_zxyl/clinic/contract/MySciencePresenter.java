/*
 * Loads a paged, searchable health education article list for MyScienceView. The single request is
 * built from RequestParams.create and RequestBodyUtils.toRequestBody, sent through
 * ApiClient.getApi() with a loading listener, and tagged with the one constant that getRequestTags
 * returns. Its observer parses resJsonData into HomeHealthEducationBean items. It then picks the
 * list, empty or retry state, and each of those view calls runs only while mView is not null.
 */
package www.patient.jykj_zxyl.clinic.contract;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

/**
 * 科普宣教列表的业务类
 */

public class MySciencePresenter extends BasePresenterImpl<MyScienceContract.MyScienceView> implements MyScienceContract.Presenter {

    private static final String GET_HEALTH_EDUCATION_DET = "get_health_education_det";

    @Override
    protected Object[] getRequestTags() {
        // The only tag this presenter uses, and the one its observer returns from setTag.
        return new Object[]{GET_HEALTH_EDUCATION_DET};
    }

    /**
     * Shows the loading view and hides it through the listener. A transport error leads to
     * showRetry. Code 1 shows the list unless CollectionUtils.isEmpty(list) is true, in which case showEmpty is
     * called. Any other code also leads to showEmpty.
     */
    @Override
    public void sendListGetIndexHealthEducationRequest(String doctorCode, String patientCode, int type, String searchInfo, int rowNum, int pageNum, int extra) {
        // The body holds six fields. The extra argument is not put into it.
        HashMap<String, Object> params = RequestParams.create();
        params.put("doctorCode", doctorCode);
        params.put("patientCode", patientCode);
        params.put("type", type);
        params.put("rowNum", rowNum);
        params.put("pageNum", pageNum);
        params.put("searchInfo", searchInfo);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getHealthEducationList(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            // Uses the same loading argument, 100, as the dynamics presenters.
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
                        // BaseObserver's handling runs before the view switches to retry.
                        super.onError(message);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                String data = baseBean.getResJsonData();
                                // Writes the raw reply JSON to the log at error level before it is
                                // parsed.
                                LogUtils.e("xxx     " + baseBean.getResJsonData());
                                List<HomeHealthEducationBean> list = JsonUtils.parseList(data, HomeHealthEducationBean.class);
                                // Here emptiness is judged by CollectionUtils.isEmpty, while the
                                // other presenters in this package use ListUtils.isEmpty.
                                if (!CollectionUtils.isEmpty(list)) {
                                    mView.showHealthEducation(list);
                                }else {
                                    mView.showEmpty();
                                }
                            }else {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_HEALTH_EDUCATION_DET;
                    }
                });
    }

}
