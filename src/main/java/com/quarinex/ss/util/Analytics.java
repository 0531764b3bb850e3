/*
 * Posts the mine and push screens' tracking events, and each call builds a fresh tracker, so no
 * state carries from one event to the next. Clicks go through trackEvent and page views through
 * page; each report method is a thin wrapper that fixes one id. When the app container or its
 * track proxy is absent, the event is dropped without any error.
 */
package com.quarinex.ss.util;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;

/**
 * The mine and push screens' tracking through the app's TrackProxy: a click carries its event id,
 * a page view its page id; the ids the callers don't pass are the events' names.
 */
public final class Analytics {
    private Analytics() {
    }

    /**
     * Returns null when either the container or its proxy is missing. Both checks are needed
     * because each lookup can come back null, and callers take null to mean the event is not
     * posted.
     */
    private static Tracker tracker() {
        AppContainer container = AppContainer.getInstance();
        TrackProxy proxy = container == null ? null : container.getTrackProxy();
        return proxy == null ? null : proxy.beginTracker();
    }

    public static void trackEvent(String eventId) {
        Tracker tracker = tracker();
        if (tracker != null) {
            // The id travels as the tracker's keyword field, not as a page or block id.
            tracker.setKeyword(eventId).postClickEvent();
        }
    }

    private static void page(String pageId) {
        Tracker tracker = tracker();
        if (tracker != null) {
            tracker.setPageId(pageId).postPageEvent();
        }
    }

    public static void reportTaskCode(String taskCode) {
        // The task code is posted unchanged as a click keyword, just as trackEvent posts any id.
        trackEvent(taskCode);
    }

    public static void reportSettingPage() {
        page("setting");
    }

    public static void reportAssociatedAccountPage() {
        page("account_associated");
    }

    public static void reportLogoutClick() {
        trackEvent("logout");
    }

    public static void reportBindStatusClick() {
        trackEvent("bind_status");
    }

    public static void trackBindTipCancel() {
        trackEvent("bind_tip_cancel");
    }

    public static void trackBindTipConfirm() {
        trackEvent("bind_tip_confirm");
    }

    public static void trackAccountSecurity() {
        trackEvent("account_security");
    }

    public static void trackClearCache() {
        trackEvent("clear_cache");
    }

    public static void trackRateApp() {
        trackEvent("rate_app");
    }

    public static void trackVersionIntroduce() {
        trackEvent("version_introduce");
    }

    public static void trackCheckUpdate() {
        trackEvent("check_update");
    }

    public static void trackAbout() {
        trackEvent("about");
    }

    public static void trackRecommendApp() {
        trackEvent("recommend_app");
    }
}
