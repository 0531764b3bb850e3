/*
 * Read-only bus event carrying a city code and a city name, both stored as given and possibly
 * null.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

public class CityEvent extends KidEvent {
	private String citycode;
	private String cityName;

	public CityEvent(int eventid, String citycode, String cityName) {
		super(eventid);
		this.citycode = citycode;
		this.cityName=cityName;
	}

	public String getCitycode() {
		return citycode;
	}

	public String getCityName() {
		return cityName;
	}

}
