/*
 * Presenter for the signing screen. It sends four requests through ApiClient and reports each
 * outcome to a SigningClinicContract.View2. Every method follows the same path: get a RequestBody,
 * call the matching API, compose the scheduler transformer with loading hooks that show and hide
 * the view's loading state, and subscribe a BaseObserver whose onSuccessResult treats resCode 1 as
 * success. Each observer returns a fixed tag from setTag, and getRequestTags returns all four.
 * Adding a request therefore means adding a constant, returning it from setTag and listing it
 * there. mView is null-checked before every use.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import java.util.HashMap;
import java.util.List;

import com.allen.library.interceptor.Transformer;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.bean.SigningClinicBean;
import www.patient.jykj_zxyl.freeclinic.contract.SigningClinicContract;

/**
 * @description:  我的签约--presenter
 */
public class SigningClinicPresenter extends BasePresenterImpl<SigningClinicContract.View2> implements SigningClinicContract.Presenter{
    /**
     * One tag per request, each returned by one observer's setTag and listed again in
     * getRequestTags; the four values are distinct.
     */
    private static final String MEDICAL_REQUEST_LIST = "medical_request_list";
    private static final String DEL_SIGN_APPOINTMENT = "del_sign_appointment";
    private static final String CANCELLATION_APPLICATION = "cancellation_application";
    private static final String GET_BASICS_DOMAIN = "get_basics_domain";

    @Override
    public void medicalRequestList(RequestBody requestBody) {
        // Sends the caller-built body unchanged. The reply maps to three view states: resCode 1
        // with a non-empty parsed list goes to showSigningClinicList, resCode 1 with an empty list
        // goes to showEmpty, and any other resCode or a transport error goes to showRetry.
        ApiClient.getApi().medicalRequestList(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    // Loading hooks handed to the transformer; each one checks mView first, so
                    // with no view set the hook does nothing.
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
                        // super.onError runs first so the base observer's own error handling still
                        // happens, then the view is moved to its retry state.
                        super.onError(msg);
                        if(mView != null){
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if(mView != null){
                            // For example, resCode 1 whose data parses to no items lands on
                            // showEmpty, while resCode 0 skips parsing entirely and shows retry.
                            if(bean.getResCode() == 1){
                                List<SigningClinicBean> beanList = JsonUtils.parseList(bean.getResJsonData(),
                                        SigningClinicBean.class);
                                if(!ListUtils.isEmpty(beanList)){
                                    mView.showSigningClinicList(beanList);
                                }else {
                                    mView.showEmpty();
                                }
                            }else{
                                mView.showRetry();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return MEDICAL_REQUEST_LIST;
                    }
                });
    }


    @Override
    public void delSignAppointment(RequestBody requestBody) {
        // Sends the delete request and reports the server's verdict through
        // onDelSignAppointmentResult. Both branches pass resMsg, so the view gets the server's
        // message with either true or false.
        ApiClient.getApi().delSignAppointment(requestBody)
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
                        // On a transport error only the base observer's handling runs; no view
                        // method is called from here.
                        super.onError(msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if(mView != null){
                            // Only resCode 1 counts as success; any other code, such as 0 or 2,
                            // reports false.
                            if(bean.getResCode() == 1){
                                mView.onDelSignAppointmentResult(true,bean.getResMsg());
                            }else{
                                mView.onDelSignAppointmentResult(false,bean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return DEL_SIGN_APPOINTMENT;
                    }
                });
    }

    @Override
    public void cancellationApplication(RequestBody requestBody) {
        // Same shape as delSignAppointment, but it reports through onCancellationResult with
        // resCode == 1 as the boolean and resMsg as the text.
        ApiClient.getApi().cancellationApplication(requestBody)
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
                        // As with deletion, an error here reaches no view callback.
                        super.onError(msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if(mView != null){
                            if(bean.getResCode() == 1){
                                mView.onCancellationResult(true,bean.getResMsg());
                            }else{
                                mView.onCancellationResult(false,bean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return CANCELLATION_APPLICATION;
                    }
                });
    }

    /**
     * 按 baseCode 查询基础数据
     */
    @Override
    public void getBasicsDomain(String baseCode) {
        // This method builds the body itself from baseCode, while the methods above take a ready
        // RequestBody. The key baseCode is added to the map from RequestParams.create() and sent
        // exactly as written.
        HashMap<String, Object> params = RequestParams.create();
        params.put("baseCode",baseCode);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi()
                .getBasicsDomain(body)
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
                    // This observer has no onError override, so errors get BaseObserver's default
                    // handling only.
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // The data is parsed and handed to getBasicDomainResult without checking
                        // resCode or emptiness, so the view receives whatever list the parse
                        // returns, empty included.
                        List<BaseReasonBean> listBean = JsonUtils.parseList(bean.getResJsonData(),
                                BaseReasonBean.class);
                        if(mView != null){
                            mView.getBasicDomainResult(listBean);
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_BASICS_DOMAIN;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // Returns the tags of all four requests in this class; a new request's tag has to be added
        // here as well as to its setTag.
        return new Object[]{
                MEDICAL_REQUEST_LIST,
                DEL_SIGN_APPOINTMENT,
                CANCELLATION_APPLICATION,
                GET_BASICS_DOMAIN,
        };
    }
}
