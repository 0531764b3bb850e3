/*
 * Throttles scan results from a RemoteView: scanWithTrigger saves a delay in a view tag and
 * installs a result callback that runs the block only when scanEnable sees the delay has elapsed
 * since the last accepted result, whose time is kept in another tag.
 */
package scan.trigger

import android.view.View
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.quarinex.scan.R

private var <TView : View> TView.triggerLastTime: Long
    get() {
        return if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long else 0L
    }
    set(value) {
        setTag(R.id.triggerLastTimeKey, value)
    }

private var <TView : View> TView.triggerDelay: Long
    get() {
        return if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long else -1L
    }
    set(value) {
        setTag(R.id.triggerDelayKey, value)
    }

// Lets a scan result through only once the trigger delay has passed since the last accepted one
private fun <TView : RemoteView> TView.scanEnable(): Boolean {
    val currentTime = System.currentTimeMillis()
    // E.g. delay 1000, last 5000: a result at 5600 is dropped, one at 6000 passes and becomes the
    // new last time.
    if (currentTime - triggerLastTime >= triggerDelay) {
        triggerLastTime = currentTime
        return true
    }
    if (triggerLastTime <= 0)
        triggerLastTime = currentTime
    return false
}


fun <TView : RemoteView> TView.scanWithTrigger(
    delay: Long = 1000L,
    block: (Array<HmsScan?>?) -> Unit
) {
    triggerDelay = delay
    setOnResultCallback {
        if (scanEnable()) {
            block(it)
        }
    }
}
