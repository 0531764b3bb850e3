/*
 * Builds a vertical list of three centred text rows in code. Each tap dismisses the dialog, and
 * only the first two rows report their index to the callback given to create.
 */
package com.quarinex.ss.ui.mine.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quarinex.appshell.R
import com.quarinex.component.dialog.KidDialogFragment

/**
 * 选择头像/图片来源：拍照（0）、从相册选择（1）、取消；选中后回调序号并关闭
 */
class KwSelectAvatarDialog : KidDialogFragment() {

    /**
     * Held only in memory, so a dialog the system recreates has no callback and its taps just
     * dismiss it.
     */
    private var onSelect: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val options = LinearLayout(inflater.context)
        options.orientation = LinearLayout.VERTICAL
        listOf(R.string.avatar_take_photo, R.string.avatar_from_album, R.string.cancel).forEachIndexed { index, text ->
            options.addView(TextView(inflater.context).apply {
                setText(text)
                gravity = Gravity.CENTER
                // A 48 dp minimum row height converted to pixels; at density 3.0 that is 144 px.
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setOnClickListener {
                    dismissAllowingStateLoss()
                    // Index 2 is the cancel row, so it only dismisses.
                    if (index < 2) onSelect?.invoke(index)
                }
            })
        }
        return options
    }

    companion object {
        @JvmStatic
        fun create(onSelect: (Int) -> Unit): KwSelectAvatarDialog = KwSelectAvatarDialog().also { it.onSelect = onSelect }
    }
}
