/*
 * Fetches one doctor's detail for the doctor center screen. sendSelectExpandRequest builds the
 * body from RequestParams.create plus doctorCode and calls getDoctorDetail through ApiClient,
 * showing and hiding loading on the view. On a result code of 1 it parses the payload into
 * DoctorExeDetailBean for showDoctorDetail. The tag from setTag is the same constant that
 * getRequestTags returns.
 */
package www.patient.jykj_zxyl.clinic.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorExeDetailBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class DoctorCenterPresenter extends BasePresenterImpl<DoctorCenterContract.DoctorCenterView> implements DoctorCenterContract.Presenter {

    /**
     * Used both as the observer tag and as the only entry of getRequestTags.
     */
    private static final String SEND_GET_DOCTOR_CENTER_REQUEST_TAG = "send_get_doctor_center_request_tag";

    @Override
    public void sendSelectExpandRequest(String doctorCode) {
        // Starts from RequestParams.create rather than an empty map, then adds doctorCode to it.
        HashMap<String, Object> map = RequestParams.create();
        map.put("doctorCode", doctorCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getDoctorDetail(requestBody)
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
                        // The view is checked first, so a result that arrives after mView is
                        // cleared is dropped; a result code other than 1 also updates nothing.
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                // Unlike the expert list presenter, this passes the parsed bean on
                                // with no null check, so showDoctorDetail receives whatever
                                // fromJson returns, including null.
                                DoctorExeDetailBean doctorExeDetailBean = JsonUtils.fromJson(baseBean.getResJsonData(), DoctorExeDetailBean.class);
                                mView.showDoctorDetail(doctorExeDetailBean);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_DOCTOR_CENTER_REQUEST_TAG;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_GET_DOCTOR_CENTER_REQUEST_TAG};
    }
}
