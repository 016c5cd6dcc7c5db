package www.patient.jykj_zxyl.base.base_utils;

import com.blankj.utilcode.util.SPUtils;

/** Whether the location hint bubble is still to be shown. */
public class LocationHintPrefs {

    public static void setHintShown(boolean shown) {
        SPUtils.getInstance().put("locationHintShown", shown);
    }
}
