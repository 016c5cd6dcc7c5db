/*
 * Shows a patient's medical records as a vertical timeline. Each row carries the record's date,
 * signing type, department, reservation type, diagnosis and doctor, plus an optional horizontal
 * strip of attached images. Callers fill the list through refreshData, which either replaces the
 * records or appends to them. onBindViewHolder then sizes the timeline pieces by position and
 * fills the row from the record at that position. Tapping the row's preliminary area opens the
 * doctor's detail screen.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DoctorMedicalRecordBean;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

public class AllReportAdapter extends RecyclerView.Adapter<AllReportAdapter.AllReportViewHolder> {
    /**
     * Backing list for the rows; refreshData is the only method that changes it.
     */
    private ArrayList<DoctorMedicalRecordBean> records = new ArrayList<>();
    private Context context;
    /**
     * Holds the image adapter made by the latest bind; each bind with a non-null URL list creates
     * a new one for that row's nested list.
     */
    private DoctorMedicalItemAdapter medicalItemAdapter;

    public AllReportAdapter(Context context) {
        this.context = context;
    }

    /**
     * Opens the doctor detail screen with the record's doctor code and false as the third
     * argument; the clicked view is not used.
     */
    private void openDoctorInfo(DoctorMedicalRecordBean item, View view) {
        NewDoctorInfoActivity.Companion.start(context, item.getDoctorCode(), false);
    }

    /**
     * Converts the given dp width and height through DensityUtils.dp2px and applies them. The cast
     * requires LinearLayout.LayoutParams, so the view must sit directly inside a LinearLayout, or
     * a ClassCastException follows.
     */
    private void setViewSize(View view,float width,int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(context, width);
        layoutParams.height = DensityUtils.dp2px(context, height);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
    //更新数据
    public void refreshData(boolean isRefresh, List<DoctorMedicalRecordBean> list) {
        if(isRefresh)
            records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull AllReportViewHolder holder, int position) {
        // The first row starts the timeline, so its top connector is INVISIBLE (still taking its
        // 23dp of space) and its dot is the larger 13dp. Other rows get a visible 25dp connector
        // and an 8dp dot. Both branches set every value because holders are recycled, and a holder
        // that last showed row 0 must be reset.
        if (position == 0){
            setViewSize(holder.lineTopView,1.5f,23);
            holder.lineTopView.setVisibility(View.INVISIBLE);
            setViewSize(holder.indicatorIcon,13,13);
        }else {
            setViewSize(holder.lineTopView,1.5f,25);
            holder.lineTopView.setVisibility(View.VISIBLE);
            setViewSize(holder.indicatorIcon,8,8);
        }
        DoctorMedicalRecordBean item = records.get(position);

        holder.timeView.setText(item.getCreateDate());
        holder.typeView.setText(item.getFlagSigningName());
        holder.titleView.setText(item.getDepartmentSecondName());

        holder.clinicTypeView.setText(item.getReserveTypeName());
        holder.clinicDetailView.setText(item.getDiagnosisName());

        holder.doctorNameView.setText(item.getDoctorName());
        holder.jobTitleView.setText(item.getDoctorTitleName());
        holder.hospitalView.setText(item.getHospitalInfoName());

        //处理图片
        List<DoctorMedicalRecordBean.UrlDTO> urls = item.getUrl();
        // A null URL list hides the image strip; an empty non-null list leaves it visible with no
        // items. A fresh horizontal layout manager and adapter are attached on every bind, so a
        // recycled row does not keep the previous record's images.
        if(urls != null){
            holder.imageList.setVisibility(View.VISIBLE);
            medicalItemAdapter = new DoctorMedicalItemAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.imageList.setLayoutManager(layoutManager);
            holder.imageList.setAdapter(medicalItemAdapter);
            medicalItemAdapter.setData(urls);
        }else{
            holder.imageList.setVisibility(View.GONE);
        }
        // Loads the doctor's avatar through Glide using the adapter's context.
        Glide.with(context)
                .load(item.getDoctorLogoUrl())
                .into(holder.doctorIcon);

        //跳转医生详情
        holder.preliminaryView.setOnClickListener(view -> openDoctorInfo(item, view));
    }

    @NonNull
    @Override
    public AllReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the parent's layout params apply
        // while RecyclerView still adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_report_layout, parent, false);
        return new AllReportViewHolder(view);
    }

    /**
     * Finds each widget once when the holder is created, so a bind only sets values.
     */
    class AllReportViewHolder extends RecyclerView.ViewHolder {
        private TextView lineTopView;
        private ImageView indicatorIcon;
        private TextView timeView;
        private TextView typeView;
        private TextView titleView;
        private TextView clinicTypeView;
        private TextView clinicDetailView;
        private ImageView doctorIcon;
        private TextView doctorNameView;
        private TextView jobTitleView;
        private TextView hospitalView;
        private TextView preliminaryView;
        private RecyclerView imageList;

        public AllReportViewHolder(@NonNull View itemView) {
            super(itemView);
            lineTopView = itemView.findViewById(R.id.tv_timeline_indicator_line_top);
            indicatorIcon = itemView.findViewById(R.id.iv_timeline_indicator);
            timeView = itemView.findViewById(R.id.tv_timeline_time);
            typeView = itemView.findViewById(R.id.tv_title_type);
            titleView = itemView.findViewById(R.id.title_content);

            clinicTypeView = itemView.findViewById(R.id.tv_clinic_type);
            clinicDetailView = itemView.findViewById(R.id.tv_clinic_detail);
            imageList = itemView.findViewById(R.id.rv_basic_image);

            doctorIcon = itemView.findViewById(R.id.iv_doctor_icon);
            doctorNameView = itemView.findViewById(R.id.tv_doctor_name);
            jobTitleView = itemView.findViewById(R.id.tv_job_title);
            hospitalView = itemView.findViewById(R.id.tv_hospital);
            preliminaryView = itemView.findViewById(R.id.tv_preliminary);


        }
    }
}
