package app.track;

/**
 * One screen's exposure session, made by TrackProxy.beginExposure() and handed back to its
 * onActivityResume/onLayout/dispatchTouchEvent/onActivityStop.
 */
public interface IKwExposureTrigger {
}
