/*
 * Shows up to three image thumbnails from a URL list, loaded with Glide, with a caption overlay on
 * some cells. setData copies the URLs in and refreshes the view. onBindViewHolder loads each image
 * and chooses its caption. The title given at construction decides both the caption and what a tap
 * does: without a title, a tap opens ShowBigImageActivity on the full list; with one, it calls the
 * more-click listener.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class ReportBasicAdapter extends RecyclerView.Adapter<ReportBasicAdapter.ReportBasicViewHolder> {

    private Context context;
    private OnMoreClickListener listener;
    private String title;
    private List<String> imageUrls = new ArrayList<>();

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    public ReportBasicAdapter(Context context,String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        // Caps the cells at three while imageUrls keeps every URL; for example, five URLs give
        // three cells.
        return (imageUrls.size() <= 3) ? imageUrls.size() : 3;
    }

    @Override
    public void onBindViewHolder(@NonNull ReportBasicViewHolder holder, int position) {

        Glide.with(context)
                .load(imageUrls.get(position))
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.bg_default_pic).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imageView);

        // The third cell shows the total count, for example "共5张" for five URLs, so the user sees
        // how many images exist beyond the three shown.
        if (position == 2) {
            holder.messageView.setVisibility(View.VISIBLE);
            holder.messageView.setText("共"+ imageUrls.size() +"张");
        } else {
            holder.messageView.setVisibility(View.GONE);
        }

        // A non-empty title is applied after the count branch and overrides it, so every cell then
        // shows the title.
        if (!TextUtils.isEmpty(title)) {
            holder.messageView.setVisibility(View.VISIBLE);
            holder.messageView.setText(title);
        }

        holder.container.setOnClickListener(v->onItemClick(position,v));
    }

    private void onItemClick(int position,View v) {
        if (TextUtils.isEmpty(title)){
            Bundle bundle = new Bundle();
            bundle.putInt("pos",position);
            // The whole list is passed, not just the three visible URLs, so the viewer can page
            // through every image starting at pos. The cast holds because imageUrls is an
            // ArrayList.
            bundle.putSerializable("urls", (Serializable) imageUrls);

            Intent intent = new Intent(context, ShowBigImageActivity.class);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }else {
            // listener is called without a null check, so setOnMoreClickListener must be called
            // before a titled adapter receives taps.
            listener.onMoreClick();
        }
    }

    @NonNull
    @Override
    public ReportBasicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basic_report, null);
        return new ReportBasicViewHolder(view);
    }

    public void setData(List<String> imgUrlList) {
        // Copies into the adapter's own list, so later changes to imgUrlList do not affect it.
        imageUrls.clear();
        imageUrls.addAll(imgUrlList);
        notifyDataSetChanged();
    }

    class ReportBasicViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView messageView;
        private RelativeLayout container;

        public ReportBasicViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_diagnosis_message);
            messageView = itemView.findViewById(R.id.tv_basic_message);
            imageView = itemView.findViewById(R.id.iv_basic_message);
        }
    }
}
