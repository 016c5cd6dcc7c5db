/*
 * Watches every layout pass of the activity's decor view and compares its height with the bottom
 * of the visible window frame. A gap of more than a fifth of the height counts as an open
 * keyboard. Only changes are reported, and the watcher is never removed, so calling setListener
 * twice adds a second watcher.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Tells a screen when its soft keyboard opens or closes, with the keyboard's height. */
public class KeyboardHeightUtils {

    public interface KeyboardListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide(int keyboardHeight);
    }

    public static void setListener(Activity activity, KeyboardListener listener) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight() - visible.bottom;
                // For example, a 2000-pixel root whose frame ends at 1200 gives 800 > 400, so the
                // keyboard counts as shown; a 100-pixel gap stays below the limit.
                boolean nowShown = height > root.getHeight() / 5;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (shown) {
                        listener.onKeyboardShow(height);
                    } else {
                        // Hiding always reports 0, not the measured gap.
                        listener.onKeyboardHide(0);
                    }
                }
            }
        });
    }
}
