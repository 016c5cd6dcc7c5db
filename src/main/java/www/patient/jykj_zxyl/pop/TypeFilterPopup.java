/*
 * The checked flags on the caller's HealthCheckTypeBean objects are the only selection state, and
 * they are both read and written here. showGroups rebuilds the group column and, for each checked
 * group, rebuilds the type column; a group tap moves the flag and rebuilds. Rows are coloured once
 * when built, so a type tap's new flag shows only at the next rebuild. The popup never dismisses
 * itself.
 */
package www.patient.jykj_zxyl.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean;

/**
 * The drop-down under a record list's "type" filter: check-list groups on the left, the checked
 * group's types on the right. Picking a type hands on the group's name, the type's code, the
 * label (the group's name) and the type's name; the reset button hands on empty values with
 * code "0" (no type filter).
 */
public class TypeFilterPopup extends PopupWindow {

    public interface OnTypeSelectListener {
        void onTypeSelected(String type, String code, String label, String value);
    }

    private final Context context;
    private final List<HealthCheckTypeBean> groups;
    private final LinearLayout groupLayout;
    private final LinearLayout typeLayout;
    private OnTypeSelectListener listener;

    /** typeName and typeLabel are the list's current filter; the groups' checked flags show it. */
    public TypeFilterPopup(Context context, List<HealthCheckTypeBean> groups, String typeName, String typeLabel) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_type_filter, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.groups = groups;
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        groupLayout = getContentView().findViewById(R.id.ll_groups);
        typeLayout = getContentView().findViewById(R.id.ll_types);
        getContentView().findViewById(R.id.tv_reset).setOnClickListener(v -> {
            if (listener != null) {
                // Reports code "0" with empty names; the flags on the beans are left unchanged.
                listener.onTypeSelected("", "0", "", "");
            }
        });
        // With no group checked, the type column stays empty until a group is tapped.
        showGroups();
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    private void showGroups() {
        groupLayout.removeAllViews();
        for (HealthCheckTypeBean group : groups) {
            TextView row = addRow(groupLayout, group.getChecklistTypeName(), group.isChecked());
            row.setOnClickListener(v -> {
                for (HealthCheckTypeBean other : groups) {
                    // Leaves exactly one group checked, compared by identity, then redraws so that
                    // group's types fill the right column.
                    other.setChecked(other == group);
                }
                showGroups();
            });
            // If several groups arrive checked, each call clears the type column first, so only
            // the last group's types remain.
            if (group.isChecked()) {
                showTypes(group);
            }
        }
    }

    private void showTypes(HealthCheckTypeBean group) {
        typeLayout.removeAllViews();
        // A group without a type list leaves the right column empty.
        if (group.getChecklistTypeList() == null) {
            return;
        }
        for (HealthCheckTypeBean.ChecklistTypeListDTO type : group.getChecklistTypeList()) {
            TextView row = addRow(typeLayout, type.getChecklistTypeName(), type.isChecked());
            row.setOnClickListener(v -> {
                for (HealthCheckTypeBean.ChecklistTypeListDTO other : group.getChecklistTypeList()) {
                    // Only this type stays checked within its group. Types in other groups keep
                    // their flags, and the row colours do not change until the column is rebuilt.
                    other.setChecked(other == type);
                }
                if (listener != null) {
                    // The group name is passed twice, once as type and once as label.
                    listener.onTypeSelected(group.getChecklistTypeName(), type.getChecklistTypeCode(),
                            group.getChecklistTypeName(), type.getChecklistTypeName());
                }
            });
        }
    }

    private TextView addRow(LinearLayout parent, String text, boolean checked) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setPadding(24, 20, 24, 20);
        row.setTextColor(checked ? Color.parseColor("#799dfe") : Color.parseColor("#333333"));
        parent.addView(row);
        return row;
    }
}
