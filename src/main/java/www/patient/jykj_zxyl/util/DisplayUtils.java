package www.patient.jykj_zxyl.util;

import android.content.Context;

/** Screen unit conversions. */
public class DisplayUtils {

    /** dp to pixels at the screen's density, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
