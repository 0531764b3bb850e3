/*
 * Drops repeat clicks on a view by keeping the last click time and the minimum gap as view tags
 * under two resource ids. clickWithTrigger stores the gap and installs a listener that asks
 * clickEnable, which compares the elapsed time with the gap and then records the current time. The
 * time is recorded on every click, including rejected ones.
 */
package com.quarinex.component.base.exts

import android.view.View
import com.quarinex.component.R

private fun View.getSafeTag(key: Int): Any? {
    return try {
        getTag(key)
    } catch (exp: Exception) {
        exp.printStackTrace()
        null
    }
}

private fun View.setSafeTag(key: Int, any: Any?) {
    try {
        setTag(key, any)
    } catch (exp: Exception) {
        exp.printStackTrace()
    }

}

private fun <T : View> T.getTriggerLastTime(): Long {
    // With no stored time this returns 0, so the first click's elapsed time is the whole clock
    // value and always passes.
    return if (getSafeTag(R.id.triggerLastTimeKey) != null) getSafeTag(R.id.triggerLastTimeKey) as Long else 0
}

private fun <T : View> T.setTriggerLastTime(l: Long) {
    setSafeTag(R.id.triggerLastTimeKey, l)
}

private fun <T : View> T.getTriggerDelay(): Long {
    // With no stored gap, -1 lets any non-negative elapsed time pass.
    return if (getSafeTag(R.id.triggerDelayKey) != null) getSafeTag(R.id.triggerDelayKey) as Long else -1
}

private fun <T : View> T.setTriggerDelay(l: Long) {
    setSafeTag(R.id.triggerDelayKey, l)
}

/**
 * 是否可校验点击事件
 */
private fun <T : View> T.clickEnable(): Boolean {
    val currentClickTime = System.currentTimeMillis()
    val elapsedTime = currentClickTime - getTriggerLastTime()
    val enable = elapsedTime >= getTriggerDelay()
    // This runs even when the click is rejected, so with a gap of 1000, clicks at 0, 600 and 1500
    // fire only the first: 600 is 600 after 0, and 1500 is 900 after 600.
    setTriggerLastTime(currentClickTime)
    return enable
}

fun <T : View> T.clickWithTrigger(delay: Long = 1000, block: (T) -> Unit) {
    setTriggerDelay(delay)
    setOnClickListener {
        if (clickEnable()) {
            block(this)
        }
    }
}
