/*
 * Shows a grid of photo entries. One entry whose photo ID is "ADDPHOTO" acts as the add button,
 * and each other entry shows either a Base64-decoded bitmap or an image loaded from a URL, with a
 * delete icon and a video badge for URLs ending in ".mp4". The adapter keeps its own list, filled
 * by copying from the constructor argument or from setData, and reports taps on an image or a
 * delete icon by position to one OnPhotoListener. showDelete decides for all entries other than
 * the add entry whether the delete icon appears.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.ImageInfoBean;
import www.patient.jykj_zxyl.util.Base64Utils;
import www.patient.jykj_zxyl.util.UrlUtils;

public class HealthPictureAdapter extends RecyclerView.Adapter<HealthPictureAdapter.ViewHolder> {
    /**
     * 记录图片信息的列表
     */
    public List<ImageInfoBean> photos = new ArrayList<>();
    /**
     * Holds one listener; while it is null, taps are ignored.
     */
    private OnPhotoListener listener;
    private boolean showDelete = true;

    /**
     * Entries are added to the adapter's own list, so later adds or removals on photoList do not
     * change what is shown.
     */
    public HealthPictureAdapter(List<ImageInfoBean> photoList) {
        photos.addAll(photoList);
    }

    public void setOnPhotoListener(OnPhotoListener listener) {
        this.listener = listener;
    }

    private void notifyDeleteClick(int position, View view) {
        if (listener != null) {
            listener.onDeleteClick(position);
        }
    }

    private void notifyPhotoClick(int position, View view) {
        if (listener != null) {
            listener.onPhotoClick(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_health_picture, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The "ADDPHOTO" entry never shows a delete icon or video badge; its image is hidden once
        // the list holds 7 or more entries counting this one, for example six photos plus the add
        // entry.
        if ("ADDPHOTO".equals(photos.get(position).getPhotoID())) {
            if (photos.size() >= 7) {//当数据大于设定的数就不显示添加照片的图片了
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                /*
                 * 设置添加的图片
                 * */
                holder.image.setImageResource(R.mipmap.bg_picture_add);
            }
            /*
             * 设置删除按钮不可见
             * */
            holder.deleteButton.setVisibility(View.GONE);
            holder.videoLogo.setVisibility(View.GONE);

        } else {
            holder.image.setVisibility(View.VISIBLE);
            // A Base64 photo string takes precedence, and the URL is used only when getPhoto
            // returns null.
            if (photos.get(position).getPhoto() != null) {
                if (showDelete) {
                    holder.deleteButton.setVisibility(View.VISIBLE);//设置删除按钮可见
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }
                holder.image.setImageBitmap(Base64Utils.toBitmap(photos.get(position).getPhoto()));
                holder.videoLogo.setVisibility(View.GONE);
            } else {

                // The URL branch runs only when toSafeString of the URL has a length above 0;
                // Glide shows the default_image placeholder until the load finishes.
                if (UrlUtils.toSafeString(photos.get(position).getPhotoUrl()).length() > 0) {
                    if (showDelete) {
                        holder.deleteButton.setVisibility(View.VISIBLE);//设置删除按钮可见
                    } else {
                        holder.deleteButton.setVisibility(View.GONE);
                    }

                    /*
                     * 显示从网络获取的图片
                     * */
                    Glide.with(holder.image.getContext())
                            .load(photos.get(position).getPhotoUrl())
                            .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.default_image)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.image);

                    if (photos.get(position).getPhotoUrl().endsWith(".mp4")) {
                        holder.videoLogo.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoLogo.setVisibility(View.GONE);
                    }

                }
            }

        }


        // The listeners capture the position the entry had when it was bound, and that is the
        // index they report.
        holder.deleteButton.setOnClickListener(v -> notifyDeleteClick(position, v));

        holder.image.setOnClickListener(v -> notifyPhotoClick(position, v));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * 替换图片数据
     */
    public void setData(List<ImageInfoBean> photoList) {
        photos.clear();
        photos.addAll(photoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, deleteButton, videoLogo;

        public ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.iv_item_view);
            deleteButton = v.findViewById(R.id.iv_delete_btn);
            videoLogo = v.findViewById(R.id.iv_video_logo);
        }
    }


    public interface OnPhotoListener {
        void onPhotoClick(int position);

        void onPhotoLongClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Affects only rows bound after the change; rows already shown keep their delete icon state
     * until they are bound again.
     */
    public void setShowDelete(boolean isShow) {
        this.showDelete = isShow;
    }
}
