/*
 * Fetches the message count summary for the overview screen. The request goes through ApiClient
 * with the shared scheduler transformer and a BaseObserver, and no loading indicator is shown
 * because both loading callbacks are empty. A resCode of 1 parses resJsonData into a
 * SystemMsgNumBean and passes it to the view, and any other code toasts the server's resMsg.
 */
package www.patient.jykj_zxyl.activity.news.presenter;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.activity.news.contract.NewsBigListContract;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.SystemMsgNumBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class NewsBigListPresenter extends BasePresenterImpl<NewsBigListContract.NewsBigListView>
        implements NewsBigListContract.Presenter {
    /**
     * This presenter's only request tag, returned alone from getRequestTags.
     */
    private static final String SEARCH_MSG_PUSH_REMINDER_LIST_RES_INDEX_DATA = "search_msg_push_reminder_list_res_index_data";
    @Override
    public void searchMsgPushReminderListResIndexData(RequestBody body) {
        ApiClient.getApi()
                .searchMsgPushReminderListResIndexData(body)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {

                    }

                    @Override
                    public void showLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Only the base error handling runs and the view gets no callback, so the
                        // counts it shows stay as they were.
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (1 == baseBean.getResCode()) {
                            // resJsonData holds a single JSON object here, parsed whole into the
                            // count bean, unlike the list presenter, which parses an array.
                            SystemMsgNumBean bean = JsonUtils.fromJson(baseBean.getResJsonData(),SystemMsgNumBean.class);
                            mView.showSystemMsgNum(bean);
                        } else ToastUtils2.show(baseBean.getResMsg());
                    }
                });
    }
    @Override
    protected Object[] getRequestTags() {
        return new Object[] { SEARCH_MSG_PUSH_REMINDER_LIST_RES_INDEX_DATA };
    }
}
