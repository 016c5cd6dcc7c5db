/*
 * Lists candidate diseases with a radio-style icon drawn from each item's choosed flag, and
 * tapping anywhere on a row passes its position to the OnDiseaseSelectListener. The adapter only
 * reports taps and never changes the flag itself, so the listener must update the item and refresh
 * the list before the icon changes.
 */
package www.patient.jykj_zxyl.activity.home.myself.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.SelectDiagnoseDiseaseBean;

public class SelectDiagnoseDiseaseAdapter extends BaseQuickAdapter<SelectDiagnoseDiseaseBean, BaseViewHolder> {

    private OnDiseaseSelectListener listener;
    private String keyword;

    public SelectDiagnoseDiseaseAdapter(int layoutResId, @Nullable List<SelectDiagnoseDiseaseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDiagnoseDiseaseBean item) {
        LinearLayout root_layout = helper.getView(R.id.ll_content_root);
        TextView textName = helper.getView(R.id.tv_disease_name);
        ImageView img_choose_icon = helper.getView(R.id.iv_choose_icon);
        textName.setText(item.getDiseaseName());
        // Captured at bind time, so the click handler reports this index and doesn't look the
        // position up at tap time.
        final int position = helper.getLayoutPosition();
        // Both branches set the icon because row views are recycled, and a row reused for an
        // unselected item must drop the pressed image.
        if (item.isChoosed())
            img_choose_icon.setImageResource(R.mipmap.bg_radio_press);
        else
            img_choose_icon.setImageResource(R.mipmap.bg_radio_normal);
        root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public interface OnDiseaseSelectListener {
        void onItemClick(int position);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnSelectListener(OnDiseaseSelectListener listener) {
        this.listener = listener;
    }
}
