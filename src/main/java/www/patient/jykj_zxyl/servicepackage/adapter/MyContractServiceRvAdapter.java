/*
 * Binds each MyServicePkgBean, a purchased package, to a list row. The row shows the name, price,
 * guidance frequency, purchase and end dates, remaining-versus-total counts for text, audio and
 * video consultations, the remaining text consultation count and the personal or team badge.
 * setTimesText builds the count labels as HTML with enlarged numbers. Each HTML string goes
 * through the fromHtml overload that the running API level supports.
 */
package www.patient.jykj_zxyl.servicepackage.adapter;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.servicepackage.bean.MyServicePkgBean;

public class MyContractServiceRvAdapter extends BaseQuickAdapter<MyServicePkgBean, BaseViewHolder> {


    public MyContractServiceRvAdapter(int layoutResId, @Nullable List<MyServicePkgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyServicePkgBean item) {
        helper.setText(com.hyphenate.easeui.R.id.tv_title, item.getSignPackageName())
                .setText(R.id.tv_price, item.getSignPrice())
                .setText(R.id.tv_guidance_times, "指导频次：" + item.getGuideRate() + "天1次")
                .setText(R.id.tv_buy_time, "购买日期：" + item.getSignStartTime())
                .setText(R.id.tv_over_time, "截至日期：" + item.getSignEndTime());
        TextView tvContractType = helper.getView(R.id.tv_contract_type);

        //取值标签　id
        TextView tvFigureTextTimes = helper.getView(R.id.tv_figure_text_times);
        TextView tvAudioTimes = helper.getView(R.id.tv_audio_times);
        TextView tvVideoTimes = helper.getView(R.id.tv_video_times);

        // Counts are turned into strings first, so setTimesText only joins text.
        setTimesText(tvFigureTextTimes,"图文", String.valueOf(item.getSurplusFigureTextCount()), String.valueOf(item.getFigureTextTotle()));
        setTimesText(tvAudioTimes,"音频", String.valueOf(item.getSurplusAudioCount()), String.valueOf(item.getAudioTotle()));
        setTimesText(tvVideoTimes,"视频", String.valueOf(item.getSurplusVideoCount()), String.valueOf(item.getVideoTotle()));

        helper.setGone(R.id.tv_video_times, true);

        //咨询次数
        String consultNumHtml = "咨询次数：<font color = '#4386F0'><big>" + item.getSurplusFigureTextCount() + "</big></font>次";
        // The consultation count shown here is the remaining text consultation count alone, not a
        // sum with the audio and video counts.
        helper.setText(R.id.tv_consulting_num, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(consultNumHtml, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(consultNumHtml));

        // 0 selects the personal badge; any other value selects the team badge.
        if (item.getContractPackageType() == 0) {
            tvContractType.setTextColor(ContextCompat.getColor(mContext, R.color.color_12d996));
            tvContractType.setBackgroundResource(R.drawable.bg_oval_12d996_3);
            tvContractType.setText("个人");
        } else {
            tvContractType.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5e06));
            tvContractType.setBackgroundResource(R.drawable.bg_oval_ff5e06_3);
            tvContractType.setText("团队");
        }
    }

    /**
     * Builds the unit label, then the surplus and total in enlarged coloured spans, then 次.
     * Example: unit 图文, surplus 2 and total 5 give 图文, a large 2, a slash, a large 5 and 次. API 24
     * and above use the fromHtml overload that takes a flag; older versions use the
     * single-argument form.
     */
    private void setTimesText(TextView textView,String unit, String surplus, String total) {
        String countStrBuilder = unit+"<font color = '#5881F0'><big>" + surplus + "</big></font>/<font color = '#5881F0'><big>" + total + "</big></font>次";

        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(countStrBuilder, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(countStrBuilder));

    }
}
