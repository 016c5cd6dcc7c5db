/*
 * Fetches the list of report-reading persons for a user code and passes it to the attached view.
 * The user code is added to the shared request parameters and converted to an OkHttp RequestBody,
 * and the scheduler transformer shows and hides the view's loading indicator around the call. On
 * resCode 1, a non-empty JSON payload is parsed into a list of ReadReportPersonBean and shown. Any
 * other code shows the empty state. Only the success callback is overridden, so transport errors
 * are handled by BaseObserver alone.
 */
package www.patient.jykj_zxyl.presenter;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.myappointment.bean.ReadReportPersonBean;
import www.patient.jykj_zxyl.myappointment.contract.ReadReportContract;

public class ReadReportPresenter extends BasePresenterImpl<ReadReportContract.View2> implements ReadReportContract.Presenter {

    /**
     * Returned by getRequestTags; the observer below does not override setTag.
     */
    private static final String GET_READ_REPORT_DET = "get_read_report_det";

    @Override
    public void searchReadReportPerson(String userCode, Activity mActivity) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("userCode", userCode);
        // The body is built as a RequestBody object rather than as a JSON string.
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getReadReportPerson(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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
            protected void onSuccessResult(BaseBean entity) {

                if (mView != null) {

                    if (entity.getResCode() == 1) {
                        String data = entity.getResJsonData();
                        // With resCode 1 but empty data, neither showReadReportPersons nor
                        // showReadReportEmpty is called, so the view keeps whatever it showed
                        // before.
                        if (StringUtils.isNotEmpty(data)) {
                            List<ReadReportPersonBean> bean = JsonUtils.parseList(data, ReadReportPersonBean.class);
                            mView.showReadReportPersons(bean);
                        }
                    } else {
                        // Any code other than 1, for example 0, shows the empty state without
                        // passing resMsg to the view.
                        mView.showReadReportEmpty();
                    }
                }
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{GET_READ_REPORT_DET};
    }
}
