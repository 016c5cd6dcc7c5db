/*
 * Presenter that loads health-record lists through the shared API client for an
 * AdaptationContract.View2. getDataList sends its body to the list endpoint, parses the payload
 * into HealthListBean and passes it to showDataList. Each request runs through a scheduler
 * transformer that drives the view's loading indicator, and errors reaching onError switch the
 * view to its retry state.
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
import www.patient.jykj_zxyl.health.bean.HealthListBean;

public class AdaptationPresenter extends BasePresenterImpl<AdaptationContract.View2> implements AdaptationContract.Presenter {

    /**
     * Returns an empty array, so no request tags are supplied to the base class.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[0];
    }


    /**
     * The body is sent unchanged to the list endpoint and alone decides which records come back,
     * because this method takes no type and always parses the payload as HealthListBean.
     */
    @Override
    public void getDataList(RequestBody body) {
        ApiClient.getApi()
                .getHealthList(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        // Each view call is guarded, so a callback that arrives while mView is
                        // null does nothing.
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
                            // Result code 1 counts as success; the JSON payload is parsed and
                            // passed to showDataList.
                            if (bean.getResCode() == 1) {
                                String json = bean.getResJsonData();
                                LogUtils.e("对象  "+json);
                                HealthListBean healthListBean = JsonUtils.fromJson(json, HealthListBean.class);
                                mView.showDataList(healthListBean);

                            } else {
                                // Any other code is only logged; no view method is called, so the
                                // view keeps its current content.
                                LogUtils.e("录入血糖  "+"失败"+bean.getResJsonData());
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {

                        // Base handling runs first; then the error is logged and the view is put
                        // in its retry state.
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
     * Sends its body to the same list endpoint as getDataList and parses the reply the same way.
     */
    @Override
    public void getFoodList(RequestBody body) {
        ApiClient.getApi()
                .getHealthList(body)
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
                                String json = bean.getResJsonData();
                                LogUtils.e("对象  "+json);
                                HealthListBean healthListBean = JsonUtils.fromJson(json, HealthListBean.class);

                            } else {
                                LogUtils.e("录入血糖  "+"失败"+bean.getResJsonData());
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
