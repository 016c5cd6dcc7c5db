/*
 * Lists hospital names that match the typed input and highlights the current keyword in each name.
 * The keyword is set through setKeyword and shows on the next bind, and taps on the name are
 * reported as child clicks.
 */
package www.patient.jykj_zxyl.activity.home.myself.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.InputHospitalBean;
import www.patient.jykj_zxyl.base.base_utils.KeywordHighlighter;

public class InputHospitalAdapter extends BaseQuickAdapter<InputHospitalBean, BaseViewHolder> {
    private String keyword;

    public InputHospitalAdapter(int layoutResId, @Nullable List<InputHospitalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InputHospitalBean item) {
        helper.addOnClickListener(R.id.tvHospitalName);
        // When highlight() returns null the row falls back to the plain hospital name.
        KeywordHighlighter highlighter = new KeywordHighlighter(mContext, item.getHospitalName(), keyword, R.color.color_799def).highlight();
        if (highlighter != null) {
            helper.setText(R.id.tvHospitalName, highlighter.getSpannedText());
        } else {
            helper.setText(R.id.tvHospitalName, item.getHospitalName());
        }
    }

    @Override
    public void setNewData(@Nullable List<InputHospitalBean> data) {
        // New items are copied into the adapter's own list rather than taking over the caller's
        // list, so later edits to the passed list don't change what is shown; null just empties
        // it.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
