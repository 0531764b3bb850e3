package com.quarinex.component.util;

/**
 * A screen that opens the spec dialog names the page whose tracking the dialog's clicks join.
 */
public interface SpecDialogTrackHostProvider {

    TrackHost provideTrackHost();

    /** The page the spec dialog's tracking belongs to. */
    interface TrackHost {
    }
}
