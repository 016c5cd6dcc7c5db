package www.patient.jykj_zxyl.base;

import android.widget.EditText;

/**
 * Keeps a typed decimal number well formed: a leading point gets its zero ("." -> "0.") and
 * at most two digits follow the point.
 */
public class EditTextHelper {

    public static void handleInputText(EditText editText, String text) {
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int point = fixed.indexOf('.');
        if (point >= 0 && fixed.length() - point - 1 > 2) {
            fixed = fixed.substring(0, point + 3);
        }
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
