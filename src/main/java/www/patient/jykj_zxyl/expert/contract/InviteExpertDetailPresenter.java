/*
 * Sends the six requests of the invited-expert detail screen. Each method puts its arguments into
 * a map, turns the map into a RequestBody and calls one ApiClient endpoint. It then switches
 * schedulers through the library Transformer and subscribes a BaseObserver whose setTag names the
 * request. Results arrive as a BaseBean in which resCode 1 marks success, and resJsonData is
 * parsed with JsonUtils before it reaches the view. Every callback that uses mView checks it for
 * null first, so a response that arrives with no view attached is dropped.
 */
package www.patient.jykj_zxyl.expert.contract;

import java.util.HashMap;
import java.util.List;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.InviteExpertDetailBean;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class InviteExpertDetailPresenter extends BasePresenterImpl<InviteExpertDetailContract.DetailView> implements InviteExpertDetailContract.Presenter {

    /**
     * Each tag is returned by one observer's setTag and listed again in getRequestTags. A new
     * request needs an entry in both places.
     */
    private static final String SEND_SURGERY_SPECIAL_DETAIL_REQUEST_TAG = "send_surgery_special_detail_request_tag";
    private static final String SEND_GET_AGREEMENT_REQUEST_TAG = "send_get_agreement_request_tag";
    private static final String SEND_GET_FIND_ASSETS_BY_USER_CODE_REQUEST_TAG = "send_get_find_assets_by_user_request_tag";
    private static final String SEND_GET_CHECK_PWD_REQUEST_TAG = "send_get_check_pwd_request_tag";
    private static final String SEND_INVITE_PAY_REQUEST_TAG = "send_invite_pay_request_tag";
    private static final String SEND_PATIENT_READ_REQUEST_TAG = "send_patient_read_request_tag";

    @Override
    public void checkPassword(RequestBody requestBody) {
        ApiClient.getApi().checkPassword(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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
                })).subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return SEND_GET_CHECK_PWD_REQUEST_TAG;
                    }

                    // A failed call goes only to the base observer, so the view gets no
                    // checkPasswordResult in that case.
                    @Override
                    protected void onError(String s) {
                        super.onError(s);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView != null){
                           // Any result code other than 1, for example 0, reports failure, and the
                           // server message is passed along with it.
                           int resCode = baseBean.getResCode();
                           boolean result =  resCode == 1;
                           mView.checkPasswordResult(result,baseBean.getResMsg());
                        }
                    }
                });
    }

    @Override
    public void sendFindAssetsByUserCode(String mainCode,String mainName,int ifFind) {
        // Built from a fresh HashMap instead of RequestParams.create(), so only these three
        // keys go into the map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mainUserCode",mainCode);
        params.put("mainUserName",mainName);
        params.put("ifFindFreeze",ifFind);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().findAssetsByUserCode(body)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(101);
                        }
                    }
                    @Override
                    public void hideLoadingView() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })).subscribe(new BaseObserver() {
                    // A result code other than 1 produces no view callback, and this observer has
                    // no error override either.
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView != null ){
                           if(baseBean.getResCode() == 1){
                               AccountBalanceBean balanceBean = JsonUtils.fromJson(baseBean.getResJsonData(), AccountBalanceBean.class);
                               mView.showAssetsBalance(balanceBean);
                           }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_FIND_ASSETS_BY_USER_CODE_REQUEST_TAG;
                    }
                });
    }

    @Override
    public void sendGetAgreementListRequest(String businessType, String appType, int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("businessType", businessType);
        params.put("appType", appType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        // This request and the patient-read request pass no ILoadingView, so they never call
        // showLoading or hideLoading.
        ApiClient.getApi().getAgreementList(body)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return SEND_GET_AGREEMENT_REQUEST_TAG;
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView != null ){
                            if(baseBean.getResCode() == 1){
                                // A result code of 1 with an empty data list still reaches
                                // showAgreementList. Whatever parseList returns is passed on as
                                // is.
                                List<WebRvBean> dataList = JsonUtils.parseList(baseBean.getResJsonData(), WebRvBean.class);
                                mView.showAgreementList(dataList);
                            }
                        }
                    }
                });

    }

    @Override
    public void sendInvitePayRequest(int payType,String patientCode,String orderCode,double payMoney,double orderTotal,String signCode,String signPrice) {
        HashMap<String, Object> params = RequestParams.create();

        params.put("payType",payType);
        params.put("patientCode", patientCode);
        params.put("orderCode",orderCode);
        params.put("payMoney",payMoney);
        params.put("orderTotal",orderTotal);
        params.put("signConfigCode",signCode);
        params.put("signPayMoney",signPrice);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().invitePay(body)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(102);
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
                    protected String setTag() {
                        return SEND_INVITE_PAY_REQUEST_TAG;
                    }

                    // Both the base handling and showPayError run, so the view also hears of
                    // network failures.
                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        if(mView != null){
                           mView.showPayError(msg);
                        }
                    }

                    // The whole BaseBean is handed to the view without checking resCode. payType
                    // goes with it so the view knows which type was requested.
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView != null){
                            mView.showInvitePayResult(baseBean,payType);
                        }
                    }
                });
    }

    @Override
    public void sendPatientReadRequest(String patientCode, String patientName, String surgeryCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", patientCode);
        params.put("patientName",patientName);
        params.put("surgeryCode",surgeryCode);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        // No view callback follows this request, whatever its outcome.
        ApiClient.getApi().patientRead(body)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return SEND_PATIENT_READ_REQUEST_TAG;
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        baseBean.getResCode();
                    }
                });
    }

    @Override
    public void sendSurgerySpecialDetailsRequest(String patientCode, String surgeryCode, String userCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode",patientCode);
        params.put("surgeryCode", surgeryCode);
        params.put("doctorCode", userCode);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().surgerySpecialDetail(body)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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
                    @Override
                    protected String setTag() {
                        return SEND_SURGERY_SPECIAL_DETAIL_REQUEST_TAG;
                    }

                    // A network error puts the view in its retry state. A result code other than 1
                    // shows the empty state instead, in onSuccessResult below.
                    @Override
                    protected void onError(String s) {
                        super.onError(s);
                        if(mView != null){
                           mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView != null){
                            if (baseBean.getResCode() == 1) {
                                InviteExpertDetailBean bean = JsonUtils.fromJson(baseBean.getResJsonData(), InviteExpertDetailBean.class);
                                mView.showSpecialDetail(bean);
                            }else{
                                mView.showEmpty();
                            }
                        }
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                SEND_SURGERY_SPECIAL_DETAIL_REQUEST_TAG,
                SEND_GET_AGREEMENT_REQUEST_TAG,
                SEND_GET_FIND_ASSETS_BY_USER_CODE_REQUEST_TAG,
                SEND_GET_CHECK_PWD_REQUEST_TAG,
                SEND_INVITE_PAY_REQUEST_TAG,
                SEND_PATIENT_READ_REQUEST_TAG
        };
    }
}
