/*
 * Binds order records to rows and sends each row's buttons back to the hosting
 * OrderMessageFragment. The pay button calls selectOrder and the more button calls showOperDialog.
 * A tap on the row calls openSignServiceDetail or openOrderDetail, depending on the order type.
 * Every callback gets only the row's adapter position at tap time, so the fragment finds the order
 * by index in its own list.
 */
package www.patient.jykj_zxyl.adapter.patient.fragmentShouYe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.entity.ProvideInteractOrderInfo;
import www.patient.jykj_zxyl.message.OrderMessageFragment;

/**
 * Rows of the home page's order messages: doctor, kind, state and amount. A tap opens the order
 * (a signing order its signing page), "pay" pays an unpaid one, "more" offers to delete it.
 */
public class Fragment_Shouye_OrderMessageRecycleAdapter extends RecyclerView.Adapter<Fragment_Shouye_OrderMessageRecycleAdapter.Holder> {

    private List<ProvideInteractOrderInfo> data;
    private final Context context;
    /**
     * Receives every tap; since only positions are passed, it must hold the same list in the same
     * order as this adapter.
     */
    private final OrderMessageFragment fragment;

    public Fragment_Shouye_OrderMessageRecycleAdapter(List<ProvideInteractOrderInfo> data, Context context, OrderMessageFragment fragment) {
        this.data = data;
        this.context = context;
        this.fragment = fragment;
    }

    public void setData(List<ProvideInteractOrderInfo> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_fragmentshouye_ddxx, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ProvideInteractOrderInfo item = data.get(position);
        holder.doctor.setText(item.getDoctorName());
        holder.type.setText(item.getOrderTypeName());
        holder.state.setText(item.getFlagOrderStateName());
        // A null amount leaves the field blank; an amount of 30.5 shows as "¥30.5".
        holder.money.setText(item.getActualPayment() == null ? "" : "¥" + item.getActualPayment());
        // Only state 0 counts as unpaid; a null state, like any other code, hides the pay button.
        // Visibility is set on every bind, so a recycled row never keeps the previous order's
        // button.
        boolean unpaid = item.getFlagOrderState() != null && item.getFlagOrderState() == 0;
        holder.pay.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        holder.pay.setOnClickListener(v -> fragment.selectOrder(holder.getAdapterPosition()));
        holder.more.setOnClickListener(v -> fragment.showOperDialog(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> {
            // The type is compared as the string "2"; calling equals on the literal sends a null
            // type down the order-detail path.
            if ("2".equals(item.getOrderType())) {
                fragment.openSignServiceDetail(holder.getAdapterPosition());
            } else {
                fragment.openOrderDetail(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView doctor;
        final TextView type;
        final TextView state;
        final TextView money;
        final TextView pay;
        final TextView more;

        Holder(View view) {
            super(view);
            doctor = view.findViewById(R.id.tv_ddxx_doctor);
            type = view.findViewById(R.id.tv_ddxx_type);
            state = view.findViewById(R.id.tv_ddxx_state);
            money = view.findViewById(R.id.tv_ddxx_money);
            pay = view.findViewById(R.id.tv_ddxx_pay);
            more = view.findViewById(R.id.tv_ddxx_more);
        }
    }
}
