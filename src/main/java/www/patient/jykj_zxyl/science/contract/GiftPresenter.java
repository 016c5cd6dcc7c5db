/*
 * Implements the gift presenter: each method posts a JSON body of userCode and detailsCode, plus
 * type for sending, through ApiClient, wrapped by Transformer.switchSchedulers with a loading
 * view, and hands a resCode 1 reply to the view. Sending reports both transport failures and non-1
 * replies through showGiftError, while the state request reports only success. The two observer
 * tags are returned from setTag and listed again in getRequestTags.
 */
package www.patient.jykj_zxyl.science.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.GiftResultBean;
import www.patient.jykj_zxyl.base.base_bean.GiftStateBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class GiftPresenter extends BasePresenterImpl<GiftContract.GiftView> implements GiftContract.Presenter{
    /**
     * One tag per request, returned by its observer's setTag and repeated in getRequestTags.
     */
    private static final String SEND_GET_SEND_GIFT_REQUEST_TAG="send_get_send_gift_request_tag";
    private static final String SEND_GET_GIFT_STATE_REQUEST_TAG="send_get_state_request_tag";

    @Override
    public void getGiftStateRequest(String userCode, String detailsCode) {
        HashMap<String ,Object> params= RequestParams.create();
        params.put("userCode",userCode);
        params.put("detailsCode",detailsCode);
        RequestBody body= RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getGiftState(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        if (mView!=null){
                            mView.showLoading(102);
                        }
                    }
                }))
        .subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                // There is no onError override and no branch for other resCodes, so a failed state
                // request gives the view no callback.
                if (mView!=null){
                    if (baseBean.getResCode() ==1){
                        // resJsonData is parsed as a JSON array of GiftStateBean, passed to the
                        // view without a null check.
                        List<GiftStateBean> beans= JsonUtils.parseList(baseBean.getResJsonData(),GiftStateBean.class);
                        mView.showGiftStateList(beans);
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_GET_GIFT_STATE_REQUEST_TAG;
            }
        });
    }

    /**
     * 赠送礼物
     */
    @Override
    public void sendGiftRequest(String userCode, String detailsCode, int type) {
        HashMap<String ,Object> params= RequestParams.create();
        params.put("userCode",userCode);
        params.put("detailsCode",detailsCode);
        params.put("type",type);
        RequestBody body= RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().sendGift(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        if (mView != null){
                            mView.showLoading(100);
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String err) {
                        // Both a transport failure here and a resCode other than 1 below end in
                        // showGiftError, the first with BaseObserver's error text and the second
                        // with the server's resMsg.
                        super.onError(err);
                        if (mView!=null){
                            mView.showGiftError(err);
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView!=null){
                            if (baseBean.getResCode() == 1){
                                // A resCode 1 reply is parsed into one GiftResultBean for
                                // showGiftResult.
                                GiftResultBean bean= JsonUtils.fromJson(baseBean.getResJsonData(),GiftResultBean.class);
                                mView.showGiftResult(bean);
                            }else mView.showGiftError(baseBean.getResMsg());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_SEND_GIFT_REQUEST_TAG;
                    }
                });
    }

    /**
     * Returns both tags used by this presenter's observers.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_GET_SEND_GIFT_REQUEST_TAG,SEND_GET_GIFT_STATE_REQUEST_TAG};
    }
}
