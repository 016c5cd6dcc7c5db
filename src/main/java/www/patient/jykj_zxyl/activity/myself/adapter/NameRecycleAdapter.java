/*
 * Shows peripheral type names as selectable chips in a RecyclerView and forwards taps to a
 * listener. onBindViewHolder styles each name from the element's isChoice flag and binds a click
 * handler that reports the row position. Selection is read from the AddDeviceBean elements and is
 * not stored in the adapter.
 */
package www.patient.jykj_zxyl.activity.myself.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.AddDeviceBean;

public class NameRecycleAdapter extends RecyclerView.Adapter<NameRecycleAdapter.ViewHolder> {
    /**
     * Invoked without a null check from handleItemClick, so it must be set before any chip is
     * tapped.
     */
    private NameItemClickListener itemClickListener;
    /**
     * 数据
     */
    private List<AddDeviceBean> items;


    public NameRecycleAdapter(List<AddDeviceBean> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.item_name);
        }
    }

    // Create new views （invoked by the layout manager）
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 创建一个新的视图
        View layout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_namerecy, viewGroup, false);

        return new ViewHolder(layout);
    }

    // Replace the contents of a view （invoked by the layout manager）
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Get element from your dataset at this position and replace the contents of the view with that element
        AddDeviceBean addDeviceBean = items.get(position);
        // Both branches set the text color and the background, so a recycled holder never keeps
        // the look of its previous row. Chosen rows get white text on the rounded main-color
        // background; the others get black text on bg_none.
        if (addDeviceBean.isChoice()) {
            viewHolder.nameText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.nameText.setBackgroundResource(R.drawable.background_main_color_rad20);
        } else {
            viewHolder.nameText.setTextColor(Color.parseColor("#000000"));
            viewHolder.nameText.setBackgroundResource(R.drawable.bg_none);
        }

        viewHolder.nameText.setText(addDeviceBean.getPeripheralTypeName());

        // position is the index at bind time, and it is what onItemClick receives.
        viewHolder.nameText.setOnClickListener(v -> handleItemClick(position, v)
        );

    }

    private void handleItemClick(int position, View view) {
        itemClickListener.onItemClick(position);
    }

    // 返回recyclerview内数据集的容量（invoked by the layout manager ）
    @Override
    public int getItemCount() {
        return items.size();

    }

    public void setItemClickListener(NameItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface NameItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter for
     * the RecyclerView to show the new items.
     */
    public void setData(List<AddDeviceBean> items) {
        this.items = items;
    }
}
