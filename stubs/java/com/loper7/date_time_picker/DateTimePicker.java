// Stand-in for DateTimePicker (io.github.loperseven:date-time-picker, not served here): DateTimePicker.
package com.loper7.date_time_picker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.contrarywind.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Wheels for the date and time fields the display type names (0 year, 1 month, 2 day, 3 hour,
 * 4 minute, 5 second), kept at or before the maximum; each change reports the picked time in ms.
 */
public class DateTimePicker extends LinearLayout {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS_CHINA = {"年", "月", "日", "时", "分", "秒"};
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] firstValues = new int[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private boolean showLabel = true;
    private int global;
    private Function1<? super Long, Unit> onDateTimeChangedListener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        min.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        max.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            WheelView wheel = new WheelView(context);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        refresh();
    }

    /** Which fields get a wheel: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second. */
    public void setDisplayType(int[] types) {
        for (WheelView wheel : wheels) {
            wheel.setVisibility(View.GONE);
        }
        for (int type : types) {
            if (type >= 0 && type < wheels.length) {
                wheels[type].setVisibility(View.VISIBLE);
            }
        }
    }

    /** 0 (China) labels the wheels in Chinese; other regions show numbers only. */
    public void setGlobal(int global) {
        this.global = global;
        refresh();
    }

    public void showLabel(boolean showLabel) {
        this.showLabel = showLabel;
        refresh();
    }

    public void setMaxMillisecond(long millisecond) {
        max.setTimeInMillis(millisecond);
        refresh();
    }

    /** The colour of the picked values (Android 10 and later). */
    public void setThemeColor(int color) {
        // In this stub the colour takes effect only on Android 10 and later, where NumberPicker
        // gained setTextColor; on earlier versions the call changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (WheelView wheel : wheels) {
                wheel.setTextColor(color);
            }
        }
    }

    public void setOnDateTimeChangedListener(Function1<? super Long, Unit> listener) {
        onDateTimeChangedListener = listener;
    }

    private void onWheelChanged(int index, int item) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[index], firstValues[index] + item);
        if (FIELDS[index] != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
        if (onDateTimeChangedListener != null) {
            onDateTimeChangedListener.invoke(selected.getTimeInMillis());
        }
    }

    /** Keeps the time within the range and gives each wheel the values the ones above it leave open. */
    private void refresh() {
        if (selected.before(min)) {
            selected.setTimeInMillis(min.getTimeInMillis());
        } else if (selected.after(max)) {
            selected.setTimeInMillis(max.getTimeInMillis());
        }
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = atMin ? min.get(field) : selected.getActualMinimum(field);
            int high = atMax ? max.get(field) : selected.getActualMaximum(field);
            int shown = field == Calendar.MONTH ? 1 : 0;
            firstValues[i] = low;
            wheels[i].setLabel(showLabel && global == 0 ? LABELS_CHINA[i] : null);
            wheels[i].setAdapter(new NumericWheelAdapter(low + shown, high + shown));
            wheels[i].setCurrentItem(selected.get(field) - low);
            atMin = atMin && selected.get(field) == min.get(field);
            atMax = atMax && selected.get(field) == max.get(field);
        }
    }
}
