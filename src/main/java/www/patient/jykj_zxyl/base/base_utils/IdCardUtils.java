package www.patient.jykj_zxyl.base.base_utils;

/**
 * Identity numbers as shown to the patient.
 */
public class IdCardUtils {

    /** The number with all but its first and last four characters hidden ("1101**********1234"). */
    public static String formatIdNumber(String idNumber) {
        if (idNumber == null || idNumber.length() <= 8) {
            return idNumber == null ? "" : idNumber;
        }
        StringBuilder masked = new StringBuilder(idNumber.substring(0, 4));
        for (int i = 4; i < idNumber.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idNumber.substring(idNumber.length() - 4)).toString();
    }

    /** A phone number with its middle four digits hidden ("138****5678"). */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
