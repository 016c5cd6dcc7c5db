/*
 * Presenter for the message list screen. It sends two API calls through ApiClient and turns their
 * BaseBean replies into view callbacks. Both calls pass through the same scheduler transformer and
 * a BaseObserver, and a resCode of 1 counts as success while any other value counts as failure.
 * Listing drives the view's loading, empty, retry and list states. Deleting shows no loading
 * indicator and only reports success or toasts the server message. The tags of both requests go to
 * the base presenter through getRequestTags.
 */
package www.patient.jykj_zxyl.activity.news.presenter;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.activity.news.bean.MessageList;
import www.patient.jykj_zxyl.activity.news.contract.MessageListContract;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class MessageListPresenter extends BasePresenterImpl<MessageListContract.MessageListView>
        implements MessageListContract.Presenter {
    /**
     * Tag names for the two requests, returned together from getRequestTags.
     */
    private static final String SEARCH_MSG_PUSH_REMINDER_LIST = "search_msg_push_reminder_list";
    private static final String OPER_DEL_MSG_PUSH_REMINDER_BY_REMINDER_ID = "oper_del_msg_push_reminder_by_reminder_id";

    @Override
    public void operDelMsgPushReminderByReminderId(RequestBody body) {
        ApiClient.getApi()
                .operDelMsgPushReminderByReminderId(body)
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
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // On success the view is only notified and the list is not reloaded here;
                        // any other code shows resMsg as a toast and the view gets no callback.
                        if (1 == baseBean.getResCode()) {
                            mView.onDeleteSuccess();
                        } else ToastUtils2.show(baseBean.getResMsg());
                    }
                });
    }

    @Override
    public void searchMsgPushReminderList(RequestBody body) {
        ApiClient.getApi()
                .searchMsgPushReminderList(body)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    // The transformer calls these around the request, so the view shows its
                    // loading state for the whole list load and hides it afterwards.
                    @Override
                    public void hideLoadingView() {
                        mView.hideLoading();
                    }

                    @Override
                    public void showLoadingView() {
                        mView.showLoading(100);
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The base error handling runs first, and the retry state is then shown
                        // only if a view is still attached.
                        super.onError(errorMsg);
                        if (null != mView) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // Does nothing once the view is detached, so a reply that arrives after
                        // leaving the screen updates nothing.
                        if (null != mView) {
                            // Any resCode other than 1 shows the retry state, the same outcome as
                            // a network error.
                            if (1 == baseBean.getResCode()) {
                                // resJsonData is parsed as a list of MessageList rows. When
                                // ListUtils.isEmpty reports no rows, the empty state is shown
                                // instead of an empty list.
                                List<MessageList> list = JsonUtils.parseList(baseBean.getResJsonData(), MessageList.class);
                                if (!ListUtils.isEmpty(list)) {
                                    mView.showMessageList(list);
                                } else {
                                    mView.showEmpty();
                                }
                            } else mView.showRetry();
                        }
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{SEARCH_MSG_PUSH_REMINDER_LIST, OPER_DEL_MSG_PUSH_REMINDER_BY_REMINDER_ID};
    }
}
