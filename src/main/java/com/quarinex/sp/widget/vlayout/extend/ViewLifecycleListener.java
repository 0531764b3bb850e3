/*
 * Callbacks for a view being attached, detached, measured and laid out.
 */
package com.quarinex.sp.widget.vlayout.extend;

import android.view.View;

public interface ViewLifecycleListener {

    void onViewAttached(View view);

    void onViewDetached(View view);

    void onViewMeasured(View view);

    void onViewLaidOut(View view);
}
