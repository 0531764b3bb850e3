package com.quarinex.kwmodelvideoandimage.util;

import app.component.core.AppContainer;

import app.track.TrackProxy;
import app.track.Tracker;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0007\u00a8\u0006\u0005"}, d2 = {"Lcom/quarinex/kwmodelvideoandimage/util/KwMediaTrackerUtils;", "", "()V", "postClickQrCode", "", "kwmodelvideoandimage_release"}, xi = 48)
public final class MediaTrackHelper {
    public static final MediaTrackHelper INSTANCE = new MediaTrackHelper();

    @JvmStatic
    public static final void reportQrCodeClick() {
        AppContainer instance = AppContainer.getInstance();
        if (instance != null) {
            TrackProxy trackProxy = instance.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                if (tracker != null) {
                    Tracker withBizType = tracker.setBizType("005");
                    if (withBizType != null) {
                        Tracker withPageId = withBizType.setPageId("030101");
                        if (withPageId != null) {
                            Tracker withEventId = withPageId.setBlockId("200142");
                            if (withEventId != null) {
                                Tracker withContent = withEventId.setKeyword("0");
                                if (withContent != null) {
                                    withContent.postClickEvent();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private MediaTrackHelper() {
        super();
    }
}
