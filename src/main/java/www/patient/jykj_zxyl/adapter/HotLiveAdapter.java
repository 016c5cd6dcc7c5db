/*
 * Turns a list of hot live-room records into rows. Each bind sets the broadcast title and user
 * name, and attaches a click handler to the row's root element. That handler passes the row's
 * current adapter position and the tapped view to an optional listener. The list and the listener
 * can both be replaced at any time after construction.
 */
package www.patient.jykj_zxyl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.entity.liveroom.HotLiveInfo;

/**
 * Rows of the hot live rooms: title and doctor; a tap on a row reports it.
 */
public class HotLiveAdapter extends RecyclerView.Adapter<HotLiveAdapter.Holder> {

    public interface OnHotItemClickListener {
        void onItemAction(int position, View view);

        void onClick(int position, View view);
    }

    private List<HotLiveInfo> data;
    private OnHotItemClickListener listener;

    public HotLiveAdapter(List<HotLiveInfo> data) {
        this.data = data;
    }

    /**
     * Swaps the reference only; the caller notifies the adapter for the change to show.
     */
    public void setData(List<HotLiveInfo> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnHotItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HotLiveInfo item = data.get(position);
        holder.title.setText(item.getBroadcastTitle());
        holder.doctor.setText(item.getUserName());
        // The listener is read at tap time, not at bind time, so a listener set after binding
        // still receives taps. getAdapterPosition gives the row's position when tapped, which can
        // differ from position once rows move, and is -1 (NO_POSITION) while the row is being
        // removed.
        holder.root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View root;
        final TextView title;
        final TextView doctor;

        Holder(View view) {
            super(view);
            // Only the ll_root_view element takes taps, not the whole item view.
            root = view.findViewById(R.id.ll_root_view);
            title = view.findViewById(R.id.tv_live_item_title);
            doctor = view.findViewById(R.id.tv_live_item_doctor);
        }
    }
}
