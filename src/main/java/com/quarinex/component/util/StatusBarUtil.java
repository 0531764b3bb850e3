/*
 * Sets the colour, transparency and icon tone of an activity's status bar, and reads the status
 * bar height. Each colour setter passes through setStatusBarColorWithAlpha, which turns on system
 * bar background drawing, clears translucent status and applies blendColor. The mode setters edit
 * the decor view's system UI visibility bits. setStatusBarMode and setTransparentStatusBar replace
 * all of those bits, and setStatusBarMode then sets the light-icon bit through
 * setStatusBarLightFlag.
 */
package com.quarinex.component.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏颜色处理
 */
public class StatusBarUtil {

    /**
     * Alpha out of 255 of black laid over the colour; 112 scales each channel to about 56% (1 -
     * 112/255 ≈ 0.561).
     */
    public static final int DEFAULT_ALPHA = 112;

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        setStatusBarColorWithAlpha(activity, colorRes, DEFAULT_ALPHA);
    }

    /**
     * 设置状态栏颜色，alpha为叠加黑色的透明度，0为不叠加
     */
    public static void setStatusBarColorWithAlpha(Activity activity, int colorRes, int alpha) {
        // Window.setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
        // and FLAG_TRANSLUCENT_STATUS cleared, so both flags must change before the colour is set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // colorRes is used directly as an ARGB colour value, not resolved as a resource id.
        activity.getWindow().setStatusBarColor(blendColor(colorRes, alpha));

    }

    /**
     * 设置状态栏颜色，不叠加黑色
     */
    public static void setStatusBarColorFull(Activity activity, int colorRes) {
        setStatusBarColorWithAlpha(activity, colorRes, 0);
    }

    /**
     * 设置透明状态栏
     */
    public static void setTransparentStatusBarForView(Activity activity, View rootView) {
        setTransparentStatusBar(activity);
    }

    private static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void setTranslucentFitView(View visibleView) {
        if (visibleView == null) {
            return;
        }

        // Below API 23, where the light status bar flag used elsewhere here does not exist, the
        // view gets a translucent black background of alpha 112; on newer versions it is left as
        // it is.
        if (!isAtLeastMarshmallow()) {
            visibleView.setBackgroundColor(Color.argb(DEFAULT_ALPHA, 0, 0, 0));
        }
    }

    /**
     * 设置亮色
     */
    public static void setLightMode(Activity activity) {
        // 亮色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            // Writes only when either bit is missing, to avoid a redundant visibility update; all
            // other bits are kept.
            if ((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0 || (flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    /**
     * 设置暗色
     */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if ((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0 || (flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
                // Clears the light-icon bit but keeps content laid out under the status bar.
                flags = (flags & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    private static void setStatusBarLightFlag(Activity activity, boolean isLight) {
        // 亮色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (isLight) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Only the light-icon bit changes; every other visibility bit is kept. Below API
                // 23 nothing happens.
                flags = (flags & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }

            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    private static void setTransparentStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Replaces all visibility bits, so any light-icon bit set earlier is dropped.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks the dimension up in the platform's system resources, not the app's; getIdentifier
        // returns 0 when it is missing, which yields 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 设置状态栏模式，包括字体是否为暗色，是否全屏
     *
     * @param isLightFont 是否为亮色状态栏（深色字体）
     * @param isFull      是否全屏
     */
    public static void setStatusBarMode(Activity activity, boolean isLightFont, boolean isFull) {
        // Starts from fresh flags, so earlier bits are discarded. setStatusBarLightFlag must run
        // afterwards because it reads the bits just written.
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isFull) {
            visibility |= (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        setStatusBarLightFlag(activity, isLightFont);
    }

    private static int blendColor(int colorDest, int alpha) {
        if (alpha == 0) {
            return colorDest;
        }

        // Example with alpha 112 on 0xFF3366CC: percent ≈ 0.5608, r 51→29, g 102→57, b 204→114,
        // giving 0xFF1D3972. The +0.5 rounds instead of truncating.
        float percent = 1 - alpha / 255.0f;
        int r = (int) (((colorDest >> 16) & 0xff) * percent + 0.5);
        int g = (int) (((colorDest >> 8) & 0xff) * percent + 0.5);
        int b = (int) ((colorDest & 0xff) * percent + 0.5);

        // The input's alpha byte is dropped, so the result is always opaque.
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }
}
