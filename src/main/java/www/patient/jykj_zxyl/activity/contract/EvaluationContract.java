/*
 * Declares the contract between the evaluation screen and its presenter: each Presenter method
 * starts one server request from a prepared RequestBody or a map of named request bodies, and
 * EvaluationView receives the parsed result or an error message in return.
 */
package www.patient.jykj_zxyl.activity.contract;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.bean.CommentDetBean;
import www.patient.jykj_zxyl.bean.CommentListBean;
import com.hyphenate.easeui.entity.SensitiveWordBean;

public class EvaluationContract {
    public interface EvaluationView extends BaseView {
        void showError(String msg);

        void showCommentList(List<CommentListBean> list);
        void showCommentDetail(CommentDetBean commentDetBean);
        /**
         * Takes the same bean type as showCommentList; in the presenter, getLabList feeds this
         * method while getCommentLabList feeds showCommentList.
         */
        void showLabList(List<CommentListBean> list);
        //提交评价
        void showCommitSuccess();
        void  showSensitiveWords(List<SensitiveWordBean>list_Word);
        void showSensitiveWordError(String error);
    }

    public interface Presenter extends BasePresenter<EvaluationContract.EvaluationView> {
        void getCommentData(RequestBody body);
        void getCommentLabList(RequestBody body);
        void getLabList(RequestBody body);
        void commitComment(RequestBody body);
        void getSensitiveWord(Map<String,RequestBody> map);
    }
}
