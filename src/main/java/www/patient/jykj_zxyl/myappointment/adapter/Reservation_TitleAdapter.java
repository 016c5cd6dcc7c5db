/*
 * Shows the bookable days as tabs and paints the one at selectedPosition in the highlight
 * background. The caller moves the mark through setSelectedPosition, which redraws all tabs.
 */
package www.patient.jykj_zxyl.myappointment.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientDoctorInfoBean;

/**
 * The bookable days, one tab each; the chosen one is marked and a tap reports its position.
 */
public class Reservation_TitleAdapter extends BaseQuickAdapter<ReservePatientDoctorInfoBean, BaseViewHolder> {

    public interface OnTitleClickListener {
        void onTitleClick(View view, int position);
    }

    /**
     * Starts at 0, so the first day is highlighted before any tap.
     */
    private int selectedPosition;

    public Reservation_TitleAdapter(List<ReservePatientDoctorInfoBean> data, Context context) {
        super(R.layout.item_reservation_text_layout, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        // Tab taps go straight to the given listener with the view and position. The adapter does
        // not move the highlight itself, so the caller has to call setSelectedPosition.
        setOnItemClickListener((adapter, view, position) -> listener.onTitleClick(view, position));
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservePatientDoctorInfoBean item) {
        helper.setText(R.id.textTv, item.getSourceDate()).setGone(R.id.iv_state, false);
        helper.getView(R.id.rootView).setBackgroundResource(getData().indexOf(item) == selectedPosition
                ? R.drawable.bg_round_main_color_5_10 : R.drawable.bg_round_f4f5f6_5);
    }
}
