package www.patient.jykj_zxyl.base.base_utils;

import java.util.Locale;

/**
 * Tells a video from a picture by the file name's extension.
 */
public class MediaTypeUtils {

    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov") || lower.endsWith(".avi")
                || lower.endsWith(".mkv") || lower.endsWith(".webm");
    }
}
