package com.quarinex.component.util;

import android.text.TextUtils;

import app.component.core.AppContainer;
import app.track.IKwExposureTrigger;
import app.track.TrackProxy;
import app.track.Tracker;

import java.util.HashMap;
import java.util.Map;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\b\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004J\u0006\u0010\u0005\u001a\u00020\u0004J.\u0010\u0006\u001a\u00020\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\b2\b\u0010\n\u001a\u0004\u0018\u00010\b2\b\u0010\u000b\u001a\u0004\u0018\u00010\bJ\u0010\u0010\f\u001a\u00020\u00042\b\u0010\u000b\u001a\u0004\u0018\u00010\bJ.\u0010\r\u001a\u00020\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\b2\b\u0010\n\u001a\u0004\u0018\u00010\b2\b\u0010\u000b\u001a\u0004\u0018\u00010\bJ\b\u0010\u000e\u001a\u00020\u0004H\u0007J\b\u0010\u000f\u001a\u00020\u0004H\u0007\u00a8\u0006\u0010"}, d2 = {"Lcom/quarinex/component/util/TrackerUtils;", "", "()V", "onClickBirthCloseOld", "", "onClickCloseOld", "onClickPopInfo", "scene", "", "adType", "touchType", "link", "onClickPopInfoOld", "onExposurePopInfo", "postClickCmsDialog", "postClickNetWork", "component_release"}, xi = 48)
public final class TrackerUtils {
    public static final TrackerUtils INSTANCE = new TrackerUtils();

    private TrackerUtils() {
    }

    @JvmStatic
    public static final void postClickNetWork() {
        TrackProxy trackProxy;
        Tracker beginTracker;
        Tracker bizType;
        Tracker blockId;
        Tracker keyword;
        Tracker pageId;
        AppContainer companion = AppContainer.getInstance();
        if (companion == null || (trackProxy = companion.getTrackProxy()) == null || (beginTracker = trackProxy.beginTracker()) == null || (bizType = beginTracker.setBizType("005")) == null || (blockId = bizType.setBlockId("030101")) == null || (keyword = blockId.setKeyword("200144")) == null || (pageId = keyword.setPageId("0")) == null) {
            return;
        }
        pageId.postPageEvent();
    }

    @JvmStatic
    public static final void postClickCmsDialog() {
        TrackProxy trackProxy;
        Tracker beginTracker;
        Tracker bizType;
        Tracker blockId;
        Tracker keyword;
        Tracker pageId;
        AppContainer companion = AppContainer.getInstance();
        if (companion == null || (trackProxy = companion.getTrackProxy()) == null || (beginTracker = trackProxy.beginTracker()) == null || (bizType = beginTracker.setBizType("001")) == null || (blockId = bizType.setBlockId("070101")) == null || (keyword = blockId.setKeyword("280189")) == null || (pageId = keyword.setPageId("0")) == null) {
            return;
        }
        pageId.postPageEvent();
    }

    public final void onExposurePopInfo(String scene, String adType, String touchType, String link) {
        Map map = new HashMap(2);
        if (link == null) {
            link = "";
        }
        map.put("surl", link);
        if (adType == null) {
            adType = "";
        }
        map.put("infotitle", adType);
        if (touchType == null) {
            touchType = "";
        }
        map.put("name", touchType);
        map.put("tasktype", "2");
        if (scene == null) {
            scene = "";
        }
        map.put("title", scene);
        long currentTimeMillis = System.currentTimeMillis();
        TrackProxy trackProxy;
        AppContainer companion = AppContainer.getInstance();
        IKwExposureTrigger exposureTrigger = (companion == null || (trackProxy = companion.getTrackProxy()) == null) ? null : trackProxy.beginExposure();
        if (exposureTrigger != null) {
            // exposure window of two seconds starting now
            exposureTrigger.postExposure(currentTimeMillis, currentTimeMillis + 2000, "001", "121014155", null, "200001", "0", map, null);
        }
    }

    public final void onClickPopInfo(String scene, String adType, String touchType, String link) {
        Map map = new HashMap(2);
        if (link == null) {
            link = "";
        }
        map.put("surl", link);
        if (adType == null) {
            adType = "";
        }
        map.put("infotitle", adType);
        if (touchType == null) {
            touchType = "";
        }
        map.put("name", touchType);
        map.put("tasktype", "2");
        if (scene == null) {
            scene = "";
        }
        map.put("title", scene);
        TrackProxy trackProxy;
        Tracker beginTracker;
        Tracker bizType;
        Tracker blockId;
        Tracker keyword;
        Tracker pageId;
        Tracker sourceParam;
        AppContainer companion = AppContainer.getInstance();
        if (companion == null || (trackProxy = companion.getTrackProxy()) == null || (beginTracker = trackProxy.beginTracker()) == null || (bizType = beginTracker.setBizType("001")) == null || (blockId = bizType.setBlockId("121014155")) == null || (keyword = blockId.setKeyword("200001")) == null || (pageId = keyword.setPageId("0")) == null || (sourceParam = pageId.setSourceParam(map)) == null) {
            return;
        }
        sourceParam.postPageEvent();
    }

    public final void onClickPopInfoOld(String link) {
        Map map = new HashMap(2);
        if (!TextUtils.isEmpty(link)) {
            if (link == null) {
                link = "";
            }
            map.put("surl", link);
        }
        TrackProxy trackProxy;
        Tracker beginTracker;
        Tracker bizType;
        Tracker blockId;
        Tracker keyword;
        Tracker pageId;
        Tracker sourceParam;
        AppContainer companion = AppContainer.getInstance();
        if (companion == null || (trackProxy = companion.getTrackProxy()) == null || (beginTracker = trackProxy.beginTracker()) == null || (bizType = beginTracker.setBizType("001")) == null || (blockId = bizType.setBlockId("288888")) == null || (keyword = blockId.setKeyword("200033")) == null || (pageId = keyword.setPageId("0")) == null || (sourceParam = pageId.setSourceParam(map)) == null) {
            return;
        }
        sourceParam.postPageEvent();
    }

    public final void onClickCloseOld() {
        TrackProxy trackProxy;
        Tracker beginTracker;
        Tracker bizType;
        Tracker blockId;
        Tracker keyword;
        AppContainer companion = AppContainer.getInstance();
        if (companion == null || (trackProxy = companion.getTrackProxy()) == null || (beginTracker = trackProxy.beginTracker()) == null || (bizType = beginTracker.setBizType("001")) == null || (blockId = bizType.setBlockId("288888")) == null || (keyword = blockId.setKeyword("200034")) == null) {
            return;
        }
        keyword.postPageEvent();
    }

    public final void onClickBirthCloseOld() {
        TrackProxy trackProxy;
        Tracker beginTracker;
        Tracker bizType;
        Tracker blockId;
        Tracker keyword;
        AppContainer companion = AppContainer.getInstance();
        if (companion == null || (trackProxy = companion.getTrackProxy()) == null || (beginTracker = trackProxy.beginTracker()) == null || (bizType = beginTracker.setBizType("001")) == null || (blockId = bizType.setBlockId("288888")) == null || (keyword = blockId.setKeyword("200034")) == null) {
            return;
        }
        keyword.postPageEvent();
    }
}
