package com.quarinex.applogin.eventbus;

import event.AppEvent;

/**
 * Marker event with no data. Only its type carries meaning.
 */
public class CancelHouseEvent implements AppEvent {
}
