/*
 * A full-size image overlay that starts hidden and becomes visible only when both the page
 * permission from refreshState and the data given to setViewState allow it, and a click opens the
 * stored link. refreshState(true) must come before setViewState, since setViewState hides the view
 * while allowed is still false.
 */
package com.quarinex.kwmoduleopenness.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.model.OpenNewPersonGiftRespModel

/**
 * 新人礼浮层：当前页允许展示且新人礼状态为展示时出现，点击打开新人礼链接。
 */
class OpenNewPersonGiftFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private var allowed = false
    private var link: String? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        visibility = View.GONE
        // The link is read at click time, so it is the last one set by setViewState, and it is
        // null before any data has been shown.
        setOnClickListener { OpenConstants.openCmdOrH5(context, link) }
    }

    /** 当前页是否允许展示浮层；不允许时立即隐藏 */
    fun refreshState(show: Boolean) {
        allowed = show
        if (!show) {
            visibility = View.GONE
        }
    }

    fun setViewState(data: OpenNewPersonGiftRespModel.Data?) {
        if (!allowed || data == null || !data.show) {
            visibility = View.GONE
            return
        }
        link = data.link
        Glide.with(this).load(data.image).into(imageView)
        visibility = View.VISIBLE
    }
}
