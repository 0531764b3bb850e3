/*
 * Converts between millisecond timestamps and several date text forms, computes the bounds of a
 * local day, and formats a count of seconds as clock time. Every method creates its own
 * SimpleDateFormat or Calendar, so the shared INSTANCE holds no state between calls. Parse errors
 * in getTimeStampByDate reach the caller unchecked through sneakyThrow.
 */
package com.quarinex.component.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

public final class DateUtils {
    /**
     * The only instance, since the constructor is private; the non-static methods are reached
     * through it.
     */
    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    /**
     * 获取指定时间戳所代表的日期数据
     *
     * @param millis 毫秒
     */
    public final String getDateString(long millis) {
        return formatDate(new Date(millis));
    }

    public final String getDateStringMonthDay(long millis) {
        return new SimpleDateFormat("MM.dd", Locale.CHINA).format(new Date(millis));
    }

    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    public final long getTimeStampByDate(String dateString) {
        // Null or empty input returns -1. Otherwise the text is parsed in the device's default
        // time zone.
        if (dateString == null || dateString.length() == 0) {
            return -1L;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date date = sdf.parse(dateString);
            return date != null ? date.getTime() : -1L;
        } catch (ParseException e) {
            // parse failures are passed on to the caller unchanged
            throw sneakyThrow(e);
        }
    }

    public final String getDateStringChinese(long millis) {
        return formatDateChinese(new Date(millis));
    }

    private String formatDateChinese(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return sdf.format(date);
    }

    public final Pair<Long, Long> getOneDayStartAndEndTime(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and zeroing
        // them gives local midnight. Field 5 is DATE, so adding one day and then subtracting one
        // second gives 23:59:59.000 of the same day. On an ordinary day the end is therefore
        // 86,399,000 ms after the start, not the last millisecond.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long startTime = calendar.getTime().getTime();
        calendar.add(5, 1);
        calendar.add(13, -1);
        long endTime = calendar.getTime().getTime();
        return new Pair<>(startTime, endTime);
    }

    @JvmStatic
    public static final String formatDateBirth(String birth) {
        // Text that already contains a dash is returned unchanged. Otherwise yyyyMMdd text is
        // reformatted as yyyy-MM-dd with the default locale, and any failure returns the input as
        // given.
        if (birth == null || birth.length() == 0) {
            return "";
        }
        if (StringsKt.contains(birth, "-", false)) {
            return birth;
        }
        SimpleDateFormat birthDateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = birthDateFormat.parse(birth);
            return newDateFormat.format(d != null ? d : "");
        } catch (Exception e) {
            e.printStackTrace();
            return birth;
        }
    }

    /**
     * Hours are padded to two digits but not capped, so 3,725 gives 01:02:05 and 360,000 gives
     * 100:00:00.
     */
    public final String formatDuration(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(hour < 10 ? "0" : "");
        sb.append(hour);
        sb.append(':');
        sb.append(minute < 10 ? "0" : "");
        sb.append(minute);
        sb.append(':');
        sb.append(second < 10 ? "0" : "");
        sb.append(second);
        return sb.toString();
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is required. The
        // cast is erased at run time, so the original checked exception propagates. The return
        // type lets callers write throw sneakyThrow(e), so the compiler sees that branch end.
        throw (T) thrown;
    }
}
