package com.haiziwang.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service registry: the program's start registers one implementation per service
 * interface, and callers look it up by that interface (null while none is registered).
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }

    public static <T> T locator(Class<T> type) {
        return getService(type);
    }

    public static <T> T visit(Class<T> type) {
        return getService(type);
    }
}
