/*
 * Loads a list of ContractServicePackageBean items from a caller-built request body and maps the
 * reply onto one of three view states: content, empty or retry. The view shows loading while the
 * request is pending, and callbacks act only while mView is attached. The request's tag is the
 * only one returned from getRequestTags().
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
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;
import www.patient.jykj_zxyl.servicepackage.contract.ContractServiceHalfScreenContract;

public class ContractServiceHalfScreenPresenter extends BasePresenterImpl<ContractServiceHalfScreenContract.View2> implements ContractServiceHalfScreenContract.Presenter {

    private static final String LIST_GET_PATIENT_QUERY_DOCTOR_CONTRACT_PACKAGE = "list_get_patient_query_doctor_contract_package";

    @Override
    public void listGetPatientQueryDoctorContractPackage(RequestBody body) {
        // The body is passed through unchanged. Building its fields is the caller's job.
        ApiClient.getApi().listGetPatientQueryDoctorContractPackage(body)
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
                        // A transport failure after BaseObserver's handling leads to the same
                        // retry state as a non-1 result code.
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // There are three outcomes. Code 1 with a non-empty list calls
                            // showContractServicePackages. Code 1 with a list that
                            // ListUtils.isEmpty reports as empty calls showEmpty. Any other code
                            // calls showRetry.
                            if (bean.getResCode() == 1) {
                                List<ContractServicePackageBean> servicePackageList = JsonUtils.parseList(bean.getResJsonData(), ContractServicePackageBean.class);
                                if (!ListUtils.isEmpty(servicePackageList)) {
                                    mView.showContractServicePackages(servicePackageList);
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
                        return LIST_GET_PATIENT_QUERY_DOCTOR_CONTRACT_PACKAGE;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // Lists the single tag used by this presenter's request, matching the value returned from
        // its setTag().
        return new Object[]{
                LIST_GET_PATIENT_QUERY_DOCTOR_CONTRACT_PACKAGE
        };
    }
}
