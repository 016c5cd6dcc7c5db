/*
 * Static helpers that format the gap between two date-time strings as hours and minutes, and
 * format a millisecond timestamp with a given pattern.
 */
package www.patient.jykj_zxyl.util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils implements Serializable {

    // 计算时间差
    public static String formatTimeDiff(String startTime,String endTime) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String prescriptionDrugTime = "";
        try {
            // Both strings must match yyyy-MM-dd HH:mm:ss; if either fails to parse, the stack
            // trace is printed and the empty string is returned.
            long time = df.parse(endTime).getTime() - df.parse(startTime).getTime();
            long day = time / (60 * 60 * 1000 * 24);
            long hour = (time % (60 * 60 * 1000 * 24)) / (60 * 60 * 1000);
            long minute = (time % (60 * 60 * 1000)) / (60 * 1000);
            long second = ((time % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
            // Whole days count as hours: 26 h 5 min gives "26小时5分钟".
            prescriptionDrugTime = hour + day * 24 +
                    "小时" + (minute + day * 24 * 60 - day * 24 * 60) + "分钟";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return prescriptionDrugTime;
    }
    public static String formatTimestamp(Long time, String format) {
        // The pattern is applied in the device's default time zone.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
}
