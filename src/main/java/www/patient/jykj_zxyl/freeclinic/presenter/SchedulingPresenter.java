/*
 * Drives a reservation screen. It loads the doctor's bookable time headers and the scheduling
 * list, fetches the reason options for a base code, and submits a reservation. Each call builds or
 * receives a request body, runs it through switchSchedulers with loading callbacks, and maps the
 * server reply onto a view method, with every view call behind an mView null check. The submit
 * reply branches first on the result code, then on the status or reserveStatus in the parsed
 * result. Only the two list calls set observer tags, and those are the tags getRequestTags
 * returns.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientCommitBean;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientDoctorInfoBean;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.contract.SchedulingContract;

public class SchedulingPresenter extends BasePresenterImpl<SchedulingContract.View2> implements SchedulingContract.Presenter {

    private static final String GET_TOP_TIME_LIST = "get_top_time_list";

    private static final String GET_SCHEDULING_DATA_LIST = "get_scheduling_data_list";


    /**
     * The body comes ready-made from the caller. A transport error shows the empty state, while a
     * result code other than 1 shows the server's resMsg as an error, so the user sees the two
     * kinds of failure differently.
     */
    @Override
    public void getSchedulingDataList(RequestBody requestBody) {
        ApiClient.getApi().getSchedulingDataList(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null) {
                    // The calls in this presenter pass 300 to showLoading, where the
                    // health-education and inquiry presenters pass 100.
                    mView.showLoading(300);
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
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        if (mView != null) {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            LogUtils.e("排班列表：  " + bean.getResJsonData());
                            if (bean.getResCode() == 1) {
                                // The parsed list is handed over without an emptiness check, so an
                                // empty schedule reaches showReservePatientList rather than
                                // showEmpty.
                                List<ReservePatientListBean> dataList = JsonUtils.parseList(bean.getResJsonData(), ReservePatientListBean.class);
                                mView.showReservePatientList(dataList);
                            } else {
                                mView.showErrorMessage(bean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_SCHEDULING_DATA_LIST;
                    }
                });
    }

    /**
     * This follows the same pattern as the scheduling list, but has no onError override. A failed
     * header load, whether a transport error or a code other than 1, produces no view call beyond
     * the loading callbacks.
     */
    @Override
    public void getTopTimeList(RequestBody requestBody) {
        ApiClient.getApi().getTopTimeList(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null) {
                    mView.showLoading(300);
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
                        if (mView != null) {
                            LogUtils.e("预约头部 " + bean.getResJsonData());
                            // Only a code of 1 is parsed, and the header list, like the scheduling
                            // list, is passed on without a size check.
                            if (bean.getResCode() == 1) {
                                List<ReservePatientDoctorInfoBean> dataList = JsonUtils.parseList(bean.getResJsonData(), ReservePatientDoctorInfoBean.class);
                                mView.showReserveDoctorInfoList(dataList);
                            }

                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_TOP_TIME_LIST;
                    }
                });
    }

    /**
     * The reason options for baseCode are fetched with empty loading callbacks, so no indicator is
     * shown. Only a result code of 1 produces a call to showReasonList, and this observer sets no
     * tag.
     */
    @Override
    public void sendReservationClassRequest(String baseCode) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("baseCode", baseCode);

        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getReservationClass(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            if (bean.getResCode() == 1) {
                                String resJsonData = bean.getResJsonData();
                                Log.e("TAG", "onSuccessResult: " + resJsonData);
                                List<BaseReasonBean> dataList = JsonUtils.parseList(resJsonData, BaseReasonBean.class);
                                mView.showReasonList(dataList);
                            }
                        }
                    }
                });
    }

    @Override
    public void sendReservationCommitRequest(String loginPatientPosition, String requestClientType, String mainDoctorCode,
                                             String mainDoctorName, String mainPatientCode, String mainPatientName, String reserveRosterDateCode,
                                             String treatmentType, String reserveTimes, String reserveProjectCode,
                                             String reserveProjectName, String blockNo, String confim, String rosterSchedulingInfoId, String schedulingId) {
        // Every argument goes into the map under a key of the same name, including the confim
        // spelling, on top of the RequestParams.create() entries.
        HashMap<String, Object> map = RequestParams.create();
        map.put("loginPatientPosition", loginPatientPosition);
        map.put("requestClientType", requestClientType);
        map.put("mainDoctorCode", mainDoctorCode);
        map.put("mainDoctorName", mainDoctorName);
        map.put("mainPatientCode", mainPatientCode);
        map.put("mainPatientName", mainPatientName);
        map.put("reserveRosterDateCode", reserveRosterDateCode);
        map.put("treatmentType", treatmentType);
        map.put("reserveTimes", reserveTimes);
        map.put("reserveProjectCode", reserveProjectCode);
        map.put("reserveProjectName", reserveProjectName);
        map.put("blockNo", blockNo);
        map.put("confim", confim);
        map.put("schedulingId", schedulingId);
        map.put("rosterSchedulingInfoId", rosterSchedulingInfoId);

        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        // Unlike the reason lookup, submission shows the loading indicator for the length of the
        // call.
        ApiClient.getApi().commitReservation(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                        if (mView != null) {
                            mView.showLoading(300);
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

                    // There is no onError override here, so a transport failure during submission
                    // reaches none of the reserve view methods.
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // The code is kept in a local because both the success test and the
                            // 4091–4094 check below read it.
                            int resCode = bean.getResCode();
                            if (resCode == 1) {
                                String resJsonData = bean.getResJsonData();
                                LogUtils.e("预约成功信息     " + bean.getResJsonData());
                                // The reply is parsed once into a ReservePatientCommitBean, and
                                // which view method runs depends on whether it carries a status.
                                ReservePatientCommitBean reserveBean = JsonUtils.fromJson(resJsonData, ReservePatientCommitBean.class);
                                // With a non-null status, the status alone picks the view call and
                                // reserveStatus is never checked. "1" shows the doctor-service
                                // result with confim and message, "2" shows only the message, and
                                // "3" passes the whole bean to showReservePatientCommit. Any other
                                // status, for example "4", or one that StringUtils.isValid
                                // rejects, leads to no view call at all.
                                if (reserveBean != null && reserveBean.getStatus() != null) {
                                    String status = reserveBean.getStatus();

                                    if (StringUtils.isValid(status)) {
                                        if (status.equals("1")) {
                                            mView.showReserveDoctorServiceResult(reserveBean.getConfim(), reserveBean.getMessage());
                                        } else if (status.equals("2")) {
                                            mView.showReserveMessage(reserveBean.getMessage());
                                        } else if (status.equals("3")) {
                                            mView.showReservePatientCommit(reserveBean);
                                        }
                                    }
                                } else {
                                    // Without a status, a missing result or reserveStatus "10"
                                    // shows the empty state and returns early. Any other value
                                    // shows the full commit result.
                                    if (reserveBean == null || "10".equals(reserveBean.getReserveStatus())) {
                                        mView.showReserveEmpty();
                                        // The early return stops showReserveCommitResult below
                                        // from also being called, which for a null bean would pass
                                        // null to the view.
                                        return;
                                    }
                                    // A null reserveStatus also lands here, since
                                    // "10".equals(null) is false.
                                    mView.showReserveCommitResult(reserveBean);
                                }

                            } else {
                                // result codes 4091-4094 are reported with flag 1, any other failure with 0
                                if (!(resCode == 4091 || resCode == 4092 || resCode == 4093 || resCode == 4094)) {
                                    mView.showReserveClassError(bean.getResMsg(), 0);
                                } else {
                                    mView.showReserveClassError(bean.getResMsg(), 1);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Only the two list tags are listed, because the reason and commit observers do not override
     * setTag.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                GET_TOP_TIME_LIST,
                GET_SCHEDULING_DATA_LIST
        };
    }
}
