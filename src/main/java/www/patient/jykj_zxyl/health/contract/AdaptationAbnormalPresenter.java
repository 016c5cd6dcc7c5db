/*
 * Presenter that fetches health records of one type and deletes single records through the shared
 * API client, then reports to an AdaptationAbnormalContract.View2. Each call builds a reactive
 * chain: the request, a scheduler transformer that also drives the view's loading indicator, and
 * an observer that checks the result code. Result code 1 counts as success, any other code shows a
 * fixed error text, and errors reaching onError put the view in its retry state. Every view call
 * is guarded by a null check on mView, which comes from BasePresenterImpl.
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
import www.patient.jykj_zxyl.health.bean.FoodUnBean;
import www.patient.jykj_zxyl.health.bean.HealthListBean;

public class AdaptationAbnormalPresenter extends BasePresenterImpl<AdaptationAbnormalContract.View2> implements AdaptationAbnormalContract.Presenter {

    /**
     * Returns an empty array, so this presenter supplies no request tags to the base class.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[0];
    }


    /**
     * Sends the caller-built body to the delete endpoint; on result code 1 it calls
     * onDeleteSuccess, otherwise it shows a fixed delete-failure text.
     */
    @Override
    public void delRecord(RequestBody body) {
        ApiClient.getApi()
                .deleteHealthRecord(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        // The null check skips the view call when mView is null, so a late
                        // callback does not throw.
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
                                bean.getResJsonData();
                                mView.onDeleteSuccess();
                            } else {
                                mView.showErrorMessage("删除失败");
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {

                        // Base handling runs first, then the failure is logged and the view is
                        // switched to its retry state.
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
     * type is not sent with the request; it only picks how the returned JSON is parsed and which
     * callback receives it, so the caller keeps it consistent with the body. For example, type 13
     * is parsed as FoodUnBean, while type 2 is parsed as HealthListBean.
     */
    @Override
    public void getAbnormalList(int type, RequestBody body) {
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
                                LogUtils.e("体重  xx  "+json);
                                // type 13 (diet) answers with food records, every other type with a health list
                                if(type==13){
                                    // Diet records are parsed into their own bean, FoodUnBean,
                                    // instead of HealthListBean.
                                    FoodUnBean healthListBean = JsonUtils.fromJson(json, FoodUnBean.class);
                                    mView.showFoodList(healthListBean);

                                }else{
                                    HealthListBean healthListBean = JsonUtils.fromJson(json, HealthListBean.class);
                                    mView.showHealthList(healthListBean);

                                }

                            } else {
                                // On any code other than 1, the view gets a fixed failure text and
                                // the raw payload is only logged.
                                mView.showErrorMessage("获取失败");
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
