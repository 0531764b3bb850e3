/*
 * Event that records whether the message tab applies, passing a fixed code of 0 to KidEvent.
 */
package com.quarinex.component.function.kwim;

import com.quarinex.component.eventbus.KidEvent;

public class MessageTabEvent extends KidEvent {

    private boolean messageTab = false;

    public MessageTabEvent(boolean messageTab) {
        super(0);
        this.messageTab = messageTab;
    }

    public boolean isMessageTab() {
        return messageTab;
    }

}
