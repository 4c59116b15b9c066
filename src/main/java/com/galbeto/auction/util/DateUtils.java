/*
 * Static date helpers built on SimpleDateFormat and Calendar. They format millis or Dates with
 * fixed or caller-given patterns, parse strings, and find the start and end of a day, year and
 * month parts and day offsets. Most use the process default time zone when each formatter or
 * Calendar is created. The GMT+8 helpers change that default for the whole process before
 * formatting.
 */
package com.galbeto.auction.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * These three are created when the class loads, so they keep the default time zone of that
     * moment, even after a later GMT+8 call changes the default.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");

    public static String formatDateTime(long time) {
        return DATE_TIME_FORMAT.format(new Date(time));
    }

    public static String formatDateTimeOfDate(Date date) {
        return DATE_TIME_FORMAT.format(date);
    }

    public static String formatDate(long time) {
        return DATE_FORMAT.format(new Date(time));
    }

    public static String formatTime(long time) {
        return TIME_FORMAT.format(new Date(time));
    }

    public static String formatTimestamp(String timestamp, String FORMAT) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
        // The string must be epoch milliseconds. Anything else throws NumberFormatException.
        return sdf.format(new Date(Long.parseLong(timestamp)));
    }

    public static String formatDateWithPattern(Date date, String FORMAT) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
        return sdf.format(date);
    }

    public static Date parseDate(String dateStr, String tickms) {
        SimpleDateFormat fmt = new SimpleDateFormat();
        fmt.applyPattern(tickms);
        Date date = null;
        // A null or shorter-than-6-character input returns null before parsing. A failed parse
        // prints the error and also returns null.
        if (dateStr == null || dateStr.length() < 6) {
            return null;
        }
        try {
            date = fmt.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getCurrentTimeString() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // The fields are not zero-padded, so five past nine and three seconds gives "9:5:3".
        return hour + ":" + minute + ":" + second;
    }

    public static String getTodayCompact() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Eight digits: year, month and day, with no separators.
        return format.format(System.currentTimeMillis());
    }

    /**
     * 计算两个日期相差多少毫秒
     */
    public static long diffMillis(Date from, Date to) {
        return to.getTime() - from.getTime();
    }

    /**
     * 返回给定日期加上若干天后的日期
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The Calendar is lenient, so overflow rolls into the next month. Day 30 plus 5 in a
        // 31-day month gives day 4 of the next month, and a negative count goes back.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + days);
        return cal.getTime();
    }

    /**
     * 当前是本月的第几周（从0开始）
     */
    public static int getWeekIndexOfMonth() {
        // WEEK_OF_MONTH depends on the locale's first day of the week, so the index can differ
        // between locales.
        return Calendar.getInstance().get(Calendar.WEEK_OF_MONTH) - 1;
    }

    /**
     * 返回周一为1，周日为7的星期数值
     */
    public static int getMondayBasedDayOfWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers SUNDAY as 1 through SATURDAY as 7. Wednesday (4) becomes 3, and Sunday
        // becomes 7.
        return (day != Calendar.SUNDAY) ? day - Calendar.SUNDAY : 7; // 把星期天作为每个星期的最后一个日子，而不是默认的第一个
    }

    /**
     * 将默认时区设为GMT＋8，并格式化时间毫秒数
     */
    public static String formatMillisInGmt8(long longDate, String pattern) {
        Date date = new Date(longDate);
        // The default is set before the formatter is created, so this call formats in GMT+8. The
        // new default applies to every formatter and Calendar created afterward, anywhere in the
        // process.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 将默认时区设为GMT＋8，并格式化时间
     */
    public static String formatDateInGmt8(Date date, String pattern) {
        // Same order as above: this call formats in GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatFullDateTime(long longDate) {
        // Goes through formatMillisInGmt8, so it also switches the process default zone to GMT+8.
        return formatMillisInGmt8(longDate, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDateHourMinute(Date date) {
        // A fresh formatter takes the current default zone, which may be GMT+8 if one of the GMT+8
        // helpers has run.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDateHourMinuteOfMillis(long longDate) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(toDate(longDate));
    }

    /**
     * yyyy年MM月dd日 HH时mm分ss秒
     */
    public static String formatChineseDateTime(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒").format(date);
    }

    /**
     * yyyy年MM月
     */
    public static String formatChineseYearMonth(long time) {
        return new SimpleDateFormat("yyyy年MM月").format(toDate(time));
    }

    /**
     * MM月
     */
    public static String formatChineseMonthOfDate(Date date) {
        return new SimpleDateFormat("MM月").format(date);
    }

    /**
     * MM月
     */
    public static String formatChineseMonth(long time) {
        return new SimpleDateFormat("MM月").format(toDate(time));
    }

    /**
     * MM-dd
     */
    public static String formatMonthDay(long millis) {
        return new SimpleDateFormat("MM-dd").format(toDate(millis));
    }

    /**
     * MM月dd日HH:mm
     */
    public static String formatChineseMonthDayTime(long millis) {
        return new SimpleDateFormat("MM月dd日HH:mm").format(toDate(millis));
    }

    /**
     * prefix followed by the time as yyyy-MM-dd HH:mm
     */
    public static String prefixWithTime(String prefix, long millis) {
        return prefix + formatDateHourMinuteOfMillis(millis);
    }

    /**
     * HH:mm
     */
    public static String formatHourMinute(long millis) {
        return new SimpleDateFormat("HH:mm").format(toDate(millis));
    }

    public static boolean isToday(Date date) {
        return isInSameDay(date, now());
    }

    public static boolean isToday(long millis) {
        return isInSameDay(toDate(millis), now());
    }

    public static boolean isInSameDay(Date date, Date date1) {
        // Both bounds are inclusive and measured in the default zone, from 00:00:00.000 to
        // 23:59:59.999 of date1's day.
        return date.getTime() >= startOfDay(date1).getTime()
                && date.getTime() <= endOfDay(date1).getTime();
    }

    public static Date endOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    public static Date endOfToday() {
        return endOfDay(now());
    }

    public static Date startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date startOfToday() {
        return startOfDay(now());
    }

    public static Date now() {
        return new Date();
    }

    /**
     * 比较两个时间的yyyyMM：同年同月返回0，同年不同月返回1，不同年返回2
     */
    public static int compareYearMonth(long timeMillis1, long timeMillis2) {
        int year1 = getYear(timeMillis1);
        int year2 = getYear(timeMillis2);
        int month1 = getMonth(timeMillis1);
        int month2 = getMonth(timeMillis2);
        if (year1 == year2) {
            // For example, March and May of the same year give 1, and any two different years give
            // 2, whatever the months.
            return month1 == month2 ? 0 : 1;
        } else {
            return 2;
        }
    }

    public static int getYear(long timeMillis) {
        Calendar born = Calendar.getInstance();
        born.setTime(toDate(timeMillis));
        return born.get(Calendar.YEAR);
    }

    public static int getMonth(long timeMillis) {
        Calendar born = Calendar.getInstance();
        born.setTime(toDate(timeMillis));
        // Calendar.MONTH counts from 0, so 1 is added to give January as 1.
        return born.get(Calendar.MONTH) + 1;
    }

    public static Date toDate(long longDate) {
        return new Date(longDate);
    }
}
