package www.patient.jykj_zxyl.base.base_utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where compressed pictures go before upload: a folder in the app's cache.
 */
public class ThreadUtils2 {

    public static String getCompressDir() {
        File dir = new File(Utils.getApp().getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
