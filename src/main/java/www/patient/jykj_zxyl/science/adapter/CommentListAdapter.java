/*
 * Binds each top-level comment row: avatar, name, text and time, plus a nested RecyclerView of its
 * replies run by a CommentListChildAdapter that is built fresh on every bind. Taps on a reply row,
 * or on a reply's tv_replay_one_btn, go to the ReplyListener set through setReplyListener. That
 * listener gets either the parent row position or the codes needed to answer that reply. Whether
 * the reply list shows, and which label and arrow sit on ll_replay_root, depend on replyTotal, the
 * loaded childList, openTotal and isShow on the bean. One branch also writes back to the bean.
 */
package www.patient.jykj_zxyl.science.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.CommentListBean2;
import www.patient.jykj_zxyl.base.http.ListUtils;

public class CommentListAdapter extends BaseQuickAdapter<CommentListBean2.WareCourseCommentListBean, BaseViewHolder> {

    public CommentListAdapter(int layoutResId, @Nullable List<CommentListBean2.WareCourseCommentListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint({"NotifyDataSetChanged", "DefaultLocale"})
    @Override
    protected void convert(final BaseViewHolder holder, final CommentListBean2.WareCourseCommentListBean bean) {
        final CircleImageView ivUserHead = holder.getView(R.id.iv_user_head);
        final TextView tvUserName = holder.getView(www.patient.jykj_zxyl.base.R.id.tv_user_name);
        final TextView tvCommentContent = holder.getView(R.id.tv_comment_content);
        final TextView tvDateTime = holder.getView(R.id.tv_date_time);
        // Both ids on the parent row are registered as child-click targets, so taps on them go to
        // whatever OnItemChildClickListener the owner sets on this adapter, not to ReplyListener.
        holder.addOnClickListener(R.id.tv_replay_one_btn);
        holder.addOnClickListener(R.id.ll_replay_root);
        final TextView tvReplayNum = holder.getView(R.id.tv_replay_num);
        final RecyclerView rvList = holder.getView(R.id.rv_list);
        final LinearLayout openRoot = holder.getView(R.id.ll_replay_root);
        final ImageView arrow = holder.getView(R.id.iv_arrow);

        // The docter_heard placeholder shows while the avatar loads, and DiskCacheStrategy.ALL
        // keeps both the source and the resized image in Glide's disk cache.
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(bean.getUserLogoUrl())
                .apply(options)
                .into(ivUserHead);

        tvUserName.setText(bean.getMainUserName());
        tvCommentContent.setText(bean.getContent());
        tvDateTime.setText(bean.getCreateTime());

        // The reply click handler below indexes childList with the child adapter's position, so it
        // relies on the child rows being built from this same list in the same order.
        final List<CommentListBean2.WareCourseCommentListBean> childList = bean.getWareCourseCommentList();
        // A new child adapter is made on every bind, so its listeners capture this bind's holder,
        // bean and childList.
        CommentListChildAdapter replyAdapter = new CommentListChildAdapter(R.layout.item_comment_child_base, childList);
        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int childPosition) {
                if (replyListener != null) {
                    // The position is read when the tap happens, not at bind time, so the parent
                    // index still matches if rows moved after binding.
                    int indexPosition = holder.getLayoutPosition();
                    replyListener.onChildItemClick(indexPosition, childPosition);
                }
            }
        });

        replyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_replay_one_btn:
                        if (replyListener != null) {
                            String mainCode = bean.getCode();
                            // For a tap on reply 2, the listener gets bean.getCode() of the parent
                            // comment, plus childList.get(2)'s author code and name.
                            String childMainCode = childList.get(position).getMainUserCode();
                            String childName = childList.get(position).getMainUserName();
                            replyListener.onReplyClick(mainCode, childMainCode, childName);
                        }
                        break;
                }
            }
        });
        rvList.setAdapter(replyAdapter);
        replyAdapter.notifyDataSetChanged();

        int replyTotal = bean.getReplyTotal();
        // A replyTotal of zero or less hides the whole expand row.
        if (replyTotal > 0) {
            openRoot.setVisibility(View.VISIBLE);

            if (!ListUtils.isEmpty(childList)) {
                int openTotal = bean.getOpenTotal();
                // With openTotal 0 the row has two states. Shown gives the label 收起, an up arrow
                // and the child page index reset to 1. Collapsed gives a count label and a down
                // arrow.
                if (openTotal == 0) {
                    if (bean.isShow()) {
                        bean.setChildPageIndex(1);
                        tvReplayNum.setText("收起");
                        rvList.setVisibility(View.VISIBLE);
                        arrow.setImageResource(R.mipmap.bg_arrow_up);
                    } else {
                        rvList.setVisibility(View.GONE);
                        // The label counts replyTotal whether or not every reply is already in
                        // childList.
                        if (childList.size() == replyTotal) {
                            tvReplayNum.setText(String.format("展开%d条回复", replyTotal));
                        } else {
                            tvReplayNum.setText(String.format("展开%d条回复", replyTotal));
                        }
                        arrow.setImageResource(R.mipmap.bg_arrow_down);
                    }
                } else {
                    // Any non-zero openTotal keeps the reply list visible while shown; -1 and
                    // other values pick different labels.
                    if (bean.isShow()) { //已展开
                        if (openTotal == -1) {
                            // Trace: with replyTotal 3, all 3 replies loaded and openTotal -1, the
                            // label becomes 收起 and openTotal is set to 0. The next bind of this
                            // bean then goes through the openTotal == 0 branch above.
                            if (childList.size() == replyTotal) { //全部展示
                                tvReplayNum.setText("收起");
                                bean.setOpenTotal(0);
                                arrow.setImageResource(R.mipmap.bg_arrow_up);
                            } else {
                                // Example: with replyTotal 5 and fewer than 5 replies loaded, this
                                // reads 展开4条回复, one below the total.
                                tvReplayNum.setText(String.format("展开%d条回复", replyTotal - 1));
                                arrow.setImageResource(R.mipmap.bg_arrow_down);
                            }
                        } else {
                            tvReplayNum.setText("展开更多回复");
                            arrow.setImageResource(R.mipmap.bg_arrow_down);
                        }
                        rvList.setVisibility(View.VISIBLE);
                    } else { //未展开
                        // When collapsed, the label counts the full replyTotal and the nested list
                        // is hidden.
                        tvReplayNum.setText(String.format("展开%d条回复", replyTotal));
                        arrow.setImageResource(R.mipmap.bg_arrow_down);
                        rvList.setVisibility(View.GONE);
                    }
                }
            } else {
                // Replies exist on the server side of the count but none are loaded, so only the
                // count label and down arrow are set; rvList visibility is left as it was.
                tvReplayNum.setText(String.format("展开%d条回复", replyTotal));
                arrow.setImageResource(R.mipmap.bg_arrow_down);
            }
        } else {
            openRoot.setVisibility(View.GONE);
        }

        // The layout manager refuses vertical scrolling, so vertical drags over the reply list go
        // to the outer list.
        rvList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * onReplyClick receives the parent comment code and the replied-to user's code and name;
     * onChildItemClick receives the parent row's layout position and the reply's index in
     * childList.
     */
    public interface ReplyListener {
        void onReplyClick(String mainUserCode, String childUserCode, String childUserName);

        void onChildItemClick(int indexPosition, int childPosition);
    }

    /**
     * Stays null until setReplyListener is called; both callbacks check for null, so taps are
     * dropped until a listener is set.
     */
    private ReplyListener replyListener;

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }
}
