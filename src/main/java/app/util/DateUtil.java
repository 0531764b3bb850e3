/*
 * Formats an epoch-millisecond timestamp as a yyyy-MM-dd string, building a fresh formatter on
 * each call.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String formatDate(long dataTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return simpleDateFormat.format(new Date(dataTime));
    }

}
