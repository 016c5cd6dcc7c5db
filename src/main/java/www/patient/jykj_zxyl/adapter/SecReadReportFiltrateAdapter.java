/*
 * Shows departments as checkbox rows and keeps at most three selected. The selection is held in
 * two lists: selectedIds, checked on each bind, and selectedDepartments, copies used for the
 * joined names and ids and for the size limit. Every check change runs onItemChecked, which
 * updates both lists, recolours the name and reports to the outer listener. setSelectedDepartments
 * rebuilds both lists from one source, while setSelectedIds replaces only the id list. A tap on
 * the row is forwarded to the checkbox.
 */
package www.patient.jykj_zxyl.adapter;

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
import java.util.Iterator;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;

public class SecReadReportFiltrateAdapter extends RecyclerView.Adapter<SecReadReportFiltrateAdapter.SecReadReportViewHolder> {

    private Context context;
    private List<DepartmentListBean.ChildrenDTO> departments;
    /**
     * Holds new copies made in addSelectedDepartment, not the shown items, and each copy carries
     * only the name and the id.
     */
    private List<DepartmentListBean.ChildrenDTO> selectedDepartments = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();
    private OnDepartmentCheckedListener listener;

    public SecReadReportFiltrateAdapter(Context context, List<DepartmentListBean.ChildrenDTO> departments) {
        this.context = context;
        this.departments = departments;
    }

    public void setOnDepartmentCheckedListener(OnDepartmentCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnDepartmentCheckedListener {
        void onChecked(int position,boolean loadData);
    }

    /**
     * Fills selectedIds from the given departments and keeps that list itself, so both lists start
     * in step.
     */
    public void setSelectedDepartments(List<DepartmentListBean.ChildrenDTO> selectedDepartments) {
        selectedIds.clear();
        for (int i = 0; i < selectedDepartments.size(); i++) {
            selectedIds.add(selectedDepartments.get(i).getHospitalDepartmentId());
        }
        this.selectedDepartments = selectedDepartments;
        notifyDataSetChanged();
    }

    /**
     * Only the id list is replaced. selectedDepartments is left as it was, so the joined names and
     * ids and the three-item limit still follow the old department list.
     */
    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    public String getSelectedNames() {
        return joinNames("/");
    }



    /**
     * Joins department ids with the delimiter and no trailing delimiter; for example, ids "a" and
     * "b" with "," give "a,b". With no selection the builder stays empty.
     */
    public String joinIds(String delimiter) {
        StringBuilder builder = new StringBuilder();
        if (selectedDepartments.size() > 0) {
            for (int i = 0; i < selectedDepartments.size(); i++) {
                String code = selectedDepartments.get(i).getHospitalDepartmentId();
                if (i == selectedDepartments.size() - 1) {
                    builder.append(code);
                }else {
                    builder.append(code);
                    builder.append(delimiter);
                }
            }
        }

        return builder.toString();
    }

    public String joinNames(String delimiter) {
        StringBuilder builder = new StringBuilder();
        if (selectedDepartments.size() > 0) {
            for (int i = 0; i < selectedDepartments.size(); i++) {
                String name = selectedDepartments.get(i).getDepartmentName();
                if (i == selectedDepartments.size() - 1) {
                    builder.append(name);
                }else {
                    builder.append(name);
                    builder.append(delimiter);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Clears and refills the held list in place, so the list given to the constructor changes as
     * well.
     */
    public void setNewData(List<DepartmentListBean.ChildrenDTO> departments) {
        this.departments.clear();
        this.departments.addAll(departments);
        notifyDataSetChanged();
    }

    public List<DepartmentListBean.ChildrenDTO> getSelectedDepartments() {
        return selectedDepartments;
    }

    @Override
    public void onBindViewHolder(@NonNull SecReadReportViewHolder holder, int position) {
        holder.nameView.setText(departments.get(position).getDepartmentName());

        // The change listener is attached before setChecked below. Binding a row whose box changes
        // state therefore runs onItemChecked and can reach the outer listener during the bind.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemChecked(position,holder,buttonView,isChecked);
        });

        holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f5f5f5));

        holder.container.setOnClickListener(v->clickCheckBox(holder,v));

        // The checked state comes from selectedIds, so a recycled holder shows the state of its
        // new row.
        if (containsId(selectedIds,departments.get(position).getHospitalDepartmentId())) {
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
    }

    @NonNull
    @Override
    public SecReadReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SecReadReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sec_mult_select_pop,parent,false));
    }

    /**
     * Calls listener without a null check, so setOnDepartmentCheckedListener must be called before
     * any box changes state, including the first bind of a preselected row.
     */
    private void onItemChecked(int position,SecReadReportViewHolder holder,CompoundButton compoundButton,boolean flag) {
        if (flag) {

            // 当前这个已经在
            if (containsId(selectedIds,departments.get(position).getHospitalDepartmentId())) {
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_799dfe));
                listener.onChecked(position,flag);
            }else {
                // The limit counts selectedDepartments, not selectedIds, so after setSelectedIds
                // the two lists may disagree.
                if (selectedDepartments.size() < 3) {
                    addSelectedDepartment(position);
                    selectedIds.add(departments.get(position).getHospitalDepartmentId());
                    holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_799dfe));
                    listener.onChecked(position,flag);
                } else {
                    Toast.makeText(context,"最多选择三项",Toast.LENGTH_SHORT).show();
                    // Unchecking here re-enters onItemChecked with flag false. That call resets
                    // the colour and reports false to the listener.
                    holder.checkBox.setChecked(false);
                }
            }

        } else {
            // Removal from selectedDepartments runs first. selectedIds.remove then drops only the
            // first matching id.
            removeSelectedDepartment(position);
            selectedIds.remove(departments.get(position).getHospitalDepartmentId());
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            listener.onChecked(position,flag);
        }
    }

    private static void clickCheckBox(SecReadReportViewHolder holder,View v) {
        holder.checkBox.performClick();
    }

    private boolean containsId(List<String> ids,String currentId) {
        return ids.contains(currentId);
    }

    private void addSelectedDepartment(int position) {
        DepartmentListBean.ChildrenDTO department = new DepartmentListBean.ChildrenDTO();
        department.setDepartmentName(departments.get(position).getDepartmentName());
        department.setHospitalDepartmentId(departments.get(position).getHospitalDepartmentId());
        selectedDepartments.add(department);
    }

    private void removeSelectedDepartment(int position) {
        Iterator<DepartmentListBean.ChildrenDTO> iterator = selectedDepartments.iterator();

        while (iterator.hasNext()) {
            DepartmentListBean.ChildrenDTO dto = iterator.next();
            // Matches by department name, not by id, and removes every entry with that name.
            if (departments.get(position).getDepartmentName().equals(dto.getDepartmentName())) {
                iterator.remove();
            }
        }

    }

    class SecReadReportViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView nameView;
        private View divider;
        private LinearLayout container;

        public SecReadReportViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_pop);
            nameView = itemView.findViewById(R.id.tv_pop);
            divider = itemView.findViewById(R.id.line);
            container = itemView.findViewById(R.id.mult_select_ll);
        }
    }
}
