package com.quarinex.kwmoduleshare;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0007J\u0012\u0010\u0007\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0007J\b\u0010\b\u001a\u00020\u0004H\u0007J\b\u0010\t\u001a\u00020\u0004H\u0007\u00a8\u0006\n", d2 = {"Lcom/quarinex/kwmoduleshare/KwShareTrackerUtils;", "", "()V", "postClickShareLongBitmap", "", "clickId", "", "postClickSharePosterOption", "postPageShare", "postPageSharePosterOption", "kwmoduleshare_release"}, xi = 48)
public final class KwShareTrackerUtils {
    public static final KwShareTrackerUtils INSTANCE = new KwShareTrackerUtils();

    private KwShareTrackerUtils() {
    }

    @JvmStatic
    public static final void postPageShare() {
        AppContainer appcontainer = AppContainer.getInstance();
        if (appcontainer != null) {
            TrackProxy trackProxy = appcontainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker beginTracker = trackProxy.beginTracker();
                if (beginTracker != null) {
                    Tracker bizType = beginTracker.setBizType("001");
                    if (bizType != null) {
                        Tracker blockId = bizType.setBlockId("280195");
                        if (blockId != null) {
                            blockId.postClickEvent();
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    public static final void postClickShareLongBitmap(String clickId) {
        AppContainer appcontainer = AppContainer.getInstance();
        if (appcontainer != null) {
            TrackProxy trackProxy = appcontainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker beginTracker = trackProxy.beginTracker();
                if (beginTracker != null) {
                    Tracker bizType = beginTracker.setBizType("001");
                    if (bizType != null) {
                        Tracker blockId = bizType.setBlockId("280195");
                        if (blockId != null) {
                            Tracker keyword = blockId.setKeyword(clickId);
                            if (keyword != null) {
                                Tracker pageId = keyword.setPageId("0");
                                if (pageId != null) {
                                    pageId.postPageEvent();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    public static final void postPageSharePosterOption() {
        AppContainer appcontainer = AppContainer.getInstance();
        if (appcontainer != null) {
            TrackProxy trackProxy = appcontainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker beginTracker = trackProxy.beginTracker();
                if (beginTracker != null) {
                    Tracker bizType = beginTracker.setBizType("001");
                    if (bizType != null) {
                        Tracker blockId = bizType.setBlockId("280195");
                        if (blockId != null) {
                            blockId.postClickEvent();
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    public static final void postClickSharePosterOption(String clickId) {
        AppContainer appcontainer = AppContainer.getInstance();
        if (appcontainer != null) {
            TrackProxy trackProxy = appcontainer.getTrackProxy();
            if (trackProxy != null) {
                Tracker beginTracker = trackProxy.beginTracker();
                if (beginTracker != null) {
                    Tracker bizType = beginTracker.setBizType("001");
                    if (bizType != null) {
                        Tracker blockId = bizType.setBlockId("280195");
                        if (blockId != null) {
                            Tracker keyword = blockId.setKeyword(clickId == null ? "" : clickId);
                            if (keyword != null) {
                                Tracker pageId = keyword.setPageId("0");
                                if (pageId != null) {
                                    pageId.postPageEvent();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
