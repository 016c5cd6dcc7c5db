/*
 * A focusable popup, dismissable by touching outside it, whose content row holds two columns built
 * by FilterPopupWindow. The left column lists departments and the right one lists the chosen
 * department's children. The constructor picks the starting department, and showDepartment
 * rebuilds both columns on every left tap. Click flags are written into the passed beans, so the
 * choice stays in the caller's list and a later popup opened without an id starts on it.
 */
package www.patient.jykj_zxyl.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;

/**
 * The department drop-down under a doctor list's filter bar: departments on the left, the chosen
 * one's sub-departments on the right. Tapping a sub-department reports the department id (its
 * parent id when it has none, as the "全部科室" entry), the sub-department id, the department name
 * and the sub-department name.
 */
public class DepartmentPopupWindow extends PopupWindow {

    public interface OnDepartmentSelectedListener {
        void onDepartmentSelected(String departmentId, String subDepartmentId, String departmentName, String subDepartmentName);
    }

    private final Context context;
    private final List<DepartmentListBean> departments;
    private final LinearLayout departmentColumn;
    private final LinearLayout subColumn;
    private OnDepartmentSelectedListener listener;

    public DepartmentPopupWindow(Context context, List<DepartmentListBean> departments, String departmentId, String departmentName) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.departments = departments;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        departmentColumn = FilterPopupWindow.column((LinearLayout) getContentView());
        subColumn = FilterPopupWindow.column((LinearLayout) getContentView());
        DepartmentListBean current = null;
        for (DepartmentListBean department : departments) {
            // With no id given, the bean flagged as clicked wins. Otherwise the bean whose idOf
            // matches wins. The loop keeps the last match.
            if (TextUtils.isEmpty(departmentId) ? department.isClick() : departmentId.equals(idOf(department))) {
                current = department;
            }
        }
        // Falls back to the first department. An empty list gives no choice and leaves both
        // columns empty.
        showDepartment(current != null ? current : departments.isEmpty() ? null : departments.get(0));
    }

    private static String idOf(DepartmentListBean department) {
        // A department without its own hospital id is identified by its parent id. For example, a
        // null hospitalDepartmentId with parentId "A" gives "A".
        return department.getHospitalDepartmentId() != null ? department.getHospitalDepartmentId() : department.getParentId();
    }

    private void showDepartment(DepartmentListBean chosen) {
        departmentColumn.removeAllViews();
        for (DepartmentListBean department : departments) {
            // Each bean's flag is reset by reference identity, so exactly one department is
            // marked, or none when chosen is null.
            department.setClick(department == chosen);
            departmentColumn.addView(FilterPopupWindow.optionView(context, department.getDepartmentName(), department == chosen,
                    v -> showDepartment(department)));
        }
        subColumn.removeAllViews();
        // A department with no children list leaves the right column empty.
        if (chosen == null || chosen.getChildren() == null) return;
        for (DepartmentListBean.ChildrenDTO child : chosen.getChildren()) {
            subColumn.addView(FilterPopupWindow.optionView(context, child.getDepartmentName(), child.isClick(), v -> {
                // Only the clicked child keeps its flag among its siblings, so a popup rebuilt
                // from the same beans shows it marked.
                for (DepartmentListBean.ChildrenDTO other : chosen.getChildren()) other.setClick(other == child);
                if (listener != null) {
                    // Reports the department's idOf, the child's own hospital id and both names.
                    // This code does not dismiss the popup.
                    listener.onDepartmentSelected(idOf(chosen), child.getHospitalDepartmentId(), chosen.getDepartmentName(), child.getDepartmentName());
                }
            }));
        }
    }

    public void setOnDepartmentSelectedListener(OnDepartmentSelectedListener listener) {
        this.listener = listener;
    }
}
