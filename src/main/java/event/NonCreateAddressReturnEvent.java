/*
 * Final event with no payload beyond the event id given to it.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

public final class NonCreateAddressReturnEvent extends KidEvent {
    public NonCreateAddressReturnEvent(int eventid) {
        super(eventid);
    }
}
