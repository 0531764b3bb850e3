/*
 * Sends page-view and click events to the app's tracking service, but only while SelectionSpec
 * reports select mode. Each report builds a fresh tracker from AppContainer and tags it with a
 * business type and the given page id as block id. Click reports also add the click id and source
 * parameters before posting. A null anywhere along the chain drops the event without error.
 */
package com.quarinex.album2.internal.utils;

import java.util.Map;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;

import com.quarinex.album2.internal.entity.SelectionSpec;

public final class AlbumTrackerUtils {

  public final static AlbumTrackerUtils INSTANCE = new AlbumTrackerUtils();

  private AlbumTrackerUtils() {
  }

  public static final String PAGE_ID_FOR_DETAIL_PREVIEW = "121013793";
  public static final String PAGE_ID_FOR_EDIT_PREVIEW = "121013792";
  public static final String PAGE_ID_FOR_SELECT = "121013794";
  public static final String PAGE_ID_FOR_SELECT_PREVIEW = "121013796";
  /**
   * This instance is fetched once, when the class loads; getSelectMode is still read on every
   * report.
   */
  private final static SelectionSpec selectionSpec = SelectionSpec.Companion.getInstance();

  /**
   * Returns null if the container, the proxy or any builder step yields null, so callers must
   * check the result.
   */
  private final Tracker getPageTracker(String pageId) {
    AppContainer container = AppContainer.getInstance();
    TrackProxy trackProxy = null;
    if (container != null) {
      trackProxy = container.getTrackProxy();
    }
    Tracker tracker = null;
    if (trackProxy != null) {
      tracker = trackProxy.beginTracker();
    }
    Tracker bizTracker = null;
    if (tracker != null) {
      bizTracker = tracker.setBizType("001");
    }
    Tracker blockTracker = null;
    if (bizTracker != null) {
      blockTracker = bizTracker.setBlockId(pageId);
    }
    return blockTracker;
  }

  public final void reportPageEvent(String pageId) {
    if (selectionSpec.getSelectMode()) {
      Tracker tracker = getPageTracker(pageId);
      if (tracker != null) {
        tracker.postPageEvent();
      }
    }
  }

  public final void reportClickEvent(String pageId, String clickId
      , Map<String, String> sourceParams
  ) {
    if (selectionSpec.getSelectMode()) {
      Tracker tracker = getPageTracker(pageId);
      if (tracker != null) {
        Tracker keywordTracker = tracker.setKeyword(clickId);
        if (keywordTracker != null) {
          Tracker sourceTracker = keywordTracker.setSourceParam(sourceParams);
          if (sourceTracker != null) {
            sourceTracker.postClickEvent();
          }
        }
      }
    }
  }

  /**
   * Mask value 4 marks the map argument: mask 4 sends a null map, while mask 0 or 3 keeps the map
   * that was given.
   */
  public static /* synthetic */ void reportClickEvent$default(AlbumTrackerUtils albumTrackerUtils,
      String pageId, String clickId, Map map, int mask, Object handler) {
    // If bit 4 of mask is set, the map is replaced with null before delegating. Other bits are
    // ignored.
    if ((mask & 4) != 0) {
      map = null;
    }
    albumTrackerUtils.reportClickEvent(pageId, clickId, map);
  }

}
