/*
 * Shows sign types as tappable text chips whose style depends on each item's choice flag. A tap is
 * sent straight to the owning WDYSActivity through onSignTypeItemClick with the row position. The
 * adapter changes no choice flag itself, so a new style appears only after the items change and
 * the adapter is refreshed.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.patient.WDYSActivity;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;

/**
 * Holders are SignTypeAdapter.ViewHolder instances built over item_jgbj_yszc.
 */
public class SignTypeAdapter extends RecyclerView.Adapter<SignTypeAdapter.ViewHolder> {
    private List<ProvideBasicsDomain> items;
    private Context context;
    private WDYSActivity activity;
    public SignTypeAdapter(List<ProvideBasicsDomain> items, Context context, WDYSActivity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public SignTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_jgbj_yszc, parent, false);
        return new SignTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignTypeAdapter.ViewHolder holder, int position) {
        // Chosen and default rows differ in both text colour and background drawable. Both are set
        // on every bind, so a recycled chip never keeps the other style.
        if(items.get(position).isChoice()){
            holder.textView.setTextColor(context.getResources().getColor(R.color.groabColor));
            holder.textView.setBackgroundResource(R.drawable.bg_jgbj__yszc_item);
        }else{
            holder.textView.setTextColor(context.getResources().getColor(R.color.tjzj_jgdefault));
            holder.textView.setBackgroundResource(R.drawable.bg_jgbj__yszc_item_default);
        }
        holder.textView.setText(items.get(position).getAttrName());
        // Only the text view is clickable, and the click passes the position captured at bind
        // time.
        holder.textView.setOnClickListener(v->onItemClick(position,v));
    }
    private void onItemClick(int postion, View v){
        activity.onSignTypeItemClick(postion);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }
    public void setItems(List<ProvideBasicsDomain> list) {
        // Replaces the reference rather than copying, so later changes to list show after the next
        // refresh.
        this.items = list;
        notifyDataSetChanged();
    }
}
