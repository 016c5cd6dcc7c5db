/*
 * Timeline list of OthersDataBean entries. Each row shows the creation date, the abnormal text,
 * the user name and the remark behind a bold label. setData replaces the rows for page 1 and
 * appends them for any other page. onBindViewHolder resizes the timeline line and the dot for
 * every row, so the first row looks different from the rest.
 */
package www.patient.jykj_zxyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.OthersDataBean;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

public class OthersAdapter extends RecyclerView.Adapter<OthersAdapter.ViewHolder2> {
    private List<OthersDataBean> items;
    private Context context;

    public OthersAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder2 holder, @SuppressLint("RecyclerView") final int position) {
        // In the first row the top connector is hidden but still takes its 23dp height, and the
        // dot is 13dp. Other rows get a visible 25dp line and an 8dp dot. Both branches set every
        // value because holders are reused across positions.
        if (position == 0) {
            setItemSize(holder.timelineTopLine, 1.5f, 23);
            holder.timelineTopLine.setVisibility(View.INVISIBLE);
            setItemSize(holder.timelineIndicator, 13, 13);
        } else {
            setItemSize(holder.timelineTopLine, 1.5f, 25);
            holder.timelineTopLine.setVisibility(View.VISIBLE);
            setItemSize(holder.timelineIndicator, 8, 8);
        }
        holder.timeView.setText(items.get(position).getCreateDate());
        holder.typeView.setText(items.get(position).getAbnormalText());
        holder.titleView.setText(items.get(position).getUserName());
        // TextUtils.isEmpty is true for both null and "", and either one shows "-" after the
        // label.
        if (TextUtils.isEmpty(items.get(position).getRemark())) {
            // The span from 0 to 3 makes bold exactly the three characters of the label "内容：",
            // leaving the remark plain.
            setBoldSpan(holder.contentView, 0, 3, "内容：-");
        } else {
            setBoldSpan(holder.contentView, 0, 3, "内容：" + items.get(position).getRemark());
        }
    }

    /**
     * start and end are character indexes with end excluded. setSpan throws if end is past the
     * string length, and both callers' strings are at least as long as their label.
     */
    private void setBoldSpan(TextView textView, int start, int end, String sourceStr) {
        SpannableString spannableString = new SpannableString(sourceStr);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * The cast needs the view's parent to be a LinearLayout. Width and height are given in dp and
     * turned into pixels by DensityUtils before they are applied.
     */
    private void setItemSize(View view, float width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = DensityUtils.dpToPx(context, width);
        params.height = DensityUtils.dpToPx(context, height);
        view.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder2(layoutInflater.inflate(R.layout.item_others_layout, parent, false));
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        private TextView timelineTopLine;
        private ImageView timelineIndicator;
        private TextView contentView;
        private TextView timeView;
        private TextView typeView;
        private TextView titleView;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            timelineTopLine = itemView.findViewById(R.id.tv_timeline_indicator_line_top);
            timelineIndicator = itemView.findViewById(R.id.iv_timeline_indicator);
            // This id comes from the easeui library's R class rather than the app's own R.
            contentView = itemView.findViewById(com.hyphenate.easeui.R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_timeline_time);
            typeView = itemView.findViewById(R.id.tv_title_type);
            titleView = itemView.findViewById(R.id.title_content);
        }
    }

    /**
     * pageNo 1 clears the old rows first, so loading page 1 again starts fresh. Any other page
     * number appends to what is shown.
     */
    public void setData(int pageNo, List<OthersDataBean> othersDataBean) {
        if (pageNo == 1) {
            items.clear();
        }
        items.addAll(othersDataBean);
        notifyDataSetChanged();
    }
}
