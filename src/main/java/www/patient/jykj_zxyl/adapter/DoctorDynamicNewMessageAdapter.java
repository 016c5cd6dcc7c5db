/*
 * Binds one row of a doctor's dynamic-post message feed. Glide loads the sender's avatar and any
 * attached picture, and the name and time come straight from the record. The image URL, the type
 * and the delete flag then decide which body, content and reply views are shown. BaseQuickAdapter
 * calls convert for each row as it binds, and reply taps go back through the adapter's item-child
 * click listener.
 */
package www.patient.jykj_zxyl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.DoctorDynamicNewMessageBean;

public class DoctorDynamicNewMessageAdapter extends BaseQuickAdapter<DoctorDynamicNewMessageBean.RecordsDTO, BaseViewHolder> {


    /**
     * The layout id and list are handed to BaseQuickAdapter, which keeps the list as its data; the
     * annotation allows a null list.
     */
    public DoctorDynamicNewMessageAdapter(int layoutResId, @Nullable List<DoctorDynamicNewMessageBean.RecordsDTO> d_list) {
        super(layoutResId, d_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorDynamicNewMessageBean.RecordsDTO item) {
        Glide.with(mContext)
                .load(item.getLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into((CircleImageView) helper.getView(R.id.iv_user_head));
        helper.setText(R.id.tvName, item.getUserName())
                .setText(R.id.tvTime, item.getCreateDate());

        // A null or empty image URL shows the text body instead of the picture; otherwise the
        // picture replaces the text. In BaseViewHolder, setGone(id, true) means visible, so
        // exactly one of ivImg and tvDynamicContent is shown.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            helper.setGone(R.id.ivImg, false);
            helper.setGone(R.id.tvDynamicContent, true);
            helper.setText(R.id.tvDynamicContent, item.getDynamicContent());
        } else {
            helper.setGone(R.id.ivImg, true);
            helper.setGone(R.id.tvDynamicContent, false);
            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into((ImageView) helper.getView(R.id.ivImg));

        }

        // Type "1" shows the content with no reply button. Any other type with flagDel 1 shows the
        // content plus the reply button, and any other flag hides the content and shows
        // tvContentDelete. Example: type "2" with flagDel 0 shows only tvContentDelete.
        if ("1".equals(item.getType())) {
            helper.setText(R.id.tvContent, item.getContent());
            helper.setGone(R.id.tvContent, true);
            helper.setGone(R.id.tvContentDelete, false);
            helper.setGone(R.id.tvReply, false);
        } else {
            if (item.getFlagDel() == 1) {
                helper.setText(R.id.tvContent, item.getContent());
                helper.setGone(R.id.tvContent, true);
                helper.setGone(R.id.tvContentDelete, false);
                helper.setGone(R.id.tvReply, true);
            } else {
                helper.setGone(R.id.tvContent, false);
                helper.setGone(R.id.tvContentDelete, true);
                helper.setGone(R.id.tvReply, false);
            }
        }


        // Clicks on tvReply are routed to the adapter's item-child click listener, so the screen
        // learns which row's reply was tapped.
        helper.addOnClickListener(R.id.tvReply);
    }
}
