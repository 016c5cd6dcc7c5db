/*
 * Feeds a ViewPager with one page per ContractServicePackageBean, showing the package title,
 * price, validity, type badge and buyer counts. Each page is inflated anew in instantiateItem,
 * added to the container and returned as its own key. isViewFromObject matches that key by
 * identity, and destroyItem removes the page. setBeans swaps the list and, because getItemPosition
 * always answers POSITION_NONE, makes the pager drop and rebuild every page. A tap on either the
 * outer or the inner root of a page ends in openDetails, which copies the package fields into
 * extras and starts ContractServiceDetailsActivity.
 */
package www.patient.jykj_zxyl.servicepackage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity;

public class ContractServicePackageDoctorDetailsListVpAdapter extends PagerAdapter {


    private Context context;
    private List<ContractServicePackageBean> beans;

    public ContractServicePackageDoctorDetailsListVpAdapter(Context context, List<ContractServicePackageBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Reads the bean when the tap happens, so it uses whatever list setBeans last supplied at that
     * index, and returns without action on a null or empty list. Counts, price and durations are
     * put as String extras through + "", so they must be read back with getStringExtra.
     * signDurationUnit, overPackageNum and contractPackageType are put with their getters' own
     * types.
     */
    private void openDetails(int position, View view) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        ContractServicePackageBean contractServicePackageBean = beans.get(position);
        Intent intent = new Intent(context, ContractServiceDetailsActivity.class);
        intent.putExtra("mainDoctorName", contractServicePackageBean.getMainDoctorName());//主治医师名称
        intent.putExtra("mainDoctorCode", contractServicePackageBean.getMainDoctorCode());//主治医师编码
        intent.putExtra("departmentName", contractServicePackageBean.getDepartmentName());//科室
        intent.putExtra("doctorTitleName", contractServicePackageBean.getDoctorTitleName());//头衔
        intent.putExtra("signConfigName", contractServicePackageBean.getSignConfigName());//套餐名称
        intent.putExtra("buyers", contractServicePackageBean.getBuyers() + "");//服务人数
        intent.putExtra("figureTextTotle", contractServicePackageBean.getFigureTextTotle() + "");//图文咨询次数
        intent.putExtra("audioTotle", contractServicePackageBean.getAudioTotle() + "");//音频咨询次数
        intent.putExtra("videoTotle", contractServicePackageBean.getVideoTotle() + "");//视频咨询次数
        intent.putExtra("signPrice", contractServicePackageBean.getSignPrice() + "");//需要支付金额
        intent.putExtra("signDuration", contractServicePackageBean.getSignDuration() + "");//签约持续时间
        intent.putExtra("signDurationName", contractServicePackageBean.getSignDurationName() + "");//服务时长
        intent.putExtra("signDurationUnit", contractServicePackageBean.getSignDurationUnit());//服务时长单位
        intent.putExtra("rule", contractServicePackageBean.getRule());
        intent.putExtra("serviceInclusion", contractServicePackageBean.getServiceInclusion());//服务内容
        intent.putExtra("signConfigCode", contractServicePackageBean.getSignConfigCode());//套餐编码
        intent.putExtra("frequencyStr", contractServicePackageBean.getGuideRate());//指导频次
        intent.putExtra("applicationType", contractServicePackageBean.getApplicationType());
        intent.putExtra("overPackageNum", contractServicePackageBean.getOverPackageNum());//套餐剩余数量
        intent.putExtra("contractPackageType", contractServicePackageBean.getContractPackageType());//0代表个人，其他代表团队
        context.startActivity(intent);
    }

    /**
     * performClick runs the listener set on ll_root, so a tap on rl_root takes the same
     * openDetails path.
     */
    private static void clickLayout(LinearLayout llRoot, View v) {
        llRoot.performClick();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list must be non-null whenever the pager asks for the count; an empty list gives
        // zero pages.
        return beans.size();
    }


    /**
     * Stores the passed list reference without copying it and triggers a full page rebuild through
     * notifyDataSetChanged.
     */
    public void setBeans(List<ContractServicePackageBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every existing page as stale. After notifyDataSetChanged the pager
        // therefore destroys and re-creates all pages instead of keeping pages whose data may have
        // changed.
        return PagerAdapter.POSITION_NONE;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent and added by hand, because the pager expects instantiateItem
        // itself to attach the view it returns.
        View inflate = View.inflate(context, R.layout.item_vp_contrack_service_package_doctor_detail, null);
        container.addView(inflate);
        //拿到ll_root 布局，设置点击事件
        LinearLayout llRoot = inflate.findViewById(R.id.ll_root);
        RelativeLayout rlRoot = inflate.findViewById(R.id.rl_root);
        TextView tvTitle = inflate.findViewById(com.hyphenate.easeui.R.id.tv_title);
        TextView tvServiceNum = inflate.findViewById(R.id.tv_service_num);
        TextView tvPrice = inflate.findViewById(R.id.tv_price);
        TextView tvValidity = inflate.findViewById(R.id.tv_validity);
        TextView tvStatus = inflate.findViewById(R.id.tv_status);
        TextView tvServicePeople = inflate.findViewById(R.id.tv_service_people);
        TextView tvContractType = inflate.findViewById(R.id.tv_contract_type);
        tvTitle.setText(beans.get(position).getSignConfigName());
        tvPrice.setText(String.format("%s", beans.get(position).getSignPrice()));
        tvValidity.setText(String.format("有效期：%s", beans.get(position).getSignDurationName()));

        // Type 0 gets the personal badge; any other value gets the team badge.
        if (beans.get(position).getContractPackageType() == 0) {
            tvContractType.setTextColor(ContextCompat.getColor(context, R.color.color_12d996));
            tvContractType.setBackgroundResource(R.drawable.bg_oval_12d996_3);
            tvContractType.setText("个人");
        } else {
            tvContractType.setTextColor(ContextCompat.getColor(context, R.color.color_ff5e06));
            tvContractType.setBackgroundResource(R.drawable.bg_oval_ff5e06_3);
            tvContractType.setText("团队");
        }

        llRoot.setBackgroundResource(R.drawable.bg_round_ffffff_10);
        // The lambda captures position, so openDetails later reads that index from the current
        // list.
        llRoot.setOnClickListener(view -> {
            openDetails(position, view);
        });


        rlRoot.setOnClickListener(view -> {

            clickLayout(llRoot, view);
        });


        tvServiceNum.setText("已服务" + beans.get(position).getBuyers() + "人");
        // When no packages remain, the price uses a different colour from the one used when
        // packages remain, including for negative counts.
        if (beans.get(position).getOverPackageNum() == 0) {
            tvPrice.setTextColor(Color.parseColor("#666666"));
        } else {
            tvPrice.setTextColor(Color.parseColor("#CC0011"));
        }
        tvServicePeople.setText("已累计服务" + beans.get(position).getBuyers() + "人");

        return inflate;
    }
}
