/*
 * Posts a longitude and latitude to the home-hospital list endpoint and routes the reply to the
 * attached view. The call is switched onto schedulers with a loading indicator tied to the view. A
 * result code of 1 is parsed into hospital beans; any other code sends the server message to
 * showError. Every callback checks mView for null, so a reply that arrives while no view is
 * attached is dropped.
 */
package www.patient.jykj_zxyl.hospital.contract;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HospitalListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class HomeHospitalPresenter extends BasePresenterImpl<HomeHospitalContract.HomeHospitalView> implements HomeHospitalContract.Presenter {

    /**
     * The observer's setTag and getRequestTags both return this value, so they name the same
     * request.
     */
    private static final String SEND_GET_HOME_HOSPITAL_REQUEST_TAG = "send_get_home_hospital_request_tag";

    @Override
    public void sendListGetHomeHospitalRequest(String longitude, String latitude) {

        HashMap<String, Object> params = RequestParams.create();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // isEncryption travels as a boolean beside the coordinates, which are sent as the strings
        // the caller passed.
        params.put("isEncryption", true);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getHomeHospitalList(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void showLoadingView() {
                        if (mView != null)
                            mView.showLoading(100);
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean t) {
                        if (mView != null) {
                            // Only code 1 counts as success, and resJsonData is then parsed as a
                            // list of HospitalListBean.
                            if (t.getResCode() == 1) {
                                List<HospitalListBean> data = JsonUtils.parseList(t.getResJsonData(), HospitalListBean.class);
                                mView.showHospitals(data);
                            } else {
                                mView.showError(t.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_HOME_HOSPITAL_REQUEST_TAG;

                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_GET_HOME_HOSPITAL_REQUEST_TAG};
    }
}
