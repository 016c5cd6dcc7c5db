/*
 * Shows each TakeMedicine entry's core value in a sleep-condition row. setData copies the given
 * list into the adapter's own list and refreshes the whole view. Later edits to the caller's list
 * are not seen until setData is called again.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.TakeMedicine;

public class SleepConditionAdapter extends RecyclerView.Adapter<SleepConditionAdapter.SleepConditionViewHolder> {

    private Context context;
    private List<TakeMedicine> items = new ArrayList<>();

    public SleepConditionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SleepConditionViewHolder holder, int position) {
        // Only the time-quantum text is filled. The holder also looks up timeView, but this bind
        // leaves it as the layout sets it.
        holder.timeQuantumView.setText(items.get(position).getCore());
    }

    @NonNull
    @Override
    public SleepConditionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_condition, null);
        return new SleepConditionViewHolder(view);
    }

    public void setData(List<TakeMedicine> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    class SleepConditionViewHolder extends RecyclerView.ViewHolder {

        private TextView timeQuantumView;
        private TextView timeView;

        public SleepConditionViewHolder(@NonNull View itemView) {
            super(itemView);
            timeQuantumView = itemView.findViewById(R.id.tv_time_quantum);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
