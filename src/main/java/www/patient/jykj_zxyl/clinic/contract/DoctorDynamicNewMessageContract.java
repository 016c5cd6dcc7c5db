/*
 * Declares the view and presenter pair for the new-message list of a doctor's dynamics. The
 * presenter loads the messages and posts a comment. The view gets the parsed message bean and the
 * release message.
 */
package www.patient.jykj_zxyl.clinic.contract;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.bean.DoctorDynamicNewMessageBean;

/**
 * 签约医生动态新消息的契约类
 */

public class DoctorDynamicNewMessageContract {

    /**
     * The presenter also uses showLoading, hideLoading and showRetry from BaseView.
     */
    public interface DoctorDynamicNewMessageView extends BaseView {

        /**
         * 显示新消息列表
         * @param messageBean 新消息列表的实体类
         */
        void showMessageList(DoctorDynamicNewMessageBean messageBean);

        /**
         * 显示动态已经发布
         * @param msg 发布后的提醒消信息息
         */
        void showCommentReleased(String msg);
    }

    /**
     * Both methods take a request body that the caller has already built, so the field names are
     * set outside the presenter.
     */
    public interface Presenter extends BasePresenter<DoctorDynamicNewMessageView> {

        /**
         * 获取新消息列表
         */
        void getMessageList(RequestBody requestBody);

        /**
         * 发布评论
         */
        void releaseTheComment(RequestBody requestBody);
    }
}
