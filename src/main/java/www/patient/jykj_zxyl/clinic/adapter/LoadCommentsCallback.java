/*
 * Handles the server's answer to a request for one comment's replies: it appends the page to the
 * reply list held by MoreCommentClickListener and updates that row's expand and collapse controls.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import android.text.TextUtils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.bean.CommentDoctorDynamicSecondBean;

/**
 * 加载评论回调
 */

class LoadCommentsCallback implements ApiClient.ResultCallback {
    final MoreCommentClickListener listener;

    LoadCommentsCallback(MoreCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String msg) {
        // A failed request changes nothing, so the row stays as it was.
        if(success){
            listener.adapter.expandedCommentId=listener.comment.getCommentId();

            // 添加数据（处理JSON解析）
            CommentDoctorDynamicSecondBean commentDoctorDynamicSecondBean = JsonUtils.fromJson(msg, CommentDoctorDynamicSecondBean.class);
            // An empty cursor marks a first page, so replies from earlier fetches are discarded
            // before the new page is added.
            if (TextUtils.isEmpty(listener.adapter.lastCommentId)) {
                listener.replies.clear();
            }
            listener.replies.addAll(commentDoctorDynamicSecondBean.getRecords());
            listener.secondAdapter.setNewData(listener.replies);
            if (!listener.replies.isEmpty()) {
                listener.adapter.lastCommentId = ((CommentDoctorDynamicSecondBean.RecordsDTO) listener.replies.get(listener.replies.size() - 1)).getCommentId(); // 保存最后一个回复的 ID
            }
            // 更新展开按钮与回复列表的显示
            listener.holder.setText(R.id.tvMore,  "展开更多回复");
            listener.holder.setGone(R.id.rvSecondComment, true);
            listener.holder.setGone(R.id.llUp,true);
            // Pages are requested three at a time, so fewer than three records means no more
            // replies; e.g. 2 records hide the expand row, while 3 keep it.
            if(commentDoctorDynamicSecondBean.getRecords().size()<3){
                listener.holder.setGone(R.id.llMore,false);
            }
        }
    }

}
