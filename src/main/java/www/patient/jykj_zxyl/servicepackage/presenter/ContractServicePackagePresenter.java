/*
 * Backs a contract service package screen with two requests: a list of recommended services and a
 * check of the patient's sign CA status. Both take a caller-built RequestBody, show the view's
 * loading state while pending, and act only while mView is attached. The recommendation list
 * chooses between content, empty and retry states. The status check passes a parsed bean to the
 * view or shows the server's message as a toast. Only the recommendation request sets a tag, so
 * getRequestTags() lists just that one.
 */
package www.patient.jykj_zxyl.servicepackage.presenter;

import com.allen.library.interceptor.Transformer;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.bean.PatientSignCaStatusBean;
import www.patient.jykj_zxyl.servicepackage.bean.ContractServiceBean;
import www.patient.jykj_zxyl.servicepackage.contract.ContractServicePackageContract;

public class ContractServicePackagePresenter extends BasePresenterImpl<ContractServicePackageContract.View2> implements ContractServicePackageContract.Presenter {

    /**
     * Tag for the recommendation request, returned from its setTag() and from getRequestTags().
     */
    private static final String LIST_SERVICE_RECOMMENDATION = "list_service_recommendation";

    @Override
    public void listServiceRecommendation(RequestBody body) {
        ApiClient.getApi()
                .listServiceRecommendation(body)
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
                    protected void onError(String msg) {
                        super.onError(msg);
                        // A transport failure after BaseObserver's handling puts the view in its
                        // retry state.
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // Code 1 with a non-empty list calls showServiceRecommendations. Code
                            // 1 with an empty list calls showEmpty. Any other code calls
                            // showRetry, the same state as a transport error.
                            if (bean.getResCode() == 1) {
                                // ContractServiceBean here comes from servicepackage.bean, not the
                                // base_bean class of the same name used in
                                // ContractServiceDetailsPresenter.
                                List<ContractServiceBean> serviceBeanList = JsonUtils.parseList(bean.getResJsonData(), ContractServiceBean.class);
                                if (!ListUtils.isEmpty(serviceBeanList)) {
                                    mView.showServiceRecommendations(serviceBeanList);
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
                        return LIST_SERVICE_RECOMMENDATION;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // checkPatientSignCaStatus overrides no setTag(), so only the recommendation tag appears
        // here.
        return new Object[]{
                LIST_SERVICE_RECOMMENDATION
        };
    }

    @Override
    public void checkPatientSignCaStatus(RequestBody body) {
        // Checks the patient's sign CA status with a caller-built body, showing loading until the
        // stream ends.
        ApiClient.getApi().checkPatientSignCaStatus(body)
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
                    protected void onError(String msg) {
                        // Only BaseObserver handles transport errors here. No retry state or toast
                        // is added, unlike the recommendation request.
                        super.onError(msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // Code 1 sends the parsed PatientSignCaStatusBean to
                            // checkPatientSignCaStatusResult. Any other code only toasts the
                            // server message, and the view gets no callback.
                            if (bean.getResCode() == 1) {
                                PatientSignCaStatusBean signCaStatusBean = JsonUtils.fromJson(bean.getResJsonData(), PatientSignCaStatusBean.class);
                                mView.checkPatientSignCaStatusResult(signCaStatusBean);
                            } else {
                                ToastUtils2.showToast(bean.getResMsg());
                            }
                        }
                    }
                });
    }

}
