package www.patient.jykj_zxyl.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Pictures sent as Base64 text (the face SDK's best image). */
public class Base64Utils {

    public static byte[] decode(String base64) {
        return base64 == null ? null : Base64.decode(base64, Base64.DEFAULT);
    }

    /** The picture, or null when there is no text or it is no picture. */
    public static Bitmap toBitmap(String base64) {
        byte[] bytes = decode(base64);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
