/*
 * Declares the view and presenter interfaces for an article's comments: the presenter sends
 * add-comment, top-level list, child list and sensitive-word requests, and reports each result
 * back through the matching view callback, with child-list results tagged by the comment code they
 * belong to.
 */
package www.patient.jykj_zxyl.science.contract;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.AddCommentResultBean;
import www.patient.jykj_zxyl.base.base_bean.CommentListBean2;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import com.hyphenate.easeui.entity.SensitiveWordBean;

/**
 * 文章评论
 */

public class CommentContract {
    public interface CommentView extends BaseView{
        void showAddCommentResult(AddCommentResultBean bean); //显示添加评论后的结果

        void showCommentList(CommentListBean2 bean);//显示评论列表（一级评论）

        /**
         * In CommentPresenter, commentCode is the parentCode that was passed to
         * sendCommentListChildRequest, so the view can attach the replies to that comment.
         */
        void showCommentChildList(CommentListBean2 bean,String commentCode);//显示评论列表（二级评论）：自己评论，需要封装好对应评论的CODE

        void showAddCommentError(String reason); //显示添加评论出错提示

        void showSensitiveWordList(List<SensitiveWordBean> beans);//显示敏感词
    }

    public interface Presenter extends BasePresenter<CommentView>{
        void sendAddCommentRequest(String parentCode,String wareCourseCode,String userCode,String userName,String content,
                                   String replyUserCode,String replyUserName,String userType,String state);//添加评论

        void sendCommentListRequest(String parentCode,String wareCourseCode,int rowNum,int pageNum);//获取评论列表(一级评论)

        void sendCommentListChildRequest(String parentCode,String wareCourseCode,int rowNum,int pageNum);//获取子评论列表（二级评论）

        void getSensitiveWord(Map<String, RequestBody> map);

    }
}
