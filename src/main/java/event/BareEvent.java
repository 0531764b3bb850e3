/*
 * Event that carries only its event id, for signals with no payload.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

/**
 * 不需要携带其他参数的消息
 */
public class BareEvent extends KidEvent {

    public BareEvent(int eventid) {
        super(eventid);
    }

}
