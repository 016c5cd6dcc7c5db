/*
 * Shows the day's rosters, each with its count of free times and a nested four-column grid of
 * those times that is visible only for the expanded roster. Tapping a roster stores its position,
 * rebinds every row and calls onExpand. Tapping a time marks it in that grid, then calls
 * onDateSelected with the roster and onTimeSelected with the time and the roster's code, in that
 * order.
 */
package www.patient.jykj_zxyl.myappointment.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientListBean;

/**
 * The rosters of the chosen day. A tap on a roster opens its free times (one roster open at a
 * time); a tap on a time chooses the roster and the time.
 */
public class Reservation_List_Adapter extends BaseQuickAdapter<ReservePatientListBean, BaseViewHolder> {

    public interface OnReserveClickListener {
        void onExpand(View view, int position);

        void onDateSelected(ReservePatientListBean reservePatientListBean);

        void onTimeSelected(ReservePatientListBean.ItemTimesBean itemTimesBean, String timeCode);
    }

    private OnReserveClickListener listener;
    /**
     * -1 keeps every time grid hidden until a roster is tapped.
     */
    private int expandedPosition = -1;

    public Reservation_List_Adapter(List<ReservePatientListBean> data) {
        super(R.layout.item_reservation_list, data);
        setOnItemClickListener((adapter, view, position) -> {
            expandedPosition = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onExpand(view, position);
            }
        });
    }

    public void setOnReserveClickListener(OnReserveClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservePatientListBean item) {
        // A null time list counts as zero. A roster with three times reads its date followed by
        // "可约3个时段".
        int count = item.getItemTimes() == null ? 0 : item.getItemTimes().size();
        helper.setText(R.id.tv_roster, item.getSourceDate() + "  可约" + count + "个时段")
                .setGone(R.id.rv_times, getData().indexOf(item) == expandedPosition);
        RecyclerView times = helper.getView(R.id.rv_times);
        // A new grid adapter is built on each bind, so a chosen time's highlight is lost whenever
        // this row is rebound, such as after another roster is tapped.
        Item_Reservation_List_Adapter timeAdapter = new Item_Reservation_List_Adapter(item.getItemTimes());
        times.setLayoutManager(new GridLayoutManager(times.getContext(), 4));
        times.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            timeAdapter.setSelectedPosition(position);
            if (listener != null) {
                listener.onDateSelected(item);
                // The second argument is the roster's code, not a time code.
                listener.onTimeSelected(item.getItemTimes().get(position), item.getReserveDateRosterCode());
            }
        });
    }
}
