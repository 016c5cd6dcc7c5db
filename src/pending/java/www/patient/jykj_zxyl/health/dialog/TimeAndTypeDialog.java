package www.patient.jykj_zxyl.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.health.bean.TimeAndTypeBean;

/**
 * Bottom sheet with two panels: hour and minute wheels for a drink time, and a wheel over types.
 * The choice is reported once, on confirm.
 */
public class TimeAndTypeDialog extends Dialog {
    private WheelView hourWheel;
    private WheelView minWheel;
    private WheelView liquorWheel;

    private OnTimeAndTypeListener listener;
    private LinearLayout timePickerLayout;
    private LinearLayout typeLayout;
    private TextView chooseTypeText;
    private TextView timeMsgText;
    private List<ProvideBasicsDomain> types;
    private String dateText;


    public interface OnTimeAndTypeListener {
        void onTimeSelected(TimeAndTypeBean timeAndTypeBean);
    }

    /**
     * dateText is joined with " H:mm" and parsed by DateUtils2.getMillis, so it must be in the
     * date form that parser expects.
     */
    public TimeAndTypeDialog(@NonNull Context context, List<ProvideBasicsDomain> types, String dateText) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        getWindow().setDimAmount(0);
        this.types = types;
        this.dateText = dateText;
        setupView(context);
    }

    /**
     * Strictly later than now; a time equal to now is accepted.
     */
    private boolean isFutureTime(String dateStr) {
        LogUtils.d("xxx   "+dateStr);
        return DateUtils2.toTimestamp(dateStr) > DateUtils2.toTimestamp(DateUtils2.getCurrentDateTime());
    }


    private void bindClickListeners() {
        chooseTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the panel state. "选择类型" means the time panel is showing, so
                // the first tap switches to types and the next tap confirms.
                if (chooseTypeText.getText().toString().equals("选择类型")) {
                    timePickerLayout.setVisibility(View.GONE);
                    typeLayout.setVisibility(View.VISIBLE);
                    chooseTypeText.setText("确认");

                } else {
                    // Wheel index equals the value because both numeric adapters start at 0.
                    int wv_hours = hourWheel.getCurrentItem();
                    int wv_seconds = minWheel.getCurrentItem();
                    LogUtils.d("xxxxx  wv_seconds " + wv_seconds);
                    int liquorTime = liquorWheel.getCurrentItem();
                    LogUtils.d("xxxxx  liquorWheel " + liquorTime);
                    TimeAndTypeBean timeAndTypeBean = new TimeAndTypeBean();
                    timeAndTypeBean.setDrinkTypeName(types.get(liquorTime).getAttrName());
                    timeAndTypeBean.setDrinkType(String.valueOf(types.get(liquorTime).getAttrCode()));

                    String timeText;
                    // Minutes are zero-padded, hours are not: 9 and 5 give "9:05", 14 and 30 give
                    // "14:30".
                    if (wv_seconds < 10) {
                        timeText = wv_hours + ":" + "0" + wv_seconds;
                    } else {
                        timeText = wv_hours + ":" + wv_seconds;
                    }
                    timeAndTypeBean.setDrinkTime(timeText);

                    String chooseTime = dateText + " " + timeText;

                    // A future time keeps the dialog open so the user can pick again.
                    if (isFutureTime(chooseTime)) {
                        ToastUtils2.showToast("选择了一个未来时间");
                        return;
                    }

                    // The listener must be set before the user confirms; it is called without a
                    // null check.
                    listener.onTimeSelected(timeAndTypeBean);
                    dismiss();
                }

            }
        });

        timeMsgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the time panel and restores the label so the next tap opens the type
                // panel again.
                timePickerLayout.setVisibility(View.VISIBLE);
                typeLayout.setVisibility(View.GONE);
                chooseTypeText.setText("选择类型");
            }
        });
    }

    private void setupView(Context context) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_timeandtype, null);

        setContentView(contentView);
        bindViews(contentView);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void bindViews(View view) {
        View cancelButton = view.findViewById(com.hyphenate.easeui.R.id.tv_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);

        hourWheel = view.findViewById(R.id.hour);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        minWheel = view.findViewById(R.id.min);
        minWheel.setAdapter(new NumericWheelAdapter(0, 59));
        hourWheel.setLabel(":");
        hourWheel.i(true);
        // Preselects the current time. Each part is parsed and used as a wheel index, e.g. "08:07"
        // gives hour 8 and minute 7.
        String[] times = DateUtils2.getCurrentTime().split(":");


        View rl_out = view.findViewById(R.id.rl_out);

        rl_out.setOnClickListener(this::onOutsideClick);

        hourWheel.setCurrentItem(Integer.parseInt(times[0]));
        minWheel.setCurrentItem(Integer.parseInt(times[1]));

        liquorWheel = view.findViewById(R.id.liquor_wheel);
        List<String> liquorList = new ArrayList<>();

        // Wheel items keep the order of types, so the wheel index picks the matching entry on
        // confirm.
        for (int i = 0; i < types.size(); i++) {
            liquorList.add(types.get(i).getAttrName());
        }



        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(liquorList);
        liquorWheel.setAdapter(arrayWheelAdapter);
        liquorWheel.setCyclic(false);
        liquorWheel.setItemsVisibleCount(8);
        liquorWheel.setCurrentItem(0);

        timePickerLayout = view.findViewById(R.id.lin_timepicker);
        typeLayout = view.findViewById(R.id.lin_type);
        chooseTypeText = view.findViewById(R.id.tv_choose_type);
        timeMsgText = view.findViewById(R.id.tv_time_msg);

        bindClickListeners();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onOutsideClick(View view) {
        dismiss();
    }

    public void setListener(OnTimeAndTypeListener listener) {
        this.listener = listener;
    }
}
