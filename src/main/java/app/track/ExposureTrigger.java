package app.track;

import java.util.Map;

/**
 * What TrackProxy.build() hands the pop-ups: reports that a block was shown from startTime to endTime (ms), with its
 * track ids, position/source parameters and the extra fields a Flutter tracker would set.
 */
public interface ExposureTrigger {

    void trackExposure(long startTime, long endTime, String bizType, String blockId, Map<String, String> positionParam,
                       String keyword, String pageId, Map<String, String> sourceParam, Map<String, String> flutterParam);
}
