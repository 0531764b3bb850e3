package app.openness.event;

/**
 * The share-earn home has scrolled its recommend tabs up to the top.
 */
public final class ScrollTopEvent {
}
