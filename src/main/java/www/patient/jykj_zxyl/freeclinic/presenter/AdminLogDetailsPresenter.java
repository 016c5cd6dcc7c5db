/*
 * Loads the detail entries of one time log with a single request and shows the loading view while
 * it runs. The caller builds the RequestBody. The response is parsed into AdminLogDetailsBean rows
 * and passed to the view, or reported as empty. The observer's setTag returns the same string that
 * getRequestTags lists, so the two must stay in step.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import com.allen.library.interceptor.Transformer;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;
import www.patient.jykj_zxyl.freeclinic.contract.AdminLogDetailsContract;

public class AdminLogDetailsPresenter extends BasePresenterImpl<AdminLogDetailsContract.View2> implements AdminLogDetailsContract.Presenter {
    private static final String FIND_TIME_LOG_OR_REPLY_INFO = "find_time_log_or_reply_info";

    @Override
    protected Object[] getRequestTags() {
        // Lists the tag of every request this presenter sends. Here that is only the string the
        // observer below returns from setTag.
        return new Object[]{FIND_TIME_LOG_OR_REPLY_INFO};
    }

    @Override
    public void findTimeLogOrReplyInfo(RequestBody requestBody) {
        ApiClient.getApi().findTimeLogOrReplyInfo(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        // Every view callback checks mView first, because mView may be null when
                        // the callback runs.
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
                            // Only result code 1 reaches the view. Rows go to showAdminLogDetails,
                            // and an empty list goes to showEmpty. Any other code makes no view
                            // call.
                            if (bean.getResCode() == 1){
                                List<AdminLogDetailsBean>list = JsonUtils.parseList(bean.getResJsonData(),AdminLogDetailsBean.class);
                                if (!ListUtils.isEmpty(list)){
                                    mView.showAdminLogDetails(list);
                                }else {
                                    mView.showEmpty();
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        // Only the base observer's handling runs, and the view is not told about
                        // the error.
                        super.onError(message);
                    }

                    @Override
                    protected String setTag() {
                        return FIND_TIME_LOG_OR_REPLY_INFO;
                    }
                });
    }
}
