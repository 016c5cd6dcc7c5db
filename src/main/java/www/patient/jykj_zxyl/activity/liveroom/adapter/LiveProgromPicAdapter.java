/*
 * Binds a list of LiveProtromDetialBean.ImageListBean to rows from item_live_progrom_pic. Each
 * entry's image URL is loaded into its row's ImageView through ImageLoader, using the adapter's
 * context. setData swaps the whole list and redraws every row.
 */
package www.patient.jykj_zxyl.activity.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.LiveProtromDetialBean;
import www.patient.jykj_zxyl.util.ImageLoader;

/** A live broadcast's pictures, one under the other. */
public class LiveProgromPicAdapter extends RecyclerView.Adapter<LiveProgromPicAdapter.ViewHolder> {
    private final Context context;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<LiveProtromDetialBean.ImageListBean> items;

    public LiveProgromPicAdapter(List<LiveProtromDetialBean.ImageListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setData(List<LiveProtromDetialBean.ImageListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;

        ViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.iv_progrom_pic);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_progrom_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind starts a load for the current row's URL, so a recycled row is given the new
        // entry's picture.
        ImageLoader.load(context, items.get(position).getImgUrl(), holder.picture);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
