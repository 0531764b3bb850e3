/*
 * Formats epoch-millisecond timestamps and Date objects as fixed text patterns, mostly with
 * Locale.CHINA and the default time zone, and parses such text back into Date values or epoch
 * numbers. Each method builds its own SimpleDateFormat, so no formatter instance is shared between
 * calls or threads. The parsers handle failure differently: most Date-returning ones give the
 * current time, parseDateOrNull gives null, and the millisecond and second variants give 0. The
 * remaining helpers read the current calendar to build day strings, weekday labels and today or
 * tomorrow checks.
 */
package com.quarinex.ss.util;

import android.text.TextUtils;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    public static final long ONE_SECOND_MILLIS = 1000;
    public static final long ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
    public static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    /**
     * Equals 86,400,000 ms. daysBetween divides by this value.
     */
    public static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;

    /**
     * Locale.CHINA fixes the symbols used. No time zone is set, so the default zone decides which
     * wall-clock time is printed.
     */
    public static String formatDateTime(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    public static String formatCompactDateTime(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    public static String formatDateMinute(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    public static String formatTime(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    public static String formatMonthDay(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    /**
     * M and d are not padded, so month 3 day 7 prints as 3月7日, whereas formatMonthDayChinese pads
     * it to 03月07日.
     */
    public static String formatChineseMonthDay(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("M月d日", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    public static String formatYmd(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    public static String formatDotDate(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    public static String formatDotDateTime(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    public static String formatDotDateMinute(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    /**
     * Minutes and seconds are dropped, leaving year, month, day and hour, each followed by its
     * Chinese unit character.
     */
    public static String formatChineseDateHour(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    /**
     * Delegates to formatDate, so the output equals formatYmd for the same millis.
     */
    public static String formatDateFromMillis(long millis) {
        return formatDate(new Date(millis));
    }

    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return formatter.format(date);
    }

    /**
     * The pattern is used as given. An invalid pattern makes the SimpleDateFormat constructor
     * throw IllegalArgumentException, which is not caught here.
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        return formatter.format(date);
    }

    public static String formatChineseDate(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    /**
     * Any exception, including a string that does not match, returns new Date(), the current
     * instant, instead of propagating. Parsing reads from the start of the string, so text after
     * the seconds field is ignored.
     */
    public static Date parseDateTime(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static Date parseChineseDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * Uses the same pattern and the same current-time fallback as parseChineseDate, so both return
     * the same result for the same input.
     */
    public static Date parseChineseDateFallback(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * Expects slash-separated dates with hours and minutes. Seconds in the result are zero.
     */
    public static Date parseSlashDateMinute(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static Date parseDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * Parses the same way as parseDate, but failure returns null, so callers can tell bad input
     * from a real date.
     */
    public static Date parseDateOrNull(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatMonthDayTime(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    public static String formatTimeWithSeconds(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Fields are appended without padding, so month 3
     * day 7 yields year-3-7 rather than year-03-07.
     */
    public static String getCurrentYMD() {
        StringBuilder builder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        builder.append(calendar.get(Calendar.YEAR)).append("-");
        builder.append(calendar.get(Calendar.MONTH) + 1).append("-");
        builder.append(calendar.get(Calendar.DATE));
        return builder.toString();
    }

    /**
     * Builds MMdd and zero-pads each part below 10, so month 3 and day 7 give 0307.
     */
    public static String getCurrentMonthAndDay() {
        StringBuilder builder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            builder.append("0");
        }
        builder.append(month);
        int day = calendar.get(Calendar.DATE);
        if (day < 10) {
            builder.append("0");
        }
        builder.append(day);
        return builder.toString();
    }

    public static String getCurrentHMS() {
        return formatTimeWithSeconds(System.currentTimeMillis());
    }

    /**
     * @param timeStamp
     *            时间戳长度为10位，以秒为单位
     */
    public static String getHourOfTimestamp(String timeStamp) {
        // Empty input and input with any non-digit, including a minus sign, return an empty string
        // before parsing.
        if (TextUtils.isEmpty(timeStamp) || !TextUtils.isDigitsOnly(timeStamp))
            return "";
        long time = Long.parseLong(timeStamp);
        // Converts seconds to milliseconds, so a 10-digit seconds value becomes a 13-digit
        // millisecond value.
        time = time * 1000;
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new Date(time));
            // HOUR_OF_DAY is 0 to 23 in the default time zone and is returned unpadded, for
            // example "9".
            return String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a short Chinese weekday
     * label. The checks exclude each other, so exactly one label is appended.
     */
    public static String getWeekdayName(Long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        String weekDayName = "";
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            weekDayName += "周日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            weekDayName += "周一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            weekDayName += "周二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            weekDayName += "周三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            weekDayName += "周四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            weekDayName += "周五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            weekDayName += "周六";
        }
        return weekDayName;
    }

    public static String formatMonthDayHourMinute(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日HH:mm", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    /**
     * Gives the same output as formatTime.
     */
    public static String formatTimeShort(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    /**
     * Gives the same output as formatMonthDay.
     */
    public static String formatMonthDayShort(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd", Locale.CHINA);
        return formatter.format(new Date(date));
    }

    public static long parseDateToMillis(String inputDate) {
        // No locale argument is passed here, so the default locale applies. A ParseException is
        // logged and 0 is returned, so 0 also marks failure.
        SimpleDateFormat inFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date outDate = inFormatter.parse(inputDate);
            return outDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long parseDateToSeconds(String inputDate) {
        if (TextUtils.isEmpty(inputDate))
            return 0;
        String tmpDate = inputDate;
        // An 8-character input in yyyyMMdd form is split at positions 4 and 6 into yyyy-MM-dd
        // before parsing. Inputs of any other length are parsed unchanged.
        if (inputDate.length() == 8)
            tmpDate = tmpDate.substring(0, 4) + "-" + tmpDate.substring(4, 6) + "-"
                    + tmpDate.substring(6, 8);
        SimpleDateFormat inFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date outDate = inFormatter.parse(tmpDate);
            // Integer division drops the milliseconds, leaving whole epoch seconds of local
            // midnight for that day.
            return outDate.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String parseDateToSecondsString(String inputDate) {
        long longDate = parseDateToSeconds(inputDate);
        // The 0 returned for empty or unparsable input becomes an empty string.
        if (longDate == 0) {
            return "";
        }
        return String.valueOf(longDate);
    }

    /**
     * The result is begin minus end, so it is positive when dateBegin is later. The quotient
     * truncates toward zero: a 36-hour gap of 129,600,000 ms gives 1, and a -36-hour gap gives -1.
     */
    public static int daysBetween(long dateBegin, long dateEnd) {
        long days = dateBegin - dateEnd;
        int day = Integer.parseInt(String.valueOf(days / ONE_DAY_MILLIS));
        return day;
    }

    public static String formatMonthDayChinese(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        return formatter.format(new Date(time));
    }

    /**
     * Compares the instant's year, month and day with the current ones in the default zone. The
     * time of day plays no part.
     */
    public static boolean isToday(long time){
        Date date = new Date(time);
        Calendar c_source = Calendar.getInstance();
        c_source.setTime(date);
        int sourceYear = c_source.get(Calendar.YEAR);
        int sourceMonth = c_source.get(Calendar.MONTH) + 1;
        int sourceDay = c_source.get(Calendar.DAY_OF_MONTH);

        Calendar c_nowCalendar = Calendar.getInstance();
        c_nowCalendar.setTime(new Date());
        int nowYear = c_nowCalendar.get(Calendar.YEAR);
        int nowMonth = c_nowCalendar.get(Calendar.MONTH) + 1;
        int nowDay = c_nowCalendar.get(Calendar.DAY_OF_MONTH);
        if (sourceYear == nowYear && sourceMonth == nowMonth && sourceDay == nowDay){
            return true;
        }else{
            return false;
        }
    }
    public static boolean isTomorrow(long time){
        Date date = new Date(time);
        Calendar c_source = Calendar.getInstance();
        c_source.setTime(date);
        int sourceYear = c_source.get(Calendar.YEAR);
        int sourceMonth = c_source.get(Calendar.MONTH);
        int sourceDay = c_source.get(Calendar.DAY_OF_MONTH);


        // Starts from the current calendar and replaces its year, month and day with the given
        // instant's. It then zeroes hour, minute and second, while milliseconds keep the current
        // value.
        Calendar tom = Calendar.getInstance();
        tom.set(Calendar.YEAR, sourceYear);
        tom.set(Calendar.MONTH, sourceMonth);
        tom.set(Calendar.DAY_OF_MONTH, sourceDay);
        tom.set(Calendar.HOUR,0);
        tom.set(Calendar.MINUTE,0);
        tom.set(Calendar.SECOND,0);
        long tomDayStart = tom.getTimeInMillis();
        long now_ = System.currentTimeMillis();

        // True only when the built instant is after now but less than 86,400,000 ms ahead of it.
        if (tomDayStart > now_ && now_ > (tomDayStart - 86400000L)){
            return true;
        }
        return false;
    }
}
