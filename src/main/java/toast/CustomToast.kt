/*
 * Builds a text view by hand and shows it as the view of a toast centered on the screen.
 */
package toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/** The app's own toast: white text on a rounded dark box in the middle of the screen. */
object CustomToast {

    fun show(context: Context, message: String, duration: Int) {
        val density = context.resources.displayMetrics.density
        val text = TextView(context).apply {
            this.text = message
            setTextColor(Color.WHITE)
            textSize = 14f
            // Sizes are in dp scaled by the display density: at density 3 the padding is 36 px and
            // the corner radius below is 24 px.
            val padding = (12 * density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 8 * density
            }
        }
        // The toast is made on the application context so it does not keep the caller; setting a
        // custom view is deprecated, hence the suppression.
        Toast(context.applicationContext).apply {
            @Suppress("DEPRECATION")
            view = text
            // The caller's duration is passed straight to the toast.
            this.duration = duration
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
