/*
 * Sends detail and delete requests for an unhealthy record, with the caller supplying the finished
 * RequestBody. Both calls switch schedulers with a loading view that shows and hides the bound
 * view's indicator. Each then subscribes a BaseObserver that maps result code 1 to a success
 * callback and any other code to showError. The detail load reports under the single tag from
 * getRequestTags, while the delete observer reports an empty tag.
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
import www.patient.jykj_zxyl.health.bean.UnHealthDetBean;

public class UnHealthyDetPresenter extends BasePresenterImpl<UnHealthyDetContract.UnHealthyDetView> implements UnHealthyDetContract.Presenter {

    /**
     * The only tag listed by getRequestTags, and the one the detail observer returns.
     */
    private static final String COMMIT_UNHEALTHDATA = "get_unhealthy_det";

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{COMMIT_UNHEALTHDATA};
    }

    @Override
    public void getUnHealthyDet(RequestBody body) {
        // The body is passed through untouched; this presenter adds no parameters.
        ApiClient.getApi().getUnhealthyDetail(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    /**
                     * 显示加载中
                     */
                    @Override
                    public void showLoadingView() {
                        if (null != mView) {
                            mView.showLoading(100);
                        }
                    }

                    /**
                     * 隐藏加载中
                     */
                    @Override
                    public void hideLoadingView() {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }
                })).subscribe(new BaseObserver() {
            @Override
            protected String setTag() {
                return COMMIT_UNHEALTHDATA;
            }

            @Override
            protected void onSuccessResult(BaseBean bean) {
                if (null != mView) {
                    // On code 1 the data is parsed into one UnHealthDetBean; otherwise the
                    // server's message goes to showError.
                    if (bean.getResCode() == 1) {
                        LogUtils.e("xxxx   " + bean.getResJsonData());
                        UnHealthDetBean unHealthDetBean = JsonUtils.fromJson(bean.getResJsonData(), UnHealthDetBean.class);
                        mView.showUnHealthyDet(unHealthDetBean);
                    } else {
                        mView.showError(bean.getResMsg());
                    }
                    // Runs after either branch, so replies with failure codes also log their raw
                    // data.
                    LogUtils.e("提交不健康   " + bean.getResJsonData());
                }
            }
        });
    }

    @Override
    public void delDet(RequestBody body) {
        ApiClient.getApi().deleteUnhealthyDetail(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    /**
                     * 显示加载中
                     */
                    @Override
                    public void showLoadingView() {
                        if (null != mView) {
                            mView.showLoading(100);
                        }
                    }

                    /**
                     * 隐藏加载中
                     */
                    @Override
                    public void hideLoadingView() {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }
                })).subscribe(new BaseObserver() {
            @Override
            protected String setTag() {
                // Returns an empty tag, which is not among the tags getRequestTags lists.
                return "";
            }

            @Override
            protected void onError(String e) {
                // The base error handling runs first, then the view is asked to show its retry
                // state.
                super.onError(e);
                LogUtils.e("录入血糖  " + e);

                if (null != mView) {
                    mView.showRetry();
                }
            }

            @Override
            protected void onSuccessResult(BaseBean bean) {
                if (null != mView) {
                    // Code 1 reports success; any other code shows a fixed failure message rather
                    // than the server's resMsg.
                    if (bean.getResCode() == 1) {
                        String resJsonData = bean.getResJsonData();
                        mView.showDeleteSuccess();
                    } else {
                        mView.showError("删除失败");
                    }
                }
            }
        });
    }
}
