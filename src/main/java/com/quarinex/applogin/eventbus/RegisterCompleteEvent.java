package com.quarinex.applogin.eventbus;

import com.quarinex.component.eventbus.KidEvent;

/**
 * A registration finished; the event id names the register screen that started it.
 */
public class RegisterCompleteEvent extends KidEvent {
    public RegisterCompleteEvent(int eventid) {
        super(eventid);
    }
}
