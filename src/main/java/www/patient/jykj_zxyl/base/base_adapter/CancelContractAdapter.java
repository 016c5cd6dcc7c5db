/*
 * Shows cancellation reasons as rows of text with a chosen or normal marker image. Each row reads
 * its BaseReasonBean's isChoosed flag, and the adapter never changes that flag itself. Callers
 * toggle choices on the list they get back from getCancelRes and then notify the adapter.
 */
package www.patient.jykj_zxyl.base.base_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;

public class CancelContractAdapter extends RecyclerView.Adapter<CancelContractAdapter.ViewHolder> {
    private List<BaseReasonBean> cancelRes;
    private Context context;

    public CancelContractAdapter(List<BaseReasonBean> cancelRes, Context context) {
        this.cancelRes = cancelRes;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return cancelRes.size();
    }

    /**
     * Returns the adapter's own list, so changes made through it are what the next bind displays.
     */
    public List<BaseReasonBean> getCancelRes() {
        return cancelRes;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.content.setText(cancelRes.get(position).getAttrName());
        // Both branches set an image, so a recycled holder never keeps the previous row's marker.
        if (cancelRes.get(position).isChoosed()) {
            holder.imageView.setImageResource(R.mipmap.bg_item_choosed);
        } else {
            holder.imageView.setImageResource(R.mipmap.bg_item_normal);
        }

    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_cancel_contract, parent, false);
        return new ViewHolder(view);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView content;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_cancel_contact_text);
            imageView = itemView.findViewById(R.id.iv_item_choosed);
        }
    }

}
