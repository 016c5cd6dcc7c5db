/*
 * Loads the food list for a type code and deletes a food entry, passing the results to the food
 * selection view. Both calls hand their single argument straight to the API, with no request map,
 * and show loading with code 101 while they run. getFoodList maps every outcome other than a
 * non-empty list to showFoodListError. delFoot tells the view only when the delete succeeds.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;

import java.util.List;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.health.bean.ChooseFoodBean;

public class ChooseFoodPresenter extends BasePresenterImpl<ChooseFoodContract.ChooseFoodView> implements ChooseFoodContract.Presenter {
    @Override
    protected Object[] getRequestTags() {
        // Returns an empty array, and neither observer in this class overrides setTag.
        return new Object[0];
    }

    @Override
    public void delFoot(String questionCode) {
        ApiClient.getApi().deleteFood(questionCode).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if(mView!=null){
                    mView.showLoading(101);
                }
            }

            @Override
            public void hideLoadingView() {
                if(mView!=null){
                    mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean bean) {
                if(mView!=null){
                    // Only resCode 1 triggers showDeleteSuccess; other codes and transport errors
                    // produce no view callback.
                    if(bean.getResCode()==1){
                        mView.showDeleteSuccess();
                    }
                }
            }

            @Override
            protected void onError(String errorMessage) {
                // Apart from the base observer's handling, a failed delete does nothing.
                super.onError(errorMessage);
            }
        });
    }

    @Override
    public void getFoodList(String typeCode) {
        ApiClient.getApi().getFoodList(typeCode).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if(mView!=null){
                    mView.showLoading(101);
                }
            }

            @Override
            public void hideLoadingView() {
               if(mView!=null){
                   mView.hideLoading();
               }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean bean) {
                if(mView!=null){
                    if(bean.getResCode()==1){
                        // The parsed list is judged by its size, so a success response holding
                        // zero foods shows the same error state as a failed response.
                        List<ChooseFoodBean> foodBeanList= JsonUtils.parseList(bean.getResJsonData(),ChooseFoodBean.class);
                        if(foodBeanList.size()>0){
                            mView.showFoodList(foodBeanList);
                        }else {
                            mView.showFoodListError();
                        }
                    }else {
                        mView.showFoodListError();
                    }
                }
            }

            @Override
            protected void onError(String errorMessage) {
                super.onError(errorMessage);
                if(mView!=null){
                    // A transport error leads to the same showFoodListError call as a bad response
                    // code.
                    mView.showFoodListError();
                }
            }
        });
    }
}
