/*
 * Forwards caller-built request bodies for committing, updating and loading basic domain data,
 * each wrapped with a loading view tied to the bound view's indicator. Commit and update share one
 * tag and one reply pattern. Code 1 calls the matching success callback, other codes pass the
 * server message to showError, and transport errors show a fixed message. The basic data lookup
 * differs: it parses with fastjson and, on failure codes, shows a toast directly instead of going
 * through the view.
 */
package www.patient.jykj_zxyl.health.contract;

import com.alibaba.fastjson.JSON;
import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;

public class UnHealthyInputPresenter extends BasePresenterImpl<UnHealthyInputContract.UnHealthyInputView> implements UnHealthyInputContract.Presenter {

    /**
     * Shared by the commit and update observers, and the only tag getRequestTags returns.
     */
    private static final String COMMIT_UNHEALTHDATA = "commit_unhealthdata";

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{COMMIT_UNHEALTHDATA};
    }

    @Override
    public void commitData(RequestBody body) {
        // The body goes to the server as given; no fields are added here.
        ApiClient.getApi().commitUnhealthyData(body)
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
            protected void onError(String e) {
                super.onError(e);
                if (null != mView) {
                    mView.showError("服务器异常");
                }
            }

            @Override
            protected void onSuccessResult(BaseBean bean) {
                LogUtils.e("请求次数  ");
                if (null != mView) {
                    // Code 1 means the commit was accepted; anything else passes the server's
                    // resMsg to showError.
                    if (bean.getResCode() == 1) {

                        mView.showCommitSuccess();
                    } else {
                        mView.showError(bean.getResMsg());
                    }
                }
            }
        });
    }

    @Override
    public void getBasicData(RequestBody body) {
        // Uses the same domain endpoint as the symptom screen's lookups, but with the body
        // supplied by the caller.
        ApiClient.getApi().getBasicsDomain(body)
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
            // This observer overrides no setTag, unlike the other two in this class.
            @Override
            protected void onSuccessResult(BaseBean bean) {
                int code = bean.getResCode();
                LogUtils.e("xxx   " + bean.getResJsonData());
                // Only code 1 is parsed, into ProvideBasicsDomain items via JSON.parseArray.
                if (code == 1) {
                    List<ProvideBasicsDomain> provideBasicsDomainList = JSON.parseArray(bean.getResJsonData(), ProvideBasicsDomain.class);
                    if (null != mView) {
                        mView.showBasicData(provideBasicsDomainList);
                    }
                } else {
                    // Failure codes show the server message as a toast even when mView is null,
                    // since this branch has no view check.
                    ToastUtils2.show(bean.getResMsg());
                }
            }
        });
    }

    @Override
    public void updataDet(RequestBody body) {
        ApiClient.getApi().updateUnhealthyDetail(body)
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
            protected void onError(String e) {
                super.onError(e);
                if (null != mView) {
                    // Mirrors commitData's error path: base handling first, then the same fixed
                    // message.
                    mView.showError("服务器异常");
                }
            }

            @Override
            protected void onSuccessResult(BaseBean bean) {
                if (null != mView) {
                    // Code 1 calls showUpdateSuccess; other codes forward the server's resMsg, and
                    // the raw data is logged after either branch.
                    if (bean.getResCode() == 1) {

                        mView.showUpdateSuccess();
                    } else {
                        mView.showError(bean.getResMsg());
                    }
                    LogUtils.e("提交不健康   " + bean.getResJsonData());
                }
            }
        });
    }
}
