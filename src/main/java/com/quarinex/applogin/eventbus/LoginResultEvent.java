package com.quarinex.applogin.eventbus;

import com.quarinex.component.eventbus.KidEvent;

/**
 * The result of a login started by another page, for the page whose event id it carries.
 */
public class LoginResultEvent extends KidEvent {
    public LoginResultEvent(int eventid) {
        super(eventid);
    }
}
