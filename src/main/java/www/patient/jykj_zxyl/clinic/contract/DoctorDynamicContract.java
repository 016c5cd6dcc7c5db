/*
 * Declares the view and presenter pair for a signed doctor's dynamics feed. The presenter loads
 * pages of dynamics, fetches sensitive words and posts comments. The view receives the records,
 * the words and the server's release message.
 */
package www.patient.jykj_zxyl.clinic.contract;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.DoctorDynamicListBean;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import com.hyphenate.easeui.entity.SensitiveWordBean;

/**
 * 签约医生动态的契约类
 */

public class DoctorDynamicContract {

    /**
     * DoctorDynamicPresenter also calls showLoading, hideLoading, showRetry and showEmpty, which
     * this interface takes from BaseView.
     */
    public interface DoctorDynamicView extends BaseView {

        /**
         * 显示动态列表
         */
        void showDynamicList(List<DoctorDynamicListBean.RecordsBean> list);

        /**
         * 显示敏感词语
         */
        void showSensitiveWords(List<SensitiveWordBean> list);

        /**
         * 显示动态已经发布
         */
        void showCommentReleased(String msg);
    }

    /**
     * DoctorDynamicPresenter sends sendGetDynamicListRequest's four arguments as body fields of
     * the same names. It passes the getSensitiveWord map to the API unchanged.
     */
    public interface Presenter extends BasePresenter<DoctorDynamicView> {

        /**
         * 调用动态列表接口
         */
        void sendGetDynamicListRequest(String lastDynamicId, int pageSize, String doctorCode, String yearMonth);

        /**
         * 获取敏感词
         */
        void getSensitiveWord(Map<String, RequestBody> params);

        /**
         * 调用发布评论（动态）
         */
        void releaseTheComment(RequestBody requestBody);
    }
}
