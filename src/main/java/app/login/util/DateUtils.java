/*
 * Static helpers that format millisecond timestamps with fixed SimpleDateFormat patterns, parse
 * date strings back into Date, build relative labels such as 刚刚 or N分钟前, compute remaining time
 * until a deadline, and derive ages from a yyyy-MM-dd birthday. Each call creates its own
 * SimpleDateFormat, so no formatter instance is shared between calls or threads. The relative-time
 * and remaining-time methods accept either seconds or milliseconds and decide by digit count:
 * fewer than 13 digits is treated as seconds and multiplied by 1000. The parse helpers fall back
 * to the current time instead of throwing.
 */
package app.login.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Millisecond durations built up from SECOND_MS; for example, DAY_MS = 1000 × 60 × 60 × 24 =
     * 86,400,000.
     */
    public static final long SECOND_MS = 1000l;
    public static final long MINUTE_MS = SECOND_MS * 60;
    public static final long HOUR_MS = MINUTE_MS * 60;
    public static final long DAY_MS = HOUR_MS * 24;
    /**
     * Formats in Locale.CHINA but in the device's default time zone, which SimpleDateFormat uses
     * unless one is set.
     */
    public static String formatFullDateTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }
    public static String formatDateMinute(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }
    public static String formatTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }
    public static String formatSlashDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }
    public static String formatCNDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }
    /**
     * 将毫秒转换成"yyyy-MM-dd"格式日期字符串
     * @param millis
     * @return
     */
    public static String formatDayMillis(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return simpleDateFormat.format(new Date(millis));
    }
    public static String formatDotDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }
    /**
     * Delegates to formatDate(Date), so both overloads produce yyyy-MM-dd.
     */
    public static String formatDate(long time) {
       return formatDate(new Date(time));
    }
    public static String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return simpleDateFormat.format(date);
    }
    /**
     * The pattern comes from the caller; an invalid pattern makes the SimpleDateFormat constructor
     * throw IllegalArgumentException.
     */
    public static String formatDate(Date date,String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.format(date);
    }
    /**
     * Uses the same pattern as formatCNDate, so both give identical output for the same time.
     */
    public static String formatCNDay(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }
    /**
     * An unparsable string, or a null one (parse throws NullPointerException, which the catch also
     * handles), yields the current time instead of an exception.
     */
    public static Date parseDateTime(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return simpleDateFormat.parse(dateStr);
        } catch (Exception e) {
            return new Date();
        }
    }
    /**
     * Expects slashes, unlike parseDateTime, so a dash-separated string falls back to the current
     * time here.
     */
    public static Date parseDateMinute(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        try {
            return simpleDateFormat.parse(dateStr);
        } catch (Exception e) {
            return new Date();
        }
    }
    /**
     * No locale is passed, so the device's default locale applies, unlike the Locale.CHINA
     * formatters above.
     */
    public static String formatNow(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date());
    }
    public static String getRightNowDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd HH:mm");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }
    /**
     * 将时间戳字符串转化为相对时间，不是数字时原样返回
     *
     * @param time
     * @return
     */
    public static String formatRelativeTimeString(String time) {
        // Non-numeric or out-of-range input makes parseLong throw, and the original string is
        // returned unchanged; for example, "abc" returns "abc".
        try {
            long timeLong = Long.parseLong(time);
            time = formatRelativeTime(timeLong);
        } catch (Exception e) {
        }
        return time;
    }
    public static String formatRelativeTime(long time) {
        // 时间戳要大于0，小于13位，才是秒
        if (time > 0 && String.valueOf(time).length()< 13) {
            time *= 1000;
        }
        long now = System.currentTimeMillis();
        long horizonLimit = 60  * 60 * 1000;  //1小时
        long horizonLimit2 = 60 * 1000;  //1分钟
        int day = 24 * 60 * 60 * 1000;  //1天
        // Non-positive or future timestamps are clamped to now, so they always render as 刚刚.
        if (time <= 0 || time > now) {
            time = now;
        }
        String resultString;
        Date c = new Date(time);
        SimpleDateFormat simpleDateformat = new SimpleDateFormat();
        // 日期相同的情况下，显示 **:**
        // 日期不相同，但在昨天零点之后，显示昨天 **:**
        // 如果日期为今年显示月份和日期
        // 日期不是今年时,显示年月日
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(c);
        int msgYear = calendar.get(Calendar.YEAR);
        int msgDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(new Date());
        int todayYear = calendar.get(Calendar.YEAR);
        int todayDay = calendar.get(Calendar.DAY_OF_YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        // Up to 60,000 ms gives 刚刚. Up to 3,600,000 ms gives whole minutes by integer division;
        // for example, a gap of 150,000 ms gives 2分钟前.
        if (now - time <= horizonLimit2) {
            resultString = "刚刚";
        } else if (now - time <= horizonLimit) {
            resultString = (now - time) / horizonLimit2 + "分钟前";
        } else {
            // Older than an hour but on the same calendar day, only HH:mm is shown.
            if (msgYear == todayYear && msgDay == todayDay) {
                simpleDateformat.applyPattern("HH:mm");
                resultString = simpleDateformat.format(c);
            } else if (now - time <= hour * 3600 * 1000 + day + min * 60 * 1000 + sec * 1000) {
                simpleDateformat.applyPattern("昨天 HH:mm");
                resultString = simpleDateformat.format(c);
            } else if (todayYear == msgYear) {
                simpleDateformat.applyPattern("MM-dd HH:mm");
                resultString = simpleDateformat.format(c);
            } else {
                simpleDateformat.applyPattern("yyyy-MM-dd HH:mm");
                resultString = simpleDateformat.format(c);
            }
        }
        return resultString;
    }

    /**
     * 将时间戳字符串转化为相对时间，不是数字时原样返回
     *
     * @param time
     * @return
     */
    public static String formatRelativeDateString(String time) {
        try {
            long timeLong = Long.parseLong(time);
            time = formatRelativeDate(timeLong);
        } catch (Exception e) {
        }
        return time;
    }
    /**
     * Applies the same unit heuristic, clamp and first two steps as formatRelativeTime, but
     * anything older than an hour is shown as yyyy-MM-dd HH:mm with no today or yesterday forms.
     */
    public static String formatRelativeDate(long time) {
        // 时间戳要大于0，小于13位，才是秒
        if (time > 0 && String.valueOf(time).length()< 13) {
            time *= 1000;
        }
        long now = System.currentTimeMillis();
        long horizonLimit = 60  * 60 * 1000;  //1小时
        long horizonLimit2 = 60 * 1000;  //1分钟
        if (time <= 0 || time > now) {
            time = now;
        }
        String resultString;
        Date c = new Date(time);
        SimpleDateFormat simpleDateformat = new SimpleDateFormat();
        if (now - time <= horizonLimit2) {
            resultString = "刚刚";
        } else if (now - time <= horizonLimit) {
            resultString = (now - time) / horizonLimit2 + "分钟前";
        } else {   // 时间超过一个小时
            simpleDateformat.applyPattern("yyyy-MM-dd HH:mm");
            resultString = simpleDateformat.format(c);
        }
        return resultString;
    }

    /**
     * 将时间戳字符串转化为相对时间，不是数字时原样返回
     *
     * @param time
     * @return
     */
    public static String formatRelativeMonthDayString(String time) {
        try {
            long timeLong = Long.parseLong(time);
            time = formatRelativeMonthDayTime(timeLong);
        } catch (Exception e) {
        }
        return time;
    }
    /**
     * 一小时内显示相对时间，否则显示 MM.dd HH:mm
     *
     * @param time
     * @return
     */
    public static String formatRelativeMonthDayTime(long time) {
        // 时间戳要大于0，小于13位，才是秒
        if (time > 0 && String.valueOf(time).length()< 13) {
            time *= 1000;
        }
        long now = System.currentTimeMillis();

        //1小时
        long horizonLimit = 60  * 60 * 1000;
        //1分钟
        long horizonLimit2 = 60 * 1000;
        if (time <= 0 || time > now) {
            time = now;
        }
        long gapTime = now - time;

        String resultString;
        Date c = new Date(time);
        SimpleDateFormat simpleDateformat = new SimpleDateFormat();
        if (gapTime <= horizonLimit2) {
            resultString = "刚刚";
        } else if (gapTime <= horizonLimit) {
            resultString = gapTime / horizonLimit2 + "分钟前";
        } else {
            simpleDateformat.applyPattern("MM.dd HH:mm");

            // Returns directly instead of assigning resultString; the outcome is the same.
            return simpleDateformat.format(c);
        }

        return resultString;
    }

    /**
     * 获取当前时间到结束时间剩余毫秒数
     *
     * @param endTime
     * @return
     */

    public static long getRemainingMillisOfString(String endTime) {
        // Unlike the relative-time String variants, a non-numeric endTime makes the
        // NumberFormatException propagate to the caller.
        return getRemainingMillis(Long.parseLong(endTime));
    }

    /**
     * Returns the milliseconds left, or 0 once the end time has been reached or passed, so the
     * result is never negative.
     */
    public static long getRemainingMillis(long endTime) {

        long now = System.currentTimeMillis();
        if (toMillis(endTime) > now) {
            return toMillis(endTime) - now;
        } else {
            return 0l;
        }
    }

    public static long toMillis(long endTime) {
        // Has no positivity check, unlike the relative-time methods; for example, -5 has two
        // characters and becomes -5000, while 0 stays 0.
        if (String.valueOf(endTime).length()< 13) {
            endTime = endTime * 1000l;
        }
        return endTime;
    }

    public static long toMillisFromString(String endTime) {
        return toMillis(Long.parseLong(endTime));
    }
    /**
     * Like the other parse helpers, this returns the current time on bad or null input; formatAge
     * relies on that fallback.
     */
    public static Date parseDay(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return simpleDateFormat.parse(dateStr);
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * 根据生日返回年龄，年和月都有时都显示。
     *
     * @param birthStr 格式为 yyyy-MM-dd
     * @return 例如:1年，2年6个月，4个月
     */
    public static String formatAge(String birthStr) {
        // Example: born 2020-03-15, on 2023-03-20: year 3, day diff 5 >= 0, month (0+12-0)%12 = 0,
        // giving "3年". An unparsable birthStr parses as now and gives "0个月".
        Calendar calendar = Calendar.getInstance();
        Calendar birthCalendar = Calendar.getInstance();

        calendar.setTime(new Date());
        birthCalendar.setTime(parseDay(birthStr));
        int year = calendar.get(Calendar.YEAR)
                - birthCalendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)
                - birthCalendar.get(Calendar.MONTH);
        int day = 0;
        // Counts down one year when this year's birthday month and day have not yet been reached.
        if (month < 0
                || (month == 0 && calendar.get(Calendar.DAY_OF_MONTH) < birthCalendar
                .get(Calendar.DAY_OF_MONTH))) {
            year--;
        }
        // Adds 12 and subtracts one more month if this month's birth day has not come yet; % 12
        // then keeps the result in 0–11. For example, born on day 20 of month 5 and today is day
        // 10 of month 3, three calendar years later: year becomes 2, month -2 + 12 - 1 = 9, giving
        // 2年9个月.
        month = month
                + 12
                - ((day = calendar.get(Calendar.DAY_OF_MONTH)
                - birthCalendar.get(Calendar.DAY_OF_MONTH)) < 0 ? 1 : 0);
        month = month % 12;
        if (year > 0 && month > 0) {
            return year + "年" + month + "个月";
        } else if (year > 0) {
            return year + "年";
        } else {
            return month + "个月";
        }
    }


    /***
     * 计算日期相差天数
     * @param start
     * @param end
     * @return
     */
    public static int daysBetween(Date start, Date end){
        // The Calendar round trip yields the same millis as the Dates. The difference is truncated
        // to whole 24-hour periods and is negative when end is before start. Integer.parseInt
        // throws if the day count does not fit in an int.
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        long time1 = cal.getTimeInMillis();
        cal.setTime(end);
        long time2 = cal.getTimeInMillis();
        long between_days=(time2-time1)/(1000*3600*24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * @param birthday 格式为 yyyy-MM-dd
     * @return
     */
    public static Double getAgeInMonths(String birthday) {
        // A ParseException prints its stack trace and returns 0. Otherwise the age approximates
        // months as 30-day blocks; for example, 45 days gives 1.5.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = simpleDateFormat.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
            return  0d;
        }
        return (DateUtils.daysBetween(date, new Date())) / 30d;
    }

}
