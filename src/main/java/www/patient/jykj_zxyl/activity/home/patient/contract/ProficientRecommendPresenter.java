/*
 * Sends the two recommendation requests and turns each server reply into a call on the attached
 * view. Each method converts its parameter map to a request body and runs the API call through
 * Transformer.switchSchedulers, with a loading view that shows and hides the view's loading
 * indicator. It then subscribes a BaseObserver. The observer tags the request with one of the two
 * constants, which getRequestTags also returns. Every callback checks mView first, because replies
 * arrive after the call has returned.
 */
package www.patient.jykj_zxyl.activity.home.patient.contract;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interceptor.Transformer;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend;

public class ProficientRecommendPresenter extends BasePresenterImpl<ProficientRecommendContract.ProficientRecommendView>
        implements ProficientRecommendContract.Presenter {

    /**
     * Tag strings that link each in-flight request to this presenter; they must match between
     * setTag and getRequestTags.
     */
    private static final String SEND_GET_LIST_RECOMMEND_REQUEST_TAG = "send_get_list_recommend_request_tag";
    private static final String UPDATE_AUTH_DOCTOR_TAG = "update_auth_doctor_tag";

    @Override
    public void listGetExpertRecommendDoctor(HashMap<String, Object> params) {
        // The caller's map becomes the request body as is; this method adds no keys of its own.
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);

        ApiClient.getApi().listGetExpertRecommendDoctor(requestBody)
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
                    protected void onError(String message) {
                        // Base handling runs first; the view then offers a retry, the same outcome
                        // as a result code other than 1.
                        super.onError(message);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // A result code of 1 is the only success; for example, code 0 skips
                            // parsing and shows retry.
                            if (baseBean.getResCode() == 1) {
                                // resJsonData is parsed as a list of doctor entries.
                                List<ProvideViewDoctorExpertRecommend> employeesList = JsonUtils.parseList(baseBean.getResJsonData(), ProvideViewDoctorExpertRecommend.class);
                                // An empty parse result shows the empty state rather than handing
                                // the view an empty list.
                                if (!ListUtils.isEmpty(employeesList)) {
                                    mView.showRecommendDoctors(employeesList);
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
                        return SEND_GET_LIST_RECOMMEND_REQUEST_TAG;
                    }
                });
    }

    @Override
    public void updateAuthDoctor(HashMap<String, Object> params) {
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);

        // Same flow as the list request, but success only passes the server message on; no body
        // data is parsed.
        ApiClient.getApi().updateAuthDoctor(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        if (mView != null) mView.hideLoading();
                    }

                    @Override
                    public void showLoadingView() {
                        if (mView != null) mView.showLoading(100);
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
                                // resMsg goes to the view unchanged as the outcome text.
                                mView.showAuthResult(baseBean.getResMsg());
                            } else {
                                mView.showRetry();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return UPDATE_AUTH_DOCTOR_TAG;
                    }
                });

    }

    @Override
    protected Object[] getRequestTags() {
        // Returns both tags used by setTag above; a new request type needs its tag added here too.
        return new Object[]{SEND_GET_LIST_RECOMMEND_REQUEST_TAG, UPDATE_AUTH_DOCTOR_TAG};
    }
}
