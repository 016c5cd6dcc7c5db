/*
 * Presenter for a health-record entry screen. It sends measurement records to the server, loads
 * lookup lists, height and weight and spoken-entry text, and uploads pictures. Every method
 * follows the same path: it gets an Observable from ApiClient.getApi(), composes
 * Transformer.switchSchedulers with an ILoadingView that shows and hides the view's loading state,
 * and subscribes a BaseObserver that turns the BaseBean reply into view calls. The only state is
 * the inherited mView and the upload tag constant. Every call on mView is guarded by a null check,
 * so replies that arrive after the view has gone are dropped.
 */
package www.patient.jykj_zxyl.health.contract;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.UploadVideoBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.MultipartBuilder;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;
import www.patient.jykj_zxyl.health.bean.HeightWeightBean;
import www.patient.jykj_zxyl.util.ListUtil;

/**
 * Binds the contract's Presenter to AdaptationInputContract.View2 through BasePresenterImpl, which
 * supplies mView. Each public method is one fire-and-forget request; none returns a value, and
 * results reach the screen only through View2 callbacks such as onCommitSuccess, showErrorMessage,
 * showRetry, showBasicData, showHeightWeight, showText and showUploadedImages.
 */
public class AdaptationInputPresenter extends BasePresenterImpl<AdaptationInputContract.View2> implements AdaptationInputContract.Presenter {

    /**
     * Tag used only by sendUploadImgsRequest's observer, and the only value getRequestTags
     * reports. The other observers return "" or "updata", which this constant does not cover. The
     * field is static but not final, so any code in the class could reassign it and change both
     * places at once.
     */
    private static String SEND_UPLOAD_IMG_REQUEST_TAG = "send_upload_img_request_tag";

    @Override
    public void commitBloodPressure(RequestBody body) {
        // The caller builds the RequestBody, so this method does no validation or field mapping of
        // its own. A success is reported only as onCommitSuccess; the server's payload is not
        // handed to the view.
        ApiClient.getApi().commitBloodPressure(body)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            // Every request in this class passes the same argument, 100, to
                            // showLoading.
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        // super.onError runs first so BaseObserver's own error handling happens
                        // before the view is told. Removing it would skip that shared handling for
                        // this request.
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            // The view gets a fixed text, not the error string. The raw error only
                            // goes to LogUtils.e.
                            mView.showErrorMessage("服务器异常");
                            // showRetry follows the message only on transport-level errors. A
                            // reply that arrives with a non-success resCode takes the
                            // onSuccessResult path and gets no retry prompt.
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // Only resCode 1 counts as success. A reply with resCode 0 and resMsg
                            // "x" goes to the else branch, which shows "x" through
                            // showErrorMessage and logs the payload, and onCommitSuccess is not
                            // called.
                            if (baseBean.getResCode() == 1) {
                                baseBean.getResJsonData();
                                mView.onCommitSuccess();
                            } else {
                                mView.showErrorMessage(baseBean.getResMsg());
                                LogUtils.e("录入血糖  失败" + baseBean.getResJsonData());
                            }
                        }
                    }
                });
    }

    @Override
    public void commitBloodSugar(RequestBody body) {
        // Same request, loading, error and result handling as commitBloodPressure, but sent to the
        // blood-sugar endpoint. A change to the shared reply handling has to be made in each
        // commit method separately, since each builds its own observer.
        ApiClient.getApi().commitBloodSugar(body)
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        // As in the other commit methods, a null mView means the error is logged
                        // but no message or retry prompt is shown.
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // resCode 1 leads to onCommitSuccess. Any other code surfaces the
                            // server's resMsg instead of the fixed text used for transport errors.
                            if (baseBean.getResCode() == 1) {
                                baseBean.getResJsonData();
                                mView.onCommitSuccess();
                            } else {
                                mView.showErrorMessage(baseBean.getResMsg());
                                LogUtils.e("录入血糖  失败" + baseBean.getResJsonData());
                            }
                        }
                    }
                });
    }

    @Override
    public void commitBodyTemperature(RequestBody body) {
        // Body-temperature record, handled exactly like commitBloodPressure: fixed text plus
        // showRetry on transport errors, resMsg on a non-1 resCode, and onCommitSuccess on resCode
        // 1.
        ApiClient.getApi().commitBodyTemperature(body)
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // The success path calls onCommitSuccess without passing any data. A
                            // screen that needs the saved record must fetch it separately.
                            if (baseBean.getResCode() == 1) {
                                baseBean.getResJsonData();
                                mView.onCommitSuccess();
                            } else {
                                mView.showErrorMessage(baseBean.getResMsg());
                                LogUtils.e("录入血糖  失败" + baseBean.getResJsonData());
                            }
                        }
                    }
                });
    }

    /**
     * Sends a food record. Same flow as commitBloodPressure, except the success payload goes to
     * LogUtils.e before onCommitSuccess.
     */
    @Override
    public void commitFood(RequestBody body) {
        // Food record. Unlike most commit methods, the success branch logs the payload before
        // notifying the view, as the Javadoc above describes.
        ApiClient.getApi().commitFood(body)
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // With resCode 1 the payload is logged and then onCommitSuccess is
                            // called. With any other value, for example 2, the view receives
                            // resMsg and the payload is logged under the failure label.
                            if (baseBean.getResCode() == 1) {
                                LogUtils.e("饮食  xx  " + baseBean.getResJsonData());
                                mView.onCommitSuccess();
                            } else {
                                mView.showErrorMessage(baseBean.getResMsg());
                                LogUtils.e("录入血糖  失败" + baseBean.getResJsonData());
                            }
                        }
                    }
                });
    }

    @Override
    public void commitLipids(RequestBody body) {
        // Blood-lipid record, handled exactly like commitBloodPressure, including the fixed error
        // text and the retry prompt on transport errors.
        ApiClient.getApi().commitLipids(body)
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // Same success rule as the other commit methods: resCode 1 notifies
                            // the view, and anything else shows resMsg.
                            if (baseBean.getResCode() == 1) {
                                baseBean.getResJsonData();
                                mView.onCommitSuccess();
                            } else {
                                mView.showErrorMessage(baseBean.getResMsg());
                                LogUtils.e("录入血糖  失败" + baseBean.getResJsonData());
                            }
                        }
                    }
                });
    }

    /**
     * Sends a movement record. On success the payload goes to LogUtils.e before onCommitSuccess.
     * Otherwise it matches commitBloodPressure.
     */
    @Override
    public void commitMovement(RequestBody body) {
        // Movement record. The chain is identical to commitWeight, including the log label written
        // on success.
        ApiClient.getApi().commitMovement(body)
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // resCode 1 logs the returned payload and calls onCommitSuccess. Other
                            // codes show resMsg and log the payload.
                            if (baseBean.getResCode() == 1) {
                                LogUtils.e("体重  xx  " + baseBean.getResJsonData());
                                mView.onCommitSuccess();
                            } else {
                                mView.showErrorMessage(baseBean.getResMsg());
                                LogUtils.e("录入血糖  失败" + baseBean.getResJsonData());
                            }
                        }
                    }
                });
    }

    @Override
    public void commitPulse(RequestBody body) {
        // Pulse record, handled exactly like commitBloodPressure: same loading argument, same
        // fixed error text and same success rule.
        ApiClient.getApi().commitPulse(body)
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // As elsewhere, the success branch needs resCode exactly 1. The view
                            // is not touched at all when mView is null, even on success.
                            if (baseBean.getResCode() == 1) {
                                baseBean.getResJsonData();
                                mView.onCommitSuccess();
                            } else {
                                mView.showErrorMessage(baseBean.getResMsg());
                                LogUtils.e("录入血糖  失败" + baseBean.getResJsonData());
                            }
                        }
                    }
                });
    }

    @Override
    public void commitSleep(RequestBody body) {
        // Sleep record, handled exactly like commitBloodPressure.
        ApiClient.getApi().commitSleep(body)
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // Success and failure are decided only by resCode. The payload is not
                            // parsed, so its shape does not matter here.
                            if (baseBean.getResCode() == 1) {
                                baseBean.getResJsonData();
                                mView.onCommitSuccess();
                            } else {
                                mView.showErrorMessage(baseBean.getResMsg());
                                LogUtils.e("录入血糖  失败" + baseBean.getResJsonData());
                            }
                        }
                    }
                });
    }

    @Override
    public void commitUrineSugar(String body) {
        // Unlike the other commit methods, this one takes a String and wraps it with
        // RequestBodyUtils.toRequestBody before sending, so callers pass the raw content, not a
        // prebuilt body.
        ApiClient.getApi().commitUrineSugar(RequestBodyUtils.toRequestBody(body))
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
                    // The observer's overrides appear in a different order here, but the behaviour
                    // matches the other commit methods: resCode 1 calls onCommitSuccess, and other
                    // codes show resMsg.
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                baseBean.getResJsonData();
                                mView.onCommitSuccess();
                            } else {
                                mView.showErrorMessage(baseBean.getResMsg());
                                LogUtils.e("录入血糖  失败" + baseBean.getResJsonData());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        // Transport errors get the same treatment as in the other commit methods:
                        // the error is logged, then the view shows fixed text and a retry prompt.
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }
                });
    }

    /**
     * Sends a weight record. On success the payload goes to LogUtils.e before onCommitSuccess.
     * Otherwise it matches commitBloodPressure.
     */
    @Override
    public void commitWeight(RequestBody body) {
        // Weight record. The success branch logs the payload, as the Javadoc above describes.
        // Failure handling matches commitBloodPressure.
        ApiClient.getApi().commitWeight(body)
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // resCode 1 means logging and then onCommitSuccess. Any other code
                            // shows resMsg and logs the payload.
                            if (baseBean.getResCode() == 1) {
                                LogUtils.e("体重  xx  " + baseBean.getResJsonData());
                                mView.onCommitSuccess();
                            } else {
                                mView.showErrorMessage(baseBean.getResMsg());
                                LogUtils.e("录入血糖  失败" + baseBean.getResJsonData());
                            }
                        }
                    }
                });
    }


    @Override
    public void getBasicData(int code, RequestBody body) {
        // Loads a lookup list. The caller's code is not sent; it is handed back unchanged in
        // showBasicData, so one view can tell which list arrived. For example, calling with code 3
        // leads to showBasicData(3, list). This observer overrides neither setTag nor onError, so
        // for those it relies entirely on BaseObserver, and the view gets no error message or
        // retry prompt on transport errors.
        ApiClient.getApi().getBasicData(body)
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
                    protected void onSuccessResult(BaseBean baseBean) {
                        // The payload goes to LogUtils.e before resCode is checked, so it is recorded
                        // on failure as well.
                        int resCode = baseBean.getResCode();
                        LogUtils.e("xxx   " + baseBean.getResJsonData());
                        if (resCode == 1) {
                            // fastjson's JSON.parseArray expects resJsonData to be a JSON array of
                            // ProvideBasicsDomain objects. The parse runs before the mView check,
                            // so it happens even when no view is attached.
                            List<ProvideBasicsDomain> mList = JSON.parseArray(baseBean.getResJsonData(), ProvideBasicsDomain.class);
                            if (mView != null) {
                                mView.showBasicData(code, mList);
                            }
                        } else {
                            // Failures here go to ToastUtils2, not to the view. This path has no
                            // mView check, so the toast appears even when the screen is gone.
                            ToastUtils2.show(baseBean.getResMsg());
                        }
                    }
                });
    }

    @Override
    public void getHeightWeight(RequestBody body) {
        // Fetches the stored height and weight. On transport errors it shows the same fixed text
        // and retry prompt as the commit methods.
        ApiClient.getApi().getHeightWeight(body)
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // On resCode 1 the payload is logged and parsed into HeightWeightBean.
                            // On any other code only resMsg is shown; nothing is logged and there
                            // is no retry prompt.
                            if (baseBean.getResCode() == 1) {
                                LogUtils.e("身高体重获取  xx  " + baseBean.getResJsonData());
                                // The bean goes to showHeightWeight as returned by
                                // JsonUtils.fromJson, with no null check here.
                                HeightWeightBean bean = JsonUtils.fromJson(baseBean.getResJsonData(), HeightWeightBean.class);
                                mView.showHeightWeight(bean);
                            } else {
                                // The failure path shows the server's resMsg, which differs from
                                // the fixed text used in onError.
                                mView.showErrorMessage(baseBean.getResMsg());
                            }
                        }
                    }
                });
    }


    @Override
    public void getSpeechContent(RequestBody body) {
        // Requests the text for spoken entry. The success payload is a JSON object whose
        // intelligentVoiceContent is shown through showText.
        ApiClient.getApi().getSpeechContent(body)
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
                        return "";
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("录入血糖  " + error);
                        if (mView != null) {
                            mView.showErrorMessage("服务器异常");
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // The result reaches the view only with resCode 1. Any other code
                            // shows the same fixed text as a transport error, so the server's
                            // resMsg is not displayed here.
                            if (baseBean.getResCode() == 1) {
                                String data = baseBean.getResJsonData();
                                // The payload is parsed with GsonUtils.fromJson into HealthNewBean before the
                                // text field is read.
                                HealthNewBean healthNewBean = GsonUtils.fromJson(data, HealthNewBean.class);
                                // getIntelligentVoiceContent is called on whatever
                                // GsonUtils.fromJson returned, with no null check before it.
                                mView.showText(healthNewBean.getIntelligentVoiceContent());
                            } else {
                                mView.showErrorMessage("服务器异常");
                            }
                        }
                    }
                });
    }

    @Override
    public void sendUploadImgsRequest(List<String> imgs) {
        // Turns the list of image paths into multipart parts under the form field "files", using
        // MultipartBuilder.buildParts with null as its second argument. Each entry in imgs becomes
        // a part, in the order given.
        List<MultipartBody.Part> parts = MultipartBuilder.buildParts("files", null, imgs);
        // Sends the parts with the two string arguments "1" and "1", the same values uploadImage
        // uses.
        ApiClient.getApi().uploadImages(
                parts, "1", "1")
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
                        // This is the only observer tagged with the constant, so only this upload
                        // matches the tag that getRequestTags reports.
                        return SEND_UPLOAD_IMG_REQUEST_TAG;
                    }

                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        if (mView != null) {
                            // Unlike the commit methods, the raw error string goes straight to
                            // showInfoMessage, and there is no retry prompt.
                            mView.showInfoMessage(error);
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            if (baseBean.getResCode() == 1) {
                                // With resCode 1, the payload is parsed into UploadVideoBean. If
                                // parsing yields null, the view is not notified and nothing is
                                // shown.
                                UploadVideoBean bean = GsonUtils.fromJson(baseBean.getResJsonData(), UploadVideoBean.class);
                                if (bean != null) {
                                    // The bean's URL list goes through
                                    // ListUtil.INSTANCE.getVideoUrls, the accessor of a Kotlin
                                    // object, and the resulting strings reach showUploadedImages.
                                    List<String> videoUrls = ListUtil.INSTANCE.getVideoUrls(bean.getUrlList());
                                    mView.showUploadedImages(videoUrls);
                                }
                            } else {
                                // A non-1 resCode shows the server's resMsg through
                                // showInfoMessage, not showErrorMessage.
                                mView.showInfoMessage(baseBean.getResMsg());
                            }
                        }
                    }
                });
    }


    @Override
    public void uploadImage(List<MultipartBody.Part> parts) {
        // Same upload call as sendUploadImgsRequest, but the caller supplies ready-built parts,
        // and the observer uses the tag "updata".
        ApiClient.getApi().uploadImages(
                parts, "1", "1")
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
                        // This tag is not included in getRequestTags, so it is handled differently
                        // from sendUploadImgsRequest's constant.
                        return "updata";
                    }

                    // On error the view gets no call. The failure goes only to the base handling
                    // and to LogUtils.e.
                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        LogUtils.e("图片  失败 " + error);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // The payload is parsed here without reading resCode, and before mView is
                        // checked. A null bean or a missing view means nothing is shown.
                        UploadVideoBean bean = GsonUtils.fromJson(baseBean.getResJsonData(), UploadVideoBean.class);
                        if (bean != null && mView != null) {
                            // The conversion is the same as in sendUploadImgsRequest: the bean's
                            // URL list passes through ListUtil.INSTANCE.getVideoUrls before
                            // reaching showUploadedImages.
                            List<String> videoUrls = ListUtil.INSTANCE.getVideoUrls(bean.getUrlList());
                            mView.showUploadedImages(videoUrls);
                        }
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // Returns a one-element array holding SEND_UPLOAD_IMG_REQUEST_TAG. Requests tagged "" or
        // "updata" do not appear in it.
        return new Object[]{SEND_UPLOAD_IMG_REQUEST_TAG};
    }
}
