/*
 * Holds stateless helpers for the openness module: opening routes and web pages through the app
 * router, building rounded or stroked GradientDrawable backgrounds, converting and formatting
 * timestamps, prices and sales counts, reading login state, posting click tracking events, styling
 * price text with spans, and loading images with Glide inside a lifecycle coroutine. Colour
 * strings pass through convertColor before any drawable is filled. Fen prices pass through
 * getUnitYuan before setPrice and showPrePrice split or measure them. The object keeps no state;
 * login, toast, tracking and product routing all read from AppContainer.getInstance().
 */
package com.quarinex.kwmoduleopenness.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.component.core.AppContainer
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.router.SkuRouteParams
import com.quarinex.component.util.StringUtil
import com.quarinex.kwmoduleopenness.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

object OpenChannelUtil {

    /**
     * 接受cmd->H5的url
     */
    fun openCmdOrH5(context: Context?, url: String) {
        // A null context makes the call a no-op, so callers holding a possibly detached context
        // need no check of their own.
        if (context == null) return
        RouterLauncher.openUrl(context, url)
    }


    fun openHotSellListPage(context: Context, rankId: String, rankType: String, skuId: String) {
        // The three ids are placed into the ranking page query string as given, followed by fixed
        // naviType and kwtarget parameters, and the URL goes to the router through openCmdOrH5.
        openCmdOrH5(
            context,
            "https://w.shop.example/ranking-list/index?rankId=${rankId}&rankType=${rankType}&skuid=${skuId}&naviType=3&kwtarget=blank"
        )
    }


    /**
     * 创建圆角背景
     * @param idNormal 颜色
     * @param radius 圆角大小，单位为像素
     * @return
     */
    fun newSelector(idNormal: String?, radius: Float): GradientDrawable? {
        val drawable = GradientDrawable()
        // An empty or unparseable colour string falls back to white through convertColor; the
        // radius applies to all four corners.
        drawable.setColor(convertColor(idNormal, Color.WHITE))
        drawable.cornerRadius = radius
        drawable.gradientType = GradientDrawable.RECTANGLE
        return drawable
    }

    /**
     * 创建图标描边背景
     * @param strokeColor
     * @param radius 圆角大小，单位为像素
     * @return
     */
    fun strokeShape(strokeColor: String?, radius: Float): GradientDrawable? {
        val drawable = GradientDrawable()
        // The stroke is 1 pixel wide and falls back to light grey on a missing or bad colour; no
        // fill is set, so the inside stays transparent.
        drawable.setStroke(1, convertColor(strokeColor, Color.parseColor("#cccccc")))
        drawable.cornerRadius = radius
        return drawable
    }

    fun arcView(idNormal: String?, radius: Float): GradientDrawable? {
        val drawable = GradientDrawable()
        // The eight values are x/y radius pairs, so only the two bottom corners are rounded and
        // the top edge stays square.
        drawable.cornerRadii = floatArrayOf(
            0f, 0f,        // left-top 左上
            0f, 0f,        // right-top 右上
            radius, radius, //right-bottom 右下
            radius, radius // left-bottom 左下
        )
        drawable.setColor(convertColor(idNormal, Color.WHITE))
        return drawable
    }

    /**
     * 默认20像素圆角背景
     */
    fun newSelector(idNormal: String?): GradientDrawable? {
        return newSelector(idNormal, 20f)
    }


    /**
     * 判断是否明天
     * @param timestamp 时间戳 毫秒秒为单位
     */
    fun isTomorrow(timestamp: Long): Boolean {
        // Both calendars use the default time zone, so the day boundary is local midnight.
        val today = Calendar.getInstance()
        val targetDate = Calendar.getInstance()
        targetDate.timeInMillis = timestamp

        today.add(Calendar.DAY_OF_YEAR, 1)
        //同一年分
        if (today[Calendar.YEAR] == targetDate[Calendar.YEAR]) {
            // Today is advanced by one day first, so a 1 January timestamp checked on 31 December
            // matches the next year's first day.
            return today[Calendar.DAY_OF_YEAR] == targetDate[Calendar.DAY_OF_YEAR]
        }
        return false
    }

    /**
     * 判断是否今天
     * @param timestamp 时间戳 毫秒为单位
     */
    fun isToday(timestamp: Long): Boolean {
        val today = Calendar.getInstance()
        val targetDate = Calendar.getInstance()
        targetDate.timeInMillis = timestamp
        //同一年份
        return if (today[Calendar.YEAR] == targetDate[Calendar.YEAR]) {
            // The same year plus the same day-of-year means the same local calendar day;
            // timestamps at 00:01 and 23:59 of today both return true, while 23:59 yesterday
            // returns false.
            today[Calendar.DAY_OF_YEAR] - targetDate[Calendar.DAY_OF_YEAR] == 0
        } else false
    }

    /**
     * @param price 价格分为单位
     */
    fun getUnitYuan(price: Int): String {
        // Fen to yuan without trailing zeros: 1999 becomes 19.99, 2000 becomes 20.
        return StringUtil.formatPriceTrimmed(price)
    }

    fun openProductDetailActivity(context: Context, skuId: String, channelId: String) {
        val params: SkuRouteParams = SkuRouteParams()
        params.setSkuId(skuId)
        params.setChannelId(channelId)
        try {
            // The "kwproduct" route receives a bundle carrying the sku and channel ids; any
            // exception from the router is printed and swallowed, so the caller never sees a
            // failure.
            AppContainer.getInstance().getRouter().kwOpenRouter(context, "kwproduct", params.toBundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //字符串转时间戳*1000  2020/11/24 14:25:15
    fun dateToStamp(s: String?): Long {
        try {
            if (s != null) {
                // Parsing uses the default time zone and returns milliseconds since epoch; a null
                // input or text not matching "yyyy/MM/dd HH:mm:ss" yields 0.
                val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                val parse = simpleDateFormat.parse(s)
                return parse.time
            }
        } catch (e: Exception) {
            return 0
        }
        return 0
    }

    /**
     * 获取完整时间 yyyy-MM-dd HH:mm:ss
     */
    private fun timeStampToDate(timeStamp: Long): String {
        // Expects milliseconds and gives an empty string if formatting fails; the three getters
        // below read fixed positions of this 19-character layout.
        return try {
            val date = Date(timeStamp)
            val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dateFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     *  时间戳格式：1607673190 获取 yyyy.MM.dd
     */
    fun timeStampToDate2(timeStamp: Long): String {
        return try {
            // The input is in seconds, so it is multiplied by 1000 first; 1607673190 becomes
            // 1607673190000 ms.
            val date = Date(timeStamp * 1000)
            val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd")
            dateFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 返回11  ：  2020-11-04 18:15:40
     */
    fun getMonthByTimeStamp(timeStamp: Long): Int {
        val fullDateTime = timeStampToDate(timeStamp)
        // Characters 5 and 6 of "yyyy-MM-dd HH:mm:ss" are the month digits; toInt drops a leading
        // zero, so "04" gives 4.
        return fullDateTime.substring(5, 7).toInt()
    }

    /**
     * 返回4  ：  2020-11-04 18:15:40
     */
    fun getDayByTimeStamp(timeStamp: Long): Int {
        val fullDateTime = timeStampToDate(timeStamp)
        // Characters 8 and 9 hold the day of the month.
        return fullDateTime.substring(8, 10).toInt()
    }

    /**
     * 获取HH:mm ---> 18:15
     */
    fun getHMByTimeStamp(timeStamp: Long): String {
        val fullDateTime = timeStampToDate(timeStamp)
        // Characters 11 to 15 hold hours, colon and minutes in 24-hour form.
        return fullDateTime.substring(11, 16)
    }

    /**
     * 获取登录的uid
     */
    fun getUid(): String? {
        // Gives null when either the container or the account is absent.
        return AppContainer.getInstance()?.authAccount?.uid
    }


    /**
     * 获取登录的sKey
     */
    fun getSkey(): String? {
        return AppContainer.getInstance()?.authAccount?.skey
    }


    /**
     * 判断是否已经登录
     */
    fun isLogin(): Boolean {
        // Being logged in needs an account whose uid and skey are both non-empty; if either is
        // missing, the result is false.
        return (
                AppContainer.getInstance() != null && AppContainer.getInstance()
                    ?.authAccount != null && !TextUtils.isEmpty(
                    AppContainer.getInstance()?.authAccount?.uid
                ) && !TextUtils.isEmpty(
                    AppContainer.getInstance()?.authAccount?.skey
                )
                )
    }

    fun showToast(context: Context, content: String) {
        AppContainer.getInstance().toast.show(context, content)
    }

    /*
    埋点
     */
    fun postClickEvent(
        blockId: String,
        index: String?,
        clickId: String,
        positionParam: Map<String, String>?,
        cntValue: String?,
        pageParams: Map<String, String>?
    ) {
        // A null cntValue is sent as an empty string under "_cntvalue".
        val flutterParam = mapOf("_cntvalue" to (cntValue ?: ""))
        // The biz type and block id are fixed; the blockId argument only forms the first half of
        // the page id "blockId_index". Every step is safe-called, so a missing container, tracker
        // or builder result drops the event silently.
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType("001")
            ?.setBlockId("288893")
            ?.setKeyword(clickId)
            ?.setPageId("${blockId}_$index")
            ?.setSourceParam(positionParam)
            ?.setPageParam(pageParams)
            ?.setCpm(flutterParam)
            ?.postPageEvent()
    }


    fun formatUrlWithDomain(url: String): String {
        val uri = Uri.parse(url)
        val host = uri.host
        val scheme = uri.scheme
        val path = uri.path
        val builder = StringBuilder()
        builder.append(scheme)
        builder.append("://")
        builder.append(host)
        if (!TextUtils.isEmpty(path)) {
            builder.append(path)
        }
        return builder.toString()
    }

    /**
     * dp转换成px
     */
    fun getDemension(context: Context?, pixel: Int): Int {
        if (context == null) return 0
        // pixel / 2 is integer division done before scaling by density; pixel 15 at density 3.0
        // gives 7 × 3.0 = 21.
        val px = pixel / 2 * context.resources.displayMetrics.density
        return px.toInt()
    }

    /**
     * 将#RGB、#RRGGBB、#AARRGGBB、rgba(r,g,b,a)或不带#的颜色字符串转换为颜色值，失败时返回默认值
     */
    fun convertColor(color: String?, @ColorInt defaultColor: Int): Int {
        return try {
            // Returning early on null or empty also guarantees that the first character read below
            // exists.
            if (TextUtils.isEmpty(color)) {
                return defaultColor
            }
            var result = ""
            var colorString = color?.lowercase(Locale.getDefault())
            if (colorString?.get(0) == '#') {
                // Lengths 7 and 9 pass through, and the 4-character form "#abc" expands to
                // "#aabbcc"; any other length yields "", which parseColor rejects, so the catch
                // returns the default.
                result = when (colorString.length) {
                    9, 7 -> {
                        colorString
                    }
                    4 -> {
                        "#" + colorString[1] + colorString[1] + colorString[2] + colorString[2] + colorString[3] + colorString[3]
                    }
                    else -> {
                        ""
                    }
                }
                return Color.parseColor(result)
            } else if (colorString != null && colorString.startsWith("rgba")) {
                // The prefix, parentheses and spaces are stripped: "rgba(255, 0, 0, 0.5)" becomes
                // "255,0,0,0.5".
                colorString = colorString.replace("rgba", "").replace("(", "").replace(")", "").replace(" ", "")
                val floatArr = colorString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (floatArr.size == 4) {
                    // Alpha is a 0–1 fraction scaled to 0–255 with rounding, so 0.5 gives 128;
                    // values above 1 are capped at 255. The RGB parts must be integers, otherwise
                    // toInt throws and the default is returned.
                    val alpha = ((255 * floatArr[3].toFloat()) + 0.5f).toInt()
                    return Color.argb(
                        if (alpha > 255) 255 else alpha,
                        floatArr[0].toInt(),
                        floatArr[1].toInt(),
                        floatArr[2].toInt()
                    )
                }
                // An rgba string that does not split into exactly four parts gives the default.
                return defaultColor
            }
            // Any other string is read as hex without '#', using its original casing: "ff0000"
            // becomes "#ff0000".
            Color.parseColor("#$color")
        } catch (e: Exception) {
            e.printStackTrace()
            defaultColor
        }
    }

    /**
     * 设置文本并修改部分文字样式
     * 用于课程中心 市场价
     */
    @JvmStatic
    fun setPrice(context: Context?, tv: TextView?, price: Int) {
        if (null == context) {
            return
        }
        // For 1999 fen the text is "¥19.99": the integer part "19" is drawn at 16sp and the rest
        // at 12sp, and both use the same colour resource.
        val value = getUnitYuan(price).split(".")
        if (value.isNotEmpty()) {
            val integerPart: String = value[0]
            spanText(
                tv,
                String.format("¥%s", getUnitYuan(price)),
                integerPart,
                ContextCompat.getColor(context, R.color._FF397E),
                ContextCompat.getColor(context, R.color._FF397E),
                context.resources.getDimensionPixelSize(R.dimen.text_size_12sp)
                    .toFloat(), context.resources.getDimensionPixelSize(R.dimen.text_size_16sp)
            )
        }
    }

    @JvmStatic
    fun setPrice(
        context: Context?,
        tv: TextView?, price: Int,
        smallSize: Float,
        bigSize: Float,
        default: Int,
    ) {
        if (null == context) {
            return
        }
        val value = getUnitYuan(price).split(".")
        if (value.isNotEmpty()) {
            val integerPart: String = value[0]
            spanText(
                tv,
                 String.format(context.getString(default), getUnitYuan(price)),
                integerPart,
                ContextCompat.getColor(context, R.color._FF397E),
                ContextCompat.getColor(context, R.color._FF397E),
                smallSize,
                bigSize.toInt()
            )
        }
    }


    /**
     * Sets the colour and pixel size of the whole view, then spans a colour and an absolute pixel
     * size over the first occurrence of target. The view is left untouched when text or target is
     * empty or when target is absent.
     */
    private fun spanText(
        view: TextView?, text: String?,
        target: String?, normalColor: Int,
        bigColor: Int, normalSize: Float, bigSize: Int
    ) {
        if (view == null) {
            return
        }
        if (text.isNullOrEmpty() || target.isNullOrEmpty()) {
            return
        }
        if (!text.contains(target)) {
            return
        }
        view.setTextColor(normalColor)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize)
        val spanStr = SpannableString(text)
        // indexOf finds the first match; in setPrice the leading currency sign puts the integer
        // part at index 1.
        val i = text.indexOf(target)
        val end = i + target.length
        if (i < 0 && end > text.length) return
        val foregroundColorSpan = ForegroundColorSpan(bigColor)
        spanStr.setSpan(foregroundColorSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val absoluteSizeSpan = AbsoluteSizeSpan(bigSize);
        spanStr.setSpan(absoluteSizeSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spanStr
    }


    /**
     * 只修改某些文字的字体大小
     */
    fun spanText(textView: TextView?, tv: String, target: String, size: Int) {
        // Only the size of the first occurrence changes; the view's base size and colour stay as
        // they are, and a null textView receives nothing.
        if (!tv.contains(target)) return
        val spanStr = SpannableString(tv)
        val i = tv.indexOf(target)
        val end = i + target.length
        if (i < 0 && end > tv.length) return
        val absoluteSizeSpan = AbsoluteSizeSpan(size)
        spanStr.setSpan(absoluteSizeSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.text = spanStr
    }

    /**
     * @param iv 目标图片控件
     * @param url 图片链接
     * @param defaultIcon 默认显示图片
     */
    fun disPlayImage(context: Context?, iv: ImageView?, url: String?, defaultIcon: Int) {
        //页面至少处于CREATED状态时再加载图片
        (context as? AppCompatActivity)?.lifecycleScope?.launchWhenCreated {
            // The block runs only when the context was an AppCompatActivity; a null view or empty
            // URL ends it without loading anything.
            if (iv == null || url.isNullOrEmpty()) {
                return@launchWhenCreated
            }
            // A zero defaultIcon uses the light grey colour resource as the error placeholder.
            GlideImageLoader.displayImage(
                context,
                url,
                iv,
                errorResource = if (defaultIcon == 0) R.color.open_F9F9F9 else defaultIcon
            )
        }
    }


    /**
     * @param iv 目标图片控件
     * @param url 图片链接
     * @param defaultIcon 默认显示图片
     */
    fun disPlayImage2(context: Fragment?, iv: ImageView?, url: String?, defaultIcon: Int) {
        // The block starts at once in the fragment's lifecycleScope and is cancelled when the
        // fragment is destroyed; a null view or empty URL skips loading.
        context?.lifecycleScope?.launch {
            if (iv == null || url.isNullOrEmpty()) {
                return@launch
            }
            GlideImageLoader.displayImage(
                context.context,
                url,
                iv,
                errorResource = if (defaultIcon == 0) R.color.open_F9F9F9 else defaultIcon
            )
        }
    }


    /**
     * 判断价格的字符数是否在可显示范围内
     * @param fen 单位为分
     * 前面都是￥  这里除了￥
     */
    fun showPrePrice(fen: Int): Boolean {
        val priceStr: String = getUnitYuan(fen)
        var maxCharacter: Int //包含的最大得字符数
        // The limit is 6 characters with a decimal point and 5 without, not counting the currency
        // sign: 1999 gives "19.99" and true, while 12345600 gives "123456" and false.
        maxCharacter = if (priceStr.contains(".")) {
            6
        } else {
            5
        }
        return priceStr.length <= maxCharacter

    }

    /**
     * 规则:10000以下的显示真实数值,10000以上的四舍五入保留一位小数以万为单位展示
     */
    fun formatSellCount(count: Int?): String? = count?.takeIf { it >= 10000 }?.let {
        // Adding 500 rounds to the nearest thousand before splitting: 12345 becomes 12845, which
        // yields 1 and 2, so "1.2万"; 19600 becomes 20100, which yields "2万".
        val countTemp = it + 500
        val tenThousandInt = countTemp / 10_000
        val thousandInt = countTemp % 10_000 / 1_000
        if (thousandInt == 0) "${tenThousandInt}万" else "${tenThousandInt}.${thousandInt}万"
    } ?: count?.takeIf { it < 10000 }?.let {
        it.toString()
    }

}
