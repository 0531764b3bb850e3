package app.track;

/**
 * One screen's exposure session, made by TrackProxy.beginExposure() and handed back to its
 * onActivityResume/onLayout/dispatchTouchEvent/onActivityStop.
 */
public interface IKwExposureTrigger {

    /** Reports that a block was shown from startTime to endTime (ms), with its track ids and extra fields. */
    void postExposure(long startTime, long endTime, String bizType, String blockId, String positionId,
                      String keyword, String pageId, java.util.Map<String, String> extra, String source);
}
