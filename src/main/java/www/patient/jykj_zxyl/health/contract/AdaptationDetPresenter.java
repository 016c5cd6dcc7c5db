/*
 * Presenter for one health record: getDet fetches its detail and delDet deletes it, both through
 * the shared API client. Each request runs through a scheduler transformer that shows and hides
 * the view's loading indicator, then an observer that treats result code 1 as success. getDet
 * passes a parsed HealthDetBean to showDetail or shows a fixed failure text, while delDet calls
 * onDeleteSuccess or shows the server's own message. Errors reaching onError put the view in its
 * retry state, and every view call is skipped when mView is null.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.health.bean.HealthDetBean;

public class AdaptationDetPresenter extends BasePresenterImpl<AdaptationDetContract.View2> implements AdaptationDetContract.Presenter {

    /**
     * Returns an empty array, so no request tags are supplied to the base class.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[0];
    }

    /**
     * The caller builds the body, and it is sent to the detail endpoint unchanged.
     */
    @Override
    public void getDet(RequestBody body) {
        ApiClient.getApi()
                .getHealthDetail(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        // The null checks let a response that arrives while mView is null finish
                        // without calling into the view.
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
                        if (mView != null) {
                            // Only result code 1 counts as success; the payload JSON is parsed
                            // into HealthDetBean before display.
                            if (bean.getResCode() == 1) {
                                String json = bean.getResJsonData();
                                LogUtils.e("xxx    " + json);
                                HealthDetBean healthDetBean = JsonUtils.fromJson(json, HealthDetBean.class);
                                mView.showDetail(healthDetBean);
                            } else {
                                // Any other code shows a fixed failure text rather than the
                                // server's message.
                                mView.showErrorMessage("获取失败");
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {

                        // Base handling runs first; then the error is logged and the view switches
                        // to its retry state.
                        super.onError(message);
                        LogUtils.e("录入血糖  " + message);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return "";
                    }
                });
    }

    /**
     * Uses the same delete endpoint as AdaptationAbnormalPresenter.delRecord, but on failure the
     * view gets the server's resMsg instead of a fixed text.
     */
    @Override
    public void delDet(RequestBody body) {
        ApiClient.getApi()
                .deleteHealthRecord(body)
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
                        if (mView != null) {
                            if (bean.getResCode() == 1) {
                                mView.onDeleteSuccess();
                            } else {
                                mView.showErrorMessage(bean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {

                        super.onError(message);
                        LogUtils.e("录入血糖  " + message);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return "";
                    }
                });
    }

}
