/*
 * Event carrying one int result code next to the event id given to KidEvent; the code can be
 * changed after construction.
 */
package com.quarinex.component.eventbus;

public class ResultCodeEvent extends KidEvent {

    private int code;

    public ResultCodeEvent(int eventid, int code) {
        super(eventid);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
