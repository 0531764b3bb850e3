/*
 * Turns time spans and session windows into countdown text. formatCountdown splits milliseconds
 * into two-digit hour, minute and second strings. getCountdownStatus and getSecKillStatus each
 * return a two-element array holding a status label and the remaining milliseconds as a string.
 * getSecKillStatus builds each session's instants by prefixing today's date from getDatePrefix to
 * the session's HH:mm text, then parsing it with parseDateTime. Calendar and SimpleDateFormat here
 * use the device's default time zone.
 */
package com.quarinex.component.util;

import android.text.TextUtils;

import com.quarinex.component.util.model.SecKillTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CountdownUtils {

    /**
     * Negative input returns null. For example, 3,725,000 ms is 3,725 s, which gives 1 h 2 min 5 s
     * and the array {"01","02","05"}.
     */
    public static String[] formatCountdown(long millisUntilFinished) {
        if (millisUntilFinished < 0) {
            return null;
        }
        String[] times = new String[3];

        String hour;
        String minute;
        String second;
        int timeInt = (int) (millisUntilFinished / 1000);
        int hourInt = timeInt / 3600;
        int minuteInt = timeInt % 3600 / 60;
        int secondInt = timeInt % 3600 % 60;

        // Hours are capped at 99 while minutes and seconds keep their real values, so 400,000 s
        // (111 h 6 min 40 s) gives {"99","06","40"}.
        if (hourInt > 99) {
            hourInt = 99;
        }

        if (hourInt >= 10) {
            hour = String.valueOf(hourInt);
        } else {
            hour = "0" + hourInt;
        }
        if (minuteInt >= 10) {
            minute = String.valueOf(minuteInt);
        } else {
            minute = "0" + minuteInt;
        }
        if (secondInt >= 10) {
            second = String.valueOf(secondInt);
        } else {
            second = "0" + secondInt;
        }

        times[0] = hour;
        times[1] = minute;
        times[2] = second;
        return times;
    }

    /**
     * Builds today's date as year/month/day without zero padding, adding one to the month because
     * Calendar.MONTH counts from zero. With isNext the day number is simply incremented, so day 31
     * becomes 32; parseDateTime's default lenient SimpleDateFormat rolls such a value into the
     * next month.
     */
    private static StringBuilder getDatePrefix(boolean isNext) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        if (isNext) {
            date += 1;
        }
        StringBuilder dateBuilder = new StringBuilder();
        return dateBuilder.append(year).append("/").append(month + 1).append("/").append(date);
    }

    /**
     * Multiplies the remaining span by 1000, so the inputs are read as seconds and the result is
     * in milliseconds. Inside the inclusive window the label counts to the end; before the window
     * it counts to the start; after the window the result is {null, "0"}. For example, start 100,
     * end 200 and current 150 give {"距结束", "50000"}. Non-numeric text makes Long.parseLong throw.
     */
    public static String[] getCountdownStatus(String sTm, String eTm, String currentTms) {
        if (TextUtils.isEmpty(currentTms) || TextUtils.isEmpty(sTm) || TextUtils.isEmpty(eTm)) {
            return null;
        }

        long startTm = Long.parseLong(sTm);
        long endTm = Long.parseLong(eTm);
        long currentTm = Long.parseLong(currentTms);

        String status;
        long time;
        if ((currentTm >= startTm) && (currentTm <= endTm)) {
            status = "距结束";
            time = endTm - currentTm;
        } else if (currentTm < startTm) {
            status = "距开始";
            time = startTm - currentTm;
        } else {
            status = null;
            time = 0;
        }

        if (time < 0) {
            return null;
        }

        return new String[]{status, String.valueOf(time * 1000)};
    }

    /**
     * Walks the sessions in list order and stops at the first one that is running or still ahead,
     * so for an unordered list it reports the first such session in list order, not the nearest
     * one.
     */
    public static String[] getSecKillStatus(List<SecKillTime> times) {
        if (times == null || times.isEmpty()) {
            return null;
        }

        // Sessions missing either time are dropped first; if none remain, the result is null.
        List<SecKillTime> tmList = new ArrayList<>();
        for (SecKillTime time : times) {
            if (!TextUtils.isEmpty(time.getsTime()) && !TextUtils.isEmpty(time.geteTime())) {
                tmList.add(time);
            }
        }
        if (tmList.isEmpty()) {
            return null;
        }

        String status = null;
        String[] statusArr = new String[2];

        // The current time is read once, so every comparison in the loop uses the same instant.
        long currentTm = System.currentTimeMillis();

        long time = 0;

        // Example with sessions 10:00–12:00 and 14:00–16:00: at 11:00 the result is {"距结束",
        // "3600000"}; at 13:00 the first session is skipped and the result is {"距开始", "3600000"};
        // at 17:00 both are over and it counts to 10:00 tomorrow, giving 61,200,000 ms.
        for (int i = 0; i < tmList.size(); i++) {
            SecKillTime secKillTime = tmList.get(i);
            String sTimeStr = secKillTime.getsTime();
            String eTimeStr = secKillTime.geteTime();

            // A time that fails to parse becomes the current time from parseDateTime instead of
            // raising an error.
            long sTm = parseDateTime(getDatePrefix(false).append(" ").append(sTimeStr).toString()).getTime();
            long eTm = parseDateTime(getDatePrefix(false).append(" ").append(eTimeStr).toString()).getTime();

            // The end is exclusive here, unlike the inclusive end in getCountdownStatus.
            if ((currentTm >= sTm) && (currentTm < eTm)) {
                status = "距结束";
                time = eTm - currentTm;
                break;
            } else if (currentTm >= sTm) {
                if (currentTm >= eTm && i + 1 >= tmList.size()) {
                    if (!tmList.isEmpty()) {
                        List<SecKillTime> newList = new ArrayList<>();
                        newList.addAll(tmList);
                        SecKillTime tempTm = null;
                        // Picks the first session that has a start time, which after the earlier
                        // filter is the first entry in the list.
                        for (SecKillTime time1 : newList) {
                            if (!TextUtils.isEmpty(time1.getsTime())) {
                                tempTm = time1;
                                break;
                            }
                        }
                        if (tempTm != null && !TextUtils.isEmpty(tempTm.getsTime())) {
                            status = "距开始";
                            // all sessions of today are over: count down to the first session of tomorrow
                            StringBuilder builder = getDatePrefix(true);
                            time = parseDateTime(builder.append(" ").append(tempTm.getsTime()).toString()).getTime() - currentTm;
                            break;
                        } else {
                            return null;
                        }
                    }
                } else {
                    continue;
                }
            } else {
                status = "距开始";
                time = sTm - currentTm;
                break;
            }
        }

        statusArr[0] = TextUtils.isEmpty(status) ? "距结束" : status;
        // The value is already in milliseconds, since the parsed instants are milliseconds, so no
        // scaling like that in getCountdownStatus is applied.
        statusArr[1] = String.valueOf(time);

        return statusArr;
    }

    /**
     * Appends 点场 to the hour from getHourOfDay without zero padding, so a timestamp at 9 a.m.
     * local time gives "9点场". Empty or non-digit input gives "". A null from getHourOfDay is
     * returned as null, because TextUtils.isEmpty treats null as empty.
     */
    public static String formatSessionTitle(String hourOfDayStr) {
        if (TextUtils.isEmpty(hourOfDayStr)) {
            return "";
        }
        String hourOfDay = getHourOfDay(hourOfDayStr);
        return TextUtils.isEmpty(hourOfDay) ? hourOfDay : hourOfDay + "点场";
    }

    public static String getHourOfDay(String currentTmStr) {
        if (TextUtils.isEmpty(currentTmStr) || !TextUtils.isDigitsOnly(currentTmStr)) {
            return "";
        }
        // The input is in seconds; multiplying by 1000 gives the milliseconds that Date expects.
        long currentTm = Long.parseLong(currentTmStr) * 1000;
        Calendar calendar = Calendar.getInstance();

        try {
            Date date = new Date(currentTm);
            calendar.setTime(date);
            return String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a new formatter on each call and falls back to the current time on any parse error,
     * so callers never see an exception and a bad string reads as now.
     */
    public static Date parseDateTime(String dateTime) {
        Date date;
        String pattern = "yyyy/MM/dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            date = sdf.parse(dateTime);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

}
