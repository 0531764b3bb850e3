/*
 * Holds the content, link, tracking fields and drawing style of one danmaku item. The color
 * getters check the stored value and return a fixed default when it is not a valid hex color, so
 * callers always get a usable color string. Sizes and paddings start from dp-converted defaults.
 * equals and hashCode use the same twelve fields, and they leave out the tracking fields.
 */
package com.quarinex.component.view.danmaku.model

import com.quarinex.component.base.exts.dp
import com.quarinex.component.proguard.IProguardKeeper

class Danmaku : IProguardKeeper {
    var icon: String? = null

    var content: String? = null

    var link: String? = null

    var bizType: String? = null //业务线类型

    var pageId: String? = null  //埋点 页面id

    var positionId: String? = null // 埋点 位置id

    var clickId: String? = null

    /**
     * LinkedHashMap keeps entries in insertion order. This map has no part in equality.
     */
    var clickParams: MutableMap<String, String> = LinkedHashMap()

    /*******弹幕显示样式设置*******/
    var iconCircle: Boolean = false  //图标是否展示为圆形

    var iconWidth: Int = 12f.dp.toInt() // 默认12dp

    var startColor: String? = null
        get() = if (checkColor(field)) {
            field
        } else {
            "#D9FFFFFF"
        } //背景渐变开始颜色

    var endColor: String? = null   //背景渐变结束颜色
        get() = if (checkColor(field)) {
            field
        } else {
            "#D9FFFFFF"
        }

    var textColor: String? = null //字体颜色
        get() = if (checkColor(field)) {
            field
        } else {
            "#262626"
        }

    var maxCharLength: Int = 12 //字数限制

    var textSize: Float = 12f // 字体大小 默认12

    var radius: Float = 14f.dp // 圆角半径 默认14dp

    var paddingStart: Int = 12f.dp.toInt() // 文字padding默认12dp

    var paddingEnd: Int = 12f.dp.toInt() // 文字padding默认12dp

    var paddingTop: Float = 5f.dp // 文字padding默认5dp

    var hMargin: Int = 8f.dp.toInt() //水平边缘距离

    var strokeColor: String? = null  //描边颜色
        get() = if (checkColor(field)) {
            field
        } else {
            "#00000000"
        }

    var strokeWidth: Float = 0.5f.dp //描边宽度 dp

/**
 * Accepts only # followed by exactly 6 or 8 hex digits. For example, #262626 and #D9FFFFFF pass,
 * while #FFF or red fail. The Regex is built again on every call.
 */
fun checkColor(color: String?):Boolean{
    if(color.isNullOrEmpty())
        return false
    val reg = Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")
    return reg.matches(color)
}

    /**
     * Returns true only when bizType, pageId and clickId are all non-empty. positionId and
     * clickParams are not checked.
     */
    fun reportParamUseful(): Boolean{
        if(bizType.isNullOrEmpty() || pageId.isNullOrEmpty() || clickId.isNullOrEmpty()){
            return false
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Danmaku

        if (icon != other.icon) return false
        if (content != other.content) return false
        if (iconWidth != other.iconWidth) return false
        // This compares the resolved getter values. A null color and an invalid one are therefore
        // equal, because both resolve to the same default.
        if (startColor != other.startColor) return false
        if (endColor != other.endColor) return false
        if (textColor != other.textColor) return false
        if (textSize != other.textSize) return false
        if (paddingStart != other.paddingStart) return false
        if (paddingEnd != other.paddingEnd) return false
        if (paddingTop != other.paddingTop) return false
        if (strokeColor != other.strokeColor) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields as equals, with colors taken through their getters, so equal
        // objects give equal hashes.
        var result = icon?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + iconWidth
        result = 31 * result + (startColor?.hashCode() ?: 0)
        result = 31 * result + (endColor?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + textSize.hashCode()
        result = 31 * result + paddingStart
        result = 31 * result + paddingEnd
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + (strokeColor?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

}
