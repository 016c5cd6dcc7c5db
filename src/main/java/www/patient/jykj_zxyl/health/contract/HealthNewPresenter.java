/*
 * Drives the health home screen with six independent server calls, each passing its reply to one
 * view method. The monitor list, latest mood, clock record and check-voice calls use loading
 * callbacks that do nothing; commitVoice and the sign pack call show and hide the view's loading
 * indicator. Every call treats resCode 1 as success and parses the reply data into the bean type
 * its view method expects. For other codes most calls do nothing, while the monitor list shows the
 * server message as a toast and check-voice reports failure. Only the sign pack request sets a
 * tag.
 */
package www.patient.jykj_zxyl.health.contract;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.AiRecodBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.health.bean.CommitVoiceSucessBean;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;
import www.patient.jykj_zxyl.health.bean.MoodBean;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;

public class HealthNewPresenter extends BasePresenterImpl<HealthNewContract.HealthNewView> implements HealthNewContract.Presenter {
    /**
     * This is the only tag getRequestTags returns; none of the other five calls here overrides
     * setTag.
     */
    private static final String SEND_GET_SIGN_PACK_REQUEST_TAG = "send_get_sign_pack_request_tag";

    @Override
    public void getHealthMonitor() {
        ApiClient.getApi().getHealthMonitor()

                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                    }

                    @Override
                    public void showLoadingView() {
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            int resCode = bean.getResCode();
                            LogUtils.e("xxx   " + bean.getResJsonData());
                            if (resCode == 1) {
                                // Parsed directly with fastjson's JSON.parseArray, whereas the
                                // other list calls in this class use JsonUtils.parseList.
                                List<HealthNewBean> list = JSON.parseArray(bean.getResJsonData(), HealthNewBean.class);
                                mView.showHealthMonitorList(list);
                            } else {
                                // A code other than 1 shows the server's resMsg as a toast; no
                                // other call in this class shows resMsg.
                                ToastUtils2.show(bean.getResMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void getLastMood() {
        ApiClient.getApi().getLastMood()
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                    }

                    @Override
                    public void showLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            int resCode = bean.getResCode();
                            LogUtils.e("xxx   " + bean.getResJsonData());
                            // Any code other than 1 is dropped without a view call.
                            if (resCode == 1) {
                                MoodBean moodBean = JsonUtils.fromJson(bean.getResJsonData(), MoodBean.class);
                                mView.showLastMood(moodBean);
                            }
                        }

                    }
                });
    }

    @Override
    public void getClockRecord(RequestBody jsonBody) {
        ApiClient.getApi().getClockRecord(jsonBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                    }

                    @Override
                    public void showLoadingView() {
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        LogUtils.e("xxx  打卡失败 " + e.toString());
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            int resCode = bean.getResCode();
                            LogUtils.e("xxx  打卡 " + bean.getResJsonData());
                            if (resCode == 1) {
                                // The parsed list is passed on even if it holds no entries; this
                                // call has no empty-state branch.
                                List<AiRecodBean> clockRecords = JsonUtils.parseList(bean.getResJsonData(), AiRecodBean.class);

                                mView.showClockRecords(clockRecords);
                            }
                        }

                    }
                });
    }


    @Override
    public void commitVoice(RequestBody jsonBody) {
        ApiClient.getApi().commitVoice(jsonBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        // Together with the sign pack call, this is one of the two calls here that
                        // drive the loading indicator, here with the value 100.
                        if (mView != null) {
                            mView.showLoading(100);
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure is only logged, so the view gets no call for a failed
                        // commitVoice; a code other than 1 below likewise makes no view call.
                        super.onError(e);
                        LogUtils.e("xxx  打卡失败 " + e.toString());
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            int resCode = bean.getResCode();
                            LogUtils.e("xxx  打卡 " + bean.getResJsonData());
                            if (resCode == 1) {
                                CommitVoiceSucessBean data =
                                        JsonUtils.fromJson(bean.getResJsonData(), CommitVoiceSucessBean.class);
                                mView.showCommitVoiceSuccess(data);
                            }
                        }

                    }
                });
    }

    @Override
    public void commitCheckVoice(RequestBody jsonBody) {

        ApiClient.getApi().commitCheckVoice(jsonBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                    }

                    @Override
                    public void showLoadingView() {
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure calls showCommitFailed, the same view call as a reply with a
                        // code other than 1 below, so the view gets one signal for both cases.
                        super.onError(e);
                        if (mView != null) {
                            mView.showCommitFailed();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        int resCode = bean.getResCode();
                        if (mView != null) {
                            if (resCode == 1) {
                                AiRecodBean aiRecodBean =
                                        JsonUtils.fromJson(bean.getResJsonData(), AiRecodBean.class);
                                mView.showCheckVoiceResult(aiRecodBean);
                                LogUtils.eTag("tag------", bean.getResJsonData());
                            } else {
                                mView.showCommitFailed();
                            }
                        }
                    }
                });
    }

    @Override
    public void sendGetSignPackRequest(String patientCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", patientCode);
        RequestBody jsonBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getSignPackList(jsonBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            // The value 200, unlike the 100 used by commitVoice, goes to the view
                            // unchanged.
                            mView.showLoading(200);
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        int resCode = bean.getResCode();
                        // The data is parsed before mView is checked, so parsing happens even when
                        // mView is null. A reply with a code other than 1 makes no view call.
                        if (resCode == 1) {
                            String resJsonData = bean.getResJsonData();
                            List<SignPackListBean> datas = JsonUtils.parseList(resJsonData, SignPackListBean.class);
                            if (mView != null) {
                                mView.showSignPackList(datas);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_SIGN_PACK_REQUEST_TAG;
                    }
                });
    }

    /**
     * Returns only the sign pack tag, matching its setTag.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_GET_SIGN_PACK_REQUEST_TAG};
    }
}
