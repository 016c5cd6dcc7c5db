/*
 * Adds a layout watcher to the given root but measures the activity's decor frame against the full
 * root height. A gap of more than a quarter of the screen counts as the keyboard. The shown flag
 * belongs to the helper, so watchers set on several roots through one helper share it, and only
 * the first to notice a change reports it.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Tells when the soft keyboard opens or closes over an activity, from the visible height of a root view. */
public class KeyboardHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    private final Activity activity;
    private boolean shown;

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    public void setListener(View root, KeyboardListener listener) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
            int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            // For example, a 2000-pixel screen with the frame bottom at 1300 gives 700 > 500, so
            // the keyboard counts as open.
            boolean open = keyboardHeight > screenHeight / 4;
            if (open != shown) {
                shown = open;
                if (open) listener.onKeyboardShown(keyboardHeight);
                else listener.onKeyboardHidden(keyboardHeight);
            }
        });
    }
}
