/*
 * Binds a list of UpLoadLiveProgromBean to rows inflated from item_live_progrom, each showing the
 * entry's time and content. The list is held by reference, and setData swaps in another list and
 * redraws every row.
 */
package www.patient.jykj_zxyl.activity.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.UpLoadLiveProgromBean;

/** A live broadcast's syllabus: one row per entry, its time and what is on. */
public class LiveProgromAdapter extends RecyclerView.Adapter<LiveProgromAdapter.ViewHolder> {
    private final Context context;
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never reached with no list.
     */
    private List<UpLoadLiveProgromBean> items;

    public LiveProgromAdapter(List<UpLoadLiveProgromBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setData(List<UpLoadLiveProgromBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Looks up the two text views once per inflated row, so each rebind only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView content;

        ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_progrom_time);
            content = view.findViewById(R.id.tv_progrom_content);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_progrom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UpLoadLiveProgromBean item = items.get(position);
        holder.time.setText(item.getTime());
        holder.content.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
