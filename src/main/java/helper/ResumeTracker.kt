package helper

import android.os.SystemClock

/** When the recording screen last came to the front. */
object ResumeTracker {
    @JvmStatic
    var lastResumeAt: Long = 0
        private set

    @JvmStatic
    fun track() {
        lastResumeAt = SystemClock.elapsedRealtime()
    }
}
