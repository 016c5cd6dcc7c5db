package www.patient.jykj_zxyl.base.base_utils;

import android.content.Context;

/** Screen measures for sizing dialogs. */
public class ScreenUtils {

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
