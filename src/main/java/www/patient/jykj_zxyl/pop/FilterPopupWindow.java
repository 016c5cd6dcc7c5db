/*
 * Builds a focusable, full-width drop-down whose rows sit in an 800-pixel scrolling column above a
 * bar of two buttons. Each addRow call appends one slot to choices and one titled horizontal strip
 * of options, so a row's index in choices is the order it was added: 0 to 2 are the dictionaries,
 * 3 is the package row, then price and authorization if present. Taps change only choices. The
 * confirm button reads them at tap time and passes the first four slots and the last slot to the
 * listener. RankingPopupWindow and RegionPopupWindow reuse the static helpers for their own
 * options and columns.
 */
package www.patient.jykj_zxyl.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;

/**
 * The filter drop-down under a doctor list's filter bar: one single-choice row each for hospital
 * type, medical level and doctor title (the dictionaries' attrCode is the value), whether the
 * doctor has a service package (1 yes, 0 no), the price range (its index) when prices are on, and
 * the doctor's authorization (0 not authorized, 1 authorized) on the followed-doctors tab. The
 * listener's last number is the last of these rows shown (-1 with none). An unset row gives "" or
 * -1. "重置" and "确定" report to the listener.
 */
public class FilterPopupWindow extends PopupWindow {

    public interface OnFilterSelectedListener {
        void onConfirm(String hospitalType, String medicalType, String doctorTitle, int hasPackage, int lastRow);

        void onReset();
    }

    /**
     * Text colour of a chosen option; mark gives unchosen ones #333333.
     */
    private static final int SELECTED = Color.parseColor("#799dfe");

    private final Context context;
    private final LinearLayout rows;
    /**
     * One value per row, in the order the rows were added, with "" when the row has nothing
     * chosen; the option click handlers write it and the confirm button reads it.
     */
    private final List<String> choices = new ArrayList<>();
    private OnFilterSelectedListener listener;

    public FilterPopupWindow(Context context, List<ProvideBasicsDomain> hospitalTypes, List<ProvideBasicsDomain> medicalTypes,
                             List<ProvideBasicsDomain> doctorTitles, String hospitalType, String medicalType, String doctorTitle,
                             int hasPackage, boolean authorizationRow, int authorization, Boolean priceRow) {
        // The main constructor has already added the buttons, but this row goes into the scrolling
        // rows column, so it still shows above them. It also becomes the last slot of choices,
        // which confirm reports as lastRow.
        this(context, hospitalTypes, medicalTypes, doctorTitles, hospitalType, medicalType, doctorTitle, hasPackage, priceRow);
        if (authorizationRow) {
            addRow("授权状态", Arrays.asList("未授权", "已授权"), Arrays.asList("0", "1"), String.valueOf(authorization));
        }
    }

    public FilterPopupWindow(Context context, List<ProvideBasicsDomain> hospitalTypes, List<ProvideBasicsDomain> medicalTypes,
                             List<ProvideBasicsDomain> doctorTitles, String hospitalType, String medicalType, String doctorTitle,
                             int hasPackage, Boolean priceRow) {
        // Focusable true, together with the white background and the outside-touchable flag below,
        // lets a tap outside close the popup.
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        rows = column(root);
        addDomainRow("医院类型", hospitalTypes, hospitalType);
        addDomainRow("医疗层级", medicalTypes, medicalType);
        addDomainRow("医生职称", doctorTitles, doctorTitle);
        // hasPackage is matched as text, so any value other than 1 or 0, such as -1, starts the
        // row unset.
        addRow("服务包", Arrays.asList("已开通", "未开通"), Arrays.asList("1", "0"), String.valueOf(hasPackage));
        if (Boolean.TRUE.equals(priceRow)) {
            // A null selection never matches a value, so the price row always opens unset.
            addRow("价格", Arrays.asList("50元以下", "50-100元", "100元以上"), Arrays.asList("0", "1", "2"), null);
        }
        LinearLayout buttons = new LinearLayout(context);
        // Reset only notifies the listener; it leaves choices and the highlights as they are and
        // does not dismiss the popup.
        buttons.addView(optionView(context, "重置", false, v -> {
            if (listener != null) listener.onReset();
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(optionView(context, "确定", true, v -> {
            if (listener != null) {
                // Read at tap time, choices.size() - 1 is the row added last. lastRow is the
                // authorization value when that row exists, otherwise the price index; with
                // neither row it reads row 3 again, the same value as hasPackage. Neither button
                // dismisses the popup.
                listener.onConfirm(choices.get(0), choices.get(1), choices.get(2), number(3), number(choices.size() - 1));
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
    }

    private int number(int row) {
        // Rows 0 to 2 hold dictionary codes and always give -1 here. Later rows hold only digit
        // strings, so parseInt gets "0" to "2", and an unset row ("") gives -1.
        return row > 2 && !TextUtils.isEmpty(choices.get(row)) ? Integer.parseInt(choices.get(row)) : -1;
    }

    private void addDomainRow(String title, List<ProvideBasicsDomain> domains, String selected) {
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (ProvideBasicsDomain domain : domains) {
            names.add(domain.getAttrName());
            values.add(String.valueOf(domain.getAttrCode()));
        }
        addRow(title, names, values, selected);
    }

    /** A titled row of options; tapping the chosen one again clears it. */
    private void addRow(String title, List<String> names, List<String> values, String selected) {
        // Captured by the click handlers below, so each handler updates its own slot.
        int row = choices.size();
        // A preselection not among the values (null, "-1", or a code missing from the dictionary)
        // is stored as "", so the row starts unset.
        choices.add(values.contains(selected) ? selected : "");
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(24, 16, 24, 0);
        rows.addView(titleView);
        LinearLayout options = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(options);
        rows.addView(scroll);
        for (int i = 0; i < names.size(); i++) {
            String value = values.get(i);
            options.addView(optionView(context, names.get(i), value.equals(choices.get(row)), v -> {
                // Tapping the chosen option stores "" and tapping any other stores its value.
                // Every option of the row is then recoloured, pairing child j with values.get(j)
                // because the options were added in the same order. For example, with "1" chosen,
                // tapping "1" gives "" and tapping "0" gives "0".
                choices.set(row, value.equals(choices.get(row)) ? "" : value);
                for (int j = 0; j < options.getChildCount(); j++) {
                    mark((TextView) options.getChildAt(j), values.get(j).equals(choices.get(row)));
                }
            }));
        }
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /** One tappable option of a drop-down, highlighted when selected. */
    static TextView optionView(Context context, String text, boolean selected, View.OnClickListener click) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(24, 20, 24, 20);
        mark(view, selected);
        view.setOnClickListener(click);
        return view;
    }

    static void mark(TextView view, boolean selected) {
        view.setTextColor(selected ? SELECTED : Color.parseColor("#333333"));
        view.setSelected(selected);
    }

    /** Adds a scrolling column of equal width to parent and returns the layout to fill. */
    static LinearLayout column(LinearLayout parent) {
        ScrollView scroll = new ScrollView(parent.getContext());
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        // A vertical parent gets the column at full width. A horizontal parent shares its width by
        // weight 1, so two calls on a horizontal parent give two equal halves. The height is a
        // fixed 800 pixels either way.
        parent.addView(scroll, parent.getOrientation() == LinearLayout.VERTICAL
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                : new LinearLayout.LayoutParams(0, 800, 1));
        return column;
    }
}
