/*
 * Pairs the message list screen with its presenter. The view asks the presenter to load or delete
 * reminders with a prepared OkHttp RequestBody, and it gets back either the parsed rows or a
 * signal that a delete succeeded.
 */
package www.patient.jykj_zxyl.activity.news.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.activity.news.bean.MessageList;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;

public class MessageListContract {

    public interface MessageListView extends BaseView {
        void showMessageList(List<MessageList> list);

        void onDeleteSuccess();
    }

    public interface Presenter extends BasePresenter<MessageListView> {
        /**
         * 删除消息
         *
         * @param body
         */
        void operDelMsgPushReminderByReminderId(RequestBody body);

        /**
         * 获取消息列表
         *
         * @param body
         */
        void searchMsgPushReminderList(RequestBody body);
    }

}
