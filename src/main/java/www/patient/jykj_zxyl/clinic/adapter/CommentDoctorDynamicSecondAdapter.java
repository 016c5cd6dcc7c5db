/*
 * Binds one row of the nested reply list: the header shows the reply author and, in small grey
 * text, the name of the user replied to; it is built as an HTML string and rendered with
 * Html.fromHtml. Reply and whole-row taps are exposed as child clicks, which
 * CommentDoctorDynamicAdapter turns into reply and delete callbacks.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.CommentDoctorDynamicSecondBean;

/**
 * 二级评论列表适配器
 */
public class CommentDoctorDynamicSecondAdapter extends BaseQuickAdapter<CommentDoctorDynamicSecondBean.RecordsDTO, BaseViewHolder> {

    public CommentDoctorDynamicSecondAdapter(int layoutResId, @Nullable List<CommentDoctorDynamicSecondBean.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDoctorDynamicSecondBean.RecordsDTO item) {

        // Html.fromHtml treats the newline as ordinary whitespace, so both names appear on one
        // line; e.g. "Li" replying to "Wang" renders as "Li 回复 Wang", with the middle word smaller
        // and grey.
        String text = item.getUserName() + "\n<font color = '#999999'><small>回复 </small></font>" + item.getParentUserName() ;
        Spanned htmlText;
        // FROM_HTML_MODE_LEGACY exists only from API 24; older devices use the one-argument
        // overload, which parses the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 (API level 24) 及以上
            htmlText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            // Android 7.0 以下
            htmlText = Html.fromHtml(text);
        }
        helper.setText(R.id.tvUserName, htmlText);

        CircleImageView civUserHead = helper.getView(R.id.civUserHead);
        Glide.with(mContext).load(item.getLogoUrl()).apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into(civUserHead);
        helper.setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getCreateDate());

        helper.addOnClickListener(R.id.tvReply);             //回复二级
        helper.addOnClickListener(R.id.root);                //删除评论

    }
}
