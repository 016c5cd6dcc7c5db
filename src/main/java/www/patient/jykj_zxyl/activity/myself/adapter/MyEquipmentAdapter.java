/*
 * Binds a list of device beans to rows inflated from item_my_equipment, each showing the bean's
 * peripheral type name. The list is kept as given rather than copied, so getItemCount and binding
 * read whatever it holds at that moment. A listener set through setItemClickListener receives the
 * adapter position when a row's unbind text is tapped.
 */
package www.patient.jykj_zxyl.activity.myself.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.MyEquipmentBean;

/**
 * The patient's bound devices, one row each with its name and an unbind button; the button
 * reports the row to the item listener.
 */
public class MyEquipmentAdapter extends RecyclerView.Adapter<MyEquipmentAdapter.ViewHolder> {
    private final List<MyEquipmentBean> items;
    private final Context context;
    private MyEquipmentItemClickListener itemClickListener;

    public MyEquipmentAdapter(List<MyEquipmentBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView unbindText;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.item_name);
            unbindText = view.findViewById(R.id.tv_unbind);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself; the
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_equipment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.nameText.setText(items.get(position).getPeripheralTypeName());
        viewHolder.unbindText.setOnClickListener(v -> {
            // The listener is read at click time, not bind time, so a listener set after binding
            // still gets clicks. getAdapterPosition gives the row's current place even if items
            // have shifted since binding, and can be RecyclerView.NO_POSITION while the row is
            // being removed.
            if (itemClickListener != null) itemClickListener.onItemClick(viewHolder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(MyEquipmentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface MyEquipmentItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
