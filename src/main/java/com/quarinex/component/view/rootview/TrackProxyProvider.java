package com.quarinex.component.view.rootview;

import app.track.TrackProxy;

import app.component.core.AppContainer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up the track proxy from the app container singleton each time it is invoked; one shared
 * instance serves as the lazy factory for track delegates.
 */
final class TrackProxyProvider extends Lambda<TrackProxy> implements Function0<TrackProxy> {
    public static final TrackProxyProvider instance = new TrackProxyProvider();

    TrackProxyProvider() {
        super(0);
    }

    @Override
    public final TrackProxy invoke() {
        TrackProxy trackProxy = AppContainer.getInstance().getTrackProxy();
        return trackProxy;
    }
}
