/*
 * Draws a row of filter tabs over a list, each with a title from mData and a triangle for the sort
 * direction. updateTitle either writes a chosen filter title into a tab and turns highlighting on,
 * or, for an empty title, restores a default name picked by tab position and filtrateType and
 * turns highlighting off. setSortState sets the direction. ishighLight, ascending and isAll are
 * shared by all tabs, and each update notifies only one position, so other tabs show the latest
 * values only when they next rebind. Tab clicks reach the listener as a position.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.patient.jykj_zxyl.R;

public class FiltrateRvAdapter extends RecyclerView.Adapter<FiltrateRvAdapter.FiltrateViewHolder> {

    private int sortPosition = 0;
    /**
     * Shared across all tabs; read at bind time to choose the up or down triangle.
     */
    private boolean ascending = false;
    private boolean ishighLight = false;
    private List<String> mData;
    private Context mContext;
    private FiltrateClickListener listener;
    /**
     * Chooses which default title set updateTitle restores; the switch there handles the values 0
     * through 5.
     */
    private int filtrateType;
    private boolean isAll = false;

    public FiltrateRvAdapter(Context context, List<String> data, int filtrateType) {
        mContext = context;
        mData = data;
        this.filtrateType = filtrateType;
    }

    /**
     * The click lambda reads the listener field at click time, but it is attached only if a
     * listener existed when the row was bound. A listener set later reaches only rows bound after
     * that.
     */
    private void bindListener(FiltrateViewHolder holder, int position) {
        if (listener != null) {
            holder.tv_filtrate.setOnClickListener(v -> listener.onItemClick(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FiltrateViewHolder holder, int position) {
        if (ishighLight) {
            holder.tv_filtrate.setTextColor(ContextCompat.getColor(mContext, R.color.color_799dfe));
            // When isAll is set, the title is capped at 5 ems; otherwise the width cap is lifted
            // so a long chosen title can show in full.
            if (isAll) {
                holder.tv_filtrate.setMaxEms(5);
            } else {
                holder.tv_filtrate.setMaxWidth(Integer.MAX_VALUE);
            }
            if (ascending) {
                holder.iv_triangle.setImageResource(R.mipmap.icon_up_isselect_readreport_filtrate);
            } else {
                holder.iv_triangle.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
            }
        } else {
            holder.tv_filtrate.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            if (ascending) {
                holder.iv_triangle.setImageResource(R.mipmap.icon_up_readreport_filtrate);
            } else {
                holder.iv_triangle.setImageResource(R.mipmap.icon_down_readreport_filtrate);
            }
        }
        holder.tv_filtrate.setText(mData.get(position));
        bindListener(holder, position);
    }

    @NonNull
    @Override
    public FiltrateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_read_report_filtrate, parent, false);
        return new FiltrateViewHolder(rootView);
    }

    /**
     * A non-empty title replaces the tab text and turns highlighting on. An empty one restores a
     * default. Example: updateTitle(1, "", false) with filtrateType 3 resets tab 1 to "平台处方" and
     * turns highlighting off. List.set throws for a position outside mData, and with a null mData
     * only the notify runs.
     */
    public void updateTitle(int position, String title, boolean isAll) {
        this.isAll = isAll;
        if (mData != null) {
            if (!TextUtils.isEmpty(title)) {
                mData.set(position, title);
                ishighLight = true;
            } else {
                switch (position) {
                    case 0:
                        if (filtrateType == 1) {
                            mData.set(position, "健康类型");
                        } else if (filtrateType == 4) {
                            mData.set(position, "状态类型");
                        } else if (filtrateType == 5) {
                            mData.set(position, "类型");
                        } else {
                            mData.set(position, "挂号类型");
                        }
                        break;
                    case 1:
                        if (filtrateType == 3) {
                            mData.set(position, "平台处方");
                        } else if (filtrateType == 1 || filtrateType == 2 || filtrateType == 4 || filtrateType == 5) {
                            mData.set(position, "时间");
                        } else {
                            mData.set(position, "疾病类型");
                        }
                        break;
                    // Position 2 has defaults only for types 3, 1 and 0, and position 3 only for
                    // types 0 and 3. For other combinations the current text stays and only the
                    // highlight is cleared.
                    case 2:
                        if (filtrateType == 3) {
                            mData.set(position, "审方状态");
                        } else if (filtrateType == 1) {
                            mData.set(position, "时间");
                        } else if (filtrateType == 0) {
                            mData.set(position, "就诊科室");
                        }
                        break;
                    case 3:
                        if (filtrateType == 0 || filtrateType == 3) {
                            mData.set(position, "时间");
                        }
                        break;
                    default:
                        break;
                }
                ishighLight = false;
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Stores the direction and redraws only the given tab; the triangle image follows ascending at
     * the next bind.
     */
    public void setSortState(int position, boolean aAscending) {
        sortPosition = position;
        ascending = aAscending;
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(FiltrateClickListener listener) {
        this.listener = listener;
    }

    class FiltrateViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_triangle;
        private TextView tv_filtrate;

        public FiltrateViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_triangle = itemView.findViewById(R.id.iv_triangle);
            tv_filtrate = itemView.findViewById(R.id.tv_filtrate);
        }
    }

    public interface FiltrateClickListener {
        void onItemClick(int position);
    }
}
