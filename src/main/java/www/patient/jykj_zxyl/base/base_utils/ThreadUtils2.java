package www.patient.jykj_zxyl.base.base_utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where compressed and cropped pictures go before upload: folders in the app's cache.
 */
public class ThreadUtils2 {

    public static String getCompressDir() {
        File dir = new File(Utils.getApp().getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Where cropped pictures go: a folder in the app's cache. */
    public static String getCropOutputDir(android.content.Context context) {
        File dir = new File(context.getCacheDir(), "crop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Pictures of these types are taken as they are, not cropped (animated pictures). */
    public static String[] getSkipCropMimeTypes() {
        return new String[]{"image/gif", "image/webp"};
    }
}
