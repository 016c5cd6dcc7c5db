/*
 * Fetches a page of health-education articles for a doctor and drives the attached view from the
 * outcome. The single request method packs the search and paging arguments into a request body. It
 * runs the API call through switchSchedulers with callbacks that toggle the view's loading
 * indicator. The reply goes to a BaseObserver tagged GET_HEALTH_EDUCATION_DET. Every view call
 * sits behind an mView null check, so a reply that arrives while no view is attached reaches no
 * view method.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import android.app.Activity;

import com.allin.commlibrary.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.contract.DoctorKnowledgeContract;

public class DoctorKnowledgePresenter extends BasePresenterImpl<DoctorKnowledgeContract.View2> implements DoctorKnowledgeContract.Presenter {

    /**
     * The observer returns this tag from setTag and getRequestTags lists the same constant, so
     * both places read from this one field and must keep doing so if it changes.
     */
    private static final String GET_HEALTH_EDUCATION_DET = "get_health_education_det";

    @Override
    public void sendListGetIndexHealthEducationRequest(String title, String searchType, String doctorCode,int pageNum, int rowNum,Activity context) {
        // The map starts from RequestParams.create() rather than an empty map, so the search and
        // paging keys are added on top of whatever entries it supplies.
        HashMap<String, Object> map = RequestParams.create();
        map.put("title", title);
        map.put("searchType", searchType);
        map.put("doctorCode", doctorCode);
        map.put("pageNum", pageNum);
        map.put("rowNum", rowNum);
        map.put("isEncryption", Boolean.TRUE);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);

        ApiClient.getApi().getIndexHealthEducation(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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

                    // A transport failure first runs the base handler, then offers the view a
                    // retry rather than an empty state, so the user can resend the same search.
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // Two outcomes reach showEmpty: a result code other than 1, or a code
                            // of 1 whose parsed list has no entries. Only a non-empty list reaches
                            // showHealthEducationList, and a transport error goes to showRetry
                            // instead.
                            if (bean.getResCode() == 1) {
                                String resJsonData = bean.getResJsonData();
                                LogUtils.e("xxx     " + bean.getResJsonData());
                                List<HomeHealthEducationBean> list = JsonUtils.parseList(resJsonData, HomeHealthEducationBean.class);
                                if (!CollectionUtils.isEmpty(list)) {
                                    mView.showHealthEducationList(list);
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
                        return GET_HEALTH_EDUCATION_DET;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                GET_HEALTH_EDUCATION_DET
        };
    }
}
