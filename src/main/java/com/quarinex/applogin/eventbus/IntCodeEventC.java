package com.quarinex.applogin.eventbus;

import com.quarinex.component.eventbus.KidEvent;

/**
 * A separate type from IntCodeEventB that holds only the int code passed to KidEvent.
 */
public class IntCodeEventC extends KidEvent {
    public IntCodeEventC(int code) {
        super(code);
    }
}
