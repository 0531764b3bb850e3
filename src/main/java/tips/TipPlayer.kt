/*
 * Two fire-and-forget alerts that do nothing when given no context.
 */
package tips

import android.content.Context
import android.media.RingtoneManager
import android.os.VibrationEffect
import android.os.Vibrator

/** The heads-up windows' tips: a short vibration, the phone's notification sound. */
object TipPlayer {

    fun vibrate(context: Context?, millis: Long) {
        // Returns quietly when the context is null or the service is not a Vibrator.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun playSound(context: Context?) {
        context ?: return
        // getRingtone can return null, which is why the call is made safely.
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
    }
}
