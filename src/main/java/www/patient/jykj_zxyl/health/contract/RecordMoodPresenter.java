/*
 * Presenter that saves a patient's mood entry and fetches basic domain options for the mood
 * screen. The save sends a JSON string built by RequestBodyUtils.toJson and passes 100 to
 * showLoading. The domain lookup sends a RequestBody through the no-argument switchSchedulers,
 * with no loading callbacks. Results go to the view only when mView is not null, and both
 * observers carry tags that getRequestTags returns.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class RecordMoodPresenter extends BasePresenterImpl<RecordMoodContract.RecordMoodView> implements RecordMoodContract.Presenter {
    private static final String SEND_ADD_PATIENT_MOOD_REQUEST_TAG = "send_add_patient_mood_request_tag";
    private static final String SEND_GET_BASICS_DOMAIN_REQUEST_TAG = "send_get_basics_domain_request_tag";



    /**
     * All five arguments go into the map under their own names; none is checked or defaulted here.
     */
    @Override
    public void sendAddPatientMoodRequest(String type, String typeName, String content, String moodCode, String userCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("type", type);
        params.put("typeName", typeName);
        params.put("content", content);
        params.put("moodCode", moodCode);
        params.put("userCode", userCode);

        String body = RequestBodyUtils.toJson(params);
        ApiClient.getApi().addPatientMood(body)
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

                    // Success is resCode 1; any other code calls showAddMoodResult with false and
                    // the server message. There is no onError override, so transport errors get
                    // only BaseObserver's own handling.
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            final int resCode = baseBean.getResCode();
                            mView.showAddMoodResult(resCode == 1, baseBean.getResMsg());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_ADD_PATIENT_MOOD_REQUEST_TAG;
                    }
                });
    }


    /**
     * The contract names this argument basicsCode; here it is baseCode, and it is sent under the
     * key baseCode.
     */
    @Override
    public void sendGetBasicsDomainRequest(String baseCode) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("baseCode", baseCode);
        RequestBody body = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getBasicsDomain(body)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // resJsonData is parsed before the view check and without looking at
                        // resCode, so the view gets whatever parseList returns for any code.
                        List<BaseReasonBean> list = JsonUtils.parseList(baseBean.getResJsonData(), BaseReasonBean.class);
                        if (mView != null) {
                            mView.getBasicDomainResult(list);
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_BASICS_DOMAIN_REQUEST_TAG;
                    }
                });

    }

    /**
     * Returns the tags of both observers in this presenter.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_ADD_PATIENT_MOOD_REQUEST_TAG ,SEND_GET_BASICS_DOMAIN_REQUEST_TAG};
    }
}
