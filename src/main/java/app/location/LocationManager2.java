/*
 * Fetches the device location through the Tencent location SDK, converts and caches it, and passes
 * it to callers. A request goes from requestLocationWithCache or requestLocationWithNoCache to
 * triggerLocation. triggerLocation checks permissions, queues the caller's listener and asks the
 * lazily built SDK manager for one fresh fix on the main looper. The shared adapter turns the SDK
 * result into a LocationInfo and calls notifyListeners, which updates the static cache and calls
 * the queued one-shot listeners, then the forever listeners. All state is static, so every user of
 * INSTANCE shares it.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import app.track.AddressService;

import cache2.ConfigManager;

import com.haiziwang.base.ServiceLocator;

import com.quarinex.component.util.CollectionUtils;

import model.CacheKey;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.JvmStatic;

/**
 * 定位查询管理类
 */
public final class LocationManager2 {
    /**
     * Last successful result, set only by notifyListeners on success and never cleared here, so
     * once a fix arrives requestLocationWithCache stops querying the SDK.
     */
    private static LocationInfo cachedLocation;
    /**
     * One-shot listeners are held softly so a pending request does not keep the caller alive. Each
     * is removed after the result it was waiting for.
     */
    private static final List<SoftReference<LocationListener>> locationListeners = new ArrayList<>();
    /**
     * Scale factor used inside the sin and cos perturbation terms of both coordinate converters.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /**
     * Strong references kept until unregistered; add accepts the same listener twice, and each
     * remove drops one occurrence.
     */
    private static final List<LocationListener> foreverLocationListeners = new ArrayList<>();

    /**
     * 首次使用时用 applicationContext 创建定位对象
     */
    private final static Lazy locationManagerDelegate = LazyKt.lazy(() -> {
        // Runs once, on the first getLocationManager call; its result, a manager or null, is what
        // every later call receives.
        TencentLocationManager.setUserAgreePrivacy(true);
        // 初始化定位对象
        Context context = ServiceLocator.get(AddressService.class).getContext().getApplicationContext();
        if (context != null) {
            TencentLocationManager locationManager = TencentLocationManager.getInstance(context);
            locationManager.setSystemCacheEnable(false);
            return locationManager;
        }
        return null;
    });

    private final static TencentLocationListener tencentListener = new TencentLocationAdapter();

    private LocationManager2() {
    }

    @Nullable
    private TencentLocationManager getLocationManager() {
        return (TencentLocationManager) locationManagerDelegate.getValue();
    }

    @JvmStatic
    public static LocationManager2 getInstance() {
        return INSTANCE;
    }

    @NonNull
    public LocationInfo requestLocationOnlyCache() {
        // Read once into a local so the check and the return see the same value; before any fix,
        // the caller gets an empty LocationInfo with all fields null.
        LocationInfo cached = cachedLocation;
        return cached != null ? cached : new LocationInfo();
    }

    public void requestLocationWithCache(Context context, LocationListener locationListener) {
        // A cached hit answers synchronously on the caller's thread; with a cached value and a
        // null listener nothing happens.
        if (cachedLocation != null) {
            if (locationListener != null) {
                locationListener.onReceiveLocation(cachedLocation);
            }
        } else {
            requestLocationWithNoCache(context, locationListener);
        }
    }

    /**
     * 如果要做定位服务尽量用这个方法注册
     */
    public void registerForeverLocationListener(LocationListener locationListener) {
        // Forever listeners get every later success and error, including results that other
        // callers requested.
        foreverLocationListeners.add(locationListener);
    }

    public void unRegisterForeverLocationListener(LocationListener locationListener) {
        foreverLocationListeners.remove(locationListener);
    }

    public void requestLocationWithNoCache(Context context, LocationListener locationListener) {
        if (context != null) {
            // Only the application context goes further; if the given context or its application
            // context is null, no listener is called.
            context = context.getApplicationContext();
            if (context != null) {
                triggerLocation(context, locationListener);
            }
        }
    }

    public Object requestLocationWithCoroutine(Continuation<? super LocationInfo> completion) {
        // SafeContinuation lets the listener resume either before or after getOrThrow runs.
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(completion));
        getInstance().requestLocationWithNoCache(ServiceLocator.get(AddressService.class).getContext(), new CoroutineLocationListener(safeContinuation));

        // Without permission, onError runs synchronously inside the call above, so getOrThrow
        // returns null at once; otherwise it returns COROUTINE_SUSPENDED and the value arrives
        // later through the adapter.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }

        return result;
    }

    private void triggerLocation(Context context, LocationListener locationListener) {
        // Both permissions must equal 0, the granted value; if either is missing, the request
        // fails at once with an error and the SDK is never called.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0 && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
            TencentLocationManager lm = getLocationManager();
            if (lm != null) {
                if (locationListener != null) {
                    // Queued before the request so that notifyListeners' snapshot includes it when
                    // the adapter reports back.
                    locationListeners.add(new SoftReference(locationListener));
                }
                TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(3);
                lm.requestSingleFreshLocation(request, tencentListener, Looper.getMainLooper());
            }
        } else if (locationListener != null) {
            locationListener.onError("have no permission");
        }
    }

    /**
     * 百度坐标转火星坐标
     */
    public LocationInfo convertFormBDToMars(double lat, double log) {
        // Removes the fixed offsets, converts to polar form with a small sin term taken off the
        // radius Z and a cos term off the angle theta, then rotates back. Example: lat 0.006 and
        // log 0.0065 give x = y = 0, so Z is 0 and the result is 0, 0.
        double x = log - 0.0065;
        double y = lat - 0.006;
        double z = Math.cos(x * X_PI) * 3e-06;
        double theta = Math.atan2(y, x) - z;
        double Z = Math.sqrt(x * x + y * y) - Math.sin(y * X_PI) * 2e-05;
        LocationInfo location = null;
        try {
            double log2 = Z * Math.cos(theta);
            double lat2 = Z * Math.sin(theta);
            location = new LocationInfo();
            location.setLatitude(String.valueOf(lat2));
            location.setLongitude(String.valueOf(log2));
        } catch (Throwable ignored) {
        }
        return location;
    }

    /**
     * 火星坐标转百度坐标
     */
    public LocationInfo convertFormMarsToBD(double lat, double log) {
        // Z = math.sqrt(x * x + y * y) + 0.00002 * math.sin(y * X_PI)
        double Z = Math.sqrt(log * log + lat * lat) + Math.sin(lat * X_PI) * 2e-05;
        // theta = math.atan2(y, x) + 0.000003 * math.cos(x * X_PI)
        double theta = Math.atan2(lat, log) + Math.cos(log * X_PI) * 3e-06;
        // bd_lng = z * math.cos(theta) + 0.0065
        double tencentLog2 = Z * Math.cos(theta) + 0.0065;
        // Inverse of convertFormBDToMars: the perturbation terms are added, and the offsets are
        // added back after the rotation. Example: lat 0 and log 0 give Z = 0, so latitude is 0.006
        // and longitude 0.0065.
        double tencentLat2 = Z * Math.sin(theta) + 0.006;
        LocationInfo location = null;
        try {
            location = new LocationInfo();
            location.setLatitude(String.valueOf(tencentLat2));
            location.setLongitude(String.valueOf(tencentLog2));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return location;
    }

    private final void notifyListeners(@Nullable LocationInfo location, @Nullable String error) {
        // Works on a copy so that listeners queued during a callback are neither called for this
        // result nor removed by the removeAll below; they wait for the next fix.
        List<SoftReference<LocationListener>> pending = new ArrayList<>(locationListeners);
        if (location != null) {
            // The cache is updated before any callback, so a listener that calls
            // requestLocationOnlyCache already sees this result.
            cachedLocation = location;

            for (Object item : pending) {
                SoftReference wrapperListener = (SoftReference) item;
                if (wrapperListener != null) {
                    LocationListener listener = (LocationListener) wrapperListener.get();
                    if (listener != null) {
                        listener.onReceiveLocation(location);
                    }
                }
            }

            // Iterating a copy lets a forever listener unregister itself inside its own callback.
            for (Object item : CollectionUtils.copyList(foreverLocationListeners)) {
                LocationListener listener = (LocationListener) item;
                listener.onReceiveLocation(location);
            }

        }

        if (error != null) {
            for (Object item : pending) {
                SoftReference wrapperListener = (SoftReference) item;
                if (wrapperListener != null) {
                    LocationListener listener = (LocationListener) wrapperListener.get();
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            }

            for (Object item : CollectionUtils.copyList(foreverLocationListeners)) {
                LocationListener listener = (LocationListener) item;
                listener.onError(error);
            }

        }
        // One-shot listeners that were pending for this result are dropped, success or error.
        locationListeners.removeAll(pending);
    }

    static final class TencentLocationAdapter implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation location, int code, String reason) {
            // Any nonzero code or a null location becomes the single error string below.
            if (code == 0 && location != null) {
                LocationInfo info = new LocationInfo();
                info.setProvince(location.getProvince());
                info.setCity(location.getCity());
                info.setAddress(location.getAddress());
                info.setCityCode(location.getCityCode());
                info.setDistrict(location.getDistrict());
                info.setStreet(location.getStreet());
                // Raw SDK coordinates go to the mars pair; the converted ones go to latitude and
                // longitude.
                info.setMarslatitude("" + location.getLatitude());
                info.setMarslongitude("" + location.getLongitude());
                LocationInfo bdLocation = LocationManager2.getInstance().convertFormMarsToBD(location.getLatitude(), location.getLongitude());
                if (bdLocation != null) {
                    info.setLatitude(bdLocation.getLatitude() + "");
                    info.setLongitude(bdLocation.getLongitude() + "");
                    // The converted pair is also persisted through ConfigManager under fixed keys,
                    // outside the in-memory cache.
                    ConfigManager.getInstance().put(new CacheKey("key_location_latitude", bdLocation.getLatitude().toString()));
                    ConfigManager.getInstance().put(new CacheKey("key_location_longitude", bdLocation.getLongitude().toString()));
                }
                LocationManager2.getInstance().notifyListeners(info, null);
            } else {
                // With location null, notifyListeners leaves the cache as it is and runs only the
                // error branch.
                LocationManager2.getInstance().notifyListeners(null, "location error");
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    }

    /**
     * 协程定位回调，出错时以 null 恢复
     */
    public static final class CoroutineLocationListener implements LocationListener {
        /**
         * Resumed by one result only, since notifyListeners removes this one-shot listener after
         * the first result it is called for.
         */
        final Continuation<LocationInfo> continuation;

        CoroutineLocationListener(Continuation<? super LocationInfo> continuation) {
            this.continuation = (Continuation<LocationInfo>) continuation;
        }

        @Override
        public void onReceiveLocation(@Nullable LocationInfo location) {
            // Result 为内联类，成功结果直接传值
            continuation.resumeWith(location);
        }

        @Override
        public void onError(@Nullable String error) {
            // An error becomes a null result, so the awaiting coroutine sees null rather than an
            // exception.
            continuation.resumeWith(null);
        }
    }

    /**
     * Declared last, so the static fields above are initialized before the instance exists.
     */
    public final static LocationManager2 INSTANCE = new LocationManager2();
}
