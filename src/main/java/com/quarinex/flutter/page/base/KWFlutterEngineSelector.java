/*
 * Decides per Flutter route whether a page may run on a grouped engine or a FlutterBoost engine,
 * using flags from the AddressService obtained through ServiceLocator. Each route check first
 * looks up a set of route names that opt out, then requires an integer switch equal to 1. A null
 * set therefore excludes no route, and a null or non-1 switch means disabled.
 */
package com.quarinex.flutter.page.base;

import com.haiziwang.base.ServiceLocator;

import java.util.Set;

import app.track.AddressService;

import kotlin.jvm.JvmStatic;

public final class KWFlutterEngineSelector {

    public static final KWFlutterEngineSelector INSTANCE = new KWFlutterEngineSelector();

    private KWFlutterEngineSelector() {
    }

    /**
     * 判定是否使用分组引擎
     */
    @JvmStatic
    public static final boolean canUseGroupEngine(String initialRoute) {
        AddressService addressService = ServiceLocator.getService(AddressService.class);
        Set<String> disableGroupEngines = addressService.getDisableGroupEngines();
        // A listed route is refused even when the global switch is on; e.g. route "/a" in the set
        // gives false whatever enableGroupEngine holds.
        if (disableGroupEngines != null && disableGroupEngines.contains(initialRoute)) {
            return false;
        }
        Integer enableGroupEngine = addressService.getEnableGroupEngine();
        return enableGroupEngine != null && enableGroupEngine.intValue() == 1;
    }

    /**
     * 判定是否使用flutter boost模式引擎
     */
    @JvmStatic
    public static final boolean canUseFlutterBoostEngine(String initialRoute) {
        AddressService addressService = ServiceLocator.getService(AddressService.class);
        Set<String> disableFlutterBoost = addressService.getDisableFlutterBoost();
        if (disableFlutterBoost != null && disableFlutterBoost.contains(initialRoute)) {
            return false;
        }
        Integer enableFlutterBoost = addressService.getEnableFlutterBoost();
        return enableFlutterBoost != null && enableFlutterBoost.intValue() == 1;
    }

    /**
     * Unlike canUseFlutterBoostEngine, this ignores the per-route deny set and reads only the
     * global switch.
     */
    @JvmStatic
    public static final boolean enableFlutterBoostEngine() {
        AddressService addressService = ServiceLocator.getService(AddressService.class);
        Integer enableFlutterBoost = addressService.getEnableFlutterBoost();
        return enableFlutterBoost != null && enableFlutterBoost.intValue() == 1;
    }
}
