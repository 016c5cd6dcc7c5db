package www.patient.jykj_zxyl.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Base64 images from the face SDK: to bytes, or to a bitmap. A null or empty text gives null.
 */
public class Base64Utils {

    private Base64Utils() {
    }

    public static byte[] decode(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static Bitmap toBitmap(String base64) {
        byte[] bytes = decode(base64);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
