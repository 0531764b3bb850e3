package com.quarinex.applogin.eventbus;

import com.quarinex.component.eventbus.BaseEvent;

/**
 * Holds only the int code that is passed to BaseEvent.
 */
public class IntCodeEventB extends BaseEvent {
    public IntCodeEventB(int code) {
        super(code);
    }
}
