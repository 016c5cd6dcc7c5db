/*
 * Turns the symptom screen's requests into calls on the shared API client and hands the parsed
 * replies back to the bound view. Each method starts a parameter map from RequestParams.create(),
 * converts it to a body, switches schedulers, and subscribes a BaseObserver tagged with one of the
 * constants below. The two saves also drive the view's loading indicator. Every reply checks mView
 * for null before any view callback, so that callback is skipped when no view is set. Two lookups
 * hit the same domain endpoint and differ only in tag and callback.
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
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.health.bean.MoodRecordBean;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;

/**
 * 记录症状表示器
 */
public class RecordSymptomPresenter extends BasePresenterImpl<RecordSymptomContract.RecordSymptomView> implements RecordSymptomContract.Presenter {

    /**
     * There is one tag per request kind, and each observer's setTag returns one of these; both
     * save methods share SEND_ADD_PATIENT_MOOD_REQUEST_TAG.
     */
    private static final String SEND_GET_BASICS_DOMAIN_REQUEST_TAG = "send_get_basics_domain_request_tag";
    private static final String SEND_ADD_PATIENT_MOOD_REQUEST_TAG = "send_add_patient_mood_request_tag";
    private static final String SEND_GET_SIGN_PACK_REQUEST_TAG = "send_get_sign_pack_request_tag";
    private static final String SEND_GET_PATIENT_MOOD_REQUEST_TAG = "send_get_patient_mood_request_tag";
    private static final String SEND_GET_LIFE_MODEL_REQUEST_TAG = "send_get_life_model_request_tag";

    @Override
    protected Object[] getRequestTags() {
        // Returns the same five tags that the observers below report from setTag.
        return new Object[]{SEND_GET_BASICS_DOMAIN_REQUEST_TAG, SEND_ADD_PATIENT_MOOD_REQUEST_TAG, SEND_GET_SIGN_PACK_REQUEST_TAG
                , SEND_GET_PATIENT_MOOD_REQUEST_TAG, SEND_GET_LIFE_MODEL_REQUEST_TAG};
    }

    @Override
    public void sendGetSignPackRequest(String patientCode) {
        // RequestParams.create() supplies the starting map, and patientCode is the only key this
        // method adds.
        HashMap<String, Object> map = RequestParams.create();
        map.put("patientCode", patientCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getSignPackList(requestBody).compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return SEND_GET_SIGN_PACK_REQUEST_TAG;
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // Only result code 1 is parsed; any other code leaves the view untouched.
                        if (bean.getResCode() == 1) {
                            List<SignPackListBean> packList = JsonUtils.parseList(bean.getResJsonData(), SignPackListBean.class);
                            if (null != mView) {
                                mView.showSignPackList(packList);
                            }
                        }
                    }
                });
    }

    @Override
    public void sendGetPatientMoodByMoodId(String moodId, String patientCode, String signPackageCode) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("moodId", moodId);
        map.put("patientCode", patientCode);
        map.put("signPackageCode", signPackageCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getPatientMoodByMoodId(requestBody).compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return SEND_GET_PATIENT_MOOD_REQUEST_TAG;
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (null != mView) {
                            if (bean.getResCode() == 1) {
                                // A single MoodRecordBean is parsed here, not a list; codes other
                                // than 1 are ignored.
                                MoodRecordBean moodRecordBean = JsonUtils.fromJson(bean.getResJsonData(), MoodRecordBean.class);
                                mView.showPatientMood(moodRecordBean);
                            }
                        }
                    }
                });
    }

    @Override
    public void sendGetLifeModelRequest(String baseCode) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("baseCode", baseCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getBasicsDomain(requestBody).compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return SEND_GET_LIFE_MODEL_REQUEST_TAG;
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // The reply data is parsed into BaseReasonBean items without a result-code
                        // check, before mView is looked at.
                        List<BaseReasonBean> lifeModelList = JsonUtils.parseList(bean.getResJsonData(), BaseReasonBean.class);
                        if (null != mView) {
                            mView.showLifeModelList(lifeModelList);
                        }
                    }
                });
    }

    @Override
    public void sendAddPatientMooRequest2(String moodId, String patientCode, String moodType, String moodTypeName
            , String moodContent, String enquire, String signPackageCode, String singPackageName, String serviceViewName
            , String serviceViewCode) {
        HashMap<String, Object> map = RequestParams.create();
        // An empty moodId or "0" is sent as an empty string; for example, "0" becomes "" while
        // "15" is sent as "15".
        if (StringUtils.isNotEmpty(moodId) && !moodId.equals("0")) {
            map.put("moodId", moodId);
        } else {
            map.put("moodId", "");
        }
        map.put("patientCode", patientCode);
        map.put("moodType", moodType);
        map.put("moodTypeName", moodTypeName);
        map.put("moodContent", moodContent);
        map.put("enquire", enquire);
        map.put("signPackageCode", signPackageCode);
        // The parameter singPackageName is sent under the key signPackageName.
        map.put("signPackageName", singPackageName);
        // The service view name and code go out under the plain keys name and code.
        map.put("name", serviceViewName);
        map.put("code", serviceViewCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        // This save passes a ILoadingView, so the view shows and hides its loading indicator
        // around the request. The lookups above pass none.
        ApiClient.getApi().savePatientMood(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (null != mView) {
                    mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
                if (null != mView) {
                    mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected String setTag() {
                return SEND_ADD_PATIENT_MOOD_REQUEST_TAG;
            }

            @Override
            protected void onSuccessResult(BaseBean bean) {
                if (null != mView) {
                    int resCode = bean.getResCode();
                    // Success is reported as resCode == 1 together with the server's message, so
                    // the view gets a callback for any reply code.
                    mView.showAddMoodResult(resCode == 1, bean.getResMsg());
                }
            }
        });
    }

    @Override
    public void sendAddPatientMoodRequest(String type, String typeName, String content, String moodCode
            , String userCode, String enquire) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("type", type);
        map.put("typeName", typeName);
        map.put("content", content);
        map.put("moodCode", moodCode);
        map.put("userCode", userCode);
        map.put("enquire", enquire);
        // toJson yields a String rather than a RequestBody, which is the argument type
        // addPatientMood takes here.
        String requestBody = RequestBodyUtils.toJson(map);
        ApiClient.getApi().addPatientMood(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (null != mView) {
                    mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
                if (null != mView) {
                    mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected String setTag() {
                // Shares its tag with sendAddPatientMooRequest2, so both saves report under one
                // tag.
                return SEND_ADD_PATIENT_MOOD_REQUEST_TAG;
            }

            @Override
            protected void onSuccessResult(BaseBean bean) {
                if (null != mView) {
                    int resCode = bean.getResCode();
                    mView.showAddMoodResult(resCode == 1, bean.getResMsg());
                }
            }
        });
    }

    @Override
    public void sendGetBasicsDomainRequest(String baseCode) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("baseCode", baseCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getBasicsDomain(requestBody).compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return SEND_GET_BASICS_DOMAIN_REQUEST_TAG;
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // The list is parsed before the view check, so parsing happens even when
                        // mView is null.
                        List<BaseReasonBean> list = JsonUtils.parseList(bean.getResJsonData(), BaseReasonBean.class);
                        if (null != mView) {
                            // The captured baseCode picks the callback: "66000" goes to
                            // getBasicDomainResult, and any other code, such as "66001", goes to
                            // showOtherBasicDomains.
                            if (baseCode.equals("66000")) {
                                mView.getBasicDomainResult(list);
                            } else {
                                mView.showOtherBasicDomains(list);
                            }
                        }
                    }
                });
    }
}
