/*
 * Drop-down list of consultation types built in code. The popup's content is a vertical
 * LinearLayout, and show() refills it from the item list each time it opens. The list is kept by
 * reference, so changes the caller makes to it, such as moving the choice flag, appear on the next
 * show. Choosing a row only calls the listener; closing the popup is left to the caller through
 * hide().
 */
package www.patient.jykj_zxyl.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;

/**
 * The drop-down of a booking's consultation types: one row a type, the chosen one marked; a tap
 * hands on the type's name, code and position.
 */
public class ChooseTypePopup extends PopupWindow {

    public interface OnChooseListener {
        void onChoose(String name, int code, int position);
    }

    private final List<NomalDataBean> items;
    private final LinearLayout rows;
    private OnChooseListener listener;

    public ChooseTypePopup(Context context, List<NomalDataBean> items) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.items = items;
        rows = (LinearLayout) getContentView();
        rows.setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        // Old rows are removed first; otherwise each show would add the whole list again below the
        // previous rows.
        rows.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            NomalDataBean item = items.get(i);
            TextView row = new TextView(rows.getContext());
            row.setText(item.getName());
            // Padding is in raw pixels and is not scaled by screen density.
            row.setPadding(40, 24, 40, 24);
            row.setTextColor(item.isChoice() ? 0xFF1E88E5 : 0xFF333333);
            // A per-row copy of the index, since the lambda needs an effectively final value.
            int position = i;
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChoose(item.getName(), item.getCode(), position);
                }
            });
            rows.addView(row);
        }
        showAsDropDown(anchor);
    }

    public void hide() {
        dismiss();
    }
}
