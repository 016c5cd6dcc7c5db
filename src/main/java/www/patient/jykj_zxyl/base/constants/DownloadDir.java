package www.patient.jykj_zxyl.base.constants;

import android.content.Context;

import java.io.File;

/** Where the app's downloads (the update package) are saved: its own files folder "download". */
public class DownloadDir {

    public static String getPath(Context context) {
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
