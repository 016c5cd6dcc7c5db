/*
 * Builds one option row per RankingBean, in list order, with FilterPopupWindow.optionView so it
 * matches the filter popup's look. The highlight comes from isCheck when the popup is built. A tap
 * neither moves the highlight nor dismisses the popup; it only calls the listener if one is set.
 */
package www.patient.jykj_zxyl.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import www.patient.jykj_zxyl.bean.RankingBean;

/**
 * The sort drop-down under a doctor list's filter bar: one row per ranking, the checked one
 * highlighted. A tap reports the row's index and name.
 */
public class RankingPopupWindow extends PopupWindow {

    public interface OnRankingSelectedListener {
        void onRankingSelected(int position, String rankName);
    }

    private OnRankingSelectedListener listener;

    public RankingPopupWindow(Context context, List<RankingBean> rankings) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        for (int i = 0; i < rankings.size(); i++) {
            RankingBean ranking = rankings.get(i);
            // A fixed copy of i for the click handler, which reports the row's list index.
            int position = i;
            root.addView(FilterPopupWindow.optionView(context, ranking.getRankName(), ranking.isCheck(), v -> {
                if (listener != null) listener.onRankingSelected(position, ranking.getRankName());
            }));
        }
    }

    public void setOnRankingSelectedListener(OnRankingSelectedListener listener) {
        this.listener = listener;
    }
}
