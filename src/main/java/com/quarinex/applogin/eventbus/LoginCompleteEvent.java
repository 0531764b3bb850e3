package com.quarinex.applogin.eventbus;

import com.quarinex.component.eventbus.KidEvent;

/**
 * A login finished; the event id names the login screen that started it.
 */
public class LoginCompleteEvent extends KidEvent {
    public LoginCompleteEvent(int eventid) {
        super(eventid);
    }
}
