package util;

import android.content.Context;
import android.os.Build;

/**
 * Which maker's push channel this phone has, from its maker: 1 Xiaomi, 2 Huawei (Honor), 3 Oppo (realme, OnePlus),
 * 4 vivo, 0 none.
 */
public final class PushPlatformDetector {

    private PushPlatformDetector() {
    }

    public static int detect(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return 1;
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            return 2;
        } else if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
            return 3;
        } else if (maker.contains("vivo")) {
            return 4;
        }
        return 0;
    }
}
