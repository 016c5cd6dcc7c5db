package www.patient.jykj_zxyl.util;

/** String helpers that take null. */
public class NullSafeStrings {

    /** The text, or "" for null. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
