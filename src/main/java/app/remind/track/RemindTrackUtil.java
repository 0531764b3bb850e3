/*
 * Posts a page-level click tracking event for reminder channels through the container's tracker.
 * It stamps a fixed biz type and block id plus the caller's keyword and source params.
 */
package app.remind.track;

import app.component.core.AppContainer;

import java.util.Map;

import app.track.TrackProxy;
import app.track.Tracker;

public final class RemindTrackUtil {

    /**
     * Eagerly created singleton, and the private constructor prevents other instances.
     */
    public static final RemindTrackUtil instance = new RemindTrackUtil();

    private RemindTrackUtil() {

    }

    /**
     * Each builder step may return null, and then the event is dropped silently instead of
     * throwing. clickId becomes the keyword and positionParam the source param.
     */
    public final void postClickRemindChannelEvent(String clickId, Map<String, String> positionParam) {
        AppContainer appContainer = AppContainer.getInstance();
        if (appContainer != null) {
            TrackProxy trackProxy = appContainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                if (tracker != null) {
                    // 消息布通道点击埋点统一处理
                    Tracker bizTracker = tracker.setBizType("001");
                    if (bizTracker != null) {
                        Tracker blockTracker = bizTracker.setBlockId("121014058");
                        if (blockTracker != null) {
                            Tracker keywordTracker = blockTracker.setKeyword(clickId);
                            if (keywordTracker != null) {
                                Tracker paramTracker = keywordTracker.setSourceParam(positionParam);
                                if (paramTracker != null) {
                                    paramTracker.postPageEvent();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
