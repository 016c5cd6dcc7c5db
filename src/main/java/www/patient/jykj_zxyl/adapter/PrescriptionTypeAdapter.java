/*
 * Shows NomalDataBean attributes as checkbox rows and keeps at most three of them selected. Each
 * bind rebuilds a row's checkbox from selectedCodes. Each check change goes through onItemChecked,
 * which adds or removes the item's name and code in two parallel lists. A tap anywhere on the row
 * is forwarded to the checkbox. Callers read the result as a slash-joined name string and a
 * comma-joined code string.
 */
package www.patient.jykj_zxyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;

public class PrescriptionTypeAdapter extends RecyclerView.Adapter<PrescriptionTypeAdapter.PrescriptionTypeViewHolder> {

    private Context context;
    private List<NomalDataBean> items;
    private boolean checked;
    /**
     * Names and codes are added and removed together, so index i in both lists is the same pick,
     * kept in the order picks were made.
     */
    private List<String> selectedNames = new ArrayList<>();
    private List<String> selectedCodes = new ArrayList<>();
    private int mode;

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    private OnItemCheckedListener listener;


    public interface OnItemCheckedListener{
        void onChecked(int pos, boolean flag);
    }

    public PrescriptionTypeAdapter(Context context, List<NomalDataBean> items,int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @NonNull
    @Override
    public PrescriptionTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrescriptionTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mult_select_pop,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PrescriptionTypeViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.nameView.setText(items.get(position).getAttrName());
        holder.divider.setVisibility(View.GONE);

        // The old listener is detached first so that setChecked below, on a recycled holder, does
        // not run onItemChecked with the previous row's position and change the selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Selection is matched by the code string, so an item shows as checked whenever its code
        // was picked, even after scrolling recycles its holder.
        boolean selected = selectedCodes.contains(String.valueOf(items.get(position).getAttrCode()));
        holder.checkBox.setChecked(selected);
        holder.nameView.setTextColor(ContextCompat.getColor(context, selected ? R.color.color_799dfe : R.color.color_333333));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemChecked(position,holder,buttonView,isChecked);
        });

        checked = holder.checkBox.isChecked();

        holder.container.setOnClickListener(v->clickCheckBox(holder,v));
    }

    private void onItemChecked(int position,PrescriptionTypeViewHolder holder,CompoundButton compoundButton,boolean flag) {
        if (flag) {
            // The cap is checked on selectedNames. With three picks, a fourth check is undone
            // instead of added.
            if (selectedNames.size() < 3) {
                selectedNames.add(items.get(position).getAttrName());
                selectedCodes.add(String.valueOf(items.get(position).getAttrCode()));

                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_799dfe));
            } else {
                Toast.makeText(context,"最多选择三项",Toast.LENGTH_SHORT).show();
                // Unchecking here re-enters onItemChecked with flag false. The remove calls then
                // find nothing to drop, and only the text colour is reset.
                holder.checkBox.setChecked(false);
            }
        } else {
            // List.remove(Object) drops only the first equal entry, so each uncheck removes one
            // name and one code.
            selectedNames.remove(items.get(position).getAttrName());
            selectedCodes.remove(String.valueOf(items.get(position).getAttrCode()));
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        }
    }

    private static void clickCheckBox(PrescriptionTypeViewHolder holder,View v) {
        // performClick toggles the checkbox and fires its change listener, giving the same result
        // as tapping the box itself.
        holder.checkBox.performClick();
    }

    public String getSelectedNames() {
        return String.join("/",selectedNames);
    }

    /**
     * Joins codes with commas and no trailing delimiter; for example, picks "12" then "7" give
     * "12,7". With no picks the builder stays empty.
     */
    public String getSelectedCodes() {
        StringBuilder builder = new StringBuilder();
        if (selectedCodes.size() > 0) {
            for (int i = 0; i < selectedCodes.size(); i++) {
                String selectedCode = selectedCodes.get(i);
                if (i == selectedCodes.size() - 1) {
                    builder.append(selectedCode);
                }else {
                    builder.append(selectedCode);
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PrescriptionTypeViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView nameView;
        private View divider;
        private LinearLayout container;

        public PrescriptionTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.mult_select_ll);
            nameView = itemView.findViewById(R.id.tv_pop);
            checkBox = itemView.findViewById(R.id.cb_pop);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
