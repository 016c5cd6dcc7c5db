/*
 * Sends a patient-line request and hands the parsed entries to the time axis view. The patient and
 * surgery codes go into a parameter map, which becomes a request body. The API call runs through a
 * scheduler switch whose loading callbacks show and hide the view's progress. The observer is
 * tagged with the same constant that getRequestTags returns, so both name one request. Results
 * reach the view only while mView is non-null.
 */
package www.patient.jykj_zxyl.expert.contract;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.InviteTimeAxisBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class InviteTimeAxisPresenter extends BasePresenterImpl<InviteTimeAxisContract.View2> implements InviteTimeAxisContract.Presenter {
    /**
     * Returned by both setTag and getRequestTags, so the two must keep using this one constant.
     */
    private static final String SEND_GET_PATIENT_LINE_REQUEST_TAG = "send_get_patient_line_request_tag";
    @Override
    public void sendGetPatientLineInfoRequest(String patientCode,String surgeryCode) {
        HashMap<String, Object> request = RequestParams.create();
        request.put("patientCode", patientCode);
        request.put("surgeryCode", surgeryCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(request);
        ApiClient.getApi().getPatientLineInfo(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void hideLoadingView() {
                if (mView != null)
                {
                    mView.hideLoading();
                }
            }

            @Override
            public void showLoadingView() {
                if (mView != null)
                {
                    mView.showLoading(100);
                }
            }
        })).subscribe(new BaseObserver(){
            @Override
            protected String setTag() {
                return SEND_GET_PATIENT_LINE_REQUEST_TAG;
            }
            @Override
            protected void onSuccessResult(BaseBean bean) {
                if (mView != null)
                {
                    // Only result code 1 is handled. Any other code leaves the view as it was,
                    // with neither a list nor the empty state shown.
                    if (bean.getResCode() == 1)
                    {
                        List<InviteTimeAxisBean> axisBeans = JsonUtils.parseList(bean.getResJsonData(), InviteTimeAxisBean.class);
                        // A list that ListUtils reports as empty, such as a zero-length JSON
                        // array, shows the empty state instead of an empty axis.
                        if (!ListUtils.isEmpty(axisBeans))
                        {
                            mView.showTimeAxis(axisBeans);
                        }
                        else
                        {
                            mView.showEmpty();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_GET_PATIENT_LINE_REQUEST_TAG};
    }
}
