/*
 * Static helpers for string display width, number and price formatting, decimal rounding, and
 * reading or editing URL query parameters. The query helpers work on raw strings: appendQueryParam
 * and replaceQueryParam splice text without encoding it, while getQueryParameter parses the URL
 * with Uri and turns any exception into an empty result.
 */
package com.quarinex.component.util;

import android.net.Uri;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;

public class StringUtil {

    /**
     * 获取字符串显示长度，非ASCII字符算2个，其余字符算1个
     */
    public static int getDisplayLength(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int length = str.length();
        // Each non-ASCII char adds one more, so "ab中" gives 3 + 1 = 4.
        length += countNonAsciiChars(str);
        return length;
    }

    /**
     * 统计字符串中非ASCII字符个数
     */
    public static int countNonAsciiChars(String str) {
        int count = 0;
        char[] charArr = str.toCharArray();
        for (int i = 0; i < charArr.length; i++) {
            // Casting to byte keeps the low 8 bits with sign, so only chars 0–127 and
            // U+FF80–U+FFFF come back unchanged and are not counted.
            if ((char) (byte) charArr[i] != charArr[i]) {
                count++;
            }
        }
        return count;
    }

    /**
     * 呈给用户显示的数字格式, 去除无意义的 0.
     */
    public static String formatNumber(double d) {
        // Whole values drop the decimal part: 3.0 gives "3" and 2.5 gives "2.5".
        if (Math.round(d) - d == 0) {
            return String.valueOf((int) d);
        }
        return String.valueOf(d);
    }

    /**
     * 格式化分为元
     */
    public static String formatCents(int fen) {
        // Example: 1250 gives 12.5, shown as "12.5"; 1200 gives "12".
        double yuan = fen / 100.0;
        return formatNumber(yuan);
    }

    /**
     * 保留两位小数，四舍五入
     *
     * @param percent 百分比结果，放大100倍后的数字，如60.26，表示60.26%
     */
    public static double roundPercent(float percent) {
        // Going through String.valueOf keeps the short float text instead of its binary expansion:
        // 60.26f/100 becomes "0.6026", scaled to 0.60 and returned as 0.6.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(percent / 100));
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * 四舍五入到整数
     */
    public static double roundToInteger(float value) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        // HALF_UP rounds ties away from zero: 2.5 gives 3.0 and -2.5 gives -3.0.
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static String getQueryParameter(String url, String name) {
        try {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
                Uri uri = Uri.parse(url);
                String value = uri.getQueryParameter(name);
                return KwCommonUtils.nullToEmpty(value);
            } else {
                return KwCommonUtils.nullToEmpty(null);
            }
        } catch (Exception e) {
            // Any exception from parsing the URL gives an empty string.
            return "";
        }
    }

    public static String appendQueryParam(String url, String key, String value) {
        try {
            String queryParam = new URL(url).getQuery();
            int hashIndex = url.indexOf('#');
            String fragment = hashIndex >= 0 ? url.substring(hashIndex) : "";
            url = hashIndex >= 0 ? url.substring(0, hashIndex) : url;
            url = url + (TextUtils.isEmpty(queryParam) ? "?" : "&");
            url = url + key + "=" + value + fragment;
        } catch (MalformedURLException e) {
            // ignore
        }
        return url;
    }

    public static String emptyIfNull(String param) {
        // TextUtils.isEmpty is true for both null and "", so only null actually changes.
        return TextUtils.isEmpty(param) ? "" : param;
    }

    /**
     * 清空cmd参数的值
     */
    public static String replaceCmdParam(String url, String module){
        if(TextUtils.isEmpty(url)){
            return url;
        }

        if(TextUtils.isEmpty(module)){
            return url;
        }

        // module is read as a regex and only the first match is cleared, with spaces around "="
        // allowed: "cmd = share" becomes "cmd=".
        return url.replaceFirst( "cmd\\s*=\\s*"+module, "cmd="  );
    }

    /**
     * 格式化价格
     */
    public static String formatPrice(int price) {
        // String.format uses the default locale, so the decimal separator may be a comma; 1250
        // gives "12.50".
        return String.format("%.2f", price / 100d);
    }

    public static String formatPriceTrimmed(int price) {
        // Strips trailing zeros and a bare separator: "12.50" becomes "12.5", "100.00" becomes "100".
        return formatPrice(price).replaceAll("[.,]?0+$", "");
    }

    public static String replaceQueryParam(String url, String name, String newValue) {
        // name and newValue go into the regex and the replacement text without escaping. Every
        // match is rewritten up to the next & or #, including one where name ends a longer
        // parameter name.
        return url.replaceAll("("+name+"=([^&#]*))", name+"="+newValue);
    }

}
