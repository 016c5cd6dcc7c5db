/*
 * Click handler for a comment's expand row: it asks ApiClient for the next three replies, using
 * the adapter's shared cursor, and passes itself to LoadCommentsCallback, which reads the fields
 * below to fill the reply list and update the row.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.DoctorDynamicListBean;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;

/**
 * 更多评论点击监听器
 */
class MoreCommentClickListener implements View.OnClickListener {
    final CommentDoctorDynamicAdapter adapter;
    final DoctorDynamicListBean.CommentListBean comment;
    final List replies;
    final CommentDoctorDynamicSecondAdapter secondAdapter;
    final BaseViewHolder holder;

    MoreCommentClickListener(CommentDoctorDynamicAdapter adapter,
                              DoctorDynamicListBean.CommentListBean comment,
                              List replies,
                              CommentDoctorDynamicSecondAdapter secondAdapter,
                              BaseViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.replies = replies;
        this.secondAdapter = secondAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A click on a comment other than the one last expanded resets the cursor, so its replies
        // start from the first page; further clicks on the same comment continue after
        // lastCommentId.
        if(adapter.expandedCommentId != comment.getCommentId()){   ////第一次点击展开更多按钮，还没对应的查询总条数
            adapter.lastCommentId="";
        }
        ApiClient.getInstance().getReplies(comment.getCommentId()+"",3,adapter.lastCommentId, new LoadCommentsCallback(this));
    }
}
