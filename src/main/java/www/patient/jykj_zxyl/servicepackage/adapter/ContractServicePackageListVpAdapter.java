/*
 * Feeds a ViewPager with one page per SignDoctorConfigItemListDTO from a ContractServiceBean. Each
 * page shows the title, price, validity, type badge and buyer count, plus a quick-buy label when
 * packages remain. Pages are inflated fresh in instantiateItem, attached to the container and used
 * as their own keys, and destroyItem detaches them. Because getItemPosition always returns
 * POSITION_NONE, notifyDataSetChanged rebuilds every page. A tap on a page's root starts
 * ContractServiceDetailsActivity with the item's fields as extras.
 */
package www.patient.jykj_zxyl.servicepackage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity;
import www.patient.jykj_zxyl.servicepackage.bean.ContractServiceBean;

public class ContractServicePackageListVpAdapter extends PagerAdapter {

    private Context context;
    /**
     * Starts as an empty list, but the constructor replaces it with whatever list is passed, null
     * included. No copy is made, so later changes to that list are seen here.
     */
    private List<ContractServiceBean.SignDoctorConfigItemListDTO> items = new ArrayList<>();

    public ContractServicePackageListVpAdapter(Context context, List<ContractServiceBean.SignDoctorConfigItemListDTO> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        // The page count follows the shared list's size, so the list must be non-null whenever the
        // pager asks.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported stale, so after notifyDataSetChanged the pager destroys and
        // re-creates all pages instead of keeping pages whose item may have moved.
        return PagerAdapter.POSITION_NONE;
    }


    /**
     * SetTextI18n is suppressed because several labels are built by joining fixed Chinese text
     * with item values.
     */
    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and added by hand, because the pager expects instantiateItem
        // to attach the view it returns.
        View inflate = View.inflate(context, R.layout.item_vp_contrack_service_package_list, null);
        container.addView(inflate);
        //拿到ll_root 布局，设置点击事件
        LinearLayout llRoot = inflate.findViewById(R.id.ll_root);
        TextView tvTitle = inflate.findViewById(com.hyphenate.easeui.R.id.tv_title);
        TextView tvServiceNum = inflate.findViewById(R.id.tv_service_num);
        TextView tvPrice = inflate.findViewById(R.id.tv_price);
        TextView tvValidity = inflate.findViewById(R.id.tv_validity);
        TextView tvStatus = inflate.findViewById(R.id.tv_status);
        TextView tvQuickBuy = inflate.findViewById(R.id.tv_quick_buy);
        TextView tvContractType = inflate.findViewById(R.id.tv_contract_type);

        tvTitle.setText(items.get(position).getSignConfigName());
        tvPrice.setText(String.format("%s", items.get(position).getSignPrice()));
        tvValidity.setText(String.format("有效期：%s", items.get(position).getSignDurationName()));

        // Type 0 gets the personal badge style and text; any other value gets the team style.
        if (items.get(position).getContractPackageType()==0) {
            tvContractType.setTextColor(ContextCompat.getColor(context, R.color.color_12d996));
            tvContractType.setBackgroundResource(R.drawable.bg_oval_12d996_3);
            tvContractType.setText("个人");
        }else{
            tvContractType.setTextColor(ContextCompat.getColor(context,R.color.color_ff5e06));
            tvContractType.setBackgroundResource(R.drawable.bg_oval_ff5e06_3);
            tvContractType.setText("团队");
        }


        // The listener reads items.get(position) when tapped, not when the page was built, so it
        // uses the item now at that index. Numeric fields are put as String extras through + "",
        // so the receiver must read them with getStringExtra.
        llRoot.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent = new Intent(context, ContractServiceDetailsActivity.class);
              intent.putExtra("mainDoctorName",items.get(position).getMainDoctorName());//主治医师名称
              intent.putExtra("mainDoctorCode", items.get(position).getMainDoctorCode());//主治医师编码
              intent.putExtra("departmentName", items.get(position).getDepartmentName());//科室
              intent.putExtra("doctorTitleName", items.get(position).getDoctorTitleName());//头衔
              intent.putExtra("signConfigName", items.get(position).getSignConfigName());//套餐名称
              intent.putExtra("buyers", items.get(position).getBuyers()+"");//服务人数
              intent.putExtra("figureTextTotle", items.get(position).getFigureTextTotle()+"");//图文咨询次数
              intent.putExtra("audioTotle", items.get(position).getAudioTotle()+"");//音频咨询次数
              intent.putExtra("videoTotle", items.get(position).getVideoTotle()+"");//视频咨询次数
              intent.putExtra("signPrice",  items.get(position).getSignPrice()+"");//需要支付金额
              intent.putExtra("signDuration", items.get(position).getSignDuration()+"");//签约持续时间
              intent.putExtra("signDurationName", items.get(position).getSignDurationName()+"");//服务时长
              intent.putExtra("signDurationUnit", items.get(position).getSignDurationUnit());//服务时长单位
              intent.putExtra("rule", items.get(position).getRule());
              intent.putExtra("serviceInclusion", items.get(position).getServiceInclusion());//服务内容
              intent.putExtra("signConfigCode", items.get(position).getSignConfigCode());//套餐编码
              intent.putExtra("frequencyStr",items.get(position).getGuideRate());//指导频次
              intent.putExtra("applicationType",items.get(position).getApplicationType());
              intent.putExtra("overPackageNum",items.get(position).getOverPackageNum());//套餐剩余数量
              intent.putExtra("contractPackageType",items.get(position).getContractPackageType());//0代表个人，其他代表团队
              context.startActivity(intent);
          }
       });

        tvServiceNum.setText("已服务" + items.get(position).getBuyers() + "人");
        // With zero packages left, the quick-buy label is GONE and the price takes a different
        // colour. Any other value, even a negative one, shows the label.
        if (items.get(position).getOverPackageNum()==0){
            tvPrice.setTextColor(Color.parseColor("#666666"));
            tvQuickBuy.setVisibility(View.GONE);
        }else {
            tvPrice.setTextColor(Color.parseColor("#fd0000"));
            tvQuickBuy.setVisibility(View.VISIBLE);
        }
        return inflate;
    }
}
