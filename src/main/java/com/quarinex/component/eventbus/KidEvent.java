package com.quarinex.component.eventbus;

/**
 * Base of the app's EventBus events: the id of the page or request that posted the event, so a
 * subscriber can tell its own events from others'.
 */
public class KidEvent {

    private final int eventid;

    public KidEvent(int eventid) {
        this.eventid = eventid;
    }

    public int getEventid() {
        return eventid;
    }
}
