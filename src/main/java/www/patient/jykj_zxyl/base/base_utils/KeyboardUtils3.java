/*
 * Opens and closes the soft keyboard through InputMethodManager. Showing first gives the view
 * focus, because the keyboard attaches to the focused view, and hiding uses a view's window token.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard. */
public class KeyboardUtils3 {

    public static void showSoftInput(Activity activity, View view) {
        view.requestFocus();
        manager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view, Activity activity) {
        manager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the keyboard of whichever view of the screen has it. */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used instead, since it belongs to the
        // same window.
        hideSoftInput(view != null ? view : activity.getWindow().getDecorView(), activity);
    }

    private static InputMethodManager manager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
