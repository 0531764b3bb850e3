package com.quarinex.component.eventbus;

/**
 * The app's music player changed state; jsJson is handed to the page's musicStateChange.
 */
public class MusicStateEvent {
    private final String jsJson;

    public MusicStateEvent(String jsJson) {
        this.jsJson = jsJson;
    }

    public String getJsJson() {
        return jsJson;
    }
}
