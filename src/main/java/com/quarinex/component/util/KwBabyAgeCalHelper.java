/*
 * Turns a birthday or due-date string into short age or pregnancy text made of numeric counts
 * followed by unit suffixes. Strings are parsed as yyyy-MM-dd, and a missing or unparseable value
 * gives an empty string or zero elapsed days. Age compares calendar fields of now and the birthday
 * and borrows days from the month before now when the day of month is not yet reached.
 */
package com.quarinex.component.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 宝宝年龄计算辅助类
 */
public final class KwBabyAgeCalHelper {
    public static final com.quarinex.component.util.KwBabyAgeCalHelper INSTANCE = new KwBabyAgeCalHelper();

    private KwBabyAgeCalHelper() {
        super();
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String kwCalBabyAgeFromNow(@org.jetbrains.annotations.Nullable
    java.lang.String birthDay) {
        if (birthDay == null || birthDay.length() == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date;
        try {
            date = format.parse(birthDay);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return kwCalBabyAgeFromNow(date);
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String kwCalBabyAgeFromNow(@org.jetbrains.annotations.NotNull
    java.util.Date birthDay) {
        Date now = Calendar.getInstance().getTime();
        return kwCalBabyAgeCustomStart(now, birthDay);
    }

    @org.jetbrains.annotations.NotNull
    private final java.lang.String kwCalBabyAgeCustomStart(java.util.Date nowDay, java.util.Date birthDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDay);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDate = calendar.get(Calendar.DAY_OF_MONTH);
        int nowMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.MONTH, -1);
        int lastMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.setTime(birthDay);
        int birthYear = calendar.get(Calendar.YEAR);
        int birthMonth = calendar.get(Calendar.MONTH) + 1;
        int birthDate = calendar.get(Calendar.DAY_OF_MONTH);
        int birthMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // a month is not yet complete unless both days are the last of their month
        // or the day of month has been reached
        boolean incompleteMonth = !(nowDate == nowMonthDays && birthDate == birthMonthDays) && nowDate < birthDate;
        // For example, a birthday on day 31 of a 31-day month with now on day 28 of a 28-day
        // February counts as a complete month.
        int years = nowYear - birthYear;
        int monthCount = 0;
        int dayCount = 0;
        if (years == 0) {
            if (nowMonth == birthMonth) {
                // Same month counts both ends: born on day 1 and now on day 10 gives 10 days.
                return nowDate - birthDate + 1 + "\u5929";
            }
            monthCount = nowMonth - birthMonth;
            if (incompleteMonth) {
                monthCount--;
                // Example: born month 1 day 20, now month 3 day 5, with month 2 having 29 days,
                // gives monthCount 1 and days 9 + 5 = 14.
                int rest = lastMonthDays - birthDate;
                // A birthday later than the last day of the previous month gives a negative rest,
                // which is dropped so only nowDate counts.
                if (rest >= 0) {
                    dayCount = rest;
                }
                dayCount += nowDate;
                if (monthCount == 0) {
                    // Adjacent months collapse to days only and gain one, matching the inclusive
                    // same-month count: born month 2 day 20 and now month 3 day 5 gives 15 days.
                    dayCount++;
                }
            } else {
                int rest = nowDate - birthDate;
                if (rest >= 0) {
                    dayCount = rest;
                }
            }
            StringBuilder builder = new StringBuilder();
            if (monthCount > 0) {
                builder.append(monthCount);
                builder.append("\u4e2a\u6708");
            }
            if (dayCount > 0) {
                builder.append(dayCount);
                builder.append("\u5929");
            }
            return builder.toString();
        }
        // The years differ from here on; in the birthday month or before it, a year may be
        // borrowed and reported as months.
        if (nowMonth <= birthMonth) {
            if (nowMonth == birthMonth) {
                if (incompleteMonth) {
                    years--;
                    int rest = lastMonthDays - birthDate;
                    if (rest >= 0) {
                        dayCount = rest;
                    }
                    dayCount += nowDate;
                    // Same month with the day not yet reached means 11 full months past the last
                    // anniversary plus the borrowed days.
                    monthCount = 11;
                }
            } else {
                years--;
                // Example: born month 10 and now month 3 gives 12 - 10 + 3 = 5 months after
                // dropping a year.
                monthCount = 12 - birthMonth + nowMonth;
                if (incompleteMonth) {
                    monthCount--;
                    int rest = lastMonthDays - birthDate;
                    if (rest >= 0) {
                        dayCount = rest;
                    }
                    dayCount += nowDate;
                    if (monthCount == 0) {
                        dayCount++;
                    }
                } else {
                    dayCount = nowDate - birthDate;
                    if (dayCount < 0) {
                        dayCount = 0;
                    }
                }
            }
        } else {
            monthCount = nowMonth - birthMonth;
            if (incompleteMonth) {
                monthCount--;
            }
        }
        StringBuilder builder = new StringBuilder();
        if (years > 0) {
            builder.append(years);
            builder.append("\u5c81");
        }
        if (monthCount > 0) {
            builder.append(monthCount);
            builder.append("\u4e2a\u6708");
        }
        // Days appear only when the years dropped to zero, so ages of a year or more show years
        // and months only.
        if (years == 0 && dayCount > 0) {
            builder.append(dayCount);
            builder.append("\u5929");
        }
        return builder.toString();
    }

    /**
     * A null birth becomes an empty string, which fails to parse and yields 0; this format uses
     * the default locale.
     */
    private final int calculateDays(java.lang.String birth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = format.parse(birth == null ? "" : birth);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return daysBetween(date, new Date());
    }

    private final int daysBetween(java.util.Date date1, java.util.Date date2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        long startMillis = calendar.getTimeInMillis();
        calendar.setTime(date2);
        // Division truncates toward zero, so partial days are dropped and an earlier date2 gives a
        // negative count; a result beyond int range makes parseInt throw.
        return Integer.parseInt(String.valueOf((calendar.getTimeInMillis() - startMillis) / 86400000));
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String kwGetPregnantDaysText(@org.jetbrains.annotations.Nullable
    java.lang.String birth) {
        if (birth == null || birth.length() == 0) {
            return "";
        }
        // pregnancy days counted against a 280-day term
        int days = 280 - Math.abs(calculateDays(birth)) - 1;
        // Example: a date 100 days away gives 280 - 100 - 1 = 179 days, so 25 weeks and 4 days;
        // the week part is omitted when weeks is zero or less.
        int weeks = (int) (float) Math.floor(days / 7.0F);
        int restDays = days % 7;
        return "\u5b55" + (weeks > 0 ? weeks + "\u5468" : "") + restDays + "\u5929";
    }
}
