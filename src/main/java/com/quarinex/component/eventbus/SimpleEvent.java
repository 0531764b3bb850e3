package com.quarinex.component.eventbus;

/**
 * Carries nothing beyond the event id passed to BaseEvent.
 */
public class SimpleEvent extends BaseEvent {
    public SimpleEvent(int eventid) {
        super(eventid);
    }
}
