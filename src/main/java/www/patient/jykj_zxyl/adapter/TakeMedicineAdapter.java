/*
 * Lists TakeMedicine entries, each with a name and a taking-medicine status whose text colour
 * depends on a type code. setData copies the given list into the adapter's own list and redraws
 * every row.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class TakeMedicineAdapter extends RecyclerView.Adapter<TakeMedicineAdapter.TakeMedicineViewHolder> {

    private Context context;
    private List<TakeMedicine> items = new ArrayList<>();

    public TakeMedicineAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TakeMedicineViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getCore());
        holder.typeView.setText(items.get(position).getFlagTakingMedicine());

        // The literal is compared first, so a null type code falls through to the last colour
        // instead of throwing. Code "3" and code "1" each get their own colour, and every other
        // value shares the third.
        if ("3".equals(items.get(position).getFlagTakingMedicineType())) {
            holder.typeView.setTextColor(Color.parseColor("#2BE500"));
        } else if ("1".equals(items.get(position).getFlagTakingMedicineType())) {
            holder.typeView.setTextColor(Color.parseColor("#F40000"));
        } else {
            holder.typeView.setTextColor(Color.parseColor("#999999"));
        }

    }

    @NonNull
    @Override
    public TakeMedicineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_take_medicine, null);
        return new TakeMedicineViewHolder(view);
    }

    public void setData(List<TakeMedicine> list) {
        // Clearing and then adding copies the entries, so the caller's list can change afterwards
        // without affecting what is shown.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    class TakeMedicineViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView typeView;

        public TakeMedicineViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_medicine_name);
            typeView = itemView.findViewById(R.id.tv_medicine_type);
        }
    }
}
