/*
 * Binds each invoice-history summary to one list row. BaseQuickAdapter calls convert per visible
 * item: it registers a row-root click, picks the title, time label, date and resend-row visibility
 * from billStatus, and renders the amount behind a small red currency sign through HTML. The host
 * supplies the row layout id and the data list.
 */
package www.patient.jykj_zxyl.invoice.adapter;

import android.os.Build;
import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.invoice.bean.HistoryInvoiceListBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

public class HistoryInvoiceListAdapter extends BaseQuickAdapter<HistoryInvoiceListBean.ListDTO, BaseViewHolder> {
    public HistoryInvoiceListAdapter(int layoutResId, @Nullable List<HistoryInvoiceListBean.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryInvoiceListBean.ListDTO item) {
        // Registering the root as a child click sends row taps to the adapter's
        // OnItemChildClickListener, not to the plain item click listener.
        helper.addOnClickListener(R.id.root);

        // Only status 5 takes the issued branch with the bill date and a hidden resend row; every
        // other value, including the default 0, shows the in-progress labels, the application date
        // and a visible resend row.
        if (item.getBillStatus() == 5) {
            helper.setText(com.hyphenate.easeui.R.id.tv_title, "已开票");
            helper.setText(R.id.tv_time_title, "开票时间");
            helper.setText(R.id.tv_time, DateUtils2.formatDate(item.getBillDate()));
            helper.setGone(R.id.rlRepeatSend, true);
        } else {
            helper.setText(com.hyphenate.easeui.R.id.tv_title, "开票中");
            helper.setText(R.id.tv_time_title, "申请时间");
            helper.setText(R.id.tv_time, DateUtils2.formatDate(item.getApplyDate()));
            helper.setGone(R.id.rlRepeatSend, false);
        }

        // billAmount is a String appended as is, so "12.50" renders as the small sign followed by
        // 12.50.
        String moneyHtml = "<font color = '#F14646'><small>￥</small></font>" + item.getBillAmount();
        // The fromHtml overload with a mode flag exists only from API 24 (N); older devices use
        // the single-argument form.
        helper.setText(R.id.tv_price, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(moneyHtml, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(moneyHtml));
    }
}
