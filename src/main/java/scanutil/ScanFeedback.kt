/*
 * Plays a short beep on the notification stream when a code is read. One ToneGenerator is created
 * on first use and reused.
 */
package scanutil

import android.app.Activity
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * The short beep that tells a code was read.
 */
object ScanFeedback {
    private var toneGenerator: ToneGenerator? = null

    fun play(activity: Activity?) {
        if (activity == null) return
        try {
            val tone = toneGenerator
                ?: ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).also { toneGenerator = it }
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
}
