/*
 * Presenter for a specialist consultation search screen with a single paged request.
 * searchMarketDoctorServerList packs the patient code, search text and paging values into a map
 * and posts it through ApiClient with null-guarded loading hooks. The reply becomes one of three
 * view states: list, empty or retry.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import java.util.HashMap;
import java.util.List;

import com.allen.library.interceptor.Transformer;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.SpecialConRoomBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.contract.SpecialConRoomContract;

/**
 * @description:专科会诊--prensenter
 */
public class SpecialConRoomPresenter extends BasePresenterImpl<SpecialConRoomContract.View2>
        implements SpecialConRoomContract.Presenter{
    /**
     * The only tag in this class, returned from the search observer's setTag and listed in
     * getRequestTags.
     */
    private static final String GET_READ_REPORT_DET = "get_read_report_det";

    @Override
    public void searchMarketDoctorServerList(String patientCode, String serarchParam, int pageNum, int rowNum) {
        // Keys are sent exactly as spelled, serarchParam included. pageNum and rowNum are passed
        // through unchecked, so the caller owns their values and range.
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode",patientCode);
        params.put("serarchParam",serarchParam);
        params.put("pageNum",pageNum);
        params.put("rowNum",rowNum);
        RequestBody body = RequestBodyUtils.toRequestBody(params);

        ApiClient.getApi().searchMarketDoctorServerList(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if(mView != null){
                            mView.showLoading(100);
                        }
                    }

                    @Override
                    public void hideLoadingView() {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String msg) {
                        // super.onError keeps the base observer's error handling before the view
                        // switches to retry.
                        super.onError(msg);
                        if(mView != null){
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if(mView != null){
                            // resCode 1 with items shows the list, resCode 1 with an empty parse
                            // shows empty, and any other code, like a transport error, shows
                            // retry.
                            if(bean.getResCode() == 1){
                                List<SpecialConRoomBean> beanList = JsonUtils.parseList(bean.getResJsonData(),
                                        SpecialConRoomBean.class);
                                if(!ListUtils.isEmpty(beanList)){
                                    mView.showSpecialConRoomList(beanList);
                                }else{
                                    mView.showEmpty();
                                }
                            }else{
                                mView.showRetry();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GET_READ_REPORT_DET;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // Must keep GET_READ_REPORT_DET because the search observer returns it from setTag.
        return new Object[]{GET_READ_REPORT_DET};
    }
}
