/*
 * Base fragment that tracks whether it is resumed and visible, and forwards loading and login
 * requests to its host activity when that host is a KidBaseActivity. It also reports its hash code
 * as its id and its activity as its context.
 */
package com.quarinex.component.base;

import android.content.Context;

import app.context.AppContextProvider;

public class KidBaseFragment extends KWBaseRxFragment implements AppContextProvider {
    /**
     * onResume sets this only while the visible hint is on, and setUserVisibleHint(true) sets it
     * even before resume. onPause or a false hint clears it.
     */
    protected boolean isOnResume = false;

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isOnResume) {
            isOnResume = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isOnResume) {
            isOnResume = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (!isOnResume) {
                isOnResume = true;
            }
        } else {
            if (isOnResume) {
                isOnResume = false;
            }
        }
    }

    public void showLoadingProgress() {
        // These forwarding methods do nothing when the fragment has no host or the host is not a
        // KidBaseActivity.
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).showLoading2();
        }
    }

    public void hideLoadingProgress() {
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).hideLoading3();
        }
    }

    protected void openLogin(int eventId, int code) {
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).showLoginRequest(eventId, code);
        }
    }

    protected void reLogin(int eventid, int code) {
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).cancelLoginRequest(eventid, code);
        }
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getPageIdentity() {
        return null;
    }

    @Override
    public int provideId() {
        return this.hashCode();
    }

    @Override
    public Context provideContext() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
