/*
 * Declares the presenter and view for a doctor's dynamic detail page. The presenter fetches the
 * dynamic, a page of its comments and a sensitive-word list, and posts comments. The view receives
 * each result through a matching callback.
 */
package www.patient.jykj_zxyl.contract;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.DoctorDynamicListBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import com.hyphenate.easeui.entity.SensitiveWordBean;

public class DoctorDynamicDetailsContract {
    /**
     * getSensitiveWord takes a map of named RequestBody parts, while the other three requests each
     * take a single caller-built body.
     */
    public interface Presenter extends BasePresenter<DoctorDynamicDetailsView> {

        /**
         * 获取动态详情
         */
        void getDynamicDetails(RequestBody requestBody);

        /**
         * 查询敏感词列表
         */
        void getSensitiveWord(Map<String, RequestBody> maps);

        /**
         * 查询评论列表
         */
        void pageCommentList(RequestBody requestBody);

        /**
         * 发布评论
         */
        void releaseTheComment(RequestBody requestBody);

    }

    /**
     * A page of comments arrives as a DoctorDynamicListBean, the same type whose RecordsBean
     * carries the single dynamic.
     */
    public interface DoctorDynamicDetailsView extends BaseView{


        /**
         * 显示动态详情
         */
        void showDynamicDetails(DoctorDynamicListBean.RecordsBean id);

        /**
         * 显示评论列表
         * @param doctorDynamicListBean
         */
        void showCommentList(DoctorDynamicListBean doctorDynamicListBean);
        /**
         * 显示敏感词列表
         * @param sensitiveWordBeans
         */
        void showSensitiveWords(List<SensitiveWordBean> sensitiveWordBeans);
        /**
         * 发布评论完成
         */
        void onCommentReleased(String Msg);


    }
}
