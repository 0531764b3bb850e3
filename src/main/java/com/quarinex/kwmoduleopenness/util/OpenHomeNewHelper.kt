/*
 * Routes search taps to a search screen or a search URL, and builds colors and gradient or solid
 * background drawables from color strings. skipSearchResult2 picks the target: the router screen
 * through onClickSearchNew, a URL built by onClickResultSearchNew, or the item's own link through
 * OpenConstants.openCmdOrH5. Every drawable builder sends its color strings through convertColor,
 * which falls back to a default color instead of throwing. The object keeps no state, so calls can
 * be made in any order.
 */
package com.quarinex.kwmoduleopenness.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.component.core.AppContainer
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.model.SearchLoopItem
import java.util.Locale

object OpenHomeNewHelper {
    /**
     * 打开搜索结果页
     */
    fun skipSearchResult2(
        context: Context?,
        model: SearchLoopItem?,
        title: String?,
        storeCode: String? = null,
        storeName: String? = null,
        redirectToResult: Boolean = true
    ) {
        // A null model does nothing. The order of checks matters: when redirectToResult is false
        // the router screen opens even if the item has a link; otherwise a blank link leads to a
        // built result URL, and any other link is opened as given.
        model?.also {
            if (!redirectToResult) {
                onClickSearchNew(context, it.word, storeCode = storeCode, storeName = storeName, channelName = title)
            } else if (it.link.isNullOrBlank()) {
                onClickResultSearchNew(context, it.word, storeCode, storeName)
            } else {
                OpenConstants.openCmdOrH5(context, it.link)
            }

        }
    }

    private fun onClickResultSearchNew(
        context: Context?,
        keyword: String?,
        storeCode: String? = null,
        storeName: String? = null
    ) {
        if (keyword == null || context == null) {
            return
        }
        // Uri.encode percent-encodes the keyword, so "a b" becomes "a%20b" in the key parameter.
        var url =
            String.format(
                "https://w.cekid.com/?cmd=velletro&key=%s&elrinix=1",
                Uri.encode(keyword)
            )
        // storeCode goes into the URL unencoded, while storeName is encoded and becomes an empty
        // shopname when null. Both branches end with inventoryFlag=1.
        if (!storeCode.isNullOrBlank()) {
            url = "$url&shopid=$storeCode&shopname=${Uri.encode(storeName.orEmpty())}&inventoryFlag=1"
        } else {
            url = "$url&inventoryFlag=1"
        }
        OpenConstants.openCmdOrH5(context, url)
    }

    fun onClickSearch(
        context: Context?,
        keyword: String?,
        link: String? = "",
        channelName: String? = ""
    ) {
        if (context == null)
            return
        // The "shouye" value in search_page_source is what sets this entry apart from
        // onClickSearchNew, which sends no page source.
        val bundle = Bundle().apply {
            putString("channel_name", channelName)
            putString("search_page_source", "shouye")
            putString("defaultWord", keyword)
            putString("defaultLink", link)
        }
        // Router failures are caught and only printed, so a failed navigation shows nothing to the
        // user.
        try {
            AppContainer
                .getInstance()
                .router
                .kwOpenRouter(context, "kwmixkeysearch", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开搜索结果页
     */
    fun onClickSearchNew(
        context: Context?,
        keyword: String?,
        link: String? = "",
        storeCode: String? = null,
        storeName: String? = null,
        channelName: String? = "", _cntValue: String? = null
    ) {
        if (context == null) {
            return
        }
        // Unlike onClickSearch, this sends inventoryFlag as the string "1". The shop keys are only
        // added when they are non-null, so blank strings still get through.
        val bundle = Bundle().apply {
            putString("channel_name", channelName)
            putString("defaultWord", keyword)
            putString("defaultLink", link)
            putString("inventoryFlag", "1")
            putString("defaultCntvalue", _cntValue)
            storeCode?.also { putString("shopid", it) }
            storeName?.also { putString("shopname", it) }
        }
        try {
            AppContainer
                .getInstance()
                .router
                .kwOpenRouter(context, "kwmixkeysearch", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The scale factors are target size over source size. For example, a 200x100 bitmap with
     * newWidth 100.0 and newHeight 50 gives 0.5 on each axis and a 100x50 result. The source
     * rectangle always covers the whole bitmap, because ceil of an integer-valued width or height
     * changes nothing. Int divided by Float is float division here, so scaleHeight keeps its
     * fraction.
     */
    fun zoomImage(bgImage: Bitmap, newWidth: Double, newHeight: Int): Bitmap { // 获取这个图片的宽和高
        val width = bgImage.width.toFloat()
        val height = bgImage.height.toFloat()
        // 创建操作图片用的matrix对象
        val matrix = Matrix()
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight / height
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(
            bgImage, 0, 0, Math.ceil(width.toDouble()).toInt(),
            Math.ceil(height.toDouble()).toInt(), matrix, true
        )
    }

    /**
     * 转换色值
     */
    fun convertColor(
        color: String?,
        defaultColor: Int = Color.parseColor("#FFFFFF")
    ): Int {
        try {
            if (!TextUtils.isEmpty(color)) {
                // A 4-character "#abc" is expanded to "#aabbcc". Lengths 7 and 9 pass through
                // unchanged. Any other length becomes "", which Color.parseColor rejects, and the
                // catch below then returns defaultColor.
                return if (color!!.lowercase(Locale.getDefault())[0] == '#') {
                    Color.parseColor(
                        when (color.length) {
                            4 -> "#" + color[1] + color[1] + color[2] + color[2] + color[3] + color[3]
                            7, 9 -> color
                            else -> ""
                        }.lowercase(Locale.getDefault())
                    )
                } else if (color.lowercase(Locale.getDefault()).startsWith("rgba")) {
                    // "rgba(255, 0, 0, 0.5)" is reduced to "255,0,0,0.5". Alpha then becomes
                    // (0.5*255+0.5).toInt() = 128. Values that would go over 255 are capped at
                    // 255.
                    val rgbaValue = color
                        .lowercase(Locale.getDefault())
                        .replace("rgba", "")
                        .replace("(", "")
                        .replace(")", "")
                        .replace(" ", "")

                    val rgbaArray = rgbaValue.split(",")
                        .dropLastWhile { it.isEmpty() }.toTypedArray()

                    // A part count other than four gives defaultColor. A non-numeric part throws,
                    // and the catch below also gives defaultColor.
                    if (rgbaArray.size == 4) {
                        return Color.argb(
                            if ((rgbaArray[3].toFloat() * 255 + 0.5f).toInt() <= 255) {
                                (rgbaArray[3].toFloat() * 255 + 0.5f).toInt()
                            } else {
                                255
                            },
                            rgbaArray[0].toInt(),
                            rgbaArray[1].toInt(),
                            rgbaArray[2].toInt()
                        )
                    }
                    defaultColor
                } else {
                    // A string with neither a '#' nor an rgba prefix is treated as bare hex, so
                    // "ff0000" is parsed as "#ff0000".
                    Color.parseColor("#${color}")
                }
            } else {
                // A null or empty string returns defaultColor, which is white unless the caller
                // passes another color.
                return defaultColor
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultColor
    }

    /**
     * 生成线性背景
     */
    fun generateShape(
        solidColor: String?,
        radius: Float = 0f,
        width: Int = 0,
        height: Int = 0
    ): Drawable {
        // A solid fill is made by putting the same color at both ends of a left-to-right gradient.
        // This version never draws a stroke.
        return generateShape(solidColor, solidColor, GradientDrawable.Orientation.LEFT_RIGHT, radius,width=width,height=height)

    }

    fun generateShape(
        startColor: String? = null,
        endColor: String? = null,
        orientation: GradientDrawable.Orientation? = null,
        radius: Float = 0f,
        strokeColor: String? = null,
        strokeWidth: Int = 0,
        width: Int = 0,
        height: Int = 0
    ): Drawable {
        // Null start or end colors become white through convertColor's default. A stroke is only
        // added when strokeColor is non-null, and an unparseable stroke color becomes black. The
        // size is only set when both width and height are positive; otherwise the drawable follows
        // the view's bounds.
        return GradientDrawable(
            orientation,
            intArrayOf(
                convertColor(startColor),
                convertColor(endColor)
            )
        ).apply {
            cornerRadius = radius
            strokeColor?.apply {
                setStroke(
                    strokeWidth, convertColor(
                        strokeColor,
                        Color.parseColor("#000000")
                    )
                )
            }
            if (width > 0 && height > 0) {
                setSize(width, height)
            }
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }

    fun generateShape(
        startColor: String? = null,
        midColor: String? = null,
        endColor: String? = null,
        orientation: GradientDrawable.Orientation? = null,
        radius: Float? = 0f,
        strokeColor: String? = null,
        strokeWidth: Int = 0,
        width: Int? = 0,
        height: Int? = 0
    ): Drawable {
        // This is the three-stop version of the builder above. A null radius counts as 0, and a
        // null width or height counts as 0, which skips setSize.
        return GradientDrawable(
            orientation,
            intArrayOf(
                convertColor(startColor),           //起始颜色
                convertColor(midColor),            //中间的颜色
                convertColor(endColor)             //结束颜色
            )
        ).apply {
            cornerRadius = radius ?: 0f
            strokeColor?.apply {
                setStroke(
                    strokeWidth, convertColor(
                        strokeColor,
                        Color.parseColor("#000000")
                    )
                )
            }
            if ((width ?: 0) > 0 && (height ?: 0) > 0) {
                setSize(width ?: 0, height ?: 0)
            }
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }

    /**
     * 创建三色渐变效果
     */
    fun generateSearchLinearShape(
        startColor: String? = null,
        middleColor: String? = null,
        endColor: String? = null,
        radius: Float,
        width: Int? = 0,
        height: Int? = 0
    ): Drawable? {
        // All three colors default to white, so a missing or bad value gives a white stop instead
        // of the usual default.
        return GradientDrawable().apply {
            val colorArray = intArrayOf(
                convertColor(startColor, Color.WHITE),
                convertColor(middleColor, Color.WHITE),
                convertColor(endColor, Color.WHITE)
            )
            // On API 29 and above, setColors takes explicit stop positions 0, 0.5 and 1, which pin
            // the middle color to the center. Older versions only get the colors array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setColors(colorArray, floatArrayOf(0.0f, 0.5f, 1.0f))
            } else {
                colors = colorArray
            }
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = radius
            if ((width ?: 0) > 0 && (height ?: 0) > 0) {
                setSize(width ?: 0, height ?: 0)
            }
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }


    /**
     * 生成纯色渐变背景
     */
    fun generateShape(
        idNormal: String?,
        strokeColor: String? = null,
        radius: Float,
        width: Int? = 0,
        height: Int? = 0
    ): Drawable? {
        // The fill is only set when idNormal is non-null; otherwise the drawable has no fill
        // color. The stroke width is always 1.5dp converted to pixels, and an unparseable stroke
        // color becomes black.
        return GradientDrawable().apply {
            idNormal?.apply { setColor(convertColor(this, Color.WHITE)) }
            cornerRadius = radius
            strokeColor?.apply {
                setStroke(
                    1.5f.dpToPx().toInt(), convertColor(
                        this,
                        Color.parseColor("#000000")
                    )
                )
            }
            // As in the gradient builders, setSize only runs when both dimensions are positive.
            if ((width ?: 0) > 0 && (height ?: 0) > 0) {
                setSize(width ?: 0, height ?: 0)
            }
            gradientType = GradientDrawable.RECTANGLE
        }
    }

    fun generateLinearShape() {
    }
}
