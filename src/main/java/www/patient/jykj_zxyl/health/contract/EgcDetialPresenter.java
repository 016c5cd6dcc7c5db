/*
 * Fetches one Egc detail record from the server and hands it to the view. sendEgcDetialRequest
 * builds a JSON body from the id and abnormal flag. It then runs getEgcDetail through a scheduler
 * switch that shows and hides loading on the view. A resCode 1 reply is parsed into EgcDetialBean;
 * any other reply shows the empty state. The tag reported by setTag is the same constant that
 * getRequestTags returns.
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
import www.patient.jykj_zxyl.health.bean.EgcDetialBean;

public class EgcDetialPresenter extends BasePresenterImpl<EgcDetialContract.EgcDetialView> implements EgcDetialContract.Presenter {
    /**
     * Same string value as the tag in EgcExectionListPresenter, so requests from both presenters
     * carry one tag.
     */
    private static final String SEND_EGC_DETIAL_REQUEST_TAG = "send_egc_detial_request_tag";

    @Override
    public void sendEgcDetialRequest(String id, String flagAbnormal) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("id", id);
        // Both values are put as given; HashMap accepts null, so nothing here rejects a missing id
        // or flag before the body is built.
        params.put("flagAbnormal",flagAbnormal);
        RequestBody jsonBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getEgcDetail(jsonBody)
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
                            // The value 100 goes to the view unchanged. Each loading callback
                            // checks mView first, so a null view simply gets no loading call.
                            mView.showLoading(100);
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            // Only resCode 1 counts as success; a reply with resCode 0 or 2 skips
                            // parsing and reaches showEmpty. There is no onError override here, so
                            // the view gets no call from this class when the request itself fails.
                            if (bean.getResCode() == 1) {
                                EgcDetialBean egcData = JsonUtils.fromJson(bean.getResJsonData(), EgcDetialBean.class);
                                mView.showEgcDetail(egcData);
                            } else {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_EGC_DETIAL_REQUEST_TAG;
                    }
                });
    }

    /**
     * Lists the one tag this presenter's request uses, matching what setTag reports.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_EGC_DETIAL_REQUEST_TAG};
    }
}
