/*
 * Fetches the detail of one signed service by its config code and hands the outcome to the
 * attached view. sendSignServiceDetailRequest puts the code into the shared parameter map, turns
 * the map into a request body and calls the API. Loading show/hide hooks run around the call. The
 * observer then picks one of three view states: a parsed detail bean, an empty state, or a retry
 * prompt. The request carries a tag constant that getRequestTags also returns.
 */
package www.patient.jykj_zxyl.myappointment.Presenter;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.SignServiceDetailBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

/**
 * 签约服务详情
 */
public class SignServiceDetailPresenter extends BasePresenterImpl<SignServiceDetailContract.SignServiceDetailView> implements SignServiceDetailContract.Presenter {

    /**
     * setTag and getRequestTags both read this one constant, so the tag the request carries always
     * matches the tag the presenter reports.
     */
    private static final String SEND_GET_SERVICE_DETAIL_REQUEST_TAG = "send_get_service_request_tag";

    @Override
    public void sendSignServiceDetailRequest(String configCode) {

        //请求参数
        HashMap<String, Object> params = RequestParams.create();
        // The caller's code goes under the key signConfigCode, added to whatever base entries
        // RequestParams.create() supplies.
        params.put("signConfigCode", configCode);
        //将集合中的参数，转化为RequestBody
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);

        //发送请求
        ApiClient.getApi().getSignServiceDetail(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        // Each callback checks mView first because the view may be null by the
                        // time the request reports back.
                        if (mView!=null){
                            mView.showLoading(100);
                        }
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String resMsg) {
                        super.onError(resMsg);
                        // The base error handling runs first, and then the view offers a retry.
                        if (mView!=null){
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView!=null){
                            // Only resCode 1 counts as success. Any other code, for example 0,
                            // shows the empty state rather than the retry prompt, and the payload
                            // is not parsed.
                            if (baseBean.getResCode()==1){
                                //成功,解析jsondata
                                SignServiceDetailBean signServiceDetailBean = JsonUtils.fromJson(baseBean.getResJsonData(), SignServiceDetailBean.class);
                                mView.showServiceDetail(signServiceDetailBean);
                            }else{
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_SERVICE_DETAIL_REQUEST_TAG;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // The array holds exactly one tag, the one this presenter's only request sets.
        return new Object[]{SEND_GET_SERVICE_DETAIL_REQUEST_TAG};
    }
}
