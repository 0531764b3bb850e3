/*
 * Event type with no fields; receiving it is the whole message.
 */
package com.quarinex.applogin.eventbus;

import com.quarinex.component.proguard.IProguardKeeper;

public class CancelHouseEvent implements IProguardKeeper {
}
