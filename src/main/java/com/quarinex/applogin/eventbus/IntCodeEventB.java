package com.quarinex.applogin.eventbus;

import com.quarinex.component.eventbus.KidEvent;

/**
 * Holds only the int code that is passed to KidEvent.
 */
public class IntCodeEventB extends KidEvent {
    public IntCodeEventB(int code) {
        super(code);
    }
}
