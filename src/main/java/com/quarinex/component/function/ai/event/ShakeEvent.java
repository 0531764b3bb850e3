/*
 * An empty event type with no fields and only a no-argument constructor.
 */
package com.quarinex.component.function.ai.event;

import com.quarinex.component.proguard.IProguardKeeper;

public class ShakeEvent implements IProguardKeeper {

    public ShakeEvent() {
    }
}
