/*
 * The mode depends on names. Null gives the date-range picker (ll_time shown, no check boxes); a
 * list gives check boxes in ll_options. addOption appends to boxes, names and codes together, so
 * index i in each list describes the same option, which confirm and setSelectedTypes rely on.
 * Options from a NomalDataBean list are added only when the popup is shown, while department
 * options are added at once. Reset and confirm both report to the listener and then dismiss.
 */
package www.patient.jykj_zxyl.pop;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;

/**
 * The drop-down filter under a list's filter bar. With a list of options it is a multi-choice list
 * (names go to the label as "a/b", codes to the request as "1,2"); without one it picks a time
 * range (start and end day, "yyyy-MM-dd").
 */
public class FiltratePopup extends PopupWindow {

    public interface FiltrateListener {
        /** The label the filter bar shows for the current choice ("" when nothing is chosen). */
        void onSelectChanged(String searchText);

        /** Options: the chosen codes ("1,2") and names ("a/b"). Time: the start and end day. */
        void onConfirm(String first, String second);
    }

    private final Context context;
    private final List<String> names;
    private final List<String> codes;
    private final List<CheckBox> boxes = new ArrayList<>();
    private final TextView startTv;
    private final TextView endTv;
    private FiltrateListener filtrateListener;
    /**
     * Kept by reference; showAsDropDown appends the entries added to it since the last show.
     */
    private List<NomalDataBean> options;

    /** A time-range filter. */
    public FiltratePopup(Context context, Integer selected, int type) {
        // selected and type are not read; with null names the popup is in time mode.
        this(context, null, null);
    }

    /** A multi-choice filter over the options' names, read when it shows (callers fill the list in place). */
    public FiltratePopup(Context context, int type, List<NomalDataBean> options) {
        // A null options list also yields time mode, since names stays null.
        this(context, options == null ? null : new ArrayList<>(), new ArrayList<>());
        this.options = options;
    }

    /** A multi-choice filter over departments; their names go to the request too ("a,b"). */
    public FiltratePopup(int type, List<DepartmentListBean> departments, Context context) {
        // Each department's name is stored as both its name and its code.
        this(context, departments == null ? null : new ArrayList<>(), new ArrayList<>());
        if (departments != null) {
            for (DepartmentListBean department : departments) {
                addOption(department.getDepartmentName(), department.getDepartmentName());
            }
        }
    }

    private FiltratePopup(Context context, List<String> names, List<String> codes) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_filtrate, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.names = names;
        this.codes = codes;
        View root = getContentView();
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        startTv = root.findViewById(R.id.tv_start_time);
        endTv = root.findViewById(R.id.tv_end_time);
        root.findViewById(R.id.ll_time).setVisibility(names == null ? View.VISIBLE : View.GONE);
        startTv.setOnClickListener(v -> pickDay(startTv));
        endTv.setOnClickListener(v -> pickDay(endTv));
        // Reset clears the inputs of both modes and reports an empty label and empty values, so
        // the list drops its filter.
        root.findViewById(R.id.tv_reset).setOnClickListener(v -> {
            for (CheckBox box : boxes) {
                box.setChecked(false);
            }
            startTv.setText("");
            endTv.setText("");
            if (filtrateListener != null) {
                filtrateListener.onSelectChanged("");
                filtrateListener.onConfirm("", "");
            }
            dismiss();
        });
        root.findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void addOption(String name, String code) {
        CheckBox box = new CheckBox(context);
        box.setText(name);
        ((LinearLayout) getContentView().findViewById(R.id.ll_options)).addView(box);
        boxes.add(box);
        names.add(name);
        codes.add(code);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The loop starts at boxes.size(), so only entries appended since the last show become
        // boxes; entries removed or changed in place are not reflected. A setSelectedTypes call
        // before the first show finds no boxes to tick.
        for (int i = boxes.size(); options != null && i < options.size(); i++) {
            addOption(options.get(i).getName(), String.valueOf(options.get(i).getCode()));
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private void pickDay(TextView target) {
        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog months start at 0, hence month + 1. Zero-padding keeps the text
        // sortable as a string, which confirm's compareTo relies on. The picker always opens on
        // today.
        new DatePickerDialog(context, (view, year, month, day) ->
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void confirm() {
        String first;
        String second;
        String label;
        if (names == null) {
            first = startTv.getText().toString();
            second = endTv.getText().toString();
            // Zero-padded yyyy-MM-dd text compares in calendar order, so a start later than the
            // end is swapped. With one side empty no swap happens and the label keeps the gap,
            // such as "~" followed by the end day.
            if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second) && first.compareTo(second) > 0) {
                String earlier = second;
                second = first;
                first = earlier;
            }
            label = TextUtils.isEmpty(first) && TextUtils.isEmpty(second) ? "" : first + "~" + second;
        } else {
            List<String> checkedCodes = new ArrayList<>();
            List<String> checkedNames = new ArrayList<>();
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    checkedCodes.add(codes.get(i));
                    checkedNames.add(names.get(i));
                }
            }
            // For example, checked boxes with codes 1 and 3 and names a and c give first "1,3",
            // second "a/c" and the label "a/c". With none checked, all three are "".
            first = TextUtils.join(",", checkedCodes);
            second = TextUtils.join("/", checkedNames);
            label = second;
        }
        if (filtrateListener != null) {
            filtrateListener.onSelectChanged(label);
            filtrateListener.onConfirm(first, second);
        }
        dismiss();
    }

    public void setFiltrateListener(FiltrateListener filtrateListener) {
        this.filtrateListener = filtrateListener;
    }

    /** Ticks the options whose names are given (the label split at "/"). */
    public void setSelectedTypes(List<String> names) {
        for (int i = 0; i < boxes.size(); i++) {
            // Matching is by name, so options with the same name are ticked together, and a null
            // list unticks all. In time mode boxes is empty, so this.names (null) is never read.
            boxes.get(i).setChecked(names != null && names.contains(this.names.get(i)));
        }
    }

    public void setSelectedList(List<String> names) {
        setSelectedTypes(names);
    }
}
