/*
 * Fetches the contract service packages that a patient queries for a doctor. It moves the view
 * through the loading, list, empty and retry states. The caller builds the RequestBody, and the
 * loading view is shown while the request runs. The response is parsed into
 * ContractServicePackageBean rows before any view call decides which state to show.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import com.allen.library.interceptor.Transformer;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;
import www.patient.jykj_zxyl.freeclinic.contract.ContractServicePkgContract;

public class ContractServicePkgPresenter extends BasePresenterImpl<ContractServicePkgContract.View2> implements ContractServicePkgContract.Presenter {
    private static final String LIST_GET_PATIENT_QUERY_DOCTOR_CONTRACT_PACKAGE = "list_get_patient_query_doctor_contract_package";

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{LIST_GET_PATIENT_QUERY_DOCTOR_CONTRACT_PACKAGE};
    }

    @Override
    public void listGetPatientQueryDoctorContractPackage(RequestBody requestBody) {
        ApiClient.getApi().listGetPatientQueryDoctorContractPackage(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        // Passes 100 to showLoading, as the other presenters do. Each call is
                        // guarded because mView may be null when the callback runs.
                        if (mView != null){
                            mView.showLoading(100);
                        }
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView != null){
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // Four outcomes: code 1 with rows shows the packages, and code 1 with no
                        // rows shows the empty state. A non-1 code and a failed request both show
                        // retry.
                        if (mView != null){
                            if (bean.getResCode() == 1){
                                List<ContractServicePackageBean>list = JsonUtils.parseList(bean.getResJsonData(),ContractServicePackageBean.class);
                                if (!ListUtils.isEmpty(list)){
                                    mView.showContractServicePackages(list);
                                }else{
                                    mView.showEmpty();
                                }
                            }else{
                                mView.showRetry();
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        // The base handling runs before the view switches to retry.
                        super.onError(message);
                        if (mView != null){
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected String setTag() {
                        // Matches the single entry in getRequestTags.
                        return LIST_GET_PATIENT_QUERY_DOCTOR_CONTRACT_PACKAGE;
                    }
                });
    }
}
