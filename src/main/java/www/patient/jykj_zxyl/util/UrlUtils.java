package www.patient.jykj_zxyl.util;

/**
 * URL strings that may be missing.
 */
public class UrlUtils {

    /** The URL itself, or "" for null. */
    public static String toSafeString(String url) {
        return url == null ? "" : url;
    }

    /** Text sent URL-encoded (UTF-8), decoded; text that isn't valid encoding is returned as is. */
    public static String decode(String text) {
        try {
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** The value as text, or "" for null. */
    public static String toStr(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
