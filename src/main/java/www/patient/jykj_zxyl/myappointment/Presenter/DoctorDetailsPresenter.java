/*
 * Drives the doctor details screen by sending one request per public method through ApiClient and
 * routing the BaseBean result to a View2 callback. Five methods take a ready RequestBody, while
 * updateAuthDoctor builds its own body from a parameter map. Each request goes through a
 * scheduler-switching transformer whose callbacks show and hide the view's loading indicator,
 * though two requests leave those callbacks empty. Each observer tags its request with one of six
 * string constants, and getRequestTags returns all six to the base presenter.
 */
package www.patient.jykj_zxyl.myappointment.Presenter;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;
import www.patient.jykj_zxyl.entity.ProvideViewInteractPatientComment;
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend;
import www.patient.jykj_zxyl.myappointment.contract.DoctorDetailsContract;

public class DoctorDetailsPresenter extends BasePresenterImpl<DoctorDetailsContract.View2> implements DoctorDetailsContract.Presenter {
    /**
     * There is one tag per request method. Each value is returned by that method's observer in
     * setTag and is listed again in getRequestTags, so adding a request means updating both
     * places.
     */
    private static final String SEARCH_INDEX_EXPERT = "search_index_expert";
    private static final String SEARCH_INDEX_EXPERT_R = "search_index_expert_r";
    private static final String LIST_GET_PATIENT_QUERY_DOCTOR_CONTRACT_PACKAGE = "list_get_patient_query_doctor_contract_package";
    private static final String OPER_INDEX_EXPERT_RECOMMEND = "oper_index_expert_recommend";
    private static final String OPER_INDEX_EXPERT_RECOMMEND_DOC = "oper_index_expert_recommend_doc";
    private static final String UPDATE_AUTH_DOCTOR_TAG = "update_auth_doctor_tag";


    @Override
    public void listGetPatientQueryDoctorContractPackage(RequestBody requestBodyByJson) {
        // Both loading callbacks are empty, so this request runs without any loading indicator.
        ApiClient.getApi().listGetPatientQueryDoctorContractPackage(requestBodyByJson).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {

            }

            @Override
            public void hideLoadingView() {
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                // Only code 1 is handled, by parsing the payload as a list of contract service
                // packages; any other code leaves the view unchanged and shows no message.
                if (baseBean.getResCode() == 1) {
                    List<ContractServicePackageBean> list = JsonUtils.parseList(baseBean.getResJsonData(), ContractServicePackageBean.class);
                    mView.showContractPackages(list);
                }
            }

            @Override
            protected String setTag() {
                return LIST_GET_PATIENT_QUERY_DOCTOR_CONTRACT_PACKAGE;
            }
        });
    }

    @Override
    public void operIndexExpertRecommend(RequestBody requestBodyByJson) {
        ApiClient.getApi().operIndexExpertRecommend(requestBodyByJson).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null){
                    mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                // The server message is passed on in both branches, and the boolean is true only
                // for code 1. For example, code 1 gives onAuthDoctorResult(true, msg), while code
                // 0 or 2 gives onAuthDoctorResult(false, msg).
                if (baseBean.getResCode() == 1) {
                    mView.onAuthDoctorResult(true, baseBean.getResMsg());
                } else {
                    mView.onAuthDoctorResult(false, baseBean.getResMsg());
                }
            }

            @Override
            protected String setTag() {
                return  OPER_INDEX_EXPERT_RECOMMEND;
            }
        });
    }

    @Override
    public void operIndexExpertRecommendDoc(RequestBody requestBodyByJson) {
        ApiClient.getApi().operIndexExpertRecommendDoc(requestBodyByJson).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null){
                    mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                // This follows the same pattern as operIndexExpertRecommend, but the outcome goes
                // to onExpertSearchResult, with true only for code 1.
                if (baseBean.getResCode() == 1) {
                    mView.onExpertSearchResult(true, baseBean.getResMsg());
                } else {
                    mView.onExpertSearchResult(false, baseBean.getResMsg());
                }
            }

            @Override
            protected String setTag() {
                return  OPER_INDEX_EXPERT_RECOMMEND_DOC;
            }
        });
    }

    @Override
    public void searchIndexExpert(RequestBody requestBodyByJson) {
        ApiClient.getApi().searchIndexExpert(requestBodyByJson).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {

            @Override
            public void showLoadingView() {
                if (mView != null){
                    mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
                if (mView != null){
                    mView.hideLoading();
                }
            }

        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                // If the view is already gone, the response is dropped entirely, including the
                // error toast.
                if (mView != null) {
                    if (baseBean.getResCode() == 1) {
                        // The payload is a single expert object, not a list. If parsing yields
                        // null, nothing is shown and no toast appears.
                        ProvideViewDoctorExpertRecommend doctor = JsonUtils.fromJson(baseBean.getResJsonData(), ProvideViewDoctorExpertRecommend.class);
                        if (doctor != null) {
                            mView.showExpertRecommend(doctor);
                        }
                    } else {
                        // Codes other than 1 show the server message as a toast instead of setting
                        // a view state.
                        ToastUtils2.showToast(baseBean.getResMsg());
                    }
                }
            }

            @Override
            protected void onError(String message) {
                // Only the base observer's handling runs here, so unlike updateAuthDoctor the view
                // is not switched to a retry state on failure.
                super.onError(message);
            }

            @Override
            protected String setTag() {
                return SEARCH_INDEX_EXPERT;
            }
        });

    }

    @Override
    public void searchIndexExpertR(RequestBody requestBodyByJson) {
        // Like the contract package request, this runs with empty loading callbacks and so shows
        // no indicator.
        ApiClient.getApi().searchIndexExpertR(requestBodyByJson).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {

            }

            @Override
            public void hideLoadingView() {

            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                // The test is inverted compared with the other methods, because only code 0 counts
                // as failure. For example, code 0 shows a toast, while code 1 and code 2 both go
                // on to parse the comment list.
                if (baseBean.getResCode() == 0) {
                    ToastUtils2.showToast(baseBean.getResMsg());
                } else {

                    // The payload is parsed with fastjson's JSON.parseArray instead of JsonUtils,
                    // and the list goes to showPatientComments as returned.
                    List<ProvideViewInteractPatientComment> list = com.alibaba.fastjson.JSON.parseArray(baseBean.getResJsonData(), ProvideViewInteractPatientComment.class);
                    mView.showPatientComments(list);
                }
            }

            @Override
            protected String setTag() {
                return SEARCH_INDEX_EXPERT_R;
            }
        });
    }

    @Override
    public void updateAuthDoctor(HashMap<String, Object> param) {
        // This is the only method here that receives raw parameters and converts them into a
        // request body itself.
        RequestBody requestBody = RequestBodyUtils.toRequestBody(param);
        ApiClient.getApi().updateAuthDoctor(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null){
                    mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    // Code 1 passes the server message to showDoctorDetailsError. Any other code
                    // shows the retry state, as a request error does in onError below.
                    if (baseBean.getResCode() == 1) {
                        mView.showDoctorDetailsError(baseBean.getResMsg());
                    } else {
                        mView.showRetry();
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                // The base observer's error handling runs first, then the retry state is shown if
                // the view still exists.
                super.onError(msg);
                if (mView != null) {
                    mView.showRetry();
                }
            }

            @Override
            protected String setTag() {
                return UPDATE_AUTH_DOCTOR_TAG;
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        // All six tags above must appear here, because a tag left out is not among those returned
        // to the base presenter.
        return new Object[]{
                SEARCH_INDEX_EXPERT,
                SEARCH_INDEX_EXPERT_R,
                LIST_GET_PATIENT_QUERY_DOCTOR_CONTRACT_PACKAGE,
                OPER_INDEX_EXPERT_RECOMMEND,
                OPER_INDEX_EXPERT_RECOMMEND_DOC,
                UPDATE_AUTH_DOCTOR_TAG
        };
    }
}
