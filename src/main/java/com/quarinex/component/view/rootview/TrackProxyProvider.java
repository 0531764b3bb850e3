package com.quarinex.component.view.rootview;

import app.track.IKwTrackProxy;

import app.component.core.AppContainer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared instance serves every delegate. Callers treat a null proxy as tracking
 * being off.
 */
final class TrackProxyProvider extends Lambda<IKwTrackProxy> implements Function0<IKwTrackProxy> {
    public static final TrackProxyProvider instance = new TrackProxyProvider();

    TrackProxyProvider() {
        super(0);
    }

    @Override
    public final IKwTrackProxy invoke() {
        // Returns whatever AppContainer holds at the time of the first lookup, possibly null.
        IKwTrackProxy trackProxy = AppContainer.getInstance().getTrackProxy();
        return trackProxy;
    }
}
