/*
 * Shows department names as a single-choice list for a report filter. Each bind hides the row's
 * checkbox and divider and sets the name. Taps on the row container go to a
 * DepartmentClickListener as a position, and the caller looks the department up in its own list.
 * The list passed in is kept as is, not copied, so the caller's changes appear after the next
 * notify.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;

public class FirReadReportFiltrateAdapter extends RecyclerView.Adapter<FirReadReportFiltrateAdapter.DepartmentViewHolder> {

    private List<DepartmentListBean> mData;
    private Context mContext;
    private DepartmentClickListener listener;

    public FirReadReportFiltrateAdapter(Context context, List<DepartmentListBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * The lambda reads the listener field when the row is tapped and calls it without a null
     * check, so setOnItemClickListener must have run before the first tap.
     */
    private void bindListener(DepartmentViewHolder holder, int position) {
        holder.mult_select_ll.setOnClickListener(v -> listener.onItemSelected(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentViewHolder holder, int position) {
        holder.tv_pop.setText(mData.get(position).getDepartmentName());
        // Hiding the checkbox and divider on every bind makes each row read as a plain one-tap
        // choice, whatever state a recycled view had.
        holder.cb_pop.setVisibility(View.GONE);
        holder.line.setVisibility(View.GONE);
        bindListener(holder, position);
    }

    @NonNull
    @Override
    public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_mult_select_pop, parent, false);
        return new DepartmentViewHolder(rootView);
    }

    /**
     * Because the lambdas read the field at tap time, rows that are already bound also start using
     * a newly set listener.
     */
    public void setOnItemClickListener(DepartmentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the row views once per holder, so rebinding a recycled row skips findViewById.
     */
    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cb_pop;
        private TextView tv_pop;
        private View line;
        private LinearLayout mult_select_ll;

        public DepartmentViewHolder(@NonNull View itemView) {
            super(itemView);
            cb_pop = itemView.findViewById(R.id.cb_pop);
            tv_pop = itemView.findViewById(R.id.tv_pop);
            line = itemView.findViewById(R.id.line);
            mult_select_ll = itemView.findViewById(R.id.mult_select_ll);
        }
    }

    public interface DepartmentClickListener {
        void onItemSelected(int position);
    }
}
