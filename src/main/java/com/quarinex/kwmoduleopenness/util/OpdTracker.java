/*
 * Sends page-view and click tracking events through the app container's tracker. Each method
 * fetches the AppContainer and its TrackProxy and returns silently if either is null. It then
 * builds a Tracker step by step, stopping as soon as any step yields null. The two instance
 * methods pick their page id and biz type from the current app code, while the static
 * picture-click method sends fixed ids. Nothing is returned and no failure is reported, so a
 * dropped event cannot be seen by callers.
 */
package com.quarinex.kwmoduleopenness.util;

import app.component.core.AppContainer;
import app.track.AddressService;
import app.track.TrackProxy;
import app.track.Tracker;

import com.haiziwang.base.ServiceLocator;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpdTracker {
    /**
     * The single shared instance; the constructor is private, so instance methods are reached
     * through INSTANCE.
     */
    public static final com.quarinex.kwmoduleopenness.util.OpdTracker INSTANCE = new OpdTracker();

    /**
     * Tags the event with the page id and biz type chosen by the current app code, then attaches
     * the caller's page parameters.
     */
    public final void postPageEvent(@NotNull()
    java.util.Map<java.lang.String, java.lang.String> pageParam) {
        AppContainer instance = AppContainer.getInstance();
        if (instance == null) {
            return;
        }
        TrackProxy trackProxy = instance.getTrackProxy();
        if (trackProxy == null) {
            return;
        }
        // every builder step may return null, which ends the chain
        Tracker tracker = trackProxy.beginTracker();
        if (tracker != null) {
            tracker = tracker.setBizType(getBizType());
        }
        if (tracker != null) {
            tracker = tracker.setPageId(getPageId());
        }
        if (tracker != null) {
            tracker = tracker.setPageParam(pageParam);
        }
        if (tracker != null) {
            tracker.postPageEvent();
        }
    }

    public final void postClickEvent(@NotNull()
    java.lang.String clickId, @NotNull()
    java.util.Map<java.lang.String, java.lang.String> clickParams, @Nullable()
    java.util.Map<java.lang.String, java.lang.String> pageParam) {
        // With no page parameters given, the click parameters are sent as both page and position
        // parameters.
        if (pageParam == null) {
            pageParam = clickParams;
        }
        AppContainer instance = AppContainer.getInstance();
        if (instance == null) {
            return;
        }
        TrackProxy trackProxy = instance.getTrackProxy();
        if (trackProxy == null) {
            return;
        }
        Tracker tracker = trackProxy.beginTracker();
        if (tracker != null) {
            tracker = tracker.setBizType(getBizType());
        }
        if (tracker != null) {
            tracker = tracker.setPageId(getPageId());
        }
        if (tracker != null) {
            tracker = tracker.setPageParam(pageParam);
        }
        if (tracker != null) {
            // clickId becomes the block id, and clickParams become the position parameters.
            tracker = tracker.setBlockId(clickId);
        }
        if (tracker != null) {
            tracker = tracker.setPositionParam(clickParams);
        }
        if (tracker != null) {
            tracker.postClickEvent();
        }
    }

    private final java.lang.String getPageId() {
        // App code "RKHY" selects the first id and any other code the second. The service returned
        // by the locator is used directly, with no null check.
        return "RKHY".equals(ServiceLocator.getService(AddressService.class).getAppCode()) ? "121011666" : "121011605";
    }

    private final java.lang.String getBizType() {
        // Uses the same app-code test as getPageId, so page id and biz type always change
        // together.
        return "RKHY".equals(ServiceLocator.getService(AddressService.class).getAppCode()) ? "006" : "001";
    }

    /**
     * Static so callers need no instance. It does not use the app-code choice and always sends the
     * fixed biz type, page, block and position ids below.
     */
    @JvmStatic()
    public static final void postClickOpennessPic(@Nullable()
    java.lang.String skuId) {
        Map<String, String> params = new LinkedHashMap<>();
        // A null sku id is sent as an empty string, so the "skuid" key is always present.
        params.put("skuid", skuId == null ? "" : skuId);
        AppContainer instance = AppContainer.getInstance();
        if (instance == null) {
            return;
        }
        TrackProxy trackProxy = instance.getTrackProxy();
        if (trackProxy == null) {
            return;
        }
        Tracker tracker = trackProxy.beginTracker();
        if (tracker != null) {
            tracker = tracker.setBizType("001");
        }
        if (tracker != null) {
            tracker = tracker.setPageId("090101");
        }
        if (tracker != null) {
            tracker = tracker.setBlockId("201038");
        }
        if (tracker != null) {
            tracker = tracker.setPositionId("0");
        }
        if (tracker != null) {
            tracker = tracker.setPositionParam(params);
        }
        if (tracker != null) {
            tracker.postClickEvent();
        }
    }

    private OpdTracker() {
        super();
    }
}
