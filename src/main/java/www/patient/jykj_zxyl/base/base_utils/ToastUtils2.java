/*
 * Shows a short toast through the application context, so callers need no activity; showToast only
 * forwards to show.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** A short toast on the application context. */
public class ToastUtils2 {

    public static void show(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
