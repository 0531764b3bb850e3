/*
 * Rebuilds a row of image views on each setData call and loads each picture into its view with
 * Glide.
 */
package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.quarinex.component.base.exts.dp
import com.quarinex.component.glide.GlideImageLoader

/** A post's pictures in a row, up to three, square. */
class KwPersonalCenterUpdateImageContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setData(pictures: List<String>?) {
        // Clearing first stops pictures from an earlier post lingering when the new list is
        // shorter. A null or empty list leaves the row empty.
        removeAllViews()
        pictures?.take(3)?.forEach {
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            // Each cell is 96 dp square with a 4 dp end margin, the last cell included.
            addView(image, LayoutParams(96f.dp.toInt(), 96f.dp.toInt()).apply { marginEnd = 4f.dp.toInt() })
            GlideImageLoader.loadImage(context, it, image)
        }
    }
}
