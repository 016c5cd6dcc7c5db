/*
 * Bottom-anchored picker for a cholesterol value made of two wheels. The first wheel gives the
 * whole part, 0 to 19; the second gives the two-digit decimal part, 0 to 99. Confirming joins them
 * into a decimal string, passes it to OnTimeSelectedListener and closes the dialog. Cancel and the
 * outer area just close it. The constructor's two ints preselect the wheels, with a default used
 * when both are zero.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Objects;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.adapter.NumericWheelAdapter;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;

/**
 * 胆固醇设置
 */

public class CholesterolChooseDialog extends Dialog {
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TextView chooseTypeText;
    /**
     * Preselected wheel indices. When initialHour + initialMinute is 0, the wheels start at 5 and
     * 50 instead.
     */
    private int initialHour = 0;
    private int initialMinute = 0;
    private OnTimeSelectedListener listener;

    public CholesterolChooseDialog(@NonNull Context context, int currentHour, int currentMinute) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        //设置背景透明度为0
        Objects.requireNonNull(getWindow()).setDimAmount(0f);
        this.initialHour = currentHour;
        this.initialMinute = currentMinute;
        initView(context);
    }

    private void bindListeners() {
        chooseTypeText.setOnClickListener(view -> onConfirmClick(view));
    }

    /**
     * Builds the labels "0" to "19" for hourWheel, so each item's index equals the number it
     * shows.
     */
    private ArrayList<String> buildMinuteItems() {
        ArrayList<String> minutes = new ArrayList<>();
        for (int index = 0; index < 20; index++) {
            minutes.add(String.valueOf(index));
        }
        return minutes;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cholesterol, null);
        setContentView(view);
        findViews(view);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void findViews(View view) {
        // The cancel view id comes from the easeui library's R class, not the app's.
        view.findViewById(com.hyphenate.easeui.R.id.tv_cancel).setOnClickListener(View -> onCancelClick(View));
        hourWheel = (WheelView) view.findViewById(R.id.hour);
        hourWheel.setTextSize(25);
        hourWheel.setItemsVisibleCount(5);
        hourWheel.setAdapter(new ArrayWheelAdapter<>(buildMinuteItems()));
        view.findViewById(R.id.rl_out).setOnClickListener(View -> onOutsideClick(View));
        minuteWheel = (WheelView) view.findViewById(R.id.min);
        // Covers 0 to 99 inclusive (100 items), so the selected index again equals the value
        // shown.
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 99));
        minuteWheel.setTextSize(25);
        minuteWheel.setItemsVisibleCount(5);
        // A centered "." label beside the first wheel makes the pair read as one decimal number.
        hourWheel.setLabel(".");
        hourWheel.isCenterLabel(true);

        // If both constructor values are 0, the wheels show 5 and 50 (reading 5.50). Otherwise the
        // values are used as indices as given; for example, (6, 2) selects 6 and 2.
        hourWheel.setCurrentItem(initialHour + initialMinute != 0 ? initialHour : 5);
        minuteWheel.setCurrentItem(initialHour + initialMinute != 0 ? initialMinute : 50);
        chooseTypeText = (TextView) view.findViewById(R.id.tv_choose_type);
        bindListeners();
    }

    /**
     * The result is built from the two wheel indices. For example, indices 5 and 50 give "5.50",
     * while indices 5 and 5 give "5.05".
     */
    private void onConfirmClick(View view) {
        int minute = hourWheel.getCurrentItem();
        int second = minuteWheel.getCurrentItem();
        LogUtils.d("xxxxx  wv_seconds " + second + "xxxx    " + minute);

        if (listener != null) {
            listener.onSelected(minute + "." + (second < 10 ? "0" : "") + second);
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onOutsideClick(View view) {
        dismiss();
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectedListener {
        void onSelected(String selectedTime);
    }
}
