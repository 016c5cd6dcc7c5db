package www.patient.jykj_zxyl.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Picture file helpers. */
public class BitmapUtils {

    /** A new picture file name from the current time, e.g. IMG_20240101_120000.jpg. */
    public static String createPhotoFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
    }
}
