/*
 * Sends a paged expert list request and hands the parsed result to the view. inviteList builds the
 * JSON body from its arguments and calls exportList through ApiClient, with scheduler switching
 * that shows and hides the view's loading indicator. On a result code of 1 it parses the payload
 * into SpecialExpertsBean and passes its expert list to the view. The request is tagged with
 * EXPORT_LIST, which is also the only tag getRequestTags returns.
 */
package www.patient.jykj_zxyl.clinic.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.SpecialExpertsBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class DistinguishedExpertsListPresenter extends BasePresenterImpl<DistinguishedExpertsListContract.DistinguishedExpertsView> implements DistinguishedExpertsListContract.Presenter {

    /**
     * Shared by setTag and getRequestTags; changing it in one place but not the other makes the
     * two disagree.
     */
    private final static String EXPORT_LIST ="export_list";
    @Override
    public void inviteList(String doctorCode, int pageNum, int pageSize, String search, int userType) {
        // Starts as a new, empty map rather than from RequestParams.create, so only these five
        // keys go into the body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("doctorCode",doctorCode);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("searchValue", search);
        map.put("userType", userType);

        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);

        // The loading callbacks check mView because it can be null when the request starts or
        // finishes.
        ApiClient.getApi().exportList(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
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
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String ex) {
                // Only defers to BaseObserver's error handling; nothing here tells the view about
                // the failure.
                super.onError(ex);
            }

            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                // Any other result code, or a payload that parses to null, ends the call without a
                // view update.
                if (baseBean.getResCode() == 1) {
                    SpecialExpertsBean specialExpertsBean = JsonUtils.fromJson(baseBean.getResJsonData(), SpecialExpertsBean.class);
                    if (specialExpertsBean != null) {
                        mView.showExpertList(specialExpertsBean.getExportList());
                    }
                }
            }

            @Override
            protected String setTag() {
                return EXPORT_LIST;
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{EXPORT_LIST};
    }
}
