/*
 * Shows a list of image URLs as square thumbnails loaded with Glide, and opens
 * ShowBigImageActivity when one is tapped. Each cell's side is a third of the screen width,
 * measured once in the constructor. A tap passes the whole current URL list and the tapped index
 * to the viewer. setData swaps the list contents but does not notify the RecyclerView, so data has
 * to be set before the adapter is attached, or the caller has to refresh it.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.entity.wdzs.ProvideBasicsImg;

/**
 * 健康档案 子项adapter,图片类型显示 指标data_adapter
 */

public class HealthPictureDetialChildAdapter extends RecyclerView.Adapter<HealthPictureDetialChildAdapter.ViewHolder> {
    /**
     * Backing list for getItemCount and binding; it is filled only through setData.
     */
    private List<String> urls = new ArrayList<>();

    private Context context;
    private int screenWidth;  //获取屏幕的宽度,这里设置图片宽度

    /**
     * Wraps each URL in a ProvideBasicsImg, keeping the order; an empty list gives an empty result
     * and a null list throws at size().
     */
    public static List<ProvideBasicsImg> toBasicsImgList(List<String> imgList){
        List<ProvideBasicsImg> provideBasicsImgs = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            ProvideBasicsImg img = new ProvideBasicsImg();
            img.setImgUrl(imgList.get(i));
            provideBasicsImgs.add(img);
        }
        return provideBasicsImgs;
    }

    public HealthPictureDetialChildAdapter(Context context) {
        this.context = context;
        // The context must be an Activity or the cast throws ClassCastException; the width is in
        // pixels, e.g. 1080 gives 360 px thumbnails in onBindViewHolder.
        this.screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    //打开大图显示界面
    private void openBigImage(int pos, List<String> imgUrls) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        // The cast succeeds because the list passed in is this adapter's ArrayList; the viewer
        // reads it under the keys "pos" and "urls".
        bundle.putSerializable("urls", (Serializable) imgUrls);
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The position comes from bind time, and the full list goes with it rather than the single
     * URL.
     */
    private void onItemClick(int pos, View view) {
        openBigImage(pos, urls);
    }


    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageView imageView = holder.imageView;
        //设置图片的高宽
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Width and height are both screenWidth / 3 with integer division, e.g. 1080 / 3 = 360 px,
        // so every cell stays square.
        params.height = screenWidth / 3;
        params.width = screenWidth / 3;
        imageView.setLayoutParams(params);
        // Shows the docter_heard placeholder until the image arrives and caches both source and
        // decoded images on disk.
        Glide.with(context)
                .load(urls.get(position))//得到图片的link生成bitmap
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL)).
                into(imageView);
        //点击显示大图
        imageView.setOnClickListener(v -> onItemClick(position,v));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(View v) {
            super(v);
            // Expects item_health_picture_show to contain an ImageView with id iv_item_view.
            imageView = (ImageView) v.findViewById(R.id.iv_item_view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_picture_show, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


    /**
     * 赋值
     *
     * @param items
     */
    public void setData(List<String> items) {
        // Copies the references, so later changes to the caller's list do not reach this adapter.
        urls.clear();
        urls.addAll(items);
    }


}
