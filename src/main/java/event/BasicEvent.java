/*
 * Event carrying nothing but the event id passed to the superclass.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

public class BasicEvent extends KidEvent {

    public BasicEvent(int eventid) {
        super(eventid);
    }

}
