/*
 * Lists chosen clinic departments, each row with a delete icon. The adapter holds the caller's
 * list by reference, both from the constructor and through setDatas, and exposes it through
 * getDepartments, so a removal made here also shows in that list. A delete removes the entry and
 * then notifies the delete listener.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;

public class RvSelectedClinicDepartmentAdapter extends RecyclerView.Adapter<RvSelectedClinicDepartmentAdapter.DepartmentViewHolder> {

    private Context context;
    private List<DepartmentListBean.ChildrenDTO> departments;
    private OnDepartmentDeleteListener listener;

    public RvSelectedClinicDepartmentAdapter(Context context, List<DepartmentListBean.ChildrenDTO> departments) {
        this.context = context;
        this.departments = departments;
    }

    public void setOnDepartmentDeleteListener(OnDepartmentDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDepartmentDeleteListener {
        void onDelete(int pos,boolean selected);
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    public List<DepartmentListBean.ChildrenDTO> getDepartments() {
        return departments;
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentViewHolder holder, int position) {
        holder.nameView.setText(departments.get(position).getDepartmentName());

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound. This handler removes the
                // entry but makes no notify call, so the row stays on screen until the adapter is
                // refreshed elsewhere.
                departments.remove(position);
                // The listener has no null check and must be set before any delete tap. It always
                // receives false as the selected flag.
                listener.onDelete(position,false);

            }
        });

    }

    @NonNull
    @Override
    public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DepartmentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_selected_clinic_department,parent,false));
    }

    public void setDatas(List<DepartmentListBean.ChildrenDTO> departmentList) {
        // Replaces the reference rather than copying, so the adapter then shares the new list with
        // the caller.
        this.departments = departmentList;
        notifyDataSetChanged();
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView deleteView;

        public DepartmentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }
}
