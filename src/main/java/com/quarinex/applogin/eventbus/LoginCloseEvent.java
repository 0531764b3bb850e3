package com.quarinex.applogin.eventbus;

import com.quarinex.component.eventbus.KidEvent;

/**
 * Closes the phone-binding screen whose id the event carries.
 */
public class LoginCloseEvent extends KidEvent {
    public LoginCloseEvent(int eventid) {
        super(eventid);
    }
}
