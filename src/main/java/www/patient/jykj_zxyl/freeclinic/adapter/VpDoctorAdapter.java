/*
 * Shows one page per signed doctor in a ViewPager, each inflated from item_vp_doctor with avatar,
 * name, department and title, hospital, a consult entry and a gradient-text contract-package link.
 * setData replaces the list and the consult mode. Because getItemPosition returns POSITION_NONE,
 * every existing page is then destroyed and rebuilt, so visibility changes take effect. Tapping
 * the page opens the doctor's home page, and the package link opens the contract-package screen.
 * Tapping the consult entry reports the page position to the listener set through
 * setOnItemClickListener.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.entity.ProvideViewMyDoctorSigning;
import www.patient.jykj_zxyl.freeclinic.activity.DoctorHomePageActivity;
import www.patient.jykj_zxyl.servicepackage.activity.MyContractServicePkgActivity;
import www.patient.jykj_zxyl.util.CircleImageView;

public class VpDoctorAdapter extends PagerAdapter {

    private Context context;
    private List<ProvideViewMyDoctorSigning> doctors;

    /**
     * Mode 1 lets the consult entry appear when the doctor has it open; any other mode hides it on
     * every page. Changed only through setData.
     */
    private int consultMode = 1;

    public VpDoctorAdapter(Context context, List<ProvideViewMyDoctorSigning> doctors) {
        this.context = context;
        this.doctors = doctors;

    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the inflated view itself, as returned by instantiateItem, so it can
        // be cast and removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    public void setData(List<ProvideViewMyDoctorSigning> doctors,int consultMode){
        this.doctors = doctors;
        this.consultMode = consultMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as gone on each notifyDataSetChanged and
        // instantiate it again; otherwise old pages would keep their previous consult visibility.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        //这个方法用来实例化页卡
        View view = View.inflate(context, R.layout.item_vp_doctor,null);
        // Added to the container before binding and returned as the page key, which
        // isViewFromObject matches by identity.
        container.addView(view);
        CircleImageView cv_avatar = view.findViewById(R.id.iv_head_view);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_department = view.findViewById(R.id.tv_department_name);
        TextView tv_hospital = view.findViewById(R.id.tv_hospitalName);
        TextView tv_my_contract_package = view.findViewById(R.id.tv_my_contract_package);
        LinearLayout ll_consult = view.findViewById(R.id.ll_consult);
        RelativeLayout root = view.findViewById(R.id.root);
        // Glide shows the placeholder while loading and, with ALL, caches both the source and the
        // transformed image on disk.
        Glide.with(context)
                .load(doctors.get(position).getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.nhtx).
                        diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(cv_avatar);
        tv_name.setText(doctors.get(position).getUserName());
        tv_department.setText(doctors.get(position).getDepartmentName()+" | "+doctors.get(position).getDoctorTitleName());
        tv_hospital.setText(doctors.get(position).getHospitalInfoName());
        // Both status fields must equal "1". For example, mode 1 with consult open "1" but
        // function status "0" hides both views. INVISIBLE keeps their space, so card height does
        // not change.
        if (consultMode == 1){
            if ("1".equals(doctors.get(position).getConsultFunOpenStatus()) && "1".equals(doctors.get(position).getConsultOpenStatus())){
                ll_consult.setVisibility(View.VISIBLE);
                tv_my_contract_package.setVisibility(View.VISIBLE);
            }else {
                ll_consult.setVisibility(View.INVISIBLE);
                tv_my_contract_package.setVisibility(View.INVISIBLE);
            }

        }else {
            ll_consult.setVisibility(View.INVISIBLE);
            tv_my_contract_package.setVisibility(View.INVISIBLE);
        }
        // position is captured at instantiation; it stays in step with the list only because
        // POSITION_NONE rebuilds the pages after each data change.
        ll_consult.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
         });
        root.setOnClickListener(v -> {
            // The doctor code is read from the current list at tap time, using the captured
            // position.
            Intent intent = new Intent(context,DoctorHomePageActivity.class);
            intent.putExtra("doctorCode",doctors.get(position).getDoctorCode());
            context.startActivity(intent);

        });
        //我的订制服务包
        applyGradientText(tv_my_contract_package);
        tv_my_contract_package.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyContractServicePkgActivity.class);
            // The patient code comes from the same doctor entry, so the package screen receives a
            // matching doctor and patient pair.
            intent.putExtra("doctorCode",doctors.get(position).getDoctorCode());
            intent.putExtra("patientCode",doctors.get(position).getOperPatientCode());
            context.startActivity(intent);
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Stays null until set; consult taps are ignored until then.
     */
    private OnItemClickListener itemClickListener;


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void applyGradientText(TextView text) {
        // Width is estimated as text size times character count rather than measured. For example,
        // a 14 px size and 7 characters give 98 px.
        float textWidth = text.getPaint().getTextSize() * text.getText().length();
        // The gradient runs along x from 0 to that estimate and repeats past it. The shader stays
        // on this TextView's paint until it is replaced.
        LinearGradient linearGradient = new LinearGradient(0, 0, textWidth, 0, Color.parseColor("#ffFEF8CC"), Color.parseColor("#ffFf0000"), Shader.TileMode.REPEAT);
        text.getPaint().setShader(linearGradient);
        // Redraws the view so the new shader is used right away.
        text.invalidate();
    }
}
