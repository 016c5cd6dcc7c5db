package playerutil;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Takes a player view out of its current parent so that it can be added to another page. */
public class PlayerViewUtils {

    public static void removeViewFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
