/*
 * Turns a birthday in milliseconds into an age in whole years, and formats the current moment as
 * "yyyy-MM-dd HH:mm:ss". Both read the device clock and time zone; getCurrentTime only returns
 * getCurrentDateTime.
 */
package www.patient.jykj_zxyl.base.base_utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Whole years from the birthday (milliseconds) to today; 0 when it is unknown.
     */
    public static int getAge(Long birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // The year difference drops by one while this year's birthday is still ahead. For example,
        // someone born on the 15th of June and checked on the 14th of June 24 years later gets 24
        // - 1 = 23.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, so it is clamped to 0.
        return Math.max(age, 0);
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
    }

    public static String getCurrentTime() {
        return getCurrentDateTime();
    }
}
