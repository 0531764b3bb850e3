/*
 * Suspends for 3000 ms, then dismisses the window; if the coroutine is cancelled during the delay,
 * dismiss is never called.
 */
package com.example.kwmodulesearch.activity.result

import com.example.kwmodulesearch.view.TwoHourArrivalWindow
import kotlinx.coroutines.delay

/**
 *指定时间后隐藏弹窗
 */
suspend fun TwoHourArrivalWindow.dismissAfterDelay() {
    delay(3000)
    this.dismiss()
}
