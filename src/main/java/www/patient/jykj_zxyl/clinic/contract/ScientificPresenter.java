/*
 * Fetches one page of a doctor's science list for a given year and passes the reply to the
 * attached view. sendGetScienceListRequest builds the request map and posts it through ApiClient,
 * using a loading view that drives the view's loading indicator. The BaseObserver then turns the
 * reply into showScienceList, showEmpty or showRetry. Every callback checks mView for null first,
 * so a reply that arrives with no view attached does nothing.
 */
package www.patient.jykj_zxyl.clinic.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ScientificListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class ScientificPresenter extends BasePresenterImpl<ScientificContract.ScientificView>
        implements ScientificContract.Presenter {

    /**
     * setTag and getRequestTags both return this one constant, so the tag the observer reports and
     * the tags the presenter lists always agree.
     */
    private static final String SEND_GET_SCIENCE_LIST_REQUEST_TAG = "send_get_science_list_request_tag";

    @Override
    public void sendGetScienceListRequest(String doctorCode, int pageSize, int pageNumber, String year) {
        // The page index goes under "pageNum" and the page size under "pageSize", and year is put
        // into the map exactly as passed.
        HashMap<String, Object> paramsMap = RequestParams.create();
        paramsMap.put("doctorCode", doctorCode);
        paramsMap.put("pageNum", pageNumber);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("year", year);
        RequestBody requestBody =
                RequestBodyUtils.toRequestBody(paramsMap);
        // Transformer.switchSchedulers gets an ILoadingView here, and its show and hide callbacks
        // are forwarded to the view's loading indicator.
        ApiClient.getApi().getScienceList(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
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
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    // Only resCode 1 counts as success. Any other code ends in showEmpty, and
                    // showRetry is left for failures that reach onError.
                    if (baseBean.getResCode() == 1) {
                        List<ScientificListBean> orderStatusBean = JsonUtils.parseList(baseBean.getResJsonData(), ScientificListBean.class);
                        // An empty parse result goes to showEmpty instead of showScienceList.
                        if (!ListUtils.isEmpty(orderStatusBean)) {
                            mView.showScienceList(orderStatusBean);
                        } else {
                            mView.showEmpty();
                        }
                    } else {
                        mView.showEmpty();
                    }
                }
            }

            @Override
            protected void onError(String errorMsg) {
                // The base error handling runs first, then the view switches to its retry state.
                super.onError(errorMsg);
                if (mView != null) {
                    mView.showRetry();
                }
            }

            @Override
            protected String setTag() {
                return SEND_GET_SCIENCE_LIST_REQUEST_TAG;
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_GET_SCIENCE_LIST_REQUEST_TAG};
    }
}
