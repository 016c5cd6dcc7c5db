/*
 * Renders first-level comments on a doctor's post, each with a nested reply list that loads in
 * pages when its expand row is tapped. Each bind creates an empty reply list and a new
 * CommentDoctorDynamicSecondAdapter, and hands both, with the holder, to MoreCommentClickListener;
 * that listener fetches replies, and LoadCommentsCallback writes them back. The two paging fields
 * below are shared by all rows, and reply or delete taps on replies go to the listener given to
 * setReplyListener.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DoctorDynamicListBean;
import www.patient.jykj_zxyl.bean.CommentDoctorDynamicSecondBean;

/**
 * 医生动态评论列表 Adapter
 */
public class CommentDoctorDynamicAdapter extends BaseQuickAdapter<DoctorDynamicListBean.CommentListBean, BaseViewHolder> {

    int expandedCommentId = 0;
    /**
     * An empty or null value makes the next fetch start from the first page and makes
     * LoadCommentsCallback discard the replies already loaded.
     */
    String lastCommentId; // 用于请求下一页


    // 定义接口
    public interface CommentActionListener {
        void onReply(String userName, String commentId);
        void onDelete(String commentId);
    }
    // 提供监听器设置方法
    private CommentActionListener replyListener;
    public void setReplyListener(CommentActionListener listener) {
        this.replyListener = listener;
    }


    @Override
    public void setNewData(@Nullable List<DoctorDynamicListBean.CommentListBean> data) {
        // Clearing the cursor after swapping the data makes the first expand in the new list fetch
        // from the start.
        super.setNewData(data);
        lastCommentId="";
    }

    public CommentDoctorDynamicAdapter(int layoutResId, @Nullable List<DoctorDynamicListBean.CommentListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorDynamicListBean.CommentListBean item) {

        CircleImageView civUserHead = helper.getView(R.id.civUserHead);
        Glide.with(mContext).load(item.getLogoUrl()).apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into(civUserHead);
        helper.setText(R.id.tvUserName, item.getUserName())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getCreateDate())
                .setText(R.id.tvMore, "展开" + item.getReplyCount() + "条回复");

        // The expand bar shows only when the comment has replies; e.g. replyCount 0 hides it, and
        // 2 shows it labelled "展开2条回复".
        if (item.getReplyCount() == 0) {
            helper.setGone(R.id.llMoreAndUp, false);
        } else {
            helper.setGone(R.id.llMoreAndUp, true);
        }

        helper.addOnClickListener(R.id.tvReply); //默认回复一级
        // The collapse control shows whenever any reply page has been loaded through this adapter,
        // because lastCommentId is shared across rows.
        if (TextUtils.isEmpty(lastCommentId)) {
            helper.setGone(R.id.llUp,false);
        }else {
            helper.setGone(R.id.llUp,true);
        }

        RecyclerView rvSecondComment = helper.getView(R.id.rvSecondComment);
        // 初始化二级评论 RecyclerView
        rvSecondComment.setLayoutManager(new LinearLayoutManager(mContext));
        List<CommentDoctorDynamicSecondBean.RecordsDTO> replies = new ArrayList<>();
        CommentDoctorDynamicSecondAdapter secondAdapter = new CommentDoctorDynamicSecondAdapter(R.layout.item_comment_doctor_dynamic_second, replies);
        rvSecondComment.setAdapter(secondAdapter);
        secondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // A tap anywhere on a reply asks to delete it, but only when that reply
                    // carries delete permission.
                    case R.id.root:
                        if(replies.get(position).isDelPermission()) replyListener.onDelete(replies.get(position).getCommentId());
                        break;
                    case R.id.tvReply:
                        replyListener.onReply(replies.get(position).getUserName(),replies.get(position).getCommentId());
                        break;

                }
            }
        });

        // "展开更多" 点击事件
        helper.getView(R.id.llMore).setOnClickListener(new MoreCommentClickListener(this, item, replies, secondAdapter, helper));

        helper.getView(R.id.llUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing only hides the replies and restores the expand label; the loaded
                // replies and the cursor stay, so expanding again fetches the page after
                // lastCommentId.
                helper.setGone(R.id.rvSecondComment, false).setGone(R.id.llUp, false).setGone(R.id.llMore, true).setText(R.id.tvMore, "展开" + item.getReplyCount() + "条回复");
            }
        });

        // Taps on the comment text, the author name or the avatar go to the outer child-click
        // listener, which DoctorDynamicAdapter turns into delete requests.
        helper.addOnClickListener(R.id.tvContent).addOnClickListener(R.id.tvUserName).addOnClickListener(R.id.civUserHead);

    }
}
