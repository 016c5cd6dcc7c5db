/*
 * Renders the doctor posts a patient sees, each with author details, a grid of images, a line of
 * users who liked it, and a comment list whose replies load on demand. convert wires two nested
 * lists per row: a DynamicImgAdapter that is reused across binds, and a
 * CommentDoctorDynamicAdapter created fresh on every bind. Taps on comments and on their replies
 * are funnelled into one DynamicActionListener as reply or delete requests carrying string ids,
 * while an image tap opens ShowBigImageActivity at that image. The listener must be set before the
 * user can tap a comment or reply.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.DoctorDynamicListBean;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;

/**
 * 患者看到的医生动态，含点赞 Adapter
 */
public class DoctorDynamicAdapter extends BaseQuickAdapter<DoctorDynamicListBean.RecordsBean, BaseViewHolder> {

    /**
     * Receives every reply and delete request from each row's comments and from their nested
     * replies.
     */
    private DynamicActionListener actionListener;
    /**
     * Context given at construction; it drives Glide, colour lookups, the layout managers and the
     * launch of the preview activity.
     */
    private Context context;

    /**
     * 绑定事件
     */
    public void setActionListener(DynamicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    // 定义回调接口
    public interface DynamicActionListener {
        void onReply(String dynamicId, String commentUserName, String paretId); // 回复评论
        void onDelete(String id);                     // 删除评论
    }

    public DoctorDynamicAdapter(Context context, int layoutResId, @Nullable List<DoctorDynamicListBean.RecordsBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    // 查看大图
    private void openImagePreview(int position, List<String> imgUrls) {
        // The preview receives the tapped index under "pos" and the URL list under "urls"; the
        // cast requires the list to be Serializable, e.g. an ArrayList.
        Bundle bundles = new Bundle();
        bundles.putInt("pos", position);
        bundles.putSerializable("urls", (Serializable) imgUrls);
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(bundles);
        context.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorDynamicListBean.RecordsBean item) {
        RecyclerView rvComment = helper.getView(R.id.rvComment);

        CircleImageView iv_user_head = helper.getView(R.id.iv_user_head);
        TextView tvDoctorName = helper.getView(R.id.tv_user_name);
        TextView tv_user_job_title = helper.getView(R.id.tv_department_title);
        TextView tv_user_job_hospital = helper.getView(R.id.tv_medical_name_office);
        // The operations icon and the whole post card report child clicks to this adapter's own
        // listener.
        helper.addOnClickListener(R.id.iv_ope).addOnClickListener(R.id.ll_dynamic_root);

        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        tvContent.setText(item.getContent());
        tvTime.setText(item.getCreateDate());

        Glide.with(context).load(item.getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv_user_head);
        tvDoctorName.setText(item.getDoctorName());
        // e.g. department "Cardiology" and title "Chief Physician" show as "Cardiology|Chief
        // Physician".
        tv_user_job_title.setText(String.format("%s|%s", item.getDepartmentName(), item.getDoctorTitle()));
        tv_user_job_hospital.setText(item.getHospitalName());

        // The like button is hidden for every post, but its click is still registered for the
        // host's child-click listener.
        helper.setGone(R.id.tv_has_like, false);
        helper.addOnClickListener(R.id.tv_has_like);

        List<DoctorDynamicListBean.LikeBean> likeList = item.getLikeList();
        if (!ListUtils.isEmpty(likeList)) {
            helper.setGone(R.id.lin_like, true);

            // Builds the liker line as one span string, with names joined by commas and none after
            // the last, e.g. [Li, Wang] gives "Li,Wang". Each name gets a click span in the accent
            // colour, with no underline and an empty handler, and create() puts the result into
            // tv_like_name.
            SpanUtils spanUtils = SpanUtils.with(helper.getView(R.id.tv_like_name));
            for (int k = 0; k < likeList.size(); k++) {
                if (k == likeList.size() - 1) {
                    spanUtils.append(likeList.get(k).getUserName());
                } else {
                    spanUtils.append(likeList.get(k).getUserName()+",");
                }
                int color = context.getResources().getColor(R.color.color_799dfe);
                spanUtils.setClickSpan(color, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            spanUtils.create();
            // 判断评论列表是否为空
            if (ListUtils.isEmpty(item.getCommentList())) {
                helper.setGone(R.id.viewLine, false);
                helper.setGone(R.id.rvComment, false);
            } else {
                helper.setGone(R.id.viewLine, true);
                helper.setGone(R.id.rvComment, true);
            }
        } else {
            helper.setGone(R.id.lin_like, false);
            helper.setGone(R.id.viewLine, false);
            if (ListUtils.isEmpty(item.getCommentList())) helper.setGone(R.id.rvComment, false);
            else helper.setGone(R.id.rvComment, true);
        }
        // The whole like-and-comment block hides only when there are neither likes nor comments.
        if (ListUtils.isEmpty(likeList) && ListUtils.isEmpty(item.getCommentList())) {
            helper.setGone(R.id.lin_comment_like, false);
        } else {
            helper.setGone(R.id.lin_comment_like, true);
        }

        LinearLayout llDynamicRoot = helper.getView(R.id.ll_dynamic_root);
        // Card corners depend on position: a lone post is rounded all round, the first post on
        // top, the last at the bottom, and the ones between get a plain white fill; e.g. with 3
        // posts, positions 0, 1 and 2 get top, plain and bottom.
        int position = helper.getLayoutPosition();
        if(position == 0 && getData().size() == 1){
            llDynamicRoot.setBackgroundResource(R.drawable.bg_round_ffffff_10_2);
        }else if(position == 0){
            llDynamicRoot.setBackgroundResource(R.drawable.bg_round_ffffff_top_10);
        }else if(position == getData().size()-1) {
            llDynamicRoot.setBackgroundResource(R.drawable.bg_round_ffffff_buttom_10);
        }else {
            llDynamicRoot.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }

        // 数据填充-图片列表
        RecyclerView rvImgList = helper.getView(R.id.rv_list);

        // 检查是否已经有适配器，如果有就更新数据，如果没有就创建新适配器
        RecyclerView.Adapter adapter = rvImgList.getAdapter();
        // A recycled row keeps its image adapter and decoration, so the setup runs only on the
        // first bind of a view; repeating addItemDecoration on every bind would stack the spacing.
        if (adapter == null) {
            // 首次初始化RecyclerView
            LinearLayoutManager layoutManager = new FullyGridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            rvImgList.setLayoutManager(layoutManager);
            int spacing = 7;
            rvImgList.addItemDecoration(new SpacesItemDecoration(spacing));
            rvImgList.setHasFixedSize(true);
            rvImgList.setNestedScrollingEnabled(false);
            rvImgList.setItemViewCacheSize(200);
            rvImgList.setRecycledViewPool(new RecyclerView.RecycledViewPool());

            // 创建适配器并保存图片URL列表
            final List<String> imgUrls = item.getImgUrls() == null ? null : new ArrayList<>(item.getImgUrls());
            DynamicImgAdapter newAdapter = new DynamicImgAdapter(context, R.layout.item_dynamic_img, imgUrls);
            newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 使用保存的图片URL列表
                    openImagePreview(position, adapter.getData());
                }
            });
            rvImgList.setAdapter(newAdapter);
        } else {
            // 更新已有适配器
            if (adapter instanceof DynamicImgAdapter) {
                // The reused adapter takes this post's URLs through replaceData, which refreshes
                // the grid.
                final List<String> imgUrls = item.getImgUrls();
                ((DynamicImgAdapter) adapter).replaceData(imgUrls);
                ((DynamicImgAdapter) adapter).notifyItemChanged(position);
            }
        }

        // The comment adapter is built directly on the bean's comment list, so the positions in
        // the callbacks below index that same list.
        rvComment.setLayoutManager(new LinearLayoutManager(context));

        // 初始化适配器
        CommentDoctorDynamicAdapter commentDoctorDynamicAdapter = new CommentDoctorDynamicAdapter(R.layout.item_comment_doctor_dynamic, item.getCommentList());
        rvComment.setAdapter(commentDoctorDynamicAdapter);
        commentDoctorDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            //Adapter 的点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the avatar, name or text of a comment requests its deletion, but
                    // only when the comment carries delete permission; the id is passed as a
                    // string.
                    case R.id.civUserHead:
                    case R.id.tvContent:
                    case R.id.tvUserName:
                        if(item.getCommentList().get(position).isDelPermission()) actionListener.onDelete(""+item.getCommentList().get(position).getCommentId());     //删除评论
                        break;
                    case R.id.tvReply:
                        // A reply request carries the post id, the commenter's name and the
                        // comment's id as the parent of the new reply.
                        actionListener.onReply(item.getDynamicId(),item.getCommentList().get(position).getUserName(),item.getCommentList().get(position).getCommentId() + "");
                        break;

                }
            }
        });
        // 设置二级评论的回复、删除监听器
        commentDoctorDynamicAdapter.setReplyListener(new CommentDoctorDynamicAdapter.CommentActionListener() {
            @Override
            public void onReply(String userName, String commentId) {
                actionListener.onReply(item.getDynamicId(), userName, commentId); // 转发到父回调
            }

            @Override
            public void onDelete(String commentId) {
                actionListener.onDelete(commentId); // 转发到父回调
            }
        });
    }
}
