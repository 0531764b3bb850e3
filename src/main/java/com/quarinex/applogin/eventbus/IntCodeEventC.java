package com.quarinex.applogin.eventbus;

import com.quarinex.component.eventbus.BaseEvent;

/**
 * A separate type from IntCodeEventB that holds only the int code passed to BaseEvent.
 */
public class IntCodeEventC extends BaseEvent {
    public IntCodeEventC(int code) {
        super(code);
    }
}
