/*
 * Requests the message a doctor left for a patient after diagnosis, for one order code, and hands
 * the result to the attached view. The order code is added to the shared request parameters,
 * serialized to a JSON string and sent, while the scheduler transformer shows and hides the view's
 * loading indicator around the call. A result code of 1 yields a parsed bean, any other code
 * passes the server message to the error callback, and a transport error asks the view to offer a
 * retry. Each view call is guarded because mView can be null by the time the response arrives.
 */
package www.patient.jykj_zxyl.presenter;

import android.app.Activity;

import java.util.HashMap;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.myappointment.bean.ViewInteractPatientMessageBean;
import www.patient.jykj_zxyl.myappointment.contract.MessageAfterDiagnosisContract;

/**
 * 查看诊后给患者的留言信息
 *
 */

public class MessageAfterDiagnosisPresenter extends BasePresenterImpl<MessageAfterDiagnosisContract.View2> implements MessageAfterDiagnosisContract.Presenter {

    /**
     * The same constant is returned by setTag and by getRequestTags, so the observer and the
     * presenter report one tag for this request.
     */
    private static final String GET_MESSAGE_AFTER_DIAGNOSIS_REQUEST_TAG = "get_message_after_diagnosis_request_tag";

    @Override
    public void searchMessageAfterDiagnosis(String orderCode, Activity mActivity) {
        // Only orderCode is added to the base map from RequestParams.create.
        HashMap<String, Object> params = RequestParams.create();
        params.put("orderCode", orderCode);
        String requestBody = RequestBodyUtils.toJson(params);

        ApiClient.getApi().getMessageAfterDiagnosis(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null) {
                    // The value 100 is passed unchanged to the view's showLoading.
                    mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean entity) {

                if (mView != null) {

                    // Only resCode 1 counts as success; for example, resCode 0 with a resMsg goes
                    // to showMessageAfterDiagnosisError with that text.
                    if (entity.getResCode() == 1) {

                        ViewInteractPatientMessageBean bean = JsonUtils.fromJson(entity.getResJsonData(), ViewInteractPatientMessageBean.class);
                        mView.showMessageAfterDiagnosis(bean);

                    } else {
                        mView.showMessageAfterDiagnosisError(entity.getResMsg());
                    }
                }
            }

            @Override
            protected String setTag() {
                return GET_MESSAGE_AFTER_DIAGNOSIS_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMsg) {
                // The base handler runs first, and then the view is asked to show its retry
                // option.
                super.onError(errorMsg);
                if(mView != null){
                    mView.showRetry();
                }
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{GET_MESSAGE_AFTER_DIAGNOSIS_REQUEST_TAG};
    }
}
