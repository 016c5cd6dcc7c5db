/*
 * Checks and toggles an activity's soft keyboard. Visibility is judged from the gap between the
 * decor view's height and the visible frame, where more than a fifth of the height means open.
 * Showing and hiding go through InputMethodManager.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard of a screen. */
public class KeyboardUtils2 {

    public static boolean isSoftInputVisible(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        return root.getHeight() - visible.bottom > root.getHeight() / 5;
    }

    public static void showSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is nothing to type into, so nothing is shown.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** After a login the keyboard closes. */
    public static void onLoginSuccess(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever field had focus.
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
