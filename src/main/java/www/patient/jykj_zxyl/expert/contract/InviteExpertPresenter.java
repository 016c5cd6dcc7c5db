/*
 * Loads one page of the patient's invited-expert surgery orders for the list screen. The tagged
 * request shows a loading state while it runs. Its outcome goes to showSurgeryList, showEmpty or
 * showRetry on the view, and each of those calls checks first that the view is still set.
 */
package www.patient.jykj_zxyl.expert.contract;

import java.util.HashMap;
import java.util.List;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.InviteListExpertBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class InviteExpertPresenter extends BasePresenterImpl<InviteExpertListContract.ListView2>
        implements InviteExpertListContract.Presenter {

    private static final String SEND_SPECIAL_LIST_REQUEST_TAG = "send_special_list_request_tag";

    @Override
    public void sendSurgerySpecialListRequest(String userCode, int pageNum,int rowNum) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode",userCode);
        params.put("pageNum",pageNum);
        params.put("rowNum",rowNum);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().surgerySpecialList(body)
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
                        return SEND_SPECIAL_LIST_REQUEST_TAG;
                    }

                    // A network failure puts the view in its retry state after the base handling.
                    @Override
                    protected void onError(String s) {
                        super.onError(s);
                       if(mView != null){
                           mView.showRetry();
                       }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                       if(mView != null){
                           // A result code of 1 with a null or empty list shows the empty state,
                           // even when pageNum is past the first page. Any other result code
                           // leaves the view untouched.
                           if(baseBean.getResCode() == 1){
                               List<InviteListExpertBean> list = JsonUtils.parseList(baseBean.getResJsonData(), InviteListExpertBean.class);
                               if(!ListUtils.isEmpty(list)){
                                   mView.showSurgeryList(list);
                               }else{
                                   mView.showEmpty();
                               }
                           }
                       }
                    }
                });
    }


    @Override
    protected Object[] getRequestTags() {
        // The only tag, matching setTag above.
        return new Object[]{SEND_SPECIAL_LIST_REQUEST_TAG};
    }
}
