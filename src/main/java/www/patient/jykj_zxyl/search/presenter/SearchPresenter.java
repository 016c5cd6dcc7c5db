/*
 * Requests one page of health-education items matching a title and filters, and routes the outcome
 * to the attached view. The request body is built from a parameter map and sent through the shared
 * API client with scheduler switching. The observer then picks showList, showEmpty or showRetry.
 * Every callback checks that a view is still attached before touching it.
 */
package www.patient.jykj_zxyl.search.presenter;

import android.app.Activity;

import com.allin.commlibrary.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.search.contract.SearchContract;

public class SearchPresenter extends BasePresenterImpl<SearchContract.View2> implements SearchContract.Presenter {

    /**
     * Tag for this request; setTag and getRequestTags both return it, so the two must stay the
     * same.
     */
    private static final String GET_HEALTH_EDUCATION_DET = "get_health_education_det";

    @Override
    public void sendListGetIndexHealthEducationRequest(String title, String searchType, String doctorCode, int pageNum, int rowNum, String keyanClassCode, Activity activity) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("title", title);
        map.put("searchType", searchType);
        map.put("doctorCode", doctorCode);
        map.put("pageNum", pageNum);
        map.put("rowNum", rowNum);
        // The encryption flag is sent on every call, whatever the arguments are.
        map.put("isEncryption", true);
        // keyanClassCode is left out of the body entirely when null or empty, rather than sent as
        // a blank value.
        if (StringUtils.isNotEmpty(keyanClassCode)) {
            map.put("keyanClassCode", keyanClassCode);
        }
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().
                getIndexHealthEducationList(requestBody).
                compose(com.allen.library.interceptor.Transformer.switchSchedulers()).
                subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        // The view may have been detached while the request was in flight, so it
                        // is only touched when still present.
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // Only result code 1 counts as success; any other code, like an empty
                            // parsed list, shows the empty state rather than the retry state.
                            if (baseBean.getResCode() == 1) {
                                String jsonData = baseBean.getResJsonData();
                                LogUtils.e("xxx     " + baseBean.getResJsonData());
                                List<HomeHealthEducationBean> list = JsonUtils.parseList(jsonData, HomeHealthEducationBean.class);
                                if (!CollectionUtils.isEmpty(list)) {
                                    mView.showList(list);
                                } else {
                                    mView.showEmpty();
                                }
                            } else {
                                mView.showEmpty();
                            }

                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_HEALTH_EDUCATION_DET;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{GET_HEALTH_EDUCATION_DET};
    }
}
