/*
 * Lists health-record entries, each row showing its date and time, its checklist type name and a
 * nested three-column grid of its images. An entry's images come as one '^'-separated string,
 * which splitImageUrls breaks into a list before handing it to a new
 * HealthPictureDetialChildAdapter on every bind. A tap on a row's more button and a long press on
 * the row both pass the bound position to an optional ItemActionListener. setData replaces the
 * entries without notifying the RecyclerView, so the caller triggers the refresh.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.BloodFatDetialBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

/**
 * 健康档案  图片类型显示 指标data_adapter
 */

public class HelathPictureDetialAdapter extends RecyclerView.Adapter<HelathPictureDetialAdapter.ViewHolder> {
    /**
     * Entries in display order; positions handed to the listener index into this list.
     */
    private List<BloodFatDetialBean.ListBean> items = new ArrayList<>();

    private Context context;
    //点击按钮
    private ItemActionListener listener;


    public HelathPictureDetialAdapter(Context context) {
        this.context = context;
    }

    /**
     * 处理url的图片路径,按^拆分为集合list,路径为空时list size=0;
     */
    private List<String> splitImageUrls(String urls) {
        List<String> strings = new ArrayList<>();
        if (StringUtils.isNotEmpty(urls)) {
            // Splitting needs the escaped "\\^" because split takes a regex, where a bare ^ is an
            // anchor and would not split anything.
            if (urls.contains("^")) {
                //contains的含义:包含参数()指定的字符串,false表示无
                Collections.addAll(strings, urls.split("\\^"));
                //addAll:如果片段存在ssss^dddd,那么片段变为集合中的两项,ssss;dddd
            } else {
                strings.add(urls);
            }
        }
        return strings;
    }

    /**
     * 设置点击回调
     *
     * @param listener
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    private void onItemClick(int pos, View view) {
        if (listener != null) {
            listener.onItemClick(pos);
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so other handling of the same touch can
     * still run.
     */
    private boolean onItemLongClick(int pos, View view) {
        if (listener != null) {
            listener.onItemLongClick(pos);
        }
        return false;
    }

    public interface ItemActionListener {
        //短按
        void onItemClick(int pos);

        //长按
        void onItemLongClick(int pos);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HelathPictureDetialAdapter.ViewHolder holder, int position) {
        //增加图片layout,不可滚动
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            // The inner grid never scrolls vertically by itself; it sits inside the outer list's
            // rows.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // A new layout manager and child adapter are built on every bind, so a recycled row keeps
        // no grid state from its earlier item.
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        //显示图片集合
        List<String> urls = splitImageUrls(items.get(position).getImgUrl());

        HealthPictureDetialChildAdapter childAdapter = new HealthPictureDetialChildAdapter(context);
        // Data is set before setAdapter, so the child needs no change notification.
        childAdapter.setData(urls);
        holder.recyclerView.setAdapter(childAdapter);
        // Both listeners capture the position at bind time, not at click time.
        holder.moreButton.setOnClickListener(v -> onItemClick(position, v));
        holder.mainLayout.setOnLongClickListener(
                v -> onItemLongClick(position, v)
        );
        String recordDate = items.get(position).getRecordDate();
        String recordTime = items.get(position).getRecordTime();
        if (StringUtils.isNotEmpty(recordDate)) {
            // The stored date goes through DateUtils2 parse and format, then is joined to
            // recordTime with one space; a null recordTime prints as "null" through %s.
            recordDate = DateUtils2.formatDate(DateUtils2.parseDate(recordDate));
            String dateTime = String.format("%s %s", recordDate, recordTime);
            holder.dateText.setText(dateTime);
        }
        String typeNameStr = items.get(position).getChecklistTypeName();
        if (StringUtils.isNotEmpty(typeNameStr)) {
            holder.typeNameText.setText(typeNameStr);
        }


    }

    /**
     * 赋值
     *
     * @param items
     */
    public void setData(List<BloodFatDetialBean.ListBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }


    @NonNull
    @Override
    public HelathPictureDetialAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_picture_detial, parent, false);
        HelathPictureDetialAdapter.ViewHolder holder = new HelathPictureDetialAdapter.ViewHolder(v);
        return holder;
    }


    /**
     * Holds the views of item_health_picture_detial; rv_list is the nested image grid and main is
     * the long-press target.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private RecyclerView recyclerView;
        private ImageView moreButton;
        private LinearLayout mainLayout;
        private TextView typeNameText;

        public ViewHolder(View v) {
            super(v);

            dateText = (TextView) v.findViewById(R.id.tv_date_title);
            recyclerView = (RecyclerView) v.findViewById(R.id.rv_list);
            moreButton = (ImageView) v.findViewById(R.id.iv_more_btn);
            mainLayout = (LinearLayout) v.findViewById(R.id.main);
            typeNameText = (TextView) v.findViewById(R.id.tvTypeName);

        }


    }
}
