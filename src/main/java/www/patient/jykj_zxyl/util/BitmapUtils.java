package www.patient.jykj_zxyl.util;

/**
 * Names for the pictures the camera takes.
 */
public class BitmapUtils {

    public static String createPhotoFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
