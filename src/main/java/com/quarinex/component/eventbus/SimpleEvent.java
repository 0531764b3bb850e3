package com.quarinex.component.eventbus;

/**
 * Carries nothing beyond the event id passed to KidEvent.
 */
public class SimpleEvent extends KidEvent {
    public SimpleEvent(int eventid) {
        super(eventid);
    }
}
