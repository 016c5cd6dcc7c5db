package www.patient.jykj_zxyl.base.base_utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/** Keyboard helpers for screens with input fields. */
public class KeyboardUtil {

    /** Hides the keyboard when a touch lands outside the focused input field. */
    public static void hideSoftInputOnTouchOutside(MotionEvent ev, View focus, Activity activity) {
        if (focus instanceof EditText) {
            Rect bounds = new Rect();
            focus.getGlobalVisibleRect(bounds);
            if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                KeyboardUtils.hideSoftInput(activity);
            }
        }
    }
}
