/*
 * Timeline list of prescriptions from PrescriptionPadBean. Each row shows the date, the
 * prescription type, the doctor, a prescription image, bold-labelled diagnosis, drug and
 * reimbursement lines, and a status badge. Tapping a row's apply layout starts
 * PrescriptionDetActivity with that row's order code. setData replaces the rows for page 1 and
 * appends them for later pages. Timeline sizing matches the first-row rule: hidden top line and a
 * large dot only at position 0.
 */
package www.patient.jykj_zxyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.PrescriptionPadBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.myappointment.activity.PrescriptionDetActivity;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;
import www.patient.jykj_zxyl.util.UrlUtils;

public class PrescriptionPadAdapter extends RecyclerView.Adapter<PrescriptionPadAdapter.ViewHolder2> {
    private List<PrescriptionPadBean> items;
    private Context context;

    public PrescriptionPadAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder2 holder,@SuppressLint("RecyclerView") final int position) {
        // First row: the top line is invisible and 23dp tall, with a 13dp dot. Other rows get a
        // visible 25dp line and an 8dp dot. Both branches set every value because holders are
        // reused.
        if (position == 0) {
            setItemSize(holder.timelineTopLine, 1.5f, 23);
            holder.timelineTopLine.setVisibility(View.INVISIBLE);
            setItemSize(holder.timelineIndicator, 13, 13);
        } else {
            setItemSize(holder.timelineTopLine, 1.5f, 25);
            holder.timelineTopLine.setVisibility(View.VISIBLE);
            setItemSize(holder.timelineIndicator, 8, 8);
        }
        holder.timeView.setText(items.get(position).getCreateDate());
        holder.typeView.setText(items.get(position).getPrescribeTypeName());
        holder.titleView.setText(items.get(position).getDoctorName());
        // The image load is skipped when the URL is empty after UrlUtils.toSafeString. A recycled
        // holder then has any pending load cleared and shows the default picture.
        if (UrlUtils.toSafeString(items.get(position).getPrescriptionUrl()).length() > 0) {
            Glide.with(holder.preliminaryImage.getContext()).load(items.get(position).getPrescriptionUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.bg_default_pic).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.preliminaryImage);
        } else {
            Glide.with(holder.preliminaryImage.getContext()).clear(holder.preliminaryImage);
            holder.preliminaryImage.setImageResource(R.mipmap.bg_default_pic);
        }

        String diagnosisName = items.get(position).getDiagnosisName();
        // A name that StringUtils.isNotEmpty rejects shows "--". The span from 0 to 3 bolds only
        // the three characters of "诊断：".
        setBoldSpan(holder.clinicView, 0, 3, "诊断：" + (StringUtils.isNotEmpty(diagnosisName) ? diagnosisName : "--"));

        String drugName = items.get(position).getDrugName();
        // Same rule as the diagnosis line: the span from 0 to 3 covers "处方：", and an empty drug
        // name shows "--".
        setBoldSpan(holder.checkDetailView, 0, 3, "处方：" + (StringUtils.isNotEmpty(drugName) ? drugName : "--"));
        // The span from 0 to 5 covers the five-character label "报销方式：". There is no fallback here,
        // so string concatenation writes a null value as the text "null".
        setBoldSpan(holder.checkThreeView, 0, 5, "报销方式：" + items.get(position).getPeaEaType());
        // Status "0" to "3" picks the badge image. Empty or any other value shows no badge image.
        holder.prescribeTypeImage.setImageDrawable(null);
        // The switch runs only for a non-empty status, and the badge was already cleared just
        // above. So a reused holder never keeps the previous row's badge.
        if (!TextUtils.isEmpty(items.get(position).getStatus())) {
            switch (items.get(position).getStatus()) {
                case "0":
                    holder.prescribeTypeImage.setImageResource(R.mipmap.iv_pre_wait);
                    break;
                case "1":
                    holder.prescribeTypeImage.setImageResource(R.mipmap.iv_pre_yes);
                    break;
                case "2":
                    holder.prescribeTypeImage.setImageResource(R.mipmap.iv_pre_no);
                    break;
                case "3":
                    holder.prescribeTypeImage.setImageResource(R.mipmap.iv_auditting);
                    break;
            }
        }
        // The position is captured at bind time, so a tap opens the row that was at that position
        // when it was last bound.
        holder.applyLayout.setOnClickListener(v-> onItemClicked(position, v));
    }

    /**
     * The order code is passed under the extra key "recordCode", and the activity is started from
     * the constructor's context.
     */
    private void onItemClicked(int position, View v) {
        Intent intent = new Intent(context, PrescriptionDetActivity.class);
        intent.putExtra("recordCode", items.get(position).getOrderCode());
        context.startActivity(intent);
    }

    private void setBoldSpan(TextView textView, int start, int end, String sourceStr) {
        SpannableString spannableString = new SpannableString(sourceStr);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Needs the view's parent to be a LinearLayout for the cast. The sizes are given in dp and
     * turned into pixels by DensityUtils.
     */
    private void setItemSize(View view, float width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = DensityUtils.dpToPx(context, width);
        params.height = DensityUtils.dpToPx(context, height);
        view.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder2(layoutInflater.inflate(R.layout.item_prescription_pad_layout, parent, false));
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        private TextView timelineTopLine;
        private ImageView timelineIndicator;
        private TextView clinicView;
        private TextView checkDetailView;
        private TextView checkThreeView;
        private TextView timeView;
        private TextView typeView;
        private TextView titleView;
        private ImageView preliminaryImage;
        private RelativeLayout applyLayout;
        private ImageView prescribeTypeImage;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            timelineTopLine = itemView.findViewById(R.id.tv_timeline_indicator_line_top);
            timelineIndicator = itemView.findViewById(R.id.iv_timeline_indicator);
            clinicView = itemView.findViewById(R.id.tv_clinic);
            checkDetailView = itemView.findViewById(R.id.tv_check_detail);
            checkThreeView = itemView.findViewById(R.id.tv_check_three);
            timeView = itemView.findViewById(R.id.tv_timeline_time);
            typeView = itemView.findViewById(R.id.tv_title_type);
            titleView = itemView.findViewById(R.id.title_content);
            preliminaryImage = itemView.findViewById(R.id.iv_preliminary_data);
            applyLayout = itemView.findViewById(R.id.rl_check_apply1);
            prescribeTypeImage = itemView.findViewById(R.id.iv_prescribe_type);
        }
    }

    /**
     * pageNo 1 clears the current rows before adding. Other values append, so a caller paging
     * forward sends 2, 3 and so on.
     */
    public void setData(int pageNo, List<PrescriptionPadBean> prescriptionPadBeans) {
        if (pageNo == 1) {
            items.clear();
        }
        items.addAll(prescriptionPadBeans);
        notifyDataSetChanged();
    }
}
