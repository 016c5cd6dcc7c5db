/*
 * Shows a list of image URLs, each row pairing an image with a caption chosen by the infoType
 * given at construction. setData replaces the URLs and redraws. Taps on an image go one of two
 * ways, fixed by clickMode. In one mode they open ShowBigImageActivity at that index. In the other
 * they notify the OnItemActionListener registered through setClickListener.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;

public class BasicInformationAdapter extends RecyclerView.Adapter<BasicInformationAdapter.BasicViewHolder> {
    private Context context;
    private List<String> urls = new ArrayList<>();
    /**
     * 1 makes a tap open the full-size viewer; any other value forwards the tap to the listener.
     */
    private int clickMode;
    /**
     * Picks the caption shared by every row: 0 to 3 map to fixed labels, and other values leave
     * the caption as the layout set it.
     */
    private int infoType;
    private OnItemActionListener clickListener;

    public BasicInformationAdapter(Context context, int clickMode,int infoType) {
        this.context = context;
        this.clickMode = clickMode;
        this.infoType = infoType;
    }
    /**
     * Passes the tapped index as "pos" and the whole URL list as "urls"; the Serializable cast
     * holds because the field is an ArrayList.
     */
    private void openImage(int position, View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putSerializable("urls", (Serializable) urls);
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * In listener mode a listener must be set before the first tap, otherwise clickListener is
     * null and the call throws NullPointerException.
     */
    private void notifyListener(View v) {
        clickListener.onAction();
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BasicViewHolder holder, int position) {
        // Sets the caption on every bind from infoType: inspection/test sheet, basic information,
        // symptom information, or past history.
        switch (infoType){
            case 0:
                holder.textView.setText("检查检验单");
                break;
            case 1:
                holder.textView.setText("基本信息");
                break;
            case 2:
                holder.textView.setText("症状信息");
                break;
            case 3:
                holder.textView.setText("既往史");
                break;
        }

        // Shows bg_default_pic while loading and caches both the source and the transformed image
        // on disk.
        Glide.with(context)
                .load(urls.get(position))
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.bg_default_pic).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imageView);
        // The position is captured when the row is bound, so the viewer opens at the index the row
        // had then.
        if (clickMode == 1) {
            //查看大图
            holder.imageView.setOnClickListener(v -> openImage(position, v));
        } else {
            //通知外部监听
            holder.imageView.setOnClickListener(v -> notifyListener(v));
        }
    }

    @NonNull
    @Override
    public BasicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_basic_health, null);
        return new BasicViewHolder(view);
    }

    /**
     * Copies the new URLs into the adapter's own list, so later changes to newData do not reach
     * the adapter.
     */
    public void setData(List<String> newData) {
        urls.clear();
        urls.addAll(newData);
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemActionListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemActionListener {
        void onAction();
    }

    class BasicViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;

        public BasicViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_basic_message);
            imageView = itemView.findViewById(R.id.iv_basic_message);
        }
    }
}
