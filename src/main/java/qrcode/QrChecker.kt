package qrcode

import android.net.Uri

/** Whether a QR code's text is a web link the app can open. */
object QrChecker {
    @JvmStatic
    fun check(content: String?): Boolean {
        val scheme = Uri.parse(content ?: return false).scheme
        return scheme.equals("http", true) || scheme.equals("https", true)
    }
}
