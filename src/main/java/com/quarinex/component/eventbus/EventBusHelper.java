/*
 * Static wrapper around the greenrobot EventBus default instance, so every call here shares one
 * bus. register and registerSticky first unregister a subscriber that is already registered, so a
 * second call replaces the earlier registration instead of reaching EventBus's
 * duplicate-registration exception.
 */
package com.quarinex.component.eventbus;

import de.greenrobot.event.EventBus;

public class EventBusHelper {

    public static EventBus get() {
        return EventBus.getDefault();
    }

    public static boolean isRegistered(Object subscriber) {
        return get().isRegistered(subscriber);
    }

    public static void register(Object subscriber) {
        if (isRegistered(subscriber)) {
            unregister(subscriber);
        }
        get().register(subscriber);
    }

    public static void registerSticky(Object subscriber) {
        if (isRegistered(subscriber)) {
            unregister(subscriber);
        }
        get().registerSticky(subscriber);
    }

    public static void unregister(Object subscriber) {
        get().unregister(subscriber);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        return get().getStickyEvent(eventType);
    }

    public static void post(Object event) {
        get().post(event);
    }

    public static void postSticky(Object event) {
        get().postSticky(event);
    }

    /**
     * Removes only the current sticky event stored for that class, since EventBus keeps one sticky
     * event per type.
     */
    public static void removeAllStickyEvents(Class<?> eventType) {
        get().removeStickyEvent(eventType);
    }

    public static void removeStickyEvent(Object event) {
        get().removeStickyEvent(event);
    }

}
