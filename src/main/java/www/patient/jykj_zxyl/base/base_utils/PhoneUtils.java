package www.patient.jykj_zxyl.base.base_utils;

public class PhoneUtils {

    /**
     * Hides the middle four digits of an 11-digit number: 138****0000. Other numbers keep their
     * first three and last four characters when long enough.
     */
    public static String desensitize(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
