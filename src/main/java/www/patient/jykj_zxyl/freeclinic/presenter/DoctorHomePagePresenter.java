/*
 * Loads one doctor's detail for the doctor home page by doctor code. The request body is a one-key
 * map built from RequestParams.create, and the loading view is shown while it runs. The result is
 * parsed as a single DoctorDetailBean object, not a list. A non-1 result code and a failed request
 * both lead to showRetry, so the view cannot tell them apart.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorDetailBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.contract.DoctorHomePageContract;

public class DoctorHomePagePresenter extends BasePresenterImpl<DoctorHomePageContract.View2> implements DoctorHomePageContract.Presenter {
    /**
     * Tag of the doctor detail request below, returned both from getRequestTags and from the
     * observer's setTag.
     */
    private static final String GET_READ_REPORT_DET = "get_read_report_det";

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{GET_READ_REPORT_DET};
    }

    @Override
    public void searchMarketDoctorServerInfoByDoctorCode(String doctorCode) {
        // Parameters come from RequestParams.create, as in the other
        // presenters here.
        HashMap<String, Object> map = RequestParams.create();
        // doctorCode is sent unchanged, with no check here for null or empty.
        map.put("doctorCode",doctorCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().searchMarketDoctorServerInfoByDoctorCode(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null){
                            mView.showLoading(100);
                        }
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView != null){
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null){
                            if (bean.getResCode() == 1){
                                // fromJson produces a single object, which is passed to
                                // showDoctorDetail without a null check.
                                DoctorDetailBean doctorDetailBean = JsonUtils.fromJson(bean.getResJsonData(),DoctorDetailBean.class);
                                mView.showDoctorDetail(doctorDetailBean);
                            }else{
                                mView.showRetry();
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        super.onError(message);
                        // Shown only if mView is not null, after the base observer has handled the
                        // error.
                        if (mView != null){
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_READ_REPORT_DET;
                    }
                });
    }

}
