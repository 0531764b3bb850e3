package com.quarinex.component.base.exts

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Shows text with the first occurrence of highlight in the colour colorRes. */
fun TextView.highlightText(text: String, highlight: String?, @ColorRes colorRes: Int) {
    val span = SpannableString(text)
    val start = if (highlight.isNullOrEmpty()) -1 else text.indexOf(highlight)
    if (start >= 0) {
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, start + highlight!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(span)
}

/** Shows text with every occurrence of keyword in the colour colorRes. */
fun TextView.highlightKeyword(text: String, keyword: String, @ColorRes colorRes: Int) {
    val span = SpannableString(text)
    if (keyword.isNotEmpty()) {
        var start = text.indexOf(keyword)
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, start + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(keyword, start + keyword.length)
        }
    }
    setText(span)
}
