/*
 * Fetches the list of basic diseases to choose from and hands it to the view. listBasicsDisease
 * sends the request through ApiClient with the library's scheduler transform driving the view's
 * loading indicator, and a BaseObserver tagged LIST_BASICS_DISEASE, the single tag getRequestTags
 * returns, receives the reply. A response code of 1 turns the JSON data into
 * SelectDiagnoseDiseaseBean items for showDiseases; any other code shows the server's message.
 */
package www.patient.jykj_zxyl.activity.home.myself.Presenter;

import com.allen.library.interceptor.Transformer;
import com.allen.library.utils.ToastUtils;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.activity.home.myself.contract.SelectDiagnoseDiseaseContract;
import www.patient.jykj_zxyl.activity.home.myself.model.SelectDiagnoseDiseaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class SelectDiagnoseDiseasePresenter extends BasePresenterImpl<SelectDiagnoseDiseaseContract.View2> implements SelectDiagnoseDiseaseContract.Presenter {

    private static final String LIST_BASICS_DISEASE    =   "list_basics_disease";

    @Override
    protected Object[] getRequestTags() {
        // Holds only one tag because this presenter makes a single kind of request.
        return new Object[]{SelectDiagnoseDiseasePresenter.LIST_BASICS_DISEASE};
    }

    @Override
    public void listBasicsDisease(RequestBody requestBody) {
        ApiClient.getApi().listBasicsDisease(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        // Guarded so the loading callbacks do nothing once no view is attached.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(100);
                        }
                    }
                }))
                .subscribe(new BaseObserver(){
                    @Override
                    protected String setTag() {
                        return SelectDiagnoseDiseasePresenter.LIST_BASICS_DISEASE;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Adds nothing to BaseObserver's error handling.
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {

                        if(bean.getResCode() == 1){
                            // The JSON array in resJsonData is parsed with JsonUtils.parseList, so
                            // a three-element array yields three beans passed on to showDiseases.
                            List<SelectDiagnoseDiseaseBean > mList =  JsonUtils.parseList(bean.getResJsonData(), SelectDiagnoseDiseaseBean.class);
                            mView.showDiseases(mList);
                        }else {
                            // For any code other than 1, showDiseases is not called and only the
                            // server's message is shown.
                            ToastUtils.showToast(bean.getResMsg());
                        }
                    }
                });

    }
}
