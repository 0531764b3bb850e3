/*
 * When the laid-out text runs to two or more lines, onDraw draws only the first two lines itself
 * and places a tail image, rendered from a layout into a bitmap by createEndImg, right after the
 * second line's text. If the second line leaves less than detailAndArrowWidth (26dp) free,
 * getReducedWidthText trims that line by binary search and the masked tail is used. With a single
 * line the normal drawing runs and the unmasked tail becomes the end compound drawable.
 */
package com.example.kwmodulesearch.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.example.kwmodulesearch.R
import com.quarinex.component.base.exts.dp

class KwSearchCustomTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    private val detailAndArrowWidth = dp(26f).toInt()

    override fun onDraw(canvas: Canvas) {
        val paintLayout = layout
        //两行及以上时自行绘制前两行，并在第二行末尾拼接尾巴图片
        if (paintLayout != null && paintLayout.lineCount >= 2) {
            val textStart1 = paintLayout.getLineStart(0)
            val textEnd1 = paintLayout.getLineEnd(0)
            val textStart2 = paintLayout.getLineStart(1)
            val textEnd2 = paintLayout.getLineEnd(1)
            var textLine1Str = text.subSequence(textStart1, textEnd1).toString()
            var textLine2Str = text.subSequence(textStart2, textEnd2).toString()
            val line1L = paintLayout.getLineWidth(0)
            val line2L = paintLayout.getLineWidth(1)

            //1.画第一行的文字
            val textPaint = Paint()
            textPaint.color = currentTextColor
            textPaint.textSize = textSize
            val width = width
            canvas.drawText(textLine1Str, 0f, baseline.toFloat(), textPaint)

            //2.画第二行的文字
            var subtraction = width - line2L
            // This is 26dp minus the free space left on line two, and it is positive when the tail
            // would not fit. For example, with width 300px, line2L 290px and 26dp as 26px, the
            // free space is 10, so subtraction is 16 and the masked tail and trimmed text are
            // used.
            subtraction = (detailAndArrowWidth - subtraction).toFloat()
            var mask = 0f
            if (subtraction > 0) {
                mask = dp(6f)
                textLine2Str = getReducedWidthText(textLine2Str, mask)
            }
            canvas.drawText(
                textLine2Str,
                0f,
                (baseline + paintLayout.getLineBottom(0)).toFloat(),
                textPaint
            )

            //3.绘制尾巴的图片
            val bm = createEndImg(subtraction > 0)
            val pWidth = bm.intrinsicWidth
            val pHeight = bm.intrinsicHeight
            // The image starts where the drawn text ends, minus the mask, so the masked tail
            // overlaps the last 6dp of the trimmed text.
            val imageX = textPaint.measureText(textLine2Str) - mask
            // The image's top is line two's top plus half the gap between line one's baseline and
            // line two's top.
            val imageY =
                (paintLayout.getLineTop(1)) + (paintLayout.getLineTop(1) - paintLayout.getLineBaseline(
                    0
                )) / 2
            bm.setBounds(
                imageX.toInt(),
                imageY.toInt(),
                (imageX + pWidth).toInt(),
                (imageY + pHeight).toInt()
            )
            bm.draw(canvas)
        } else {
            super.onDraw(canvas)
            // Index 2 is the end drawable; the null check builds and sets the bitmap tail only
            // once rather than on every onDraw.
            if (compoundDrawables[2] == null) {
                var endImg: Drawable? = null
                endImg = createEndImg(false)
                compoundDrawablePadding = dp(2f).toInt()
                setCompoundDrawablesWithIntrinsicBounds(null, null, endImg, null)
            }
        }
    }

    /**
     * 获取宽度缩减后要显示的文字
     * @param text 原始文字
     * @param maskWidth 蒙层宽度
     */
    private fun getReducedWidthText(text: String, maskWidth: Float): String {
        var rightLength = text.length
        val needWidth = paint.measureText(text)
        // The room for the text is the view width minus the 26dp tail and the mask width.
        val width = width - (detailAndArrowWidth + maskWidth)
        if (needWidth <= width) return text
        var minLength = 0
        //二分法提高运算效率
        while (minLength < rightLength) {
            // Rounding the middle up keeps the loop moving: when minLength is 0 and rightLength is
            // 1, middle is 1, so one of the two bounds always changes. The prefix of length
            // minLength always fits, and no prefix longer than rightLength does.
            val middleLength = (minLength + rightLength + 1) / 2
            val textSize = paint.measureText(text.substring(0, middleLength))
            if (textSize <= width) {
                minLength = middleLength
            } else {
                rightLength = middleLength - 1
            }
        }
        return text.substring(0, minLength)
    }

    /**
     * 根据是否有蒙层创建对应的后缀图片
     * @param needMask 是否有蒙层
     */
    private fun createEndImg(needMask: Boolean): Drawable {
        //1.先创建图片
        val result: View = if (needMask) {
            View.inflate(context, R.layout.search_baike_top_text_end, null)
        } else {
            View.inflate(context, R.layout.search_baike_top_text_end_nomask, null)
        }
        // Passing 0 for both specs means UNSPECIFIED, so the inflated view measures to its own
        // wrap size, and the bitmap is made at that size.
        result.measure(0, 0)
        result.layout(0, 0, result.measuredWidth, result.measuredHeight)
        val returnedBitmap = Bitmap.createBitmap(
            result.measuredWidth, result.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        result.draw(canvas)
        //转换成Drawable对象
        return BitmapDrawable(resources, returnedBitmap)
    }

    fun reset() {
    }

}
