/*
 * Fetches one inspection's details and passes them to the attached view.
 * sendMedicalRecordsByOrderCodeRequest puts three codes into the request and drives the view's
 * loading indicator through the callbacks given to the scheduler transformer. It answers with
 * showInspectionDetial, showEmpty or showRetry. The observer's tag and getRequestTags share one
 * constant.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.InspectionDetialBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class InspectionDetialPresenter extends BasePresenterImpl<InspectionDetialContract.View2> implements InspectionDetialContract.Presenter {

    private static final String SEND_MEDICAL_RECORD_BY_ORDER_REQUEST_TAG = "send_mecial_record_by_order_request_tag";

    @Override
    public void sendMedicalRecordsByOrderCodeRequest(String orderCode, String patientCode, String inspectionOrderCode) {
        // Adds the three codes to the base parameters from RequestParams.create before building
        // the body.
        HashMap<String,Object> map = RequestParams.create();
        map.put("orderCode",orderCode);
        map.put("patientCode",patientCode);
        map.put("inspectionOrderCode",inspectionOrderCode);
        RequestBody body = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getInspectionDetial(body).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void hideLoadingView() {
                if (mView != null) mView.hideLoading();
            }

            @Override
            public void showLoadingView() {
                if (mView != null) mView.showLoading(100);
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String msg) {
                super.onError(msg);
                // Once the base handler has run, a view that is still attached is offered a retry.
                if (mView != null) mView.showRetry();
            }

            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null){
                    // With resCode 1, resJsonData is parsed into the bean and shown. Any other
                    // code, such as 0, shows the empty state instead.
                    if (baseBean.getResCode() == 1){
                        InspectionDetialBean bean = JsonUtils.fromJson(baseBean.getResJsonData(), InspectionDetialBean.class);
                        mView.showInspectionDetial(bean);
                    }else {
                        mView.showEmpty();
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_MEDICAL_RECORD_BY_ORDER_REQUEST_TAG;
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_MEDICAL_RECORD_BY_ORDER_REQUEST_TAG};
    }
}
