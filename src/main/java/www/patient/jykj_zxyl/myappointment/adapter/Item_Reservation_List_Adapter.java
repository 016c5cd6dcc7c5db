/*
 * Shows one roster's free times as text tiles with the state icon hidden, and paints the tile at
 * selectedPosition in the highlight background. setSelectedPosition moves the mark and redraws the
 * whole list.
 */
package www.patient.jykj_zxyl.myappointment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientListBean.ItemTimesBean;

/**
 * The free times of one roster; the chosen one is marked.
 */
public class Item_Reservation_List_Adapter extends BaseQuickAdapter<ItemTimesBean, BaseViewHolder> {
    /**
     * -1 means no time is chosen, so no tile is highlighted until the first tap.
     */
    private int selectedPosition = -1;

    public Item_Reservation_List_Adapter(List<ItemTimesBean> data) {
        super(R.layout.item_reservation_text_layout, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setItemTimes(List<ItemTimesBean> itemTimes) {
        setNewData(itemTimes);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemTimesBean item) {
        helper.setText(R.id.textTv, item.getHoursMins()).setGone(R.id.iv_state, false);
        // The item's index in the data list is compared with the selection, so the highlight
        // follows the position rather than the bean.
        helper.getView(R.id.rootView).setBackgroundResource(getData().indexOf(item) == selectedPosition
                ? R.drawable.bg_round_main_color_5_10 : R.drawable.bg_round_f4f5f6_5);
    }
}
