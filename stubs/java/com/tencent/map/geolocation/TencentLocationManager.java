package com.tencent.map.geolocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the location SDK (com.tencent.map.geolocation). The registry serves only 7.2.x, which lacks the
 * privacy-agreement and system-cache switches the app calls, so the SDK is replaced here: nothing is located before
 * the user agreed; a fresh location is the platform's newest known fix, delivered on the given looper (code 0), or
 * code 404 when the platform knows none.
 */
public class TencentLocationManager {
    private static boolean userAgreePrivacy;
    private final Context context;
    private boolean systemCacheEnable = true;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public void setSystemCacheEnable(boolean enable) {
        systemCacheEnable = enable;
    }

    @SuppressLint("MissingPermission")
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        if (!userAgreePrivacy) {
            return 1;
        }
        LocationManager platform = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : platform.getProviders(true)) {
            Location known = platform.getLastKnownLocation(provider);
            if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                newest = known;
            }
        }
        final Location fix = newest;
        new Handler(looper).post(() -> {
            if (fix == null) {
                listener.onLocationChanged(null, 404, "no location");
            } else {
                listener.onLocationChanged(new TencentLocation(fix.getLatitude(), fix.getLongitude()), 0, "");
            }
        });
        return 0;
    }
}
