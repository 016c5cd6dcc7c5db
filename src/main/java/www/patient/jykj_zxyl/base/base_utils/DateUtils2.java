package www.patient.jykj_zxyl.base.base_utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the screens show and send them: "yyyy-MM-dd" for a day, "HH:mm" for a time of day,
 * "yyyy-MM-dd HH:mm" for both. Server times arrive as milliseconds (a number, or its text).
 */
public class DateUtils2 {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String text, String... patterns) {
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException | NullPointerException e) {
                // the next pattern
            }
        }
        return null;
    }

    /** A date given as milliseconds (all digits) or as a date text. */
    private static Date toDate(String text) {
        if (text != null && text.matches("\\d+")) {
            return new Date(Long.parseLong(text));
        }
        return parse(text, "yyyy-MM-dd HH:mm:ss", DATE_TIME, DATE);
    }

    public static String getCurrentDate() {
        return format(new Date(), DATE);
    }

    public static String getCurrentTime() {
        return format(new Date(), TIME);
    }

    public static String getCurrentDateTime() {
        return format(new Date(), DATE_TIME);
    }

    /** The time of day with seconds, "HH:mm:ss". */
    public static String getTime() {
        return format(new Date(), "HH:mm:ss");
    }

    /** Milliseconds since midnight of a "HH:mm:ss" time of day. */
    public static long getLongTime(String time) {
        String[] parts = time.split(":");
        long millis = 0;
        for (int i = 0; i < 3; i++) {
            millis = millis * 60 + (i < parts.length ? Long.parseLong(parts[i].trim()) : 0);
        }
        return millis * 1000;
    }

    public static String formatDate(Date date) {
        return format(date, DATE);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(long millis) {
        return format(new Date(millis), DATE);
    }

    /** The day of a date text or of milliseconds given as text; other text comes back as it is. */
    public static String formatDate(String text) {
        Date date = toDate(text);
        return date != null ? format(date, DATE) : text;
    }

    public static String formatTime(Date date) {
        return format(date, TIME);
    }

    public static String formatTime(long millis) {
        return format(new Date(millis), TIME);
    }

    public static String formatDateTime(long millis) {
        return format(new Date(millis), DATE_TIME);
    }

    public static String formatDateTime(String text) {
        Date date = toDate(text);
        return date != null ? format(date, DATE_TIME) : text;
    }

    public static Date parseDate(String date) {
        return parse(date, DATE);
    }

    public static Date parseDateTime(String dateTime) {
        return parse(dateTime, DATE_TIME);
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm" (or with seconds) text; 0 when it is no such text. */
    public static long toTimestamp(String dateTime) {
        Date date = parse(dateTime, "yyyy-MM-dd HH:mm:ss", DATE_TIME);
        return date != null ? date.getTime() : 0;
    }

    /** Whether the day "start" comes after the day "end". */
    public static boolean isAfter(String start, String end) {
        return start.compareTo(end) > 0;
    }

    /** Whether the "yyyy-MM-dd HH:mm" time "first" comes before "second". */
    public static boolean isBefore(String first, String second) {
        return toTimestamp(first) < toTimestamp(second);
    }

    public static boolean isAfterToday(String date) {
        return isAfter(date, getCurrentDate());
    }

    /** Whether the day is today or later. */
    public static boolean isNotOverdue(String date) {
        return !isAfter(getCurrentDate(), date);
    }

    /** The whole days from one day to the other, as text. */
    public static String getDaysBetween(String from, String to) {
        Date start = parseDate(from);
        Date end = parseDate(to);
        return String.valueOf(Math.abs(TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime())));
    }
}
