/*
 * Immutable holder of one URL string; it is not a KidEvent and has no event id.
 */
package event;

public class UrlEvent {
    private String url;

    public UrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
