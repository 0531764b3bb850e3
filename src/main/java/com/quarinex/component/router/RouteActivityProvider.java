package com.quarinex.component.router;

import android.app.Activity;

/** A hand-written route table: the activity for a route key, or null. */
public interface RouteActivityProvider {

    Class<? extends Activity> getActivityClass(String route);
}
