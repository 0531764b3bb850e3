/*
 * The whole view is a single TextView built in code, its 24 dp padding converted to pixels by
 * screen density.
 */
package com.quarinex.kwmoduleopenness.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cache2.ConfigManager
import com.quarinex.appshell.R

/**
 * 新手任务提示：展示过一次就记下（退出登录时清掉），点一下关闭
 */
class RookieTaskDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The flag is written each time the view is created, before anything is drawn, so a
        // recreated dialog writes it again.
        ConfigManager.put("show_rookie_task_dialog", true)
        return TextView(inflater.context).apply {
            setText(R.string.open_rookie_task_tip)
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }
}
