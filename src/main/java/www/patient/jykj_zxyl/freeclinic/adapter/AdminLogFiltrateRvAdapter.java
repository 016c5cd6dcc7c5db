/*
 * Drives a row of filter tabs on the admin log screen; each string in the caller's list is one tab
 * label with an arrow icon. Callers change a tab through updateItem, which sets a new label or
 * restores the first label seen, and through updateArrow, which sets the arrow direction. Both
 * notify only the one position they touched. Selection, compact mode and arrow direction are
 * single adapter-wide flags, so onBindViewHolder applies their latest values to whichever tab is
 * bound next. Taps reach the OnItemClickListener with the tab's position.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

/**
 * 管理日志筛选列表
 *
 */

public class AdminLogFiltrateRvAdapter extends RecyclerView.Adapter<AdminLogFiltrateRvAdapter.FiltrateViewHolder> {

    private Context context;
    /**
     * The caller's list itself is stored, and updateItem writes into it, so the caller's list sees
     * the label changes too.
     */
    private List<String> items;
    /**
     * One flag for all tabs, set by the latest updateItem call; it picks the blue or grey text and
     * the selected or plain arrow icons.
     */
    private boolean filterSelected = false;
    /**
     * Also shared by all tabs: the latest updateArrow call decides the up or down icons for every
     * tab bound afterwards.
     */
    private boolean arrowUp = false;
    private int arrowPosition = 0;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Set from updateItem's selected argument; a tab bound while selected is limited to 5 ems
     * instead of a 115 dp maximum width.
     */
    private boolean compactMode = false;
    private int filterType;
    /** Each position's title as the caller gave it, kept the first time the position is updated. */
    private final Map<Integer, String> titles = new HashMap<>();


    public AdminLogFiltrateRvAdapter(Context context, List<String> items, int filterType) {
        this.context = context;
        this.items = items;
        this.filterType = filterType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FiltrateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FiltrateViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_read_report_filtrate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FiltrateViewHolder holder, int position) {
        // A selected tab gets the blue colour, a width limit and the highlighted arrows; an
        // unselected tab gets grey text and the plain arrows.
        if (filterSelected) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_799dfe));
            if (compactMode) {
                holder.titleView.setMaxEms(5);
            } else {
                holder.titleView.setMaxWidth(DensityUtils.dp2px(context, 115));
            }
            if (arrowUp) {
                holder.arrowView.setImageResource(R.mipmap.icon_up_isselect_readreport_filtrate);
            } else {
                holder.arrowView.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
            }


        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            if (arrowUp) {
                holder.arrowView.setImageResource(R.mipmap.icon_up_readreport_filtrate);
            } else {
                holder.arrowView.setImageResource(R.mipmap.icon_down_readreport_filtrate);
            }
        }
        holder.titleView.setText(items.get(position));
        // The click listener is attached only while a listener exists, so setListener must run
        // before rows are bound, or the rows must be bound again. The lambda keeps the position
        // from bind time.
        if (listener != null) {
            holder.titleView.setOnClickListener(view -> dispatchItemClick(position, view));
        }
    }

    private void dispatchItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    /**
     * Non-empty text replaces the label and marks the filter selected. Empty text restores the
     * position's own label (the caller's title, e.g. 类型 or 状态) and clears the selection. The
     * selected argument only switches compactMode.
     */
    public void updateItem(int position, String text, boolean selected) {
        this.compactMode = selected;
        // Only the first call for a position records its label, so later calls restore that
        // original text rather than an earlier filter value. Example: with items [类型, 状态],
        // updateItem(0, "高血压", true) saves 0→类型 and shows 高血压 in blue; updateItem(0, "", false)
        // then puts 类型 back and clears the flag.
        titles.putIfAbsent(position, items.get(position));
        if (!TextUtils.isEmpty(text)) {
            items.set(position, text);
            filterSelected = true;
        } else {
            items.set(position, titles.get(position));
            filterSelected = false;
        }
        // Only this row is bound again; the other tabs pick up the new shared flags on their next
        // bind.
        notifyItemChanged(position);
    }

    /**
     * Stores the position and direction, then binds just that row again so its arrow icon follows
     * isUp.
     */
    public void updateArrow(int position, boolean isUp) {
        arrowPosition = position;
        this.arrowUp = isUp;
        notifyItemChanged(position);

    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the arrow icon and title views of item_read_report_filtrate, looked up once for each
     * created holder.
     */
    class FiltrateViewHolder extends RecyclerView.ViewHolder {
        private ImageView arrowView;
        private TextView titleView;

        public FiltrateViewHolder(@NonNull View itemView) {
            super(itemView);
            arrowView = itemView.findViewById(R.id.iv_triangle);
            titleView = itemView.findViewById(R.id.tv_filtrate);
        }
    }
}
