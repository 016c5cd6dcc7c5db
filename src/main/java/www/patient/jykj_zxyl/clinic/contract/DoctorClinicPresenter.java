/*
 * Drives the doctor clinic screen by sending five network requests and passing the parsed replies
 * to DoctorClinicView. Each method takes its call from ApiClient.getApi(), moves it through
 * Transformer.switchSchedulers, and subscribes a BaseObserver whose setTag returns one of the tag
 * constants below. Four methods build a JSON body from RequestParams.create and
 * RequestBodyUtils.toRequestBody. findDeferralsPatientCountAndLiveStatus instead takes a body its
 * caller has already built. Every success handler first checks that mView is not null. It then
 * acts only on resCode 1 and parses resJsonData with JsonUtils into the bean type that method
 * expects.
 */
package www.patient.jykj_zxyl.clinic.contract;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interceptor.Transformer;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ClinicUnreadMsgBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorClinicDetailBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorSignListBean;
import www.patient.jykj_zxyl.base.base_bean.TeamMemberListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.bean.SpecialTipsBean;

/**
 * 诊间界面的业务类
 */
public class DoctorClinicPresenter extends BasePresenterImpl<DoctorClinicContract.DoctorClinicView>
        implements DoctorClinicContract.Presenter {

    private static final String GET_SING_DOCTOR_LIST = "get_sing_doctor_list";//获取签约的医生和团队列表

    private static final String SEND_GET_DOCTOR_NOT_PROCESS_REQUEST_TAG = "send_get_doctor_not_process_request_tag";//查询某个医生未处理的消息

    private static final String GET_DOCTOR_ROOM_REQUEST_TAG = "get_doctor_room_request_tag";//查询某个医生的诊间详情

    private static final String FIND_DEFERRALS_PATIENT_COUNT_AND_LIVE_STATUS = "find_deferrals_patient_count_and_live_status";//查询复诊患者数量和直播状态

    private static final String SEND_GET_SIGN_DOCTOR_AND_TEAM_REQUEST_TAG = "send_get_sign_doctor_and_team_request_tag";//发送查询签约医生个团队请求

    private static final String SEND_GET_DOCTOR_TEAM_MEMBER_REQUEST_TAG = "send_get_doctor_member_request_tag";//发送查询团队医生成员请求

    @Override
    protected Object[] getRequestTags() {
        // Each observer's setTag in this class returns one of these constants, so a new request
        // method needs its tag added to this array as well.
        return new Object[]{GET_SING_DOCTOR_LIST, SEND_GET_DOCTOR_NOT_PROCESS_REQUEST_TAG, GET_DOCTOR_ROOM_REQUEST_TAG,
                FIND_DEFERRALS_PATIENT_COUNT_AND_LIVE_STATUS, SEND_GET_SIGN_DOCTOR_AND_TEAM_REQUEST_TAG, SEND_GET_DOCTOR_TEAM_MEMBER_REQUEST_TAG};
    }

    @Override
    public void findDeferralsPatientCountAndLiveStatus(RequestBody requestBody) {
        // The request has no loading listener. A transport error leads to showRetry. With code 1,
        // the reply is parsed as a SpecialTipsBean list, and a non-empty list goes to
        // showSpecialTips. If ListUtils.isEmpty reports the list as empty, or the code is anything
        // other than 1, showEmptyState is called. A screen calling this always leaves in one of
        // three states: tips, empty or retry.
        ApiClient.getApi().findDeferralsPatientCountAndLiveStatus(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onError(String message) {
                        // super.onError runs before showRetry, so BaseObserver's shared error
                        // handling still happens on this path.
                        super.onError(message);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // When the view reference is null the reply is dropped, so no view method
                        // runs.
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                List<SpecialTipsBean> list = JsonUtils.parseList(baseBean.getResJsonData(), SpecialTipsBean.class);
                                if (!ListUtils.isEmpty(list)) {
                                    mView.showSpecialTips(list);
                                } else {
                                    mView.showEmptyState();
                                }
                            } else {
                                mView.showEmptyState();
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
    public void getDoctorPatientDataSetProcessedSum(String doctorCode, String patientCode) {
        // Posts doctorCode and patientCode to getDoctorNotProcessList without a loading listener.
        // There is no onError override, so a failure gets only BaseObserver's handling and the
        // view is not told.
        HashMap<String, Object> params = RequestParams.create();
        params.put("doctorCode", doctorCode);
        params.put("patientCode", patientCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getDoctorNotProcessList(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                List<ClinicUnreadMsgBean> list = JsonUtils.parseList(baseBean.getResJsonData(), ClinicUnreadMsgBean.class);
                                // The parsed list is passed on without an emptiness check, so
                                // showUnreadMessages must cope with an empty or unparsable reply
                                // itself. Codes other than 1 call nothing on the view.
                                mView.showUnreadMessages(list);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_DOCTOR_NOT_PROCESS_REQUEST_TAG;
                    }
                });
    }

    @Override
    public void getDoctorRoomByDoctorCode(String doctorCode, String patientCode) {
        // Sends the same two fields as getDoctorPatientDataSetProcessedSum, but to
        // getDoctorRoomDetail and with a loading listener. The reply is a single object rather
        // than a list.
        HashMap<String, Object> params = RequestParams.create();
        params.put("doctorCode", doctorCode);
        params.put("patientCode", patientCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getDoctorRoomDetail(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            // The loading call passes 101, while the other presenters in this
                            // package pass 100.
                            mView.showLoading(101);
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
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                // JsonUtils.fromJson builds one DoctorClinicDetailBean. That bean
                                // goes to showClinicDetail without a null check. A code other than
                                // 1 leaves the view showing only what the loading listener
                                // changed.
                                DoctorClinicDetailBean detailBean = JsonUtils.fromJson(baseBean.getResJsonData(), DoctorClinicDetailBean.class);
                                mView.showClinicDetail(detailBean);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_DOCTOR_ROOM_REQUEST_TAG;
                    }
                });
    }

    @Override
    public void getDoctorTeamMembersByCode(String doctorCode, int pageNum, int rowNum) {
        // The doctor code is sent under the key "code", not "doctorCode" as in the other requests
        // here. The paging values go out as pageNum and rowNum. Argument order here is pageNum
        // before rowNum, unlike getSignDoctorAndTeamList.
        HashMap<String, Object> params = RequestParams.create();
        params.put("code", doctorCode);
        params.put("pageNum", pageNum);
        params.put("rowNum", rowNum);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getDoctorTeamMembers(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onError(String message) {
                        // Only delegates to BaseObserver, so a failed member request leaves the
                        // view unchanged.
                        super.onError(message);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                // Code 1 parses the whole reply into a TeamMemberListBean, and
                                // showTeamMembers gets that object rather than a list.
                                TeamMemberListBean listBean = JsonUtils.fromJson(baseBean.getResJsonData(), TeamMemberListBean.class);
                                mView.showTeamMembers(listBean);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_DOCTOR_TEAM_MEMBER_REQUEST_TAG;
                    }
                });
    }

    @Override
    public void getSignDoctorAndTeamList(int rowNum, int pageNum, String patientCode) {
        // Takes rowNum before pageNum, which is the reverse of getDoctorTeamMembersByCode. Callers
        // must keep that order. Both values are sent together with patientCode.
        HashMap<String, Object> params = RequestParams.create();
        params.put("rowNum", rowNum);
        params.put("pageNum", pageNum);
        params.put("patientCode", patientCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getSignDoctorList(requestBody)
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
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                // Code 1 sends the parsed DoctorSignListBean list straight to
                                // showSignDoctors with no emptiness check. Any other code, or a
                                // transport error, changes nothing on the view.
                                List<DoctorSignListBean> list = JsonUtils.parseList(baseBean.getResJsonData(), DoctorSignListBean.class);
                                mView.showSignDoctors(list);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_SIGN_DOCTOR_AND_TEAM_REQUEST_TAG;
                    }
                });
    }
}
