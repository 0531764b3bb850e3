/*
 * Shows text clipped to a line limit with a styled expand label appended. If clicking is enabled,
 * it switches between that clipped form and the full text followed by a collapse label.
 * setContentText stores the full text and resets state. onMeasure detects overflow against
 * initLine, gets a shortened string from clipContent, cuts the measured height to the allowed
 * lines and replaces the displayed text. A click flips isExpand and initLine, sets new text and
 * calls requestLayout, so onMeasure runs again under the new limit.
 */
package com.quarinex.component.view

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quarinex.component.R
import com.quarinex.component.base.exts.setGone
import com.quarinex.component.base.exts.setVisible

class KwExpandMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :AppCompatTextView(context,attrs,defStyleAttr) {

    /**
     * Line limit read from the styled attribute. The default Int.MAX_VALUE can never be exceeded
     * by lineCount, so text is never clipped.
     */
    private var maxLine = 0
    /**
     * Limit that onMeasure clips to: maxLine when collapsed, Int.MAX_VALUE while expanded.
     * clipContent reads line initLine - 1, so this must be at least 1 whenever text overflows.
     */
    private var initLine = 0
    private var isExpand = false
    private var canExpand = false
    private var moreTextSize = 0F
    private var moreTextColor = 0
    private var moreCanClick = false
    /**
     * Full unclipped text. The displayed text may be a clipped copy, so both states are rebuilt
     * from this value.
     */
    private var contentText: String? = null
    private var clickListener: OnClickListener? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.KwExpandMoreTextView, defStyleAttr, 0).let {
            maxLine = it.getInt(R.styleable.KwExpandMoreTextView_expand_action_text_maxLines, Int.MAX_VALUE)
            // The fallback passed to getDimension is a raw 13 pixels, and the value is later
            // applied as pixels.
            moreTextSize = it.getDimension(R.styleable.KwExpandMoreTextView_expand_action_text_size, 13f)
            moreTextColor = it.getColor(R.styleable.KwExpandMoreTextView_expand_action_text_color, 0xff000000.toInt())
            moreCanClick = it.getBoolean(R.styleable.KwExpandMoreTextView_expand_can_click, false)
            it.recycle()
        }
        initLine = maxLine
        if (moreCanClick) {
            setOnClickListener {
                clickListener?.onClick(it)
                if (canExpand) {
                    isExpand = !isExpand
                    if (isExpand) {
                        initLine = Int.MAX_VALUE
                        // With initLine at Int.MAX_VALUE, onMeasure finds no overflow and leaves
                        // the content plus collapse label unclipped.
                        text = addContentEllipsis(contentText ?: "", true)
                    } else {
                        initLine = maxLine
                        // The full content goes back in, and the next onMeasure clips it to
                        // maxLine lines again.
                        text = contentText ?: ""
                    }
                    requestLayout()
                }
            }
        }
    }

    fun setContentText(content: String?) {
        contentText = content
        // Resetting here keeps an old expanded state or overflow flag from carrying over to new
        // text. onMeasure sets canExpand again if the new text overflows.
        canExpand = false
        isExpand = false
        initLine = maxLine
        if (content.isNullOrEmpty()) {
            setGone()
        } else {
            setVisible()
            text = content
        }
    }

    fun setClickListener(onClickListener: OnClickListener){
        clickListener=onClickListener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (lineCount > initLine) {
            canExpand = true
            val pair = clipContent()
            val layout = pair.first
            val content=pair.second
            // The height covers only the first initLine lines of the unclipped layout that
            // super.onMeasure built.
            setMeasuredDimension(
                measuredWidth,
                getDesiredHeight(layout)
            )
            // Setting text here triggers another layout pass with the clipped string plus the
            // expand label.
            text = addContentEllipsis(content, false)
        }
    }

    private fun addContentEllipsis(content: String, isLess: Boolean): SpannableStringBuilder {
        val label = resources.getString(if (isLess) R.string.recommend_text_more_collapse_all else R.string.recommend_text_more_expand_all)
        val spannableStringBuilder = SpannableStringBuilder(content)
        val ssBuilder: SpannableString = SpannableString(label)
        ssBuilder.setSpan(
            ForegroundColorSpan(moreTextColor),
            0,
            ssBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        ssBuilder.setSpan(
            AbsoluteSizeSpan(moreTextSize.toInt(), false),
            0,
            ssBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, ssBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(ssBuilder)
        return spannableStringBuilder
    }

    /**
     * Decides how many trailing characters of the last allowed line to drop so that the ellipsis
     * and expand label fit. The StaticLayout copies the current paint, width and spacing so its
     * line breaks match the display. For example, with plain 20px characters and 50px of labels,
     * the width grows 20, 40, 60 and the last 3 characters are dropped.
     */
    private fun clipContent(): Pair<Layout, String> {
        val expandTips = resources.getString(R.string.recommend_text_more_expand_ellipsis)
        val expandStr = resources.getString(R.string.recommend_text_more_expand_all)
        val original = layout
        val staticLayout = StaticLayout(
            text,
            original.paint,
            original.width,
            Layout.Alignment.ALIGN_NORMAL,
            original.spacingMultiplier,
            original.spacingAdd,
            false
        )
        val end = staticLayout.getLineEnd(initLine - 1)
        val clipText = text.subSequence(0, end)

        var reserveExpIndex: Int
        var clipWidth: Int = original.paint.measureText(clipText[end - 1].toString()).toInt()
        reserveExpIndex = 1
        val expWidthTemp = kotlin.math.ceil((expandTips + expandStr).let { original.paint.measureText(it).toDouble() }).toInt()
        var allEmojCount = 0
        // Stops once enough width is reserved, or when dropping more would remove every character.
        while (end > reserveExpIndex && clipWidth <= expWidthTemp) {
            // 非法字符计算
            if (isEmojiCharacter(clipText[end - reserveExpIndex])) {
                allEmojCount++
            }
            // 需要减掉的位置+1 + 宽度数值需要累加
            val pair = getOffsetWidth(end, ++reserveExpIndex, clipText, allEmojCount, clipWidth, original, expWidthTemp)
            reserveExpIndex = pair.first
            clipWidth = pair.second
        }
        return original to clipText.subSequence(0, end - reserveExpIndex).toString() + expandTips
    }

    /**
     * Advances the reserve by one character and adds that character's width. The width is added
     * only when the character before it is non-blank and the count of surrogate-range characters
     * seen so far is even. If the added width overshoots and the character is itself in that
     * range, one more character is dropped so a pair is not split.
     */
    private fun getOffsetWidth(end: Int, reserveIndex: Int, clipText: CharSequence, emojiCount: Int, clipWidthTemp: Int, original: Layout, expWidthTemp: Int): Pair<Int, Int> {
        var reserveExpIndex = reserveIndex
        var clipWidth = clipWidthTemp
        // 需要保留的时候才需要判断
        if (end > reserveExpIndex) {
            // 奇数还需要确认是否有生僻字需要偏移一位
            // 最简单的方式还不行 如何准确呢? 直接计算afterChar宽度
            val charAt = clipText[end - reserveExpIndex - 1]
            if (charAt.toString().trim().isNotEmpty() && emojiCount % 2 == 0) {
                // 更新减掉的数值截止位置
                val afterChar = clipText[end - reserveExpIndex]
                clipWidth += original.paint.measureText(afterChar.toString()).toInt()
                if (clipWidth > expWidthTemp && isEmojiCharacter(afterChar)) {
                    reserveExpIndex++
                }
            }
        } else {
            val reserveEndChar = clipText[end - reserveExpIndex]
            clipWidth += original.paint.measureText(reserveEndChar.toString()).toInt()
        }
        return reserveExpIndex to clipWidth
    }

    /**
     * Returns the vertical compound padding minus the extra line spacing, plus
     * getLineTop(initLine), which is the bottom of the last allowed line, and never less than the
     * suggested minimum. For example, 40px lines with initLine 2 give 80 plus padding.
     */
    private fun getDesiredHeight(layout: Layout?): Int {
        if (layout == null) {
            return 0
        }
        // 判断是否大于 initLine
        val cLine = layout.lineCount
        var desired = compoundPaddingTop + compoundPaddingBottom - lineSpacingExtra.toInt()
        // 获取允许显示的高度
        val allowHeight =
            if (cLine > initLine) layout.getLineTop(initLine) else layout.getLineTop(cLine)
        desired += allowHeight
        return desired.coerceAtLeast(suggestedMinimumHeight)
    }

    /**
     * Returns true for U+D800 to U+DFFF, U+FFFE, U+FFFF and control characters other than NUL,
     * tab, newline and carriage return. It returns false for ordinary characters.
     */
    private fun isEmojiCharacter(codePoint: Char): Boolean {
        return !(codePoint == 0.toChar() || codePoint == '\t' || codePoint == '\n' || codePoint == '\r' || codePoint in ' '..'\ud7ff' || codePoint in '\ue000'..'\ufffd' || codePoint.code in 0x10000..0x10ffff)
    }
}
