/*
 * Drives a contract-service details screen. Each public method sends one request through
 * ApiClient, switches schedulers with Transformer, and hands the result to the attached view in
 * mView. A reply counts as success only when getResCode() is 1. On success, getResJsonData() is
 * parsed with JsonUtils into a bean for the view. Callbacks that touch the view check mView for
 * null first, so replies that arrive after the view has gone are dropped. Six of the seven
 * requests name themselves through setTag(), and getRequestTags() hands a subset of those tags to
 * the base presenter. The four requests built with an ILoadingView show loading while pending and
 * hide it at the end; the three using plain switchSchedulers() show nothing.
 */
package www.patient.jykj_zxyl.servicepackage.presenter;

import android.app.Activity;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BuyTeamSignResultBean;
import www.patient.jykj_zxyl.base.base_bean.ContractServiceBean;
import www.patient.jykj_zxyl.base.base_bean.PatientBaseCommonPersonalCenterBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.servicepackage.bean.BuyServicePackageBean;
import www.patient.jykj_zxyl.servicepackage.contract.ContractServiceDetailsContract;

public class ContractServiceDetailsPresenter extends BasePresenterImpl<ContractServiceDetailsContract.View2> implements ContractServiceDetailsContract.Presenter {

    /**
     * Tag for the checkPassword request, returned from its setTag() and listed in
     * getRequestTags().
     */
    private static final String SEND_GET_CHECK_PWD_REQUEST_TAG = "send_get_check_pwd_request_tag";
    /**
     * Tag for the getAccountBalance request, returned only from that request's setTag().
     */
    private static final String GET_ACCOUNT_BALANCE = "get_account_balance";

    @Override
    public void gethtnLClassifyLevel(RequestBody body) {
        // Fetches personal-center info with no loading indicator and no tag. A result code other
        // than 1 is ignored without telling the view.
        ApiClient.getApi().gethtnLClassifyLevel(body)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (baseBean.getResCode() == 1) {
                            PatientBaseCommonPersonalCenterBean bean = JsonUtils.fromJson(baseBean.getResJsonData(), PatientBaseCommonPersonalCenterBean.class);
                            // Parsing runs before the view check, so a null bean and a detached
                            // view both end the callback silently.
                            if (bean == null || mView == null) return;
                            mView.showPersonalCenterInfo(bean);

                        }
                    }
                });
    }

    @Override
    public void purchaseContractPackage(RequestBody body) {
        // Submits a package purchase with a caller-built body. The view shows loading until the
        // stream ends.
        ApiClient.getApi().purchaseContractPackage(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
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
                }))
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onError(String msg) {
                        // Defers only to BaseObserver, so a transport failure produces no retry
                        // state or result callback on the view.
                        super.onError(msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // Code 1 sends the parsed BuyServicePackageBean to showPurchaseResult.
                            // Any other code only shows the server's message as a toast.
                            if (bean.getResCode() == 1) {
                                BuyServicePackageBean purchaseResult = JsonUtils.fromJson(bean.getResJsonData(), BuyServicePackageBean.class);
                                mView.showPurchaseResult(purchaseResult);
                            } else {
                                ToastUtils2.showToast(bean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return PURCHASE_CONTRACT_PACKAGE;
                    }
                });
    }

    @Override
    public void checkPassword(RequestBody body) {
        // Verifies a password. The view gets a boolean plus the server message either way, so it
        // can show why a password was rejected.
        ApiClient.getApi()
                .checkPassword(body)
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

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            if (bean.getResCode() == 1) {
                                // For example, code 1 gives checkPasswordResult(true, msg), and
                                // code 0 gives checkPasswordResult(false, msg).
                                mView.checkPasswordResult(true, bean.getResMsg());
                            } else {
                                mView.checkPasswordResult(false, bean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_CHECK_PWD_REQUEST_TAG;
                    }
                });
    }

    @Override
    public void getAccountBalance(Activity activity, String patientCode, String userName) {
        // The body is built here rather than passed in. The patient code and user name are sent as
        // mainUserCode and mainUserName, and ifFindFreeze is always sent as 1.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mainUserCode", patientCode);
        params.put("mainUserName", userName);
        params.put("ifFindFreeze", 1);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getAccountBalance(body)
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

                    @Override
                    protected void onError(String msg) {
                        // After the base handling, a transport error puts the view in its retry
                        // state, unlike the purchase and password calls.
                        super.onError(msg);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // Only code 1 updates the view. Other codes neither show retry nor
                            // raise a toast.
                            if (bean.getResCode() == 1) {
                                AccountBalanceBean accountBalanceBean = JsonUtils.fromJson(bean.getResJsonData(), AccountBalanceBean.class);
                                mView.getAccountBalanceResult(accountBalanceBean);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_ACCOUNT_BALANCE;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // Returns five of this presenter's tag constants to BasePresenterImpl, which decides how
        // they are used.
        return new Object[]{
                PURCHASE_CONTRACT_PACKAGE, SEND_GET_CHECK_PWD_REQUEST_TAG,
                SEND_SEARCH_ACCOUNT_DOCTOR_ASSETS_INFO_CODE,
                APPLICATION_PURCHASE_CONTRACT_PACKAGE,
                GET_BUY_TEAM_SIGN_PACKAGE_REQUEST_TAG
        };
    }

    /**
     * These constants are declared after the methods that use them. As static final String
     * compile-time constants, that order has no effect.
     */
    private static final String SEND_SEARCH_ACCOUNT_DOCTOR_ASSETS_INFO_CODE = "send_search_account_doctor_assets_info_code";
    private static final String PURCHASE_CONTRACT_PACKAGE = "purchase_contract_package";
    private static final String APPLICATION_PURCHASE_CONTRACT_PACKAGE = "application_purchase_contract_package";

    @Override
    public void applicationPurchaseContractPackage(RequestBody body) {
        // Submits a purchase application with a caller-built body. The outcome goes to
        // gethtnLClassifyLevelResult as a success flag plus the server message, where code 1 means
        // true.
        ApiClient
                .getApi()
                .applicationPurchaseContractPackage(body)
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
                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            if (bean.getResCode() == 1) {
                                mView.gethtnLClassifyLevelResult(true, bean.getResMsg());
                            } else {
                                mView.gethtnLClassifyLevelResult(false, bean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return APPLICATION_PURCHASE_CONTRACT_PACKAGE;
                    }
                });
    }

    /**
     * Tag for the teamSignPackage request, returned from its setTag().
     */
    private static final String GET_TEAM_SERVICE_REQUEST_TAG = "get_team_sign_request_tag";

    @Override
    public void teamSignPackage(String signConfigCode) {
        // Sends only signConfigCode, and attaches no loading view to this request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("signConfigCode", signConfigCode);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().teamSignPackage(body)
                .compose(Transformer.switchSchedulers())
                .subscribe(new www.patient.jykj_zxyl.base.http.BaseObserver() {

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        // After BaseObserver's handling, the error message is also shown as a
                        // toast.
                        ToastUtils2.showToast(msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (baseBean.getResCode() == 1) {
                            // This ContractServiceBean is the base_bean class imported here. A
                            // different class with the same name in servicepackage.bean is used by
                            // ContractServicePackagePresenter. Codes other than 1 are ignored.
                            ContractServiceBean bean = JsonUtils.fromJson(baseBean.getResJsonData(), ContractServiceBean.class);
                            if (mView != null) {
                                mView.showContractService(bean);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_TEAM_SERVICE_REQUEST_TAG;
                    }
                });
    }

    private static final String GET_BUY_TEAM_SIGN_PACKAGE_REQUEST_TAG = "get_buy_team_sign_package_request_tag";

    /**
     * Buys a team sign package. Unlike the other requests here, the body starts from
     * RequestParams.create() and then adds patientCode and signConfigCode. Any base
     * entries with those keys are therefore overwritten.
     */
    @Override
    public void buyTeamSignPackage(String patientCode, String signConfigCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", patientCode);
        params.put("signConfigCode", signConfigCode);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi()
                .buyTeamSignPackage(body)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {

                    // No onError override exists, so transport failures get only BaseObserver's
                    // default handling and no view callback.
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // Code 1 passes the parsed BuyTeamSignResultBean to
                            // buyTeamSignPackageResult. Otherwise only the message goes to
                            // teamSignPackageResult, so the view must handle both callbacks.
                            if (bean.getResCode() == 1) {
                                BuyTeamSignResultBean signResult = JsonUtils.fromJson(bean.getResJsonData(), BuyTeamSignResultBean.class);
                                mView.buyTeamSignPackageResult(signResult);
                            } else {
                                mView.teamSignPackageResult(bean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_BUY_TEAM_SIGN_PACKAGE_REQUEST_TAG;
                    }
                });
    }
}
