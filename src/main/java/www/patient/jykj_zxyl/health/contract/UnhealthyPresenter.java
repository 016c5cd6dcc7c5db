/*
 * Loads the unhealthy record list from a caller-built RequestBody and splits the reply into the
 * first entry and the remaining list for the view. The request drives the bound view's loading
 * indicator. Transport errors, non-1 result codes and an empty list all end in showEmpty. The
 * observer reports an empty tag, and getRequestTags lists none.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.health.bean.UnHealthyListBean;

public class UnhealthyPresenter extends BasePresenterImpl<UnhealthyContract.UnhealthyView> implements UnhealthyContract.Presenter {

    @Override
    protected Object[] getRequestTags() {
        // No tags are registered; the observer below returns an empty tag.
        return new Object[0];
    }

    @Override
    public void getUnHealthyList(RequestBody body) {
        ApiClient.getApi().getUnhealthyList(body)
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
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return "";
                    }

                    @Override
                    protected void onError(String e) {
                        // Base error handling runs first, then the view falls back to its empty
                        // state.
                        super.onError(e);
                        LogUtils.e("录入血糖  " + e);

                        if (null != mView) {
                           mView.showEmpty();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (null != mView) {
                            if (bean.getResCode() == 1) {
                                String resJsonData = bean.getResJsonData();
                                LogUtils.e("对象  " + resJsonData);
                                // The whole reply data is one UnHealthyListBean holding both the
                                // first entry and the list.
                                UnHealthyListBean unHealthyListBean = JsonUtils.fromJson(resJsonData, UnHealthyListBean.class);
                                UnHealthyListBean.FirstBean first = unHealthyListBean.getFirst();
                                List<UnHealthyListBean.ListBean> list = unHealthyListBean.getList();
                                // showFirst is called before the list check, so the first entry
                                // reaches the view even when the list is empty.
                                mView.showFirst(first);
                                // A list with items goes to showList, and size 0 goes to
                                // showEmpty; for example, a reply with a first entry and no list
                                // items calls showFirst, then showEmpty.
                                if (list.size() > 0) {
                                    mView.showList(list);
                                } else {
                                    mView.showEmpty();
                                }

                            } else {
                                // A code other than 1 is logged and the view shows the empty
                                // state.
                                LogUtils.e("录入血糖  " + "失败" + bean.getResJsonData());
                                mView.showEmpty();
                            }
                        }
                    }
                });
    }
}
