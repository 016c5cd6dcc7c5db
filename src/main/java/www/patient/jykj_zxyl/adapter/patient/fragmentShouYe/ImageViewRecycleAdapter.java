package www.patient.jykj_zxyl.adapter.patient.fragmentShouYe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.entity.patientapp.Photo_Info;

/**
 * A grid of pictures. The entry whose id is "ADDPHOTO" is the add tile; a tap or long tap on any
 * entry goes to the listener with its position.
 */
public class ImageViewRecycleAdapter extends RecyclerView.Adapter<ImageViewRecycleAdapter.ViewHolder> {

    private static final String ADD_PHOTO_ID = "ADDPHOTO";

    private List<Photo_Info> datas;
    private ImageClickListener listener;

    public ImageViewRecycleAdapter(List<Photo_Info> datas, Context context) {
        this.datas = datas;
    }

    public void setData(List<Photo_Info> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    /** Type 2 only shows the pictures: an add tile in the list is left out. */
    public void setItemType(int itemType) {
        if (itemType == 2) {
            removeAddItem();
        }
    }

    /** The caller has put the picture into the shared list already. */
    public void notifyPhotoAdded(Photo_Info photo) {
        notifyItemInserted(datas.indexOf(photo));
    }

    /** Drops the add tile, once the list is full. */
    public void removeAddItem() {
        for (int i = 0; i < datas.size(); i++) {
            if (ADD_PHOTO_ID.equals(datas.get(i).getPhotoID())) {
                datas.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Photo_Info photo = datas.get(position);
        if (ADD_PHOTO_ID.equals(photo.getPhotoID())) {
            holder.image.setImageResource(R.mipmap.icon_add_photo);
        } else {
            Glide.with(holder.image).load(photo.getPhotoUrl()).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
                listener.onImageClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(holder.getAdapterPosition());
                listener.onImageLongClick(holder.getAdapterPosition());
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /** Callers implement the callbacks they need. */
    public interface ImageClickListener {
        default void onItemClick(int position) {
        }

        default void onImageClick(int position) {
        }

        default void onImageLongClick(int position) {
        }

        default void onItemLongClick(int position) {
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
        }
    }
}
