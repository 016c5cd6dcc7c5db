/*
 * Implements the check report presenter. It calls the API client, switches schedulers with a
 * loading indicator shown through the view, and turns each response into view calls. Both methods
 * treat resCode 1 as success, parse resJsonData into a list, and choose the data, empty or message
 * callback on the view. Both subscriptions carry the GETCHECKREPORT tag, which getRequestTags also
 * returns.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.text.TextUtils;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.CheckReportBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class CheckReportPresenter extends BasePresenterImpl<CheckReportContract.CheckReportView>implements CheckReportContract.Presenter {
    /**
     * Tag shared by both requests below and returned by getRequestTags.
     */
    private final static String GETCHECKREPORT="getCheckReport";
    @Override
    public void getCheckReportData(RequestBody body) {
        // The caller builds the request body, which is passed straight to getCheckReport.
        ApiClient.getApi().getCheckReport(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {//加载进度条
                    @Override
                    public void showLoadingView() {
                        // The loading callbacks check mView for null before showing or hiding the
                        // indicator.
                        if (null != mView) {
                            mView.showLoading(100);
                        }
                    }
                    @Override
                    public void hideLoadingView() {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }
                })).subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // resCode 1 is success; other codes only forward resMsg to the view.
                        int statue = baseBean.getResCode();
                        LogUtils.e("病历  " + baseBean.getResJsonData());
                        if (statue == 1) {
                        if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                            List<CheckReportBean> data = JsonUtils.parseList(baseBean.getResJsonData(), CheckReportBean.class);
                            // A non-empty list goes to showReports; an empty list or empty JSON
                            // goes to showEmpty.
                            if (data.size() > 0) {
                                mView.showReports(data);
                            } else {
                                mView.showEmpty();
                            }
                        } else {
                            mView.showEmpty();
                        }
                    } else {
                        mView.showMessage(baseBean.getResMsg());
                    }
            }

            @Override
            protected String setTag() {
                return GETCHECKREPORT;
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{ GETCHECKREPORT };
    }

    @Override
    public void getRegistrationType(String code) {
        // Requests the registration types with no body; results go to showFiltrateData or
        // onFiltrateEmpty.
        ApiClient.getApi().getRegistrationType().compose(Transformer.switchSchedulers(new ILoadingView() {//加载进度条
            @Override
            public void showLoadingView() {
                if (null != mView) {
                    mView.showLoading(100);
                }
            }
            @Override
            public void hideLoadingView() {
                if (null != mView) {
                    mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                int statue = baseBean.getResCode();
                LogUtils.e("挂号类型  " + baseBean.getResJsonData());
                if (statue == 1) {
                    if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                        List<NomalDataBean> data = JsonUtils.parseList(baseBean.getResJsonData(), NomalDataBean.class);
                        // A null or empty parsed list is reported through onFiltrateEmpty.
                        if (!CollectionUtils.isEmpty(data)) {
                            mView.showFiltrateData(data);
                        } else {
                            mView.onFiltrateEmpty();
                        }
                    }
                } else {
                    // A failure both marks the types as empty and shows the server message.
                    mView.onFiltrateEmpty();
                    mView.showMessage(baseBean.getResMsg());
                }
            }

            @Override
            protected String setTag() {
                // Uses the same tag as the report request.
                return GETCHECKREPORT;
            }
        });

    }
}
