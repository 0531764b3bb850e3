/*
 * Small extension helpers: a nullable cast, a toast routed through AppContainer, list comparison
 * and bounds-checked access, color parsing from strings, and Gson JSON conversion that builds a
 * new Gson on each call.
 */
package com.quarinex.component.base.exts

import android.content.Context
import android.graphics.Color
import com.google.gson.Gson
import app.component.core.AppContainer

inline fun <reified T> Any.asType(): T? {
    return this as? T
}

fun showToast(context: Context, msg: String? = null, stringRes: Int = 0) {
    // A non-empty msg wins, otherwise a positive resource id is resolved; when the container's
    // toast is null nothing is shown.
    if (!msg.isNullOrEmpty()) {
        AppContainer.getInstance().toast?.show(context,msg)
    } else if (stringRes > 0) {
        AppContainer.getInstance().toast?.show(context, context.resources.getString(stringRes))
    }
}

inline fun <reified T> List<T>.same(items: List<Any>?): Boolean {
    val thisItemCount = size
    // True only when items is non-null, the sizes match and every element equals its counterpart;
    // any null element in this list makes it false, and two empty lists are equal.
    if (items != null && thisItemCount == items.size) {
        this.forEachIndexed { index,thisItem ->
            if (thisItem != null) {
                val thatItem = items[index]
                if (thisItem != thatItem) return false
            }else {
                return false
            }
        }
    } else {
        return false
    }
    return true
}

/**
 * 安全取值
 */
inline fun <reified T> List<T>.safeGet(index: Int): T? {
    // Out-of-range indexes, including any index on an empty list, give null.
    return if (index in 0..(this.size - 1)) {
        get(index)
    } else {
        null
    }
}

/**
 * 默认颜色为android原生透明色
 */
fun convertColor(color: String?, defaultColor:Int = Color.parseColor("#00000000")): Int {
    var resultColor = defaultColor
    // Any exception is caught and printed, leaving the default; the rgba branch returns directly
    // from inside the try.
    try {
        when {
            color.isNullOrEmpty() -> {//空颜色
                resultColor = defaultColor
            }
            color.lowercase().startsWith("#") -> {//#开头
                var colorStr = ""
                val lowercaseColorStr = color.lowercase()
                when(lowercaseColorStr.length) {
                    // '#abc' becomes '#aabbcc'; lengths other than 4, 7 or 9 give an empty string,
                    // which makes parseColor throw.
                    4 -> {
                        colorStr = "#" + lowercaseColorStr[1] + lowercaseColorStr[1] +
                                lowercaseColorStr[2] + lowercaseColorStr[2] +
                                lowercaseColorStr[3] + lowercaseColorStr[3]
                    }
                    7,9 -> {
                        colorStr = lowercaseColorStr
                    }
                    else -> {
                        colorStr = ""
                    }
                }
                resultColor = Color.parseColor(colorStr)
            }
            color.lowercase().startsWith("rgba") -> {//rgba开头
                val colors = color.lowercase()
                    .replace("rgba", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace(" ", "")
                    .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (colors.size == 4) {
                    // Alpha arrives as a 0–1 fraction and is rounded to 0–255: 'rgba(255, 0, 0,
                    // 0.5)' gives 0.5*255+0.5 = 128.
                    val a: Int = (colors[3].toFloat() * 255 + .5f).toInt()
                    val r: Int = colors[0].toInt()
                    val g: Int = colors[1].toInt()
                    val b: Int = colors[2].toInt()
                    return Color.argb(if (a > 255) 255 else a, r, g, b)
                }else{
                    return defaultColor
                }
            }
            else -> {
                // Bare hex such as 'ff0000' gets a '#' prepended before parsing.
                resultColor = Color.parseColor("#${color}")
            }
        }
    }catch (e:Exception) {
        e.printStackTrace()
    }
    return resultColor
}

fun Any.toJsonString(): String? {
    return Gson().toJson(this)
}

fun <T : Any> String.parseObject(classOfT: Class<T>): T? {
    // Exceptions thrown by Gson are not caught here.
    return Gson().fromJson(this, classOfT)
}
