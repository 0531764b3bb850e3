package com.quarinex.component.util;

import android.os.Build;

/**
 * 机型与系统版本相关的判断。
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Android 9 之前行距（lineSpacingExtra）也加在最后一行之下，行内居中的图标要扣掉这段；
     * 从 Android 9 起最后一行不再加行距。
     */
    public static boolean shouldApplyLineSpacingExtra() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    /** BitmapFactory can decode into a mutable bitmap (inMutable) from Android 3.0 on. */
    public static boolean supportsMutableBitmap() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * From Android 6 on the camera permission request already tells whether the camera can be used,
     * so the recorder's open-and-release probe is needed only before that.
     */
    public static boolean shouldSkipCameraCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
