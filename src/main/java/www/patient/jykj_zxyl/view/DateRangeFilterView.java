package www.patient.jykj_zxyl.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import www.patient.jykj_zxyl.R;

/**
 * The date-range panel of a drop-down filter: a start and an end date, each picked through the
 * listener (the host opens its date picker and sets the picked date back), a reset that clears both
 * and a confirm that hands both on. An unset date is the empty string.
 */
public class DateRangeFilterView {

    public interface DateRangeListener {
        void onStartDateClick();

        void onEndDateClick();

        void onReset(String startTime, String endTime);

        void onConfirm(String startDate, String endDate);
    }

    private final View view;
    private final TextView tvStartDate;
    private final TextView tvEndDate;
    private String startDate = "";
    private String endDate = "";
    private DateRangeListener listener;

    public DateRangeFilterView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_date_range_filter, null);
        tvStartDate = view.findViewById(R.id.tv_start_date);
        tvEndDate = view.findViewById(R.id.tv_end_date);
        tvStartDate.setOnClickListener(v -> {
            if (listener != null) listener.onStartDateClick();
        });
        tvEndDate.setOnClickListener(v -> {
            if (listener != null) listener.onEndDateClick();
        });
        view.findViewById(R.id.tv_reset).setOnClickListener(v -> {
            setStartDate("");
            setEndDate("");
            if (listener != null) listener.onReset(startDate, endDate);
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(startDate, endDate);
        });
    }

    public void setListener(DateRangeListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
        tvStartDate.setText(startDate);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
        tvEndDate.setText(endDate);
    }
}
