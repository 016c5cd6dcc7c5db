package www.patient.jykj_zxyl.base.base_utils;

public class StringUtils {

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    public static boolean isHasLength(CharSequence text) {
        return isNotEmpty(text);
    }

    /** Not empty and not only blanks. */
    public static boolean isNotBlank(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /** Not empty and not the text "null" that a missing value turns into. */
    public static boolean isValid(String text) {
        return isNotEmpty(text) && !"null".equals(text);
    }

    /** An ID number with all but its first three and last four characters hidden. */
    public static String formatIdNumber(String idNumber) {
        if (idNumber == null || idNumber.length() <= 7) {
            return idNumber;
        }
        StringBuilder masked = new StringBuilder(idNumber.substring(0, 3));
        for (int i = 3; i < idNumber.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idNumber.substring(idNumber.length() - 4)).toString();
    }
}
