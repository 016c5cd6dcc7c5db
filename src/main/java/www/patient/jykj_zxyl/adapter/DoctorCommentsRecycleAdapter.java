/*
 * Feeds a RecyclerView from a list of patient comment records. getItemCount sizes the list, and
 * onCreateViewHolder inflates item_doctor_comment through the stored context. onBindViewHolder
 * copies the name, evaluation date and content of the record at that position into the holder's
 * three text views. The list is held by reference and can be swapped through setData.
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
import www.patient.jykj_zxyl.entity.ProvideViewInteractPatientComment;

/**
 * Patients' comments on a doctor: one row each with the patient's name, the date and the text.
 */
public class DoctorCommentsRecycleAdapter extends RecyclerView.Adapter<DoctorCommentsRecycleAdapter.ViewHolder> {
    private List<ProvideViewInteractPatientComment> datas;
    private final Context context;

    public DoctorCommentsRecycleAdapter(List<ProvideViewInteractPatientComment> list, Context context) {
        this.datas = list;
        this.context = context;
    }

    /**
     * Only replaces the reference and does not notify the RecyclerView, so the caller notifies the
     * adapter afterwards for the new rows to appear.
     */
    public void setData(List<ProvideViewInteractPatientComment> list) {
        this.datas = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doctor_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProvideViewInteractPatientComment comment = datas.get(position);
        holder.tvName.setText(comment.getPatientName());
        holder.tvDate.setText(comment.getEvaluateDate());
        holder.tvContent.setText(comment.getEvaluateContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks the three text views up once per inflated row, and recycled rows reuse them, so
     * binding does no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvDate;
        final TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_comment_name);
            tvDate = view.findViewById(R.id.tv_comment_date);
            tvContent = view.findViewById(R.id.tv_comment_content);
        }
    }
}
