/*
 * Carries no fields, so only its type can distinguish it when posted.
 */
package com.quarinex.component.eventbus;

import java.io.Serializable;

import com.quarinex.component.proguard.IProguardKeeper;

public class ChannelBabyInfoUpdateEvent implements IProguardKeeper, Serializable {
}
