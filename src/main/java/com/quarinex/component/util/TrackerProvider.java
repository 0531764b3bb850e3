/*
 * Declares a source of trackers whose Tracker starts and ends pages, with or without a name,
 * records events with or without an integer value, and offers flush and clear.
 */
package com.quarinex.component.util;

public interface TrackerProvider {

    Tracker getTracker();

    interface Tracker{
        void startPage();
        void startPageWithName(String name);
        void startEvent(String eventId, String subId);
        void startEventWithValue(String eventId, String subId, int value);
        void endPage();
        void endPageWithName(String name);
        void flush();
        void clear();

    }
}
