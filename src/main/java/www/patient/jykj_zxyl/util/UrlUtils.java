package www.patient.jykj_zxyl.util;

/**
 * URL strings that may be missing.
 */
public class UrlUtils {

    /** The URL itself, or "" for null. */
    public static String toSafeString(String url) {
        return url == null ? "" : url;
    }
}
