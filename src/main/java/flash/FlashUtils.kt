package flash

import android.content.pm.PackageManager

/** Whether the phone has a camera flash to use as a torch. */
object FlashUtils {
    @JvmStatic
    fun isFlashSupported(packageManager: PackageManager): Boolean =
        packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}
