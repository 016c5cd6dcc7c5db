/*
 * Binds one reply row inside a comment's nested list: avatar with a placeholder, author name,
 * content, time and the replied-to user's name. The two registered click ids send taps to the
 * item-child listener that CommentListAdapter installs, which handles tv_replay_one_btn by
 * reporting the reply's author.
 */
package www.patient.jykj_zxyl.science.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.CommentListBean2;

public class CommentListChildAdapter extends BaseQuickAdapter<CommentListBean2.WareCourseCommentListBean, BaseViewHolder> {
    public CommentListChildAdapter(int layoutResId, @Nullable List<CommentListBean2.WareCourseCommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CommentListBean2.WareCourseCommentListBean bean) {
        final CircleImageView ivUserHead = holder.getView(R.id.iv_user_head);
        final TextView tvUserName = holder.getView(www.patient.jykj_zxyl.base.R.id.tv_user_name);
        final TextView tvCommentContent = holder.getView(R.id.tv_comment_content);
        final TextView tvReplayUserName = holder.getView(R.id.tv_replay_user_name);
        final TextView tvDateTime = holder.getView(R.id.tv_date_time);
        // Without this registration the parent adapter's OnItemChildClickListener would never see
        // taps on the reply button of a reply row.
        holder.addOnClickListener(R.id.tv_replay_one_btn);
        holder.addOnClickListener(R.id.ll_replay_root);

        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(bean.getUserLogoUrl())
                .apply(options)
                .into(ivUserHead);

        tvUserName.setText(bean.getMainUserName());
        tvCommentContent.setText(bean.getContent());
        tvDateTime.setText(bean.getCreateTime());
        // The reply row alone shows getReplyUserName, the user this reply answers; the top-level
        // row has no such field.
        tvReplayUserName.setText(bean.getReplyUserName());
    }
}
