/*
 * Binds each ContractServicePackageBean to a compact list row through BaseQuickAdapter. It fills
 * in the title, price, validity and buyer count, styles the package-type badge from the package
 * type, and switches the quick-buy label and the price colour on the remaining package count.
 */
package www.patient.jykj_zxyl.servicepackage.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;

public class ContractServiceHalfScreenAdapter extends BaseQuickAdapter<ContractServicePackageBean, BaseViewHolder> {

    public ContractServiceHalfScreenAdapter(int layoutResId, @Nullable List<ContractServicePackageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractServicePackageBean item) {
        // Taps on ll_root go to the adapter's item-child click listener, where the owner handles
        // them.
        helper.addOnClickListener(R.id.ll_root);
        TextView tvContractType = helper.getView(R.id.tv_contract_type);
        //设置文本内容
        helper.setText(com.hyphenate.easeui.R.id.tv_title, item.getSignConfigName());
        // If the getter returns an int, appending an empty string keeps BaseViewHolder from
        // picking the setText overload that reads an int as a string resource id.
        helper.setText(R.id.tv_price, item.getSignPrice() + "");
        helper.setText(R.id.tv_validity, "有效期：" + item.getSignDurationName());
        helper.setText(R.id.tv_service_num,  "已服务" + item.getBuyers() + "人");

        // Type 0 gets the personal style; every other value, including unexpected ones, gets the
        // team style.
        if (item.getContractPackageType()==0) {
            tvContractType.setTextColor(ContextCompat.getColor(mContext, R.color.color_12d996));
            tvContractType.setBackgroundResource(R.drawable.bg_oval_12d996_3);
            tvContractType.setText("个人");
        }else{
            tvContractType.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5e06));
            tvContractType.setBackgroundResource(R.drawable.bg_oval_ff5e06_3);
            tvContractType.setText("团队");
            helper.setGone(R.id.tv_contract_type, true);
        }

        // Zero remaining packages changes both the quick-buy label visibility and the price
        // colour.
        if (item.getOverPackageNum()==0){
            helper.setVisible(R.id.tv_quick_buy,false);
            helper.setTextColor(R.id.tv_price,Color.parseColor("#666666"));
        }else {
            helper.setVisible(R.id.tv_quick_buy,true);
            helper.setTextColor(R.id.tv_price,Color.parseColor("#fd0000"));
        }
    }
}
