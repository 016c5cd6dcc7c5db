/*
 * Renders each inspection order as one application form card in a BaseQuickAdapter list. The
 * constructor stores values shared by every row: department, hospital name and the context used
 * for image loading. convert picks the title suffix and the project label from the inspection
 * type, formats the amount to two decimals, fills the text views, loads the signature image with
 * Glide, and shows the notes view only when notes exist. Taps on rl_look are passed on through the
 * adapter's child click listener.
 */
package www.patient.jykj_zxyl.myappointment.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.CheckListBean;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;

public class CheckListAdapter extends BaseQuickAdapter<CheckListBean.InteractOrderInspectionListBean, BaseViewHolder> {

    /**
     * These values are the same for every row, unlike the per-item fields read in convert.
     */
    private String applicantName;
    private String applicationDepartment;
    private Context context;
    private String hospitalName;

    public CheckListAdapter(int layoutResId, @Nullable List<CheckListBean.InteractOrderInspectionListBean> data, String applicantName, String applicationDepartment, Context context,String hospitalName) {
        super(layoutResId, data);
        this.applicantName = applicantName;
        this.applicationDepartment = applicationDepartment;
        this.context = context;
        this.hospitalName = hospitalName;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckListBean.InteractOrderInspectionListBean item) {

        String title = "";
        String project = "";
        String check_content = "";
        String specimen_content = "";
        String inspectionname = "";
        int inspectionType=item.getInspectionType();

        // Type 10 gives a "检查申请单" title with the label "检查项目"; any other type gives "检验申请单" with
        // the label "标本". Example: name "X" with type 10 gives "X  检查申请单". The other three values
        // are read the same way in both branches.
        if(inspectionType==10){
            title = item.getInspectionName()+"  "+"检查申请单";
            project = "检查项目";
            check_content = item.getInspectionName()  ;
            specimen_content = item.getSampleOrLocationName();
            inspectionname =item.getInspectionTarget();
        }else {
            title = item.getInspectionName()+"  "+"检验申请单";
            project = "标本";
            check_content = item.getInspectionName()  ;
            specimen_content = item.getSampleOrLocationName();
            inspectionname =item.getInspectionTarget();
        }


        // At least one integer digit and exactly two decimals: 12.5 gives "12.50", 0 gives "0.00",
        // and 3.456 rounds to "3.46".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String money = String.valueOf(decimalFormat.format(item.getMoneys()));

        helper.setText(R.id.do_type_value, item.getApplyDepartmentName())        //检查项目  申请科室
                .setText(R.id.pay_money, money)                         // 支付金额
                .setText(R.id.heat_cheak_pro, check_content)            // 检查项目名称
                .setText(R.id.heat_cheak_part, specimen_content)           // 检查部位
                .setText(R.id.heat_cheak_total, inspectionname)           // 项目总计
                .setText(R.id.project, project)                        // 检查项目 和 标本
                .setText(R.id.tv_applicationdepartment, applicationDepartment)    // 申请科室
                .setText(R.id.tv_hospitalInfoName, hospitalName)
                .setText(R.id.tv_inspectionname, title);               // 检查申请单
        // The click goes to whatever child click listener the owning screen sets on this adapter.
        helper.addOnClickListener(R.id.rl_look);//点击查看按钮

        ImageView view = helper.getView(R.id.request_doctor);
        TextView tvLogo = helper.getView(R.id.tv_logo);
        tvLogo.setText(AppInfoUtils2.getLogoText());
        LogUtils.d("xxx    chufnag   "+ item.getSignTextUrl());
        //申请人
        Glide.with(context).load(item.getSignTextUrl()).apply(RequestOptions.placeholderOf(R.mipmap.nhtx).diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
        // Visible only when the notes are non-null; an empty string still shows the view.
        helper.setGone(R.id.tv_msg, item.getAttentionMatters() != null);
        helper.setText(R.id.tv_msg, item.getAttentionMatters() );//注意事项
    }
}
