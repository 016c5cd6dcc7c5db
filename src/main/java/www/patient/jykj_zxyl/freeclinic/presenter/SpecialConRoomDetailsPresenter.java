/*
 * Presenter for a consultation details screen that issues three requests and routes each result
 * into a SpecialConRoomDetailsContract.View2. Each method calls the matching ApiClient endpoint
 * through the scheduler transformer, and its BaseObserver checks resCode == 1 before using the
 * data, with every view call behind a null check on mView. The methods differ in how they build
 * the body: one takes a ready RequestBody, one serialises a ProvideViewMyDoctorSigning model, and
 * one builds a map from two codes. Each observer's setTag value appears in getRequestTags.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.allen.library.interceptor.Transformer;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.RequestParamUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.entity.ProvideViewMyDoctorSigning;
import www.patient.jykj_zxyl.freeclinic.bean.SpecialTipsBean;
import www.patient.jykj_zxyl.freeclinic.contract.SpecialConRoomDetailsContract;

/**
 * @description:专科会诊详情--prensenter
 */
public class SpecialConRoomDetailsPresenter extends BasePresenterImpl<SpecialConRoomDetailsContract.View2>
        implements SpecialConRoomDetailsContract.Presenter{
    /**
     * One tag per request, returned from setTag and listed again in getRequestTags.
     */
    private static final String FIND_DEFERRALS_PATIENT_COUNT_AND_LIVE_STATUS = "find_deferrals_patient_count_and_live_status";
    private static final String GET_SING_DOCTOR_LIST = "get_sing_doctor_list";
    private static final String IF_COMMIT_INTERROGATIONS = "if_commit_interrogations";

    @Override
    public void findDeferralsPatientCountAndLiveStatus(RequestBody requestBody) {
        // Both loading hooks are empty, so this request shows no loading state, unlike the other
        // two methods in this class.
        ApiClient.getApi().findDeferralsPatientCountAndLiveStatus(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                    }

                    @Override
                    public void hideLoadingView() {
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String msg) {
                        // A transport error goes to showRetry, while the failure cases in
                        // onSuccessResult do not.
                        super.onError(msg);
                        if(mView != null){
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if(mView != null){
                            // A non-1 resCode and an empty list both fall to showLiveStatusEmpty.
                            // For example, resCode 0 gives showLiveStatusEmpty, not showRetry, and
                            // only resCode 1 with items reaches showSpecialTips.
                            if(bean.getResCode() == 1){
                                List<SpecialTipsBean> beanList = JsonUtils.parseList(bean.getResJsonData(),
                                        SpecialTipsBean.class);
                                if(!ListUtils.isEmpty(beanList)){
                                    mView.showSpecialTips(beanList);
                                }else{
                                    mView.showLiveStatusEmpty();
                                }
                            }else {
                                mView.showLiveStatusEmpty();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return FIND_DEFERRALS_PATIENT_COUNT_AND_LIVE_STATUS;
                    }
                });
    }

    @Override
    public void getSingDoctorList(ProvideViewMyDoctorSigning model) {
        // The body is built by passing the model through RequestParamUtils.toJson and then
        // RequestBodyUtils, so the request content comes from the model as it stands at call time.
        RequestBody requestBody = RequestBodyUtils
                .toRequestBody(RequestParamUtils
                        .toJson(model));
        ApiClient.getApi().getSingDoctorList(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if(mView != null){
                            mView.showLoading(100);
                        }
                    }

                    @Override
                    public void hideLoadingView() {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        if(mView != null){
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if(mView != null){
                            if(bean.getResCode() == 1){
                                // Parsed with fastjson's JSON.parseArray directly rather than
                                // JsonUtils. The empty and failure branches match the other list
                                // requests: showEmpty for no items, showRetry for any other
                                // resCode.
                                List<ProvideViewMyDoctorSigning> dataList =
                                        JSON.parseArray(bean.getResJsonData(),ProvideViewMyDoctorSigning.class);
                                if(!ListUtils.isEmpty(dataList)){
                                    mView.showSingDoctorList(dataList);
                                }else{
                                    mView.showEmpty();
                                }
                            }else {
                                mView.showRetry();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_SING_DOCTOR_LIST;
                    }
                });
    }

    @Override
    public void ifCommitInterrogations(String patientCode,  String doctorCode) {
        // Sends patientCode and doctorCode as the only two keys added to the map. The reply drives
        // either showCommitSuccess or showCommitFailure.
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", patientCode);
        params.put("doctorCode", doctorCode);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().ifCommitInterrogations(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if(mView != null){
                            mView.showLoading(100);
                        }
                    }

                    @Override
                    public void hideLoadingView() {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        if(mView != null){
                            // The transport error text itself goes to showCommitFailure, so the
                            // view gets a message on both failure paths: msg here, or the server's
                            // resMsg when resCode is not 1.
                            mView.showCommitFailure(msg);
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if(mView != null){
                            if(bean.getResCode() == 1){
                                mView.showCommitSuccess();
                            }else {
                                mView.showCommitFailure(bean.getResMsg());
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
        // Lists the three tags returned by this class's observers.
        return new Object[]{
                IF_COMMIT_INTERROGATIONS,
                GET_SING_DOCTOR_LIST,
                FIND_DEFERRALS_PATIENT_COUNT_AND_LIVE_STATUS,
        };
    }
}
