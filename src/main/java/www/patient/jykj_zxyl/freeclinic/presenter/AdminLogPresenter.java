/*
 * Serves the admin log screen with four independent requests: the doctor–patient time log, a
 * base-domain lookup, the patient's signed doctors and teams, and the sign package names. Each one
 * builds or receives a RequestBody, sends it through ApiClient on switched schedulers, and passes
 * the parsed rows to a matching view method. Only the first two drive the loading view. The
 * requests share no state except mView, and every tag returned by a setTag appears in
 * getRequestTags.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorSignListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.bean.MenagerRecordContractBean;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogBean;
import www.patient.jykj_zxyl.freeclinic.contract.AdminLogContract;

public class AdminLogPresenter extends BasePresenterImpl<AdminLogContract.View2> implements AdminLogContract.Presenter {
    private static final String FIND_DOCTOR_PATIENT_TIME_LOG = "find_doctor_patient_time_log";
    private static final String SEND_GET_SIGN_DOCTOR_AND_TEAM_REQUEST_TAG = "send_get_sign_doctor_and_team_request_tag";
    private static final String GET_SIGN_PACKAGE_NAME_LIST = "get_sign_package_name_list";
    private static final String GET_BASICS_DOMAIN = "get_basics_domain";

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{GET_BASICS_DOMAIN,FIND_DOCTOR_PATIENT_TIME_LOG,GET_SIGN_PACKAGE_NAME_LIST, SEND_GET_SIGN_DOCTOR_AND_TEAM_REQUEST_TAG};
    }

    @Override
    public void findDoctorPatientTimeLog(RequestBody requestBody) {
        ApiClient.getApi().findDoctorPatientTimeLog(requestBody)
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
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null){
                            if (bean.getResCode() == 1){
                                List<AdminLogBean>list = JsonUtils.parseList(bean.getResJsonData(),AdminLogBean.class);
                                if (!ListUtils.isEmpty(list)){
                                    mView.showAdminLogList(list);
                                }else {
                                    mView.showEmpty();
                                }
                            }else {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        // Base handling runs first, and then the retry state is shown if mView is
                        // not null.
                        super.onError(message);
                        if (mView != null){
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return FIND_DOCTOR_PATIENT_TIME_LOG;
                    }
                });
    }

    @Override
    public void getBasicsDomain(String superKey) {
        HashMap<String, Object> map = RequestParams.create();
        // superKey is sent under the key "baseCode".
        map.put("baseCode",superKey);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getBasicsDomain(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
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
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // Parsed before the mView check and without looking at the result code.
                        // The view gets whatever list the parse produces, for any code.
                        List<BaseReasonBean>list = JsonUtils.parseList(bean.getResJsonData(),BaseReasonBean.class);
                        if (mView != null){
                            mView.getBasicDomainResult(list);
                        }

                    }

                    @Override
                    protected String setTag() {
                        return GET_BASICS_DOMAIN;
                    }
                });
    }

    @Override
    public void getSignDoctorAndTeamList(int rowNum, int pageNum, String patientCode) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("rowNum", rowNum);
        map.put("pageNum", pageNum);
        map.put("patientCode",patientCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getSignDoctorAndTeamList(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null){
                            // Code 1 passes the list on even when it is empty. Any other code
                            // makes no view call.
                            if (bean.getResCode() == 1){
                                List<DoctorSignListBean>list = JsonUtils.parseList(bean.getResJsonData(),DoctorSignListBean.class);
                                mView.showDoctorSignList(list);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_SIGN_DOCTOR_AND_TEAM_REQUEST_TAG;
                    }
                });
    }

    @Override
    public void getSignPackageNameList(String doctorCode, String patientCode, String contractPackageType, String teamCode) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("doctorCode", doctorCode);
        map.put("patientCode", patientCode);
        map.put("contractPackageType", contractPackageType);
        // contractPackageType and teamCode are sent with the doctor and patient codes exactly as
        // passed in.
        map.put("teamCode",teamCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getSignPackageNameList(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null){
                            // As with the sign list, only code 1 reaches showManagerRecordList. An
                            // empty list is passed on instead of being reported as empty.
                            if (baseBean.getResCode() == 1){
                                List<MenagerRecordContractBean>list = JsonUtils.parseList(baseBean.getResJsonData(),MenagerRecordContractBean.class);
                                mView.showManagerRecordList(list);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_SIGN_PACKAGE_NAME_LIST;
                    }
                });
    }
}
