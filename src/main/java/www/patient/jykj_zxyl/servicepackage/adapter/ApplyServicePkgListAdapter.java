/*
 * Binds each ApplyServiceBean application record to a list row through BaseQuickAdapter, showing
 * the price with a small currency sign, the doctor name, the sign type and the formatted
 * application time. The cancel button's layout defaults are captured once per view and restored on
 * every bind. The application status then picks the button's text, style and enabled state, and
 * whether the more icon shows. Delete, cancel and more-icon clicks are only registered here as
 * child clicks, so the owner's item-child click listener decides what they do.
 */
package www.patient.jykj_zxyl.servicepackage.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.servicepackage.bean.ApplyServiceBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

public class ApplyServicePkgListAdapter extends BaseQuickAdapter<ApplyServiceBean, BaseViewHolder> {


    public ApplyServicePkgListAdapter(int layoutResId, @Nullable List<ApplyServiceBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for every bind, including binds of recycled row views that still carry the previous
     * item's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, ApplyServiceBean item) {
        //价格前加小号的￥符号
        String priceHtml = "<font color = '#F14646'><small>￥</small></font>" + item.getSignPrice();
        // API 24 and above use the fromHtml overload that takes a flag; older versions only have
        // the single-argument form.
        helper.setText(R.id.tv_price, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(priceHtml, Html.FROM_HTML_MODE_LEGACY) :  Html.fromHtml(priceHtml));

        helper.setText(R.id.tv_doctor, item.getMainDoctorName())
                .setText(R.id.tv_type, item.getSignTypeName())
                .setText(R.id.tv_time, DateUtils2.formatDate(item.getApplyTimes()));

        Button btnDelete = helper.getView(R.id.btn_delete);
        ImageView ivMoreBtn = helper.getView(R.id.iv_more_btn);
        Button btnCancel = helper.getView(R.id.btn_cancel);
        // Rows are recycled, so a button once bound to status 5, 6 or 8 would otherwise stay grey
        // and disabled. The first bind of each button view stores its layout text, background,
        // text colours and enabled flag under its own id as the tag key. The null check ensures
        // this happens once per view, before any status has changed it.
        if (btnCancel.getTag(R.id.btn_cancel) == null) {
            btnCancel.setTag(R.id.btn_cancel, new Object[]{btnCancel.getText(), btnCancel.getBackground(), btnCancel.getTextColors(), btnCancel.isEnabled()});
        }
        // Restores the stored defaults before the switch runs. Example: a view last bound to
        // status 6 and rebound to status 3 is enabled again with its original background, and then
        // only its text changes to 付款.
        Object[] cancelDefaults = (Object[]) btnCancel.getTag(R.id.btn_cancel);
        btnCancel.setText((CharSequence) cancelDefaults[0]);
        btnCancel.setBackgroundDrawable((Drawable) cancelDefaults[1]);
        btnCancel.setTextColor((ColorStateList) cancelDefaults[2]);
        btnCancel.setEnabled((Boolean) cancelDefaults[3]);
        // These three ids report to the adapter's item-child click listener instead of being
        // handled here.
        helper.addOnClickListener(R.id.btn_delete).addOnClickListener(R.id.btn_cancel).addOnClickListener(R.id.iv_more_btn);


        //根据申请状态显示按钮   申请状态（3：待付款，5：已拒绝，6：已完成，8：已取消）
        switch (item.getApplyStatus()) {
            // Status 1 changes only the more icon. The cancel button keeps the text, background
            // and enabled state it has in the layout.
            case 1:
                ivMoreBtn.setVisibility(View.VISIBLE);
                break;
            case 3://待付款
                ivMoreBtn.setVisibility(View.GONE);
                btnCancel.setText("付款");
                break;
            case 5://已拒绝
                ivMoreBtn.setVisibility(View.VISIBLE);
                btnCancel.setText("已拒绝");
                btnCancel.setBackgroundResource(R.drawable.bg_round_999999_17_stork);
                btnCancel.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                btnCancel.setEnabled(false);
                break;
            case 6://已完成
                ivMoreBtn.setVisibility(View.GONE);
                btnCancel.setText("已完成");
                btnCancel.setBackgroundResource(R.drawable.bg_round_999999_17_stork);
                btnCancel.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                btnCancel.setEnabled(false);
                break;
            case 8://已取消
                ivMoreBtn.setVisibility(View.VISIBLE);
                btnCancel.setText("已取消");
                btnCancel.setBackgroundResource(R.drawable.bg_round_999999_17_stork);
                btnCancel.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                btnCancel.setEnabled(false);
                break;
        }

    }
}
