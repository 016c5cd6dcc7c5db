/*
 * Shows peripheral device types as RecyclerView rows, each with a name and an image, and reports
 * taps to a listener. onCreateViewHolder inflates item_classrecy and caches its views in
 * ViewHolder. onBindViewHolder fills them from the list element at that position, loading the
 * image through Glide either as a resource id or as a path. The list can be swapped with
 * setPeripherals.
 */
package www.patient.jykj_zxyl.activity.myself.adapter;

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

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.AddDeviceBean;

public class ClassRecyAdapter extends RecyclerView.Adapter<ClassRecyAdapter.ViewHolder> {
    /**
     * Called from handleItemClick on every row tap without a null check, so it has to be set
     * before any row can be tapped.
     */
    private ClassItemClickListener itemClickListener;
    /**
     * 数据
     */
    private List<AddDeviceBean.PeripheralsBean> peripherals;
    private final Context context;
    public ClassRecyAdapter(List<AddDeviceBean.PeripheralsBean> peripherals, Context context) {
        this.peripherals = peripherals;
        this.context = context;
    }

    /**
     * Looks up the name text, image and clickable container once per inflated row, so binding does
     * not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView image;
        private final LinearLayout container;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
            image = view.findViewById(R.id.img);
            container=view.findViewById(R.id.class_recy);

        }
    }

    // Create new views （invoked by the layout manager）
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 创建一个新的视图
        View layout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_classrecy, viewGroup, false);

        return new ViewHolder(layout);
    }

    // Replace the contents of a view （invoked by the layout manager）
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Get element from your dataset at this position and replace the contents of the view with that element

        AddDeviceBean.PeripheralsBean addDeviceBean = peripherals.get(position);

        if (addDeviceBean != null) {
            viewHolder.nameText.setText(addDeviceBean.getPeripheralTypeName());
            int imgInt;
            String imgStr;
            // 文件路径为数字时按资源id加载，否则按地址加载
            try {
                // A path of "123" parses as an int and is loaded as a resource id. A URL, a file
                // path or a null path makes parseInt throw NumberFormatException, which moves the
                // load to the catch branch.
                imgStr = addDeviceBean.getFilePath();
                imgInt=Integer.parseInt(imgStr);
                Glide.with(context).load(imgInt).into(viewHolder.image);
            } catch (Exception e) {
                imgStr=addDeviceBean.getFilePath();
                // Loads by path show the placeholder until the request finishes, and cache both
                // the source data and the decoded result on disk.
                Glide.with(context).load(imgStr)
                        .apply(com.bumptech.glide.request.RequestOptions
                                .placeholderOf(R.mipmap.docter_heard)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(viewHolder.image);
            }

        }

        // The position is captured at bind time, so the listener receives the index this row had
        // when it was last bound.
        viewHolder.container.setOnClickListener(v -> handleItemClick(position, v)
        );

    }

    private void handleItemClick(int position, View view) {
        itemClickListener.onItemClick(position);
    }

    // 返回recyclerview内数据集的容量（invoked by the layout manager ）
    @Override
    public int getItemCount() {
        return peripherals.size();

    }

    /**
     * Only swaps the reference, which getItemCount and binding then read. The RecyclerView redraws
     * only after the caller notifies the adapter.
     */
    public void setPeripherals(List<AddDeviceBean.PeripheralsBean> peripherals) {
        this.peripherals = peripherals;
    }

    public void setItemClickListener(ClassItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ClassItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

}
