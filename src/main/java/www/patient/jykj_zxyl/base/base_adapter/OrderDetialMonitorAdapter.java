/*
 * Lists the line items of an order detail, one row per OrderDetailListBean, each showing the
 * item's name and its total price with a per-time unit. The list is held as given and read at bind
 * time, so it must not be null.
 */
package www.patient.jykj_zxyl.base.base_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_bean.OrderDetialBean;

public class OrderDetialMonitorAdapter extends RecyclerView.Adapter<OrderDetialMonitorAdapter.ViewHolder> {
    List<OrderDetialBean.OrderDetailListBean> list;

    public OrderDetialMonitorAdapter(List<OrderDetialBean.OrderDetailListBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, value;
        LinearLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_name);
            value = itemView.findViewById(R.id.tv_item_value);
            layout = itemView.findViewById(R.id.ll_item_root);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes from RecyclerView and always lies within the size returned by
        // getItemCount.
        OrderDetialBean.OrderDetailListBean orderDetialBean = list.get(position);

        holder.name.setText(orderDetialBean.getMainConfigDetailName());
        // The text is the price as Java prints it, followed by "0元/次". For example, a value that
        // prints as "12.5" shows as "12.50元/次".
        holder.value.setText(orderDetialBean.getTotlePrice() + "0元/次");


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_order_monitor, parent, false);
        return new ViewHolder(view);
    }
}
