/*
 * Bottom-sheet date picker capped at the current time, showing display types 0, 1 and 2 in the app
 * theme colour. The ensure button forwards selectedMillis to OnDateSelectedListener, and cancel
 * dismisses the dialog. The views exist only after onCreate sets the layout, which is why
 * bindViews runs there rather than in the constructor.
 */
package www.patient.jykj_zxyl.base.base_dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.loper7.date_time_picker.DateTimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import www.patient.jykj_zxyl.base.R;

public class MyDateTimePicker extends BottomSheetDialog {
    private com.loper7.date_time_picker.controller.DateTimeController pickerController = new com.loper7.date_time_picker.controller.DateTimeController();
    private DateTimePicker dateTimePicker;
    private Context context;

    /**
     * Starts null. It is only assigned inside the picker's change callback, and it holds the
     * picker value divided by 1000.
     */
    private Long selectedMillis; // 选中的时间

    private OnDateSelectedListener selectionListener;
    private TextView ensureButton;
    private TextView cancelButton;

    public MyDateTimePicker(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void bindViews() {
        dateTimePicker = findViewById(R.id.dateTimePicker);
        ensureButton = findViewById(R.id.tv_ensure);
        cancelButton = findViewById(R.id.tv_cancel);

        dateTimePicker.showLabel(true);
        dateTimePicker.setGlobal(1);
        dateTimePicker.setDisplayType(new int[]{0, 1, 2});
        // 设置最大时间
        dateTimePicker.setMaxMillisecond(System.currentTimeMillis());
        dateTimePicker.setThemeColor(ContextCompat.getColor(context, R.color.color_799dfe));
        dateTimePicker.setOnDateTimeChangedListener(new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long millis) {
                // Integer division drops the last three digits, so 86,400,000 becomes
                // 86,400.
                selectedMillis = millis / 1000L;
                return null;
            }
        });
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectionListener must be set before ensure is tapped. The dialog is not
                // dismissed here.
                selectionListener.onDateSelected(selectedMillis);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
        this.selectionListener = dateSelectedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and bindViews runs after it, so every
        // findViewById in bindViews finds its view.
        setContentView(R.layout.dialog_time_picker);
        super.onCreate(savedInstanceState);
        bindViews();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Long filterDate);
    }
}
