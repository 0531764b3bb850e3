/*
 * Picks a date pattern for a message timestamp by comparing its calendar year and day of year with
 * the current time in the default time zone.
 */
package notice

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 消息列表的时间：今天显示时分，昨天显示“昨天”，今年显示月日，更早显示年月日。
 */
object NoticeDateUtil {

    fun formatChatDate(time: Long): String {
        // Zero or negative times give an empty string.
        if (time <= 0) {
            return ""
        }
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
        // Only meaningful within one year. Dec 31 seen on Jan 1 falls to the full yyyy-MM-dd date,
        // not 昨天, and a later day this year (negative diff) gets MM-dd.
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        val pattern = when {
            sameYear && dayDiff == 0 -> "HH:mm"
            sameYear && dayDiff == 1 -> return "昨天"
            sameYear -> "MM-dd"
            else -> "yyyy-MM-dd"
        }
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
    }
}
