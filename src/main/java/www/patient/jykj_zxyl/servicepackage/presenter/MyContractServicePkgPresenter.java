/*
 * Requests a list of MyServicePkgBean items through findSignPackageByDoctorAndPatientCode, using a
 * body the caller builds. It turns the reply into a list, empty or retry state on the view.
 * Loading is shown while the request is pending, callbacks act only while mView is attached, and
 * the single request tag is what getRequestTags() returns.
 */
package www.patient.jykj_zxyl.servicepackage.presenter;

import com.allen.library.interceptor.Transformer;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.servicepackage.bean.MyServicePkgBean;
import www.patient.jykj_zxyl.servicepackage.contract.MyContractServicePkgContract;

public class MyContractServicePkgPresenter extends BasePresenterImpl<MyContractServicePkgContract.View2> implements MyContractServicePkgContract.Presenter {

    private static final String FIND_SIGN_PACKAGE_BY_DOCTOR_AND_PATIENT_CODE = "find_sign_package_by_doctor_and_patient_code";

    @Override
    protected Object[] getRequestTags() {
        // The only tag returned here, matching the value from the request's setTag().
        return new Object[]{FIND_SIGN_PACKAGE_BY_DOCTOR_AND_PATIENT_CODE};
    }

    @Override
    public void findSignPackageByDoctorAndPatientCode(RequestBody body) {
        // The body is passed through unchanged, and the loading view wraps the request until the
        // stream ends.
        ApiClient.getApi().findSignPackageByDoctorAndPatientCode(body)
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
                        // After BaseObserver's handling, a transport failure shows the retry
                        // state, the same as a non-1 result code.
                        if (mView != null) {
                            mView.showRetry();
                        }

                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // Code 1 with a non-empty parsed list calls showSignPackages. Code 1
                            // with a list that ListUtils.isEmpty reports as empty calls showEmpty.
                            // Any other code calls showRetry.
                            if (bean.getResCode() == 1) {
                                List<MyServicePkgBean> pkgBeans = JsonUtils.parseList(bean.getResJsonData(), MyServicePkgBean.class);
                                if (!ListUtils.isEmpty(pkgBeans)) {
                                    mView.showSignPackages(pkgBeans);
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
                        return FIND_SIGN_PACKAGE_BY_DOCTOR_AND_PATIENT_CODE;
                    }
                });
    }
}
