/*
 * Wraps one success flag in a KidEvent whose event id is always 0, so instances differ only by the
 * flag.
 */
package com.quarinex.component.eventbus;

/**
 * 通用布尔事件
 */
public class BooleanResultEvent extends KidEvent {

    public boolean success;

    public BooleanResultEvent(boolean success) {
        super(0);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
