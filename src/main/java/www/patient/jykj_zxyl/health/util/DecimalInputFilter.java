package www.patient.jykj_zxyl.health.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a numeric input within a maximum value and a number of decimal places; an edit that would
 * break either is refused.
 */
public class DecimalInputFilter implements InputFilter {
    private double maxValue = Double.MAX_VALUE;
    private int decimalDigits = 2;

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0," + decimalDigits + "})?") || result.equals(".")) {
            return "";
        }
        return Double.parseDouble(result) > maxValue ? "" : null;
    }
}
