package www.patient.jykj_zxyl.base.base_utils;

/**
 * Checks on typed names and passwords: Chinese characters, and the password rule (at least two of
 * upper-case letters, lower-case letters, digits and other characters; callers check the length).
 */
public class ChineseTextValidator {

    private ChineseTextValidator() {
    }

    private static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public static boolean containsChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (isChinese(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** True when some character of the text is not a Chinese one. */
    public static boolean containsNonChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isChinese(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotAllChinese(String text) {
        return containsNonChinese(text);
    }

    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < 8 || password.length() > 12) {
            return false;
        }
        boolean upper = false, lower = false, digit = false, other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else {
                other = true;
            }
        }
        int kinds = (upper ? 1 : 0) + (lower ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
        return kinds >= 2;
    }
}
