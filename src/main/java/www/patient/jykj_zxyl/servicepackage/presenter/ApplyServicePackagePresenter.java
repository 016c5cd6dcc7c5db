/*
 * Sends each apply-service-package request through ApiClient and passes the decoded result to the
 * View2 held in mView. Every method follows one shape. Transformer.switchSchedulers gets an
 * ILoadingView that shows and hides loading, and a BaseObserver branches on resCode == 1 in
 * onSuccessResult. setTag names the request with one of the constants below. Every success handler
 * first checks mView, so a response that arrives while mView is null is ignored. Callers build the
 * RequestBody for every request except getAccountBalance, which assembles its own form map.
 */
package www.patient.jykj_zxyl.servicepackage.presenter;

import android.app.Activity;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.servicepackage.bean.ApplyServiceBean;
import www.patient.jykj_zxyl.servicepackage.bean.BuyServicePackageBean;
import www.patient.jykj_zxyl.servicepackage.contract.ApplyServicePackageContract;

/**
 * mView and the getRequestTags hook come from BasePresenterImpl; this class only fills in the six
 * request methods and the tag list.
 */
public class ApplyServicePackagePresenter extends BasePresenterImpl<ApplyServicePackageContract.View2> implements ApplyServicePackageContract.Presenter {

    //http请求tag
    private static final String CONTRACT_PACKAGE_PATIENT_INQUIRY_APPLICATION = "contract_package_patient_inquiry_application";

    //签约申请-签约包申请-申请取消
    private static final String PATIENT_CANCELS_CONTRACT_PACKAGE = "patient_cancels_contract_package";
    //签约申请-已申请-删除申请
    private static final String DEL_SIGNING_APPLICATION = "del_signing_application";

    //签约服务包-申请服务-检测密码是否正确
    private static final String SEND_GET_CHECK_PWD_REQUEST_TAG = "send_get_check_pwd_request_tag";

    //获取账户余额
    private static final String GET_ACCOUNT_BALANCE = "get_account_balance";

    //购买签约服务包
    private static final String PURCHASE_CONTRACT_PACKAGE = "purchase_contract_package";


    /**
     * Loads the application list. With resCode 1, a non-empty parsed list is shown and an empty
     * one switches to the empty state. Any other resCode, or a transport error, shows the retry
     * state.
     */
    @Override
    public void contractPackagePatientInquiryApplication(RequestBody requestBody) {
        ApiClient.getApi().contractPackagePatientInquiryApplication(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            // Both loading callbacks check mView for null before touching it, the same guard the
            // result handlers use.
            @Override
            public void showLoadingView() {
                if (mView != null)
                    mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null)
                    mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    if (baseBean.getResCode() == 1) {
                        // resJsonData is parsed as a JSON array of ApplyServiceBean;
                        // ListUtils.isEmpty then chooses between the list and the empty state.
                        List<ApplyServiceBean> applyServiceBeans = JsonUtils.parseList(baseBean.getResJsonData(), ApplyServiceBean.class);
                        if (!ListUtils.isEmpty(applyServiceBeans)) {
                            mView.showApplyServiceList(applyServiceBeans);
                        } else {
                            mView.showEmpty();
                        }
                    } else {
                        mView.showRetry();
                    }
                }
            }

            @Override
            protected void onError(String errorMsg) {
                // The base error handling runs first, then the screen is switched to its retry
                // state.
                super.onError(errorMsg);
                if (mView != null) {
                    mView.showRetry();
                }
            }

            @Override
            protected String setTag() {
                return CONTRACT_PACKAGE_PATIENT_INQUIRY_APPLICATION;
            }
        });
    }

    /**
     * Reports the outcome as resCode == 1 plus the server's resMsg, so the view decides what to
     * show in both cases. On a transport error only the base onError runs, and
     * delSigningApplicationResult is not called.
     */
    @Override
    public void delSigningApplication(RequestBody requestBody) {
        ApiClient.getApi().delSigningApplication(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null)
                    mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null)
                    mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    if (baseBean.getResCode() == 1) {
                        mView.delSigningApplicationResult(true, baseBean.getResMsg());
                    } else {
                        mView.delSigningApplicationResult(false, baseBean.getResMsg());
                    }
                }
            }

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            protected String setTag() {
                return DEL_SIGNING_APPLICATION;
            }
        });
    }

    /**
     * Same pattern as delSigningApplication: checkPasswordResult receives true only for resCode 1,
     * with resMsg either way. A transport error produces no view callback.
     */
    @Override
    public void checkPassword(RequestBody requestBody) {
        ApiClient.getApi().checkPassword(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null)
                    mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null)
                    mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    if (baseBean.getResCode() == 1) {
                        mView.checkPasswordResult(true, baseBean.getResMsg());
                    } else {
                        mView.checkPasswordResult(false, baseBean.getResMsg());
                    }
                }
            }

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            protected String setTag() {
                return SEND_GET_CHECK_PWD_REQUEST_TAG;
            }
        });
    }

    /**
     * Builds the request from the two string arguments: doctorCode is sent as mainUserCode and
     * doctorName as mainUserName.
     */
    @Override
    public void getAccountBalance(Activity activity, String doctorCode, String doctorName) {
        HashMap<String, Object> formDataMap = new HashMap<>();
        formDataMap.put("mainUserCode", doctorCode);
        formDataMap.put("mainUserName", doctorName);
        // ifFindFreeze is always sent as the integer 1.
        formDataMap.put("ifFindFreeze", 1);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(formDataMap);

        ApiClient.getApi().getAccountBalance(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null)
                    mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null)
                    mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    // Only resCode 1 reaches the view, with resJsonData decoded as a single
                    // AccountBalanceBean. Any other code produces no callback at all, while a
                    // transport error shows the retry state.
                    if (baseBean.getResCode() == 1) {
                        AccountBalanceBean accountBalanceBean = JsonUtils.fromJson(baseBean.getResJsonData(), AccountBalanceBean.class);
                        mView.getAccountBalanceResult(accountBalanceBean);
                    }
                }
            }

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
                if (mView != null) {
                    mView.showRetry();
                }
            }

            @Override
            protected String setTag() {
                return GET_ACCOUNT_BALANCE;
            }
        });
    }

    /**
     * Mirrors delSigningApplication with its own endpoint and tag: the result callback gets
     * resCode == 1 and resMsg, and a transport error gets only the base handling.
     */
    @Override
    public void patientCancelsContractPackage(RequestBody requestBody) {
        ApiClient.getApi().patientCancelsContractPackage(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null)
                    mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null)
                    mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    if (baseBean.getResCode() == 1) {
                        mView.patientCancelsContractPackageResult(true, baseBean.getResMsg());
                    } else {
                        mView.patientCancelsContractPackageResult(false, baseBean.getResMsg());
                    }
                }
            }

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            protected String setTag() {
                return PATIENT_CANCELS_CONTRACT_PACKAGE;
            }
        });
    }

    /**
     * On resCode 1 the response JSON is decoded into a BuyServicePackageBean and passed to
     * showPurchaseResult. Otherwise the server's resMsg is shown as a toast and the view gets no
     * callback.
     */
    @Override
    public void purchaseContractPackage(RequestBody requestBody) {
        ApiClient.getApi().purchaseContractPackage(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null)
                    mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null)
                    mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    if (baseBean.getResCode() == 1) {
                        BuyServicePackageBean buyServicePackageBean = JsonUtils.fromJson(baseBean.getResJsonData(), BuyServicePackageBean.class);
                        mView.showPurchaseResult(buyServicePackageBean);
                    }else {
                        // The toast goes through ToastUtils2 rather than the view, yet it still
                        // runs only inside the mView null check.
                        ToastUtils2.showToast(baseBean.getResMsg());
                    }
                }
            }

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            protected String setTag() {
                return PURCHASE_CONTRACT_PACKAGE;
            }
        });
    }

    /**
     * Returns five of the tag constants, the same strings the matching observers return from
     * setTag, to the base class hook.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{CONTRACT_PACKAGE_PATIENT_INQUIRY_APPLICATION, PATIENT_CANCELS_CONTRACT_PACKAGE,
                DEL_SIGNING_APPLICATION, GET_ACCOUNT_BALANCE, PURCHASE_CONTRACT_PACKAGE
        };
    }
}
