// Stand-in for a helper class of the Baidu face SDK's sample project (used with faceplatform; not
// served), under the package the app imports it from. Re-encodes image bytes of any
// format Android reads as JPEG bytes (null when they are no image).
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    public static byte[] convert(byte[] image) {
        if (image == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
