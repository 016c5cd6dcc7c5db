/*
 * Pairs the message overview screen with a presenter that requests reminder counts with a prepared
 * RequestBody and hands the parsed SystemMsgNumBean back through showSystemMsgNum.
 */
package www.patient.jykj_zxyl.activity.news.contract;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.SystemMsgNumBean;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;

public class NewsBigListContract {

    public interface NewsBigListView extends BaseView {
        void showSystemMsgNum(SystemMsgNumBean bean);
    }

    public interface Presenter extends BasePresenter<NewsBigListView> {
        /**
         * 获取消息数量
         * @param body
         */
        void searchMsgPushReminderListResIndexData(RequestBody body);
    }

}
