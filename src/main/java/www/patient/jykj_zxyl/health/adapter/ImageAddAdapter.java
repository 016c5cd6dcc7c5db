/*
 * Shows the photos being attached as a grid of Photo_Info entries. Each entry is one of three
 * kinds: the add button (photoID "ADDPHOTO"), a Base64-encoded bitmap, or a remote URL loaded with
 * Glide. Taps, long presses and delete-icon taps send the bound position to a PhotoActionListener,
 * and taps and long presses do so only while clickable is true. Callers change the list through
 * setPhotos, addPhoto and removeAddButton, and none of them notify the RecyclerView.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.entity.patientapp.Photo_Info;
import www.patient.jykj_zxyl.util.Base64Utils;
import www.patient.jykj_zxyl.util.UrlUtils;

/**
 * 可以选择多张图
 */
public class ImageAddAdapter extends RecyclerView.Adapter<ImageAddAdapter.ViewHolder> {
    /**
     * The constructor replaces this list with a fresh one, so the initializer's list never holds
     * data.
     */
    public List<Photo_Info> photos = new ArrayList<>();
    /**
     * Read at bind time and on each tap, so a change reaches existing views only after they are
     * bound again.
     */
    private boolean clickable = true;
    private boolean showDelete = true;
    private PhotoActionListener listener;
    private JYKJApplication app;


    public ImageAddAdapter(List<Photo_Info> photos,
                           JYKJApplication application) {
        this.photos = new ArrayList<>();
        // Copies the given entries into the adapter's own list, so later edits to the argument do
        // not show here.
        setPhotos(photos);
        this.app = application;
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    private void onPhotoClick(int pos, View view) {
        // Reached only through listeners wired when a listener was set, so a tap with clickable
        // false does nothing.
        if (clickable) listener.onPhotoClick(pos);
    }

    private boolean onPhotoLongClick(int pos, View view) {
        if (clickable) listener.onPhotoLongClick(pos);
        // Returns false, so the long press is not consumed.
        return false;
    }

    private void onDeleteClick(int pos, View view) {
        listener.onDeleteClick(pos);
    }

    public interface PhotoActionListener {
        void onPhotoClick(int pos);  //点击照片

        void onPhotoLongClick(int pos);//长按照片

        void onDeleteClick(int pos); //删除照片
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    public void addPhoto(Photo_Info info) {
        // Inserts at index 0, shifting every existing entry back by one.
        photos.add(0, info);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //禁用复用
        holder.setIsRecyclable(false);

        // Checks run in order: the add marker first, then a Base64 photo, then a non-empty URL; an
        // entry matching none loads nothing.
        if ("ADDPHOTO".equals(photos.get(position).getPhotoID())) {
            //添加图片按钮
            holder.photoView.setBackgroundResource(R.mipmap.addphoto);
            holder.deleteView.setVisibility(View.GONE);
        } else if (photos.get(position).getPhoto() != null) {
            // The delete icon follows showDelete for real photos, while the add button always
            // hides it.
            holder.photoView.setImageBitmap(Base64Utils.toBitmap(photos.get(position).getPhoto()));
            holder.deleteView.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        } else if (UrlUtils.toSafeString(photos.get(position).getPhotoUrl()).length() > 0) {
            Glide.with(holder.photoView.getContext())
                    .load(photos.get(position).getPhotoUrl())
                    .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL)).
                    into(holder.photoView);
            holder.deleteView.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }
        // Click handlers are attached only if setListener was called before this bind.
        if (listener != null) {
            holder.photoView.setOnClickListener(v -> {
                onPhotoClick(position, v);
            });
            holder.photoView.setOnLongClickListener(v -> {
                return onPhotoLongClick(position, v);
            });
            holder.deleteView.setOnClickListener(v -> onDeleteClick(position, v));
        }
        // This comes after setOnClickListener because that call makes the view clickable; setting
        // the flag last lets clickable decide.
        holder.photoView.setClickable(clickable);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_imageview_add, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public ImageView deleteView;

        public ViewHolder(View v) {
            super(v);
            photoView = (ImageView) v.findViewById(
                    R.id.iv_itempublishActivity_addPicture);
            deleteView = (ImageView) v.findViewById(
                    R.id.iv_delete_btn);
        }

    }

    //移除添加按钮：
    public void removeAddButton() {
        // Entries with a null photoID are kept; each entry whose photoID equals "ADDPHOTO" is
        // removed from the list in place.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getPhotoID() != null) {
                if (photos.get(i).getPhotoID().equals("ADDPHOTO")) {
                    photos.remove(i);
                }
            }
        }
    }

    public void setClickable(boolean flag) {
        this.clickable = flag;
    }

    public void setPhotos(List<Photo_Info> infos) {
        // Clears and then copies, so passing the adapter's own photos list would empty it first.
        photos.clear();
        photos.addAll(infos);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
