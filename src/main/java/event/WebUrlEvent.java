/*
 * Bus event carrying one URL. The one-argument constructor uses event id 0, and the other takes an
 * explicit id.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;

public class WebUrlEvent extends KidEvent {
    private String url;

    public WebUrlEvent(String url) {
        this(0, url);
    }

    public WebUrlEvent(int eventid, String url) {
        super(eventid);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
