/*
 * Shows a list of people from ReadReportPersonBean, each row with a name, an "age  gender" line
 * and an avatar loaded by Glide. setData appends beans to the adapter's own list and redraws every
 * row. onCreateViewHolder inflates item_read_report_people, ViewHolder2 looks up its views once,
 * and onBindViewHolder fills them for each position. A tap on the change icon, or on the layout
 * around it, passes the row position to the OnItemClickListener.
 */
package www.patient.jykj_zxyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.myappointment.bean.ReadReportPersonBean;
import www.patient.jykj_zxyl.util.CircleImageView;
import www.patient.jykj_zxyl.util.UrlUtils;

public class HorizontalVpAdapter extends RecyclerView.Adapter<HorizontalVpAdapter.ViewHolder2> {
    /**
     * Owned by the adapter and only ever grown by setData; starts empty, so the list shows no rows
     * until setData is called.
     */
    private List<ReadReportPersonBean> data;
    private Context context;
    private OnItemClickListener listener;

    /**
     * Click handlers are attached at bind time, so a listener set after rows are bound reaches
     * those rows only once they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HorizontalVpAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
    }
    /**
     * Receives the adapter position of the row whose change icon was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder2 holder, @SuppressLint("RecyclerView") final int position) {
        holder.nameView.setText(data.get(position).getUserName());
        // Age and gender are joined with two spaces, so an age of 30 shows as "30", two spaces,
        // then the gender text.
        holder.ageSexView.setText(data.get(position).getAge() + "  " + data.get(position).getGender());
        // The avatar load is skipped when the URL is empty after UrlUtils.toSafeString; the default
        // avatar is shown instead.
        if (UrlUtils.toSafeString(data.get(position).getUserLogoUrl()).length() > 0) {
            Glide.with(holder.headImage.getContext()).load(data.get(position).getUserLogoUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.headImage);
        } else {
            // Clearing cancels any Glide request still pending on a recycled holder, so a late
            // load for an earlier row cannot replace the default avatar set next.
            Glide.with(holder.headImage.getContext()).clear(holder.headImage);
            holder.headImage.setImageResource(R.mipmap.docter_heard);
        }
        // With no listener set, the icon gets no handler from this method. The position is
        // captured at bind time, so the reported index is the row's position when it was last
        // bound.
        if (listener != null) {
            holder.changeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }

        // The layout tap goes through the icon's click, so it reaches the listener only when the
        // icon's handler was attached above.
        holder.changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.changeImage.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder2(layoutInflater.inflate(R.layout.item_read_report_people, parent, false));
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        private CircleImageView headImage;
        private TextView nameView;
        private ImageView changeImage;
        private TextView ageSexView;
        private LinearLayout changeLayout;

        ViewHolder2(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.civ_head_image);
            nameView = itemView.findViewById(R.id.tv_name);
            changeImage = itemView.findViewById(R.id.iv_change_people);
            ageSexView = itemView.findViewById(R.id.tv_age_sex);
            changeLayout = itemView.findViewById(R.id.ll_change_people);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ReadReportPersonBean> readReportPersonBean) {
        // Adds to the current rows and never replaces them, so passing the same people twice shows
        // each person twice. The beans are copied into the adapter's own list, so later changes to
        // the caller's list are not seen.
        data.addAll(readReportPersonBean);
        notifyDataSetChanged();
    }

}
