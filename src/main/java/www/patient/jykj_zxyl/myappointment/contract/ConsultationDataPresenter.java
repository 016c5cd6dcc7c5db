/*
 * Loads one order's consultation record from the server and hands it to the attached view.
 * searchPatientMedicalRecordInterrogation builds the request from the order code and shows and
 * hides loading through the callbacks given to the scheduler transformer. It then routes the reply
 * to showConsultationData, showNoConsultationData or showRetry. The tag set on the observer is the
 * same one getRequestTags reports, so the two must stay in step.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import android.app.Activity;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.myappointment.bean.InquiryBean;

public class ConsultationDataPresenter extends BasePresenterImpl<ConsultationDataContract.View2> implements ConsultationDataContract.Presenter {

    /**
     * Both setTag and getRequestTags use this constant, so changing the value here keeps them
     * matched.
     */
    private static final String SEND_CONSULTATION_DATA_REQUEST_TAG = "send_consultation_data_request_tag";

    @Override
    public void searchPatientMedicalRecordInterrogation(String orderCode, Activity activity) {
        // Starts from the parameters RequestParams.create supplies and adds only orderCode before
        // converting the map to a request body.
        HashMap<String,Object> map = RequestParams.create();
        map.put("orderCode",orderCode);

        RequestBody body = RequestBodyUtils.toRequestBody(map);

        ApiClient.getApi().searchMedicalRecordInterrogation(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void hideLoadingView() {
                if (mView != null) mView.hideLoading();
            }

            @Override
            public void showLoadingView() {
                if (mView != null) mView.showLoading(100);
            }
        })).
                subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        // After the base error handling runs, a view that is still attached is
                        // offered a retry.
                        if (mView != null) mView.showRetry();
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // A reply that arrives with no view attached is dropped.
                        if (mView != null) {
                            // Only resCode 1 counts as success. For example, a reply with resCode
                            // 0, or one with resCode 1 and an empty resJsonData, both end in
                            // showNoConsultationData.
                            if (baseBean.getResCode() == 1) {
                                String resJsonData = baseBean.getResJsonData();
                                if (StringUtils.isNotEmpty(resJsonData)) {
                                    // Logs the raw JSON, then parses it into an InquiryBean for
                                    // the view.
                                    LogUtils.d("病历接口数据"+resJsonData);
                                    InquiryBean inquiryBean = JsonUtils.fromJson(resJsonData, InquiryBean.class);
                                    mView.showConsultationData(inquiryBean);
                                } else {
                                    mView.showNoConsultationData();
                                }
                            } else {
                                mView.showNoConsultationData();
                            }
                        }
                    }
                    @Override
                    protected String setTag() {
                        return SEND_CONSULTATION_DATA_REQUEST_TAG;
                    }
                });
    }

    /**
     * Returns one entry, the same constant the observer's setTag gives.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_CONSULTATION_DATA_REQUEST_TAG};
    }
}
