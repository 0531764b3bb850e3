/*
 * Event with a success flag that starts false and must be set after construction through
 * setSuccess.
 */
package com.quarinex.component.eventbus;

public class ResultEvent extends KidEvent {
    public ResultEvent(int eventid) {
        super(eventid);
    }

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
