/*
 * Runs one drug search against the server and routes the outcome to the view.
 * sendSearchMedicalListRequest builds a parameter map, turns it into a request body and sends it
 * through ApiClient. The loading callbacks show and hide the view's loading state. The observer
 * then maps the reply to a drug list, an empty state or a retry state. Every view call is guarded
 * by a null check on mView.
 */
package www.patient.jykj_zxyl.activity.myself.contract;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.entity.ProvideDrugInfo;

/**
 * 搜索药品逻辑处理类
 */
public class ChoiceMedicaltionPresenter extends BasePresenterImpl<ChoiceMedicaltionContract.ChoiceMedicaltionView>
        implements ChoiceMedicaltionContract.Presenter {
    /**
     * 搜索药品列表请求的标识
     */
    private final static String SEND_SEARCH_MEDICAL_LIST_REQUEST_TAG = "send_search_medical_list_request_tag";


    @Override
    public void sendSearchMedicalListRequest(String srarchAgencies, int rowNum, int pageNum, Activity context) {
        // The search term is sent under the key srarchDrugName, next to whatever
        // RequestParams.create() already put in the map, with rowNum and pageNum for paging.
        HashMap<String, Object> hashMap = RequestParams.create();
        hashMap.put("srarchDrugName", srarchAgencies);
        hashMap.put("rowNum", rowNum);
        hashMap.put("pageNum", pageNum);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(hashMap);
        ApiClient.getApi().searchDrugList(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void hideLoadingView() {
                if (mView!= null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void showLoadingView() {
                if (mView!= null) {
                    mView.showLoading(100);
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String error) {
                super.onError(error);
                if (mView!= null) {
                    mView.showRetry();
                }
            }

            @Override
            protected void onSuccessResult(BaseBean bean) {
                if (mView!= null) {
                    // A list is shown only when resCode is 1 and the parsed list has entries.
                    // resCode 1 with an empty list ends in showEmpty, and so does any other
                    // resCode. A transport or observer error ends in showRetry instead.
                    if (bean.getResCode() == 1) {
                        List<ProvideDrugInfo> searchResult = JsonUtils.parseList(bean.getResJsonData(),
                                ProvideDrugInfo.class);
                        if (!ListUtils.isEmpty(searchResult)) {
                            mView.showDrugList(searchResult);
                        }else {
                            mView.showEmpty();
                        }
                    }else {
                        mView.showEmpty();
                    }

                }
            }

            @Override
            protected String setTag() {
                // The same tag is listed by getRequestTags, so the two must stay equal.
                return SEND_SEARCH_MEDICAL_LIST_REQUEST_TAG;
            }
        });
    }


    /**
     * Returns the tag of every request this presenter sends; the drug search is the only one.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEND_SEARCH_MEDICAL_LIST_REQUEST_TAG};
    }
}
