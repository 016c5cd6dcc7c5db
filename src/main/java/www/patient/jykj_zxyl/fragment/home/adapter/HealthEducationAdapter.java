/*
 * Binds health-education beans to three row layouts chosen by item type and forwards row taps to
 * one listener. getItemViewType turns the type text into 1, 2 or 0, and onCreateViewHolder picks
 * the layout from that number. onBindViewHolder fills the same four texts in every case, because
 * Holder looks up the same four ids in whichever layout was inflated.
 */
package www.patient.jykj_zxyl.fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;

/**
 * Rows of the health-education lists, laid out by their item type ("1" video, "2" audio, any other
 * picture and text): the title, the watch count and the like and collect counts; a tap reports the
 * row's position.
 */
public class HealthEducationAdapter extends RecyclerView.Adapter<HealthEducationAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * The list is kept as it is passed in, not copied; setDatas swaps it and redraws every row.
     */
    private List<MultiItemEntity> datas;
    private OnItemClickListener listener;

    public HealthEducationAdapter(Context context, List<MultiItemEntity> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setDatas(List<MultiItemEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        String type = datas.get(position).getItemType();
        // Only exactly "1" and "2" get their own layouts; "3", an empty text or null all map to 0,
        // the picture and text row.
        return "1".equals(type) ? 1 : "2".equals(type) ? 2 : 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_health_education_video
                : viewType == 2 ? R.layout.item_health_education_audio : R.layout.item_health_education_picture_text;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Every entry must be a HomeHealthEducationBean, because the row casts it before reading.
        HomeHealthEducationBean bean = (HomeHealthEducationBean) datas.get(position);
        holder.title.setText(bean.getTitle());
        holder.watch.setText("浏览 " + bean.getShowWatchNum());
        // A missing like or collect count is shown as 0.
        holder.like.setText("点赞 " + (bean.getCountLike() == null ? "0" : bean.getCountLike()));
        holder.collect.setText("收藏 " + (bean.getCountCollect() == null ? "0" : bean.getCountCollect()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so a row that has moved since binding reports
                // its current place; while changes are pending, RecyclerView can report
                // NO_POSITION.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView watch;
        final TextView like;
        final TextView collect;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_education_title);
            watch = view.findViewById(R.id.tv_education_watch);
            like = view.findViewById(R.id.tv_education_like);
            collect = view.findViewById(R.id.tv_education_collect);
        }
    }
}
