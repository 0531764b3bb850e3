/*
 * Bus event carrying one flag that says whether an address is usable, under an event id chosen by
 * the caller.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

public class AddressOkEvent extends KidEvent {
	private boolean addressIsOk;

	public AddressOkEvent(int eventid,boolean addressIsOk) {
		super(eventid);
		this.addressIsOk=addressIsOk;
	}
	public boolean ismAddressIsOk() {
		return addressIsOk;
	}
	public void setmAddressIsOk(boolean mAddressIsOk) {
		this.addressIsOk = mAddressIsOk;
	}
	
}
