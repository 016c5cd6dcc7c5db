/*
 * Lists a doctor's medical-record entries as images with a title; tapping an image opens the
 * screen that matches the entry's numeric type. setData replaces the adapter's own list and
 * refreshes. onBindViewHolder loads the image with Glide and picks the title and click target for
 * type 1, 2 or 3. Each open method starts an activity with the row's order code in a Bundle. The
 * adapter copies the elements into its own list, so later changes to the caller's list are not
 * seen until setData is called again.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DoctorMedicalRecordBean;
import www.patient.jykj_zxyl.myappointment.activity.ConsultationDataActivity;
import www.patient.jykj_zxyl.myappointment.activity.MedicalRecordActivity;
import www.patient.jykj_zxyl.myappointment.activity.MessageAfterDiagnosisActivity;

public class DoctorMedicalItemAdapter extends RecyclerView.Adapter<DoctorMedicalItemAdapter.BasicHealthViewHolder> {


    private Context context;
    /**
     * Owned row list; it starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<DoctorMedicalRecordBean.UrlDTO> items = new ArrayList<>();

    public DoctorMedicalItemAdapter(Context context) {
        this.context = context;

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing first makes this a full replace rather than an append; ArrayList.addAll throws on a
     * null argument.
     */
    public void setData(List<DoctorMedicalRecordBean.UrlDTO> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BasicHealthViewHolder holder, int position) {
        Glide.with(context)
                .load(items.get(position).getUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.bg_default_pic).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.iconView);
        // The type picks both the label and the screen: 1 opens the medical record, 2 the
        // post-diagnosis messages, 3 the consultation data. The position captured by each lambda
        // is the one at bind time.
        if (items.get(position).getType() == 1) {
            holder.titleText.setText("就诊病历");
            holder.iconView.setOnClickListener(v -> openMedicalRecord(position, v));
        } else if (items.get(position).getType() == 2) {
            holder.titleText.setText("诊后留言");
            holder.iconView.setOnClickListener(v -> openDiagnosisMessage(position, v));
        } else if (items.get(position).getType() == 3) {
            holder.titleText.setText("问诊资料");
            holder.iconView.setOnClickListener(v -> openConsultationData(position, v));
        }

    }

    /**
     * Sends the row's order code under the key "orderCode" to the consultation data screen.
     */
    private void openConsultationData(int position, View v) {
        Intent intent = new Intent(context, ConsultationDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", items.get(position).getOrderCode());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Same shape as openConsultationData, but it targets the post-diagnosis message screen with
     * the same "orderCode" key.
     */
    private void openDiagnosisMessage(int position, View v) {
        Intent intent = new Intent(context, MessageAfterDiagnosisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", items.get(position).getOrderCode());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * The order code is sent under the key "reserveCode" here, not "orderCode", so the receiving
     * screen must read it by that name.
     */
    private void openMedicalRecord(int position, View v) {
        Intent intent = new Intent(context, MedicalRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reserveCode", items.get(position).getOrderCode());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public BasicHealthViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row uses item_basic_health whatever the viewType, since the adapter has only one
        // view type.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_basic_health, null);
        return new BasicHealthViewHolder(view);
    }


    /**
     * Looks up the title and icon views once per holder, so rebinding a recycled row avoids
     * findViewById.
     */
    class BasicHealthViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleText;

        public BasicHealthViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_basic_message);
            iconView = itemView.findViewById(R.id.iv_basic_message);
        }

    }


    public interface ItemActionListener {
        void onAction();
    }
}
