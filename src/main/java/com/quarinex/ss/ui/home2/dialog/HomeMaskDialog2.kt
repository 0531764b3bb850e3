/*
 * Shows the guide images full screen, one at a time. Each tap advances index, and a tap past the
 * last image dismisses the dialog. With the single image now listed, the first tap closes it.
 */
package com.quarinex.ss.ui.home2.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.quarinex.appshell.R

/**
 * 首页新手引导蒙层：依次展示引导图，点一下换下一张，看完关闭
 */
class HomeMaskDialog2 : DialogFragment() {

    /**
     * Position in guideRes, kept only in this instance, so a recreated dialog starts again at 0.
     */
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A translucent theme without a title lets the guide image lie over the screen below.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(guideRes[index])
            setOnClickListener {
                index++
                if (index < guideRes.size) setImageResource(guideRes[index]) else dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private val guideRes = listOf(R.drawable.home_guide_mask)

        @JvmStatic
        fun getGuideRes(): List<Int> = guideRes

        @JvmStatic
        fun getInstance(): HomeMaskDialog2 = HomeMaskDialog2()
    }
}
