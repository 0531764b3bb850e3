package com.quarinex.component.eventbus;

import de.greenrobot.event.EventBus;

public class EventBusHelper {

    /**
     * Every helper here uses the single default EventBus, so subscribers and posters must both go
     * through it.
     */
    public static EventBus get() {
        return EventBus.getDefault();
    }

    public static boolean isRegistered(Object subscriber) {
        return get().c(subscriber);
    }

    public static void register(Object subscriber) {
        // When isRegistered reports the subscriber, unregister runs first, so calling register
        // again does not stack registrations.
        if (isRegistered(subscriber)) {
            unregister(subscriber);
        }
        get().a(subscriber);
    }

    public static void registerSticky(Object subscriber) {
        if (isRegistered(subscriber)) {
            unregister(subscriber);
        }
        get().b(subscriber);
    }

    public static void unregister(Object subscriber) {
        get().d(subscriber);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        return get().a(eventType);
    }

    public static void post(Object event) {
        get().e(event);
    }

    public static void postSticky(Object event) {
        get().g(event);
    }

    public static void removeAllStickyEvents(Class<?> eventType) {
        get().b(eventType);
    }

    public static void removeStickyEvent(Object event) {
        get().h(event);
    }

}
