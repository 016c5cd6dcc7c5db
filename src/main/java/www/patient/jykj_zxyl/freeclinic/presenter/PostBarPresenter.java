/*
 * Backs a consultation screen with two independent server calls that can be made in any order. One
 * reads a doctor's setting for service type 6 and shows it as a consult status. The other asks
 * whether a patient may commit an inquiry to a doctor. Each call uses its own observer tag, and
 * getRequestTags returns both. Only the commit check shows a loading indicator and reports
 * failures to the view.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import java.util.HashMap;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ConsultStatusBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.contract.PostBarContract;

public class PostBarPresenter extends BasePresenterImpl<PostBarContract.View2> implements PostBarContract.Presenter {


    private static final String IF_COMMIT_INTERROGATIONS = "if_commit_interrogations";

    private static final String GET_SERVICE_TYPE_RES_DATA = "get_service_type_res_data";

    @Override
    public void getDoctorSetServiceByServiceTypeResData(String doctorCode, String doctorName) {
        // Unlike the other requests here, this map does not start from RequestParams.create(); it
        // carries just the keys put below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginDoctorPosition", RequestParams.loginPatientPosition);
        map.put("operDoctorCode", doctorCode);
        map.put("operDoctorName", doctorName);
        map.put("serviceType", 6);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        // No loading callbacks are passed to switchSchedulers, so this lookup runs without an
        // indicator.
        ApiClient.getApi()
                .getDoctorSetServiceByServiceType(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    // Only a result code of 1 reaches the view. Any other code, and any transport
                    // error, leads to no view call at all.
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            if (bean.getResCode() == 1) {
                                String resJsonData = bean.getResJsonData();
                                // The JSON is parsed as a single object, not a list, and the
                                // result is passed to showConsultStatus without a null check.
                                ConsultStatusBean consultStatus = JsonUtils.fromJson(resJsonData, ConsultStatusBean.class);
                                mView.showConsultStatus(consultStatus);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_SERVICE_TYPE_RES_DATA;
                    }
                });
    }

    @Override
    public void ifCommitInterrogations(String patientCode, String doctorCode) {

        HashMap<String, Object> map = RequestParams.create();
        map.put("patientCode", patientCode);
        map.put("doctorCode", doctorCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);


        ApiClient.getApi().ifCommitInterrogations(requestBody)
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

                    // Transport errors go to showCommitError with the observer's message, which is
                    // the same method a refused check uses with resMsg.
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);

                        if (mView != null) {
                            mView.showCommitError(errorMsg);
                        }

                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // Code 1 means the check passed and showCommitFinished is called. Any
                            // other code, for example 0, sends resMsg to showCommitError.
                            if (bean.getResCode() == 1) {
                                mView.showCommitFinished();
                            } else {
                                mView.showCommitError(bean.getResMsg());
                            }
                        }

                    }

                    @Override
                    protected String setTag() {
                        return IF_COMMIT_INTERROGATIONS;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                IF_COMMIT_INTERROGATIONS,
                GET_SERVICE_TYPE_RES_DATA
        };
    }
}
