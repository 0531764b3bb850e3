/*
 * TextView helpers that build a SpannableString and set it. One group colours the first or every
 * occurrence of a substring. Another also resizes that part, resolving colour resources before
 * handing off to setTextSpanLocalColorAndSize. The last puts a scaled drawable in front of the
 * text.
 */
package com.quarinex.component.base.exts

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Shows text with the first occurrence of highlight in the colour colorRes. */
fun TextView.highlightText(text: String, highlight: String?, @ColorRes colorRes: Int) {
    val span = SpannableString(text)
    // A null or empty highlight gives -1, so the text is shown with no span.
    val start = if (highlight.isNullOrEmpty()) -1 else text.indexOf(highlight)
    if (start >= 0) {
        // Only the first match is coloured. For "price 12.50" with highlight "12", the span covers
        // indices 6 to 8.
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, start + highlight!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(span)
}

/** Shows text with every occurrence of keyword in the colour colorRes. */
fun TextView.highlightKeyword(text: String, keyword: String, @ColorRes colorRes: Int) {
    val span = SpannableString(text)
    // The guard is needed because indexOf("") matches at every position and the loop below would
    // never advance.
    if (keyword.isNotEmpty()) {
        var start = text.indexOf(keyword)
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, start + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after the match, so matches never overlap: "aaa" with keyword
            // "aa" colours only indices 0 to 2.
            start = text.indexOf(keyword, start + keyword.length)
        }
    }
    setText(span)
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    // setTextColor wants a colour value, not a resource id, so the resource is resolved against
    // the view's context first.
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/** Shows [text] in [colorRes] at [sizeRes], and its first occurrence of [span] in [spanColorRes] at [spanSizeRes]. */
fun TextView.setTextSpanColorAndSize(
    text: String?, span: String?, @ColorRes colorRes: Int, @DimenRes sizeRes: Int,
    @ColorRes spanColorRes: Int, @DimenRes spanSizeRes: Int
) = setTextSpanLocalColorAndSize(text, span, ContextCompat.getColor(context, colorRes), sizeRes,
    ContextCompat.getColor(context, spanColorRes), spanSizeRes)

/**
 * This top-level function compiles to the same JVM signature as the TextView extension above, so
 * it needs its own JVM name to avoid a clash.
 */
@JvmName("setTextSpanColorAndSizeOf")
fun setTextSpanColorAndSize(
    view: TextView, fullText: String?, key: String?, @ColorRes integerColor: Int, @DimenRes integerSize: Int,
    @ColorRes decimalColor: Int, @DimenRes decimalSize: Int
) = view.setTextSpanColorAndSize(fullText, key, integerColor, integerSize, decimalColor, decimalSize)

/** Shows [text] with its first occurrence of [span] in [colorRes] at [sizeRes]; the rest keeps the view's style. */
fun TextView.setTextSpanColorAndSizeRes(text: String?, span: String?, @ColorRes colorRes: Int, @DimenRes sizeRes: Int) {
    // A null text is shown as an empty string.
    val all = text ?: ""
    val spannable = SpannableString(all)
    val start = if (span.isNullOrEmpty()) -1 else all.indexOf(span)
    if (start >= 0) {
        val end = start + span!!.length
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(sizeRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(spannable)
}

/** Shows [text] after [drawable], which is scaled to the height [textSize] keeping its shape. */
fun TextView.setTextImageSpanFitScale(text: String, drawable: Drawable?, textSize: Float) {
    // A drawable with no intrinsic height, such as one reporting -1, cannot be scaled by its
    // aspect ratio; the check also avoids dividing by zero.
    if (drawable == null || drawable.intrinsicHeight <= 0) {
        setText(text)
        return
    }
    // Keeps the aspect ratio: a 40x20 drawable with textSize 30 gets bounds of 60x30 pixels.
    drawable.setBounds(0, 0, (drawable.intrinsicWidth * textSize / drawable.intrinsicHeight).toInt(), textSize.toInt())
    // The two leading spaces give the image a character to replace at index 0 and leave a gap
    // before the text.
    val spannable = SpannableString("  $text")
    spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(spannable)
}

fun TextView.setTextWithIcon(text: String?, drawable: Drawable?, textSize: Float) =
    setTextImageSpanFitScale(text ?: "", drawable, textSize)

/**
 * The view's current text size, in pixels, becomes the icon height.
 */
fun TextView.setTextWithIconRes(text: String?, @DrawableRes iconRes: Int) =
    setTextWithIcon(text, ContextCompat.getDrawable(context, iconRes), textSize)

fun TextView.setTextWithLabel(text: String?, label: Drawable?, labelHeight: Float) =
    setTextWithIcon(text, label, labelHeight)
