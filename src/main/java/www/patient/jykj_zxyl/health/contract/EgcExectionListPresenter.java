/*
 * Loads one page of Egc exception entries and hands it to the view. sendEgcDetialRequest packs id,
 * abnormal flag, page number and row count into a JSON body. It then calls getEgcExceptionList,
 * showing and hiding loading on the view. A resCode 1 reply is parsed into EgcDetialListBean. Any
 * other code shows the empty state, and a failed request shows the retry view.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.health.bean.EgcDetialListBean;

public class EgcExectionListPresenter extends BasePresenterImpl<EgcExectionListContract.EgcExectionListView> implements EgcExectionListContract.Presenter {
    /**
     * Same string value as the tag in EgcDetialPresenter.
     */
    private static final String SEND_EGC_DETIAL_REQUEST_TAG = "send_egc_detial_request_tag";
    @Override
    public void sendEgcDetialRequest(String id, String flagAbnormal, int pageNum, int rowNum) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("id", id);
        params.put("flagAbnormal", flagAbnormal);
        // pageNum and rowNum are boxed to Integer in the map, while id and flagAbnormal stay
        // strings.
        params.put("pageNum", pageNum);
        params.put("rowNum", rowNum);
        RequestBody jsonBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getEgcExceptionList(jsonBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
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
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // Only resCode 1 is parsed. For example, resCode 0 reaches showEmpty,
                            // not showRetry; showRetry is kept for request failures below.
                            if (bean.getResCode() == 1) {
                                EgcDetialListBean egcData = JsonUtils.fromJson(bean.getResJsonData(), EgcDetialListBean.class);
                                mView.showEgcDetialList(egcData);
                            } else {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_EGC_DETIAL_REQUEST_TAG;
                    }


                    @Override
                    protected void onError(String errorMsg) {
                        // The base handler runs first. showRetry follows only if mView is not
                        // null.
                        super.onError(errorMsg);
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }


                });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_EGC_DETIAL_REQUEST_TAG};
    }
}
