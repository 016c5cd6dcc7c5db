/*
 * Lists the reasons a user can pick for closing their account and acts on the one picked. setData
 * copies the reasons into the adapter's own list and refreshes the view. Each row shows a reason
 * name. A tap either reveals the other-reason input on the hosting LogoutReasonActivity or opens
 * LogoutAccountActivity with the chosen reason.
 */
package www.patient.jykj_zxyl.activity.myself.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.myself.LogoutAccountActivity;
import www.patient.jykj_zxyl.activity.myself.LogoutReasonActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;

/**
 * 注销账号原因适配器
 */
public class LogoutReasonAdapter extends RecyclerView.Adapter<LogoutReasonAdapter.ReasonViewHolder> {
    /**
     * Owned by the adapter and never replaced; setData clears and refills it, so later changes to
     * the caller's list do not reach the adapter.
     */
    private List<BaseReasonBean> reasons = new ArrayList<>();
    /**
     * Must be a LogoutReasonActivity, because a tap on the "其他" row casts it to that type; it is
     * also used to start LogoutAccountActivity.
     */
    private Context context;

    public LogoutReasonAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logout_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int i) {
        holder.nameText.setText(reasons.get(i).getAttrName());
        // The index i is fixed when the row is bound and is used later, on tap, to fetch the
        // reason.
        holder.rootLayout.setOnClickListener(v -> handleItemClick(i, holder, v));
    }

    private void handleItemClick(int i, ReasonViewHolder holder, View v) {
        // The "其他" reason is handled on the same screen: its row drops the divider and arrow, and
        // the activity shows the free-text area and logout button instead of moving on.
        if("其他".equals(reasons.get(i).getAttrName())) {
            holder.divider.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.GONE);
            ((LogoutReasonActivity) context).rlOtherReason.setVisibility(View.VISIBLE);
            ((LogoutReasonActivity) context).btnLogout.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent(context, LogoutAccountActivity.class);
            // Appending "" turns the code into a String whatever its type, so both extras arrive
            // as strings.
            intent.putExtra("logoffSubmitReasonTypeCode", reasons.get(i).getAttrCode()+"");
            intent.putExtra("logoffSubmitReasonTypeName", reasons.get(i).getAttrName());
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public void setData(List<BaseReasonBean> reasons) {
        this.reasons.clear();
        this.reasons.addAll(reasons);
        notifyDataSetChanged();
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView arrowIcon;
        private View divider;
        private LinearLayout rootLayout;

        public ReasonViewHolder(@NonNull View v) {
            super(v);
            nameText = v.findViewById(R.id.tv_text);
            arrowIcon = v.findViewById(R.id.iv_enter);
            divider = v.findViewById(R.id.view_line);
            rootLayout = v.findViewById(R.id.ll_root);
        }
    }
}
