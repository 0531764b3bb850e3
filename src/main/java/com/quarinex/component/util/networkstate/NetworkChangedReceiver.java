/*
 * Adds an overlay to an Activity's content view while connectivity is down and hides it once the
 * network returns. Each broadcast rechecks the network, and the overlay is inflated again only
 * when it is absent or no longer in this content view; otherwise it is just shown or hidden.
 * Tapping it posts a tracking event and opens wireless settings.
 */
package com.quarinex.component.util.networkstate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.component.R;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.component.util.TrackerUtils;

public class NetworkChangedReceiver extends BroadcastReceiver {

    private View offlineView;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast fails for any Context that is not an Activity, so this receiver works only when
        // it is registered on an Activity.
        final Activity activity = (Activity) context;
        if (activity == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (offlineView != null && offlineView.getVisibility() == View.VISIBLE) {
                offlineView.setVisibility(View.GONE);
            }
        } else {
            // The parent check lets one receiver serve a later Activity: the old view is left
            // where it was, and a new one is attached here.
            if (offlineView == null
                    || offlineView.getParent() != activity.findViewById(android.R.id.content)) {
                showOfflineView(activity);
            } else if (offlineView.getVisibility() == View.GONE) {
                offlineView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showOfflineView(final Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        offlineView = activity.getLayoutInflater().inflate(R.layout.internet_is_down, contentView, false);
        offlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerUtils.postClickNetWork();
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        contentView.addView(offlineView);
    }
}
