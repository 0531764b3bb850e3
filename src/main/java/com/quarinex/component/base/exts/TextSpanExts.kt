package com.quarinex.component.base.exts

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

/**
 * Shows [text] in [color] at the size [sizeRes], and its first occurrence of [local] in [localColor] at
 * [localSizeRes] (for example the integer part of a price drawn larger).
 */
fun TextView.setTextSpanLocalColorAndSize(
    text: String?, local: String?, @ColorInt color: Int, @DimenRes sizeRes: Int,
    @ColorInt localColor: Int, @DimenRes localSizeRes: Int
) {
    if (text.isNullOrEmpty()) {
        this.text = text
        return
    }
    val span = SpannableString(text)
    span.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    span.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(sizeRes)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val start = if (local.isNullOrEmpty()) -1 else text.indexOf(local)
    if (start >= 0) {
        val end = start + local!!.length
        span.setSpan(ForegroundColorSpan(localColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(localSizeRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = span
}
