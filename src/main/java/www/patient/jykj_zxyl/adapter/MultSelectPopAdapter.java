/*
 * Multi-select checkbox list over NomalDataBean items that allows at most three selections. type
 * chooses the fields: 0 uses name and code, and any other value uses the disease type name and
 * disease type code. The choices are kept in two matching lists of names and codes. onItemChecked
 * changes both lists when a box changes, and onBindViewHolder sets each box to match the names.
 * Callers read the result with getSelectedNames, which joins with "/", with getSelectedCodes,
 * which joins with commas, or with getSelectedList.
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
import java.util.Objects;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;

public class MultSelectPopAdapter extends RecyclerView.Adapter<MultSelectPopAdapter.ViewHolder2> {
    private List<NomalDataBean> items;
    /**
     * Names and codes are added and removed together, so equal indexes refer to the same item.
     * setSelectedList adds no code for a name that matches no item, and the two lists then differ
     * in length.
     */
    private List<String> selectedNames;
    private List<String> selectedCodes;
    private Context context;
    /**
     * Decides which pair of bean fields every method reads: 0 means name and code, anything else
     * means disease type name and disease type code.
     */
    private int type;
    private OnItemCheckedListener listener;
    private boolean isChecked;

    public interface OnItemCheckedListener {
        void onChecked(int pos, boolean flag);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list itself, so later selections also change the caller's list. The codes
     * are rebuilt from the items whose names appear in the given list, in the same order.
     */
    public void setSelectedList(List<String> list) {
        selectedNames = list;
        selectedCodes = new ArrayList<>();
        for (String name : list) {
            for (NomalDataBean item : items) {
                // Objects.equals also matches a null name to a null field. The break keeps only
                // the first matching item, so items with duplicate names give one code.
                if (Objects.equals(name, type == 0 ? item.getName() : item.getDiseaseTypeName())) {
                    selectedCodes.add(String.valueOf(type == 0 ? item.getCode() : item.getDiseaseTypeCode()));
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public MultSelectPopAdapter(Context context, List<NomalDataBean> items, int type) {
        this.items = new ArrayList<>();
        this.selectedNames = new ArrayList<>();
        this.selectedCodes = new ArrayList<>();
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder2 holder, @SuppressLint("RecyclerView") final int position) {
        holder.nameView.setText(type == 0 ? items.get(position).getName() : items.get(position).getDiseaseTypeName());
        holder.divider.setVisibility(View.GONE);
        // The new listener is set before the setChecked calls below. So a state change during bind
        // runs onItemChecked for this position, not for the position the recycled holder last
        // showed.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemChecked(position, holder, buttonView, isChecked);
        });
        isChecked = holder.checkBox.isChecked();
        // A tap anywhere on the row container clicks the checkbox, which toggles it and runs
        // onItemChecked.
        holder.container.setOnClickListener(v -> onNameClicked(holder, v));
        if (type == 0) {
            // setChecked fires the listener only when the state really changes. Restoring a
            // checked box finds the name already selected and only recolors it, and restoring an
            // unchecked box finds nothing to remove.
            if (containsName(selectedNames, items.get(position).getName())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            if (containsName(selectedNames, items.get(position).getDiseaseTypeName())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
    }

    private boolean containsName(List<String> list, String name) {
        return list.contains(name);
    }

    private void onItemChecked(int position, ViewHolder2 holder, CompoundButton buttonView, boolean isChecked) {
        // Removal is by value and takes out the first equal entry from each list. If two items
        // share a code, the first matching code is removed.
        if (!isChecked) {
            if (type == 0) {
                selectedNames.remove(items.get(position).getName());
                selectedCodes.remove(String.valueOf(items.get(position).getCode()));
            } else {
                selectedNames.remove(items.get(position).getDiseaseTypeName());
                selectedCodes.remove(String.valueOf(items.get(position).getDiseaseTypeCode()));
            }
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        } else {
            if (type == 0) {
                // An item that is already selected is only recolored and never added twice. This
                // is the path taken when bind restores a checked box.
                if (containsName(selectedNames, items.get(position).getName())) {
                    holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_799dfe));
                    return;
                }
            } else {
                if (containsName(selectedNames, items.get(position).getDiseaseTypeName())) {
                    holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_799dfe));
                    return;
                }
            }
            // The limit is three names. A fourth check shows a toast and unchecks the box. That
            // unchecking runs this method again with false, finds nothing to remove, and sets the
            // grey color.
            if (selectedNames.size() < 3) {
                if (type == 0) {
                    selectedNames.add(items.get(position).getName());
                    selectedCodes.add(String.valueOf(items.get(position).getCode()));
                } else {
                    selectedNames.add(items.get(position).getDiseaseTypeName());
                    selectedCodes.add(String.valueOf(items.get(position).getDiseaseTypeCode()));
                }
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_799dfe));
            } else {
                Toast.makeText(context, "最多选择三项", Toast.LENGTH_SHORT).show();
                holder.checkBox.setChecked(false);
            }
        }
    }

    /**
     * Static because it only needs the holder. performClick toggles the box the same way a direct
     * tap does.
     */
    private static void onNameClicked(ViewHolder2 holder, View v) {
        holder.checkBox.performClick();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder2(layoutInflater.inflate(R.layout.item_mult_select_pop, parent, false));
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        private TextView nameView;
        private CheckBox checkBox;
        private LinearLayout container;
        private View divider;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.mult_select_ll);
            nameView = itemView.findViewById(R.id.tv_pop);
            checkBox = itemView.findViewById(R.id.cb_pop);
            divider = itemView.findViewById(R.id.line);
        }
    }


    /**
     * Names are joined with "/", so ["A", "B"] gives "A/B" and an empty selection gives "".
     */
    public String getSelectedNames() {
        return String.join("/", selectedNames);
    }

    /**
     * Joins the codes with commas and no trailing comma, so codes "3" and "7" give "3,7". No codes
     * gives an empty string.
     */
    public String getSelectedCodes() {
        StringBuilder stringBuilder = new StringBuilder();
        if (selectedCodes.size() > 0) {
            for (int i = 0; i < selectedCodes.size(); i++) {
                String codeValue = selectedCodes.get(i);
                if (i == selectedCodes.size() - 1) {
                    stringBuilder.append(codeValue);
                } else {
                    stringBuilder.append(codeValue).append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the live list that the adapter changes, which is the same object passed to
     * setSelectedList when that has been called.
     */
    public List<String> getSelectedList() {
        return selectedNames;
    }
}
