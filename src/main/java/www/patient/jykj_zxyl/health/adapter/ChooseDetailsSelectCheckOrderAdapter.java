/*
 * Shows each selected check type as a chip with a two-colour label and a close icon. Tapping the
 * icon reports the row's position to an OnCloseListener.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.health.bean.SelectCheckTypeBean;

public class ChooseDetailsSelectCheckOrderAdapter extends BaseQuickAdapter<SelectCheckTypeBean, BaseViewHolder> {
    private OnCloseListener closeListener;

    public ChooseDetailsSelectCheckOrderAdapter(int layoutResId, @Nullable List<SelectCheckTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCheckTypeBean item) {
        ImageView iv_close_icon = helper.getView(R.id.iv_close_icon);
        TextView tv_disease_name = helper.getView(R.id.tv_disease_name);
        String checklistTypeCode = item.getChecklistTypeCode();
        // With a non-empty code, the label is the name in main_color followed by the code in grey.
        // A code that already contains ")" is appended as is; otherwise it is wrapped as "
        // (code)". For example, name "ABC" and code "12" give "ABC (12)", with characters 0 to 3
        // coloured first and 3 to 8 grey.
        if (StringUtils.isNotEmpty(checklistTypeCode))
        {
            SpannableString spannableString = null;
            if (!checklistTypeCode.contains(")")) {
                spannableString = new SpannableString(item.getChecklistTypeName() +" (" +item.getChecklistTypeCode() + ")");
            }
            else {
                spannableString = new SpannableString(item.getChecklistTypeName()  +item.getChecklistTypeCode() );
            }
            ForegroundColorSpan colorSpanTitle = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_color));
            spannableString.setSpan(colorSpanTitle, 0, item.getChecklistTypeName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpanContent = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_8c8c8c));
            spannableString.setSpan(colorSpanContent, item.getChecklistTypeName().length() , spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_disease_name.setText(spannableString);
        }
        else {
            // Without a code, only the name is shown, in the view's default colour.
            tv_disease_name.setText(item.getChecklistTypeName());
        }


        // The position is read once at bind time and captured by the click listener, so the
        // callback reports the row's position as of its last bind.
        int position = helper.getLayoutPosition();
        iv_close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that happen before setCloseListener is called are ignored.
                if (closeListener != null) {
                    closeListener.onClose(position);
                }
            }
        });


    }


    public void setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public interface OnCloseListener {
        void onClose(int Position);
    }


}
