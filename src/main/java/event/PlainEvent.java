/*
 * Event holding only the event id passed to its constructor.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

public class PlainEvent extends KidEvent {
    public PlainEvent(int eventid) {
        super(eventid);
    }
}
