/*
 * Shows check types as radio-style rows, where the icon follows each item's checked flag and taps
 * on the row root go to the adapter's child-click listener. When an item has a type code, its name
 * is built as styled text and the current keyword is handed to HighlightSpanBuilder. Without a
 * code, the plain name is shown.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.health.bean.SelectCheckTypeBean;
import www.patient.jykj_zxyl.health.util.HighlightSpanBuilder;

public class DialogSelectCheckTypeAdapter extends BaseQuickAdapter<SelectCheckTypeBean, BaseViewHolder> {
    //关键字
    private String keyword;
    public DialogSelectCheckTypeAdapter(int layoutResId, @Nullable List<SelectCheckTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCheckTypeBean item) {
        helper.addOnClickListener(R.id.ll_content_root);
        if (item.isFlagCheck()){
            helper.setImageResource(R.id.iv_choose_icon,R.mipmap.bg_radio_press);
        } else {
            helper.setImageResource(R.id.iv_choose_icon,R.mipmap.bg_radio_normal);
        }
        if (StringUtils.isNotEmpty(item.getChecklistTypeCode())) {
            if (StringUtils.isNotEmpty(item.getChecklistTypeCode())) { item.getChecklistTypeCode(); }
            // The spannable holds only the name, so the first span covers all of it and the second
            // starts and ends at the same index.
            SpannableString spannableString = new SpannableString(item.getChecklistTypeName());
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_000000)), 0, item.getChecklistTypeName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_8c8c8c)), item.getChecklistTypeName().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The builder receives the plain string, so the colour spans above appear only on the
            // fallback path below.
            HighlightSpanBuilder highlightSpanBuilder = new HighlightSpanBuilder(
                    mContext,
                    spannableString.toString(),
                    keyword,
                    R.color.main_color,
                    0,
                    item.getChecklistTypeName().length(),
                    item.getChecklistTypeName().length(),
                    spannableString.length()).highlight();
            // A null builder falls back to the coloured spannable.
            if (highlightSpanBuilder != null) {
                helper.setText(R.id.tv_disease_name,highlightSpanBuilder.getResult());
            } else {
                helper.setText(R.id.tv_disease_name,spannableString);
            }
        } else {
            helper.setText(R.id.tv_disease_name,item.getChecklistTypeName());
        }
    }
    /**
     * The keyword is only stored and used by rows bound afterwards, so the list must be notified
     * to apply it to rows already shown.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
 }
