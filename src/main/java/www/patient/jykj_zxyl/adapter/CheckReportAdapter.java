/*
 * Shows check and test records as a timeline. Each row carries the date, type and department, a
 * preview image, a diagnosis, and item details whose labels depend on whether the record is an
 * examination or a laboratory test. refreshData fills or extends the records. onBindViewHolder
 * sizes the timeline pieces by position and builds the bold-labelled texts through setBoldSpan.
 * Tapping the application area opens InspectionDetailActivity for that record. Tapping the report
 * area shows an AuthorityJQQDDialog.
 */
package www.patient.jykj_zxyl.adapter;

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

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.CheckReportBean;
import www.patient.jykj_zxyl.myappointment.activity.InspectionDetailActivity;
import www.patient.jykj_zxyl.util.UrlUtils;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;
import www.patient.jykj_zxyl.util.widget.AuthorityJQQDDialog;

public class CheckReportAdapter extends RecyclerView.Adapter<CheckReportAdapter.CheckReportViewHolder> {
    private List<CheckReportBean> records = new ArrayList<>();
    private Context context;

    public CheckReportAdapter(Context context) {
        this.context = context;
    }

    /**
     * Converts the dp width and height through DensityUtils.dp2px; the view must be a direct child
     * of a LinearLayout for the cast to succeed.
     */
    private void setViewSize(View view,float width,int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(context, width);
        layoutParams.height = DensityUtils.dp2px(context, height);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Bolds characters from start (inclusive) to end (exclusive), then sets the text. For example,
     * the diagnosis label "诊断：" has length 3, so start 0 and end 3 bold only the label and not the
     * diagnosis after it. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unbolded.
     */
    private void setBoldSpan(TextView tv,int start,int end,String text){
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CheckReportViewHolder holder, int position) {
        // The first row hides its top connector but keeps its 23dp of space and shows a 13dp dot;
        // other rows show a 25dp connector and an 8dp dot. Both branches set every value so
        // recycled holders are reset.
        if (position == 0){
            setViewSize(holder.lineTopView,1.5f,23);
            holder.lineTopView.setVisibility(View.INVISIBLE);
            setViewSize(holder.indicatorIcon,13,13);
        }else {
            setViewSize(holder.lineTopView,1.5f,25);
            holder.lineTopView.setVisibility(View.VISIBLE);
            setViewSize(holder.indicatorIcon,8,8);
        }


        holder.timeView.setText(records.get(position).getCreateDate());
        holder.typeView.setText(records.get(position).getInspectionTypeName());
        holder.titleView.setText(records.get(position).getDepartmentSecondName());

        // A URL that is non-empty after UrlUtils.toSafeString is loaded over the default
        // placeholder. Otherwise Glide's clear cancels any load still pending on this recycled
        // view, so an earlier row's image cannot land later, and the placeholder is set directly.
        if (UrlUtils.toSafeString(records.get(position).getInspectionUrl()).length() > 0) {
            Glide.with(holder.previewImage.getContext())
                    .load(records.get(position).getInspectionUrl())
                    .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.bg_default_pic).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.previewImage);
        } else {
            Glide.with(holder.previewImage.getContext()).clear(holder.previewImage);
            holder.previewImage.setImageResource(R.mipmap.bg_default_pic);
        }

        // With no diagnosis only the bold label is shown; otherwise the diagnosis name follows the
        // label.
        String clinic = "诊断：";
        if(TextUtils.isEmpty(records.get(position).getDiagnosisName())){
            setBoldSpan(holder.clinicView,0,clinic.length(),clinic);
        }else{
            setBoldSpan(holder.clinicView,0,clinic.length(),clinic+records.get(position).getDiagnosisName());
        }

        // A type name exactly equal to "检查单" (examination order) gets labels for examination
        // items, body part and examination request form. Any other type name gets labels for test
        // items, specimen and test request form.
        if("检查单".equals(records.get(position).getInspectionTypeName())){
            String checkDetail = "检查项目：";
            setBoldSpan(holder.checkDetailView,0,checkDetail.length(),checkDetail+records.get(position).getInspectionName());

            String checkThree = "检查部位：";
            setBoldSpan(holder.checkThreeView,0,checkThree.length(),checkThree+records.get(position).getSampleOrLocationName());

            String checkImg = "检查申请单";
            holder.checkImgView.setText(checkImg);
        }else{
            String checkDetail = "检验项目：";
            setBoldSpan(holder.checkDetailView,0,checkDetail.length(),checkDetail+records.get(position).getInspectionName());

            String checkThree = "标本：";
            setBoldSpan(holder.checkThreeView,0,checkThree.length(),checkThree+records.get(position).getSampleOrLocationName());

            String checkImg = "检验申请单";
            holder.checkImgView.setText(checkImg);
        }



        // Sends the record's order code, its patient code, and the getObjectValueArray value under
        // the key "inspectionOrderCode". The record is read at click time using the position
        // captured when the row was bound.
        holder.applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InspectionDetailActivity.class);

                intent.putExtra("orderCode", records.get(position).getOrderCode());
                intent.putExtra("patientCode", records.get(position).getPatientCode());
                intent.putExtra("inspectionOrderCode", records.get(position).getObjectValueArray());

                context.startActivity(intent);
            }
        });




        // Shows a new AuthorityJQQDDialog built with 0 on every tap; no record data is passed to
        // it.
        holder.reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorityJQQDDialog dialog = new AuthorityJQQDDialog(context,0);
                dialog.show();
            }
        });
    }

    @NonNull
    @Override
    public CheckReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_check_report_layout, parent, false);
        return new CheckReportViewHolder(view);
    }

    //更新数据
    public void refreshData(int flag, List<CheckReportBean> list) {
        if(flag==1) {
            records.clear();
        }
        records.addAll(list);
        notifyDataSetChanged();
    }


    class CheckReportViewHolder extends RecyclerView.ViewHolder {
        private TextView lineTopView;
        private ImageView indicatorIcon;
        private TextView timeView;
        private TextView typeView;
        private TextView titleView;
        private ImageView previewImage;
        private LinearLayout reportLayout;

        private TextView clinicView;
        private TextView checkDetailView;
        private TextView checkThreeView;
        private TextView checkImgView;
        private RelativeLayout applyLayout;

        public CheckReportViewHolder(@NonNull View itemView) {
            super(itemView);
            lineTopView = itemView.findViewById(R.id.tv_timeline_indicator_line_top);
            indicatorIcon = itemView.findViewById(R.id.iv_timeline_indicator);
            timeView = itemView.findViewById(R.id.tv_timeline_time);
            typeView = itemView.findViewById(R.id.tv_title_type);
            titleView = itemView.findViewById(R.id.title_content);
            previewImage = itemView.findViewById(R.id.iv_preliminary_data);
            reportLayout = itemView.findViewById(R.id.ll_watch_report);

            clinicView = itemView.findViewById(R.id.tv_clinic);
            checkDetailView = itemView.findViewById(R.id.tv_check_detail);
            checkThreeView = itemView.findViewById(R.id.tv_check_three);
            checkImgView = itemView.findViewById(R.id.check_img_tv);
            applyLayout = itemView.findViewById(R.id.rl_check_apply1);
        }
    }
}
