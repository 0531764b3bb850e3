/*
 * Carries event route parameters across an Android Bundle. Chained setters fill six fields,
 * toBundle writes each one under a fixed key from EventBundleKeys, and parseBundle reads the same
 * keys back into a fresh instance. A round trip through toBundle and then parseBundle therefore
 * reproduces every field. fromBundle is the untyped entry point required by BundleConvertible and
 * simply forwards to parseBundle.
 */
package com.quarinex.component.router;

import android.os.Bundle;

/**
 * Implements the raw BundleConvertible type, so fromBundle returns Object; callers wanting the
 * typed result call parseBundle directly.
 */
public class EventRouteParams implements BundleConvertible {

    private int eventId;
    private int code;
    private String sid;
    private String inviteCode;
    private boolean hasLogin;
    private String busType;

    public int getEventid() {
        return eventId;
    }

    public EventRouteParams setEventid(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public int getCode() {
        return code;
    }

    public EventRouteParams setCode(int code) {
        this.code = code;
        return this;
    }

    public String getSid() {
        return sid;
    }

    public EventRouteParams setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public String getInvitecode() {
        return inviteCode;
    }

    public EventRouteParams setInvitecode(String code) {
        this.inviteCode = code;
        return this;
    }

    public boolean isHasLogin() {
        return hasLogin;
    }

    public EventRouteParams setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
        return this;
    }

    public String getBusType() {
        return busType;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain.
     */
    public void setBusType(String busType) {
        this.busType = busType;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(EventBundleKeys.EVENT_ID, eventId);
        bundle.putInt(EventBundleKeys.CODE, code);
        bundle.putString(EventBundleKeys.INVITE_CODE, inviteCode);
        bundle.putBoolean(EventBundleKeys.LOGIN, hasLogin);
        bundle.putString(EventBundleKeys.SID, sid);
        bundle.putString(EventBundleKeys.BUS_TYPE, busType);
        return bundle;
    }

    @Override
    public Object fromBundle(Bundle bundle) {
        return parseBundle(bundle);
    }

    /**
     * Builds a new object and leaves this one untouched. The bundle must not be null, and absent
     * keys yield 0, false or null.
     */
    public EventRouteParams parseBundle(Bundle bundle) {
        EventRouteParams params = new EventRouteParams();
        params.setEventid(bundle.getInt(EventBundleKeys.EVENT_ID));
        params.setCode(bundle.getInt(EventBundleKeys.CODE));
        params.setInvitecode(bundle.getString(EventBundleKeys.INVITE_CODE));
        params.setHasLogin(bundle.getBoolean(EventBundleKeys.LOGIN));
        params.setSid(bundle.getString(EventBundleKeys.SID));
        params.setBusType(bundle.getString(EventBundleKeys.BUS_TYPE));
        return params;
    }

    /**
     * Both directions share these keys, so changing one string changes what toBundle writes and
     * what parseBundle reads.
     */
    public interface EventBundleKeys {
        String EVENT_ID = "eventid";
        String CODE = "code";
        String INVITE_CODE = "invite";
        String LOGIN = "login";
        String SID = "sid";
        String BUS_TYPE = "bustype";
    }
}
