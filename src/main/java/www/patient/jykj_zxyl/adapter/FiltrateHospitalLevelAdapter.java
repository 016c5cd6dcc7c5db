/*
 * Shows hospital levels as a multi-select list of checkboxes. The chosen attrCodes build up in
 * selectedCodes, and joinSelectedCodes reads them out as one caret-joined string. initialCodes,
 * given at construction, pre-checks matching rows only the first time each row is bound; later
 * binds take their state from selectedCodes, so a user's uncheck survives scrolling. convert
 * removes the checkbox listener before setting the checked state, then attaches a fresh listener
 * for this item.
 */
package www.patient.jykj_zxyl.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;

public class FiltrateHospitalLevelAdapter extends BaseQuickAdapter<ProvideBasicsDomain,BaseViewHolder> {

    /**
     * Entries appear in the order they were checked, and that order is the order joinSelectedCodes
     * outputs.
     */
    private List<String> selectedCodes = new ArrayList<>();// 用于存储选中项的attrCode

    /** attrCodes from initialCodes whose row has already been bound once. */
    private Set<String> boundInitialCodes = new HashSet<>();

    /**
     * Tested with String.contains against each row's code; null or empty turns pre-selection off.
     */
    private String initialCodes;

    public FiltrateHospitalLevelAdapter(int layoutResId, @Nullable List<ProvideBasicsDomain> data, String initialCodes) {
        super(layoutResId, data);
        this.initialCodes = initialCodes;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProvideBasicsDomain item) {
        ((CheckBox) holder.getView(R.id.cb_filtrate)).setOnCheckedChangeListener(null);
        // The listener was cleared just above, so the setChecked calls below cannot fire a
        // listener left over from the row's previous item and change selectedCodes by mistake.
        if (!TextUtils.isEmpty(initialCodes)) {
            // boundInitialCodes.add returns false for a code already seen, so a pre-selected row
            // is forced on only at its first bind. Example: with initialCodes "1^3", code 3 is
            // checked on its first bind; on later binds it follows selectedCodes.
            if (initialCodes.contains(String.valueOf(item.getAttrCode())) && boundInitialCodes.add(String.valueOf(item.getAttrCode()))) {
                holder.setChecked(R.id.cb_filtrate, true);
                // Guards against adding the same code twice if it was already selected.
                if (!selectedCodes.contains(String.valueOf(item.getAttrCode()))) {
                    selectedCodes.add(String.valueOf(item.getAttrCode()));
                }
                holder.setTextColor(R.id.cb_filtrate, mContext.getResources().getColor(R.color.color_4386F0));
            } else {
                // Rows not matched by initialCodes, or already bound once, get their check and
                // colour from selectedCodes alone.
                boolean checked = selectedCodes.contains(String.valueOf(item.getAttrCode()));
                holder.setChecked(R.id.cb_filtrate, checked);
                holder.setTextColor(R.id.cb_filtrate, mContext.getResources().getColor(checked ? R.color.color_799dfe : R.color.color_999999));
            }
        } else {
            boolean checked = selectedCodes.contains(String.valueOf(item.getAttrCode()));
            holder.setChecked(R.id.cb_filtrate, checked);
            holder.setTextColor(R.id.cb_filtrate, mContext.getResources().getColor(checked ? R.color.color_799dfe : R.color.color_999999));
        }
        holder.setText(R.id.cb_filtrate, item.getAttrName());

        ((CheckBox) holder.getView(R.id.cb_filtrate)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A check appends the item's code. An uncheck uses List.remove(Object), which
                // removes only the first matching entry.
                if (isChecked) {
                    selectedCodes.add(String.valueOf(item.getAttrCode())); // 添加选中项的attrCode到列表中
                    holder.setTextColor(R.id.cb_filtrate, mContext.getResources().getColor(R.color.color_799dfe));
                } else {
                    selectedCodes.remove(String.valueOf(item.getAttrCode())); // 从列表中删除取消选中项的attrCode
                    holder.setTextColor(R.id.cb_filtrate, mContext.getResources().getColor(R.color.color_999999));
                }
            }
        });
    }

    /**
     * Puts "^" between entries. Example: ["2","5"] gives "2^5", one entry gives just that code,
     * and an empty list gives "".
     */
    public String joinSelectedCodes() {
        StringBuilder selectedCodesString = new StringBuilder();
        if (selectedCodes.size() > 0) {
            for (int i = 0; i < selectedCodes.size(); i++) {
                String code = selectedCodes.get(i);
                if (i == selectedCodes.size() - 1) {
                    selectedCodesString.append(code);
                } else {
                    selectedCodesString.append(code).append("^");
                }
            }
        }
        return selectedCodesString.toString();
    }

}
