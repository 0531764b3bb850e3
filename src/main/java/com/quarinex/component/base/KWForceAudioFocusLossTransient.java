/*
 * Empty marker interface; implementing it only adds the IProguardKeeper supertype.
 */
package com.quarinex.component.base;

import com.quarinex.component.proguard.IProguardKeeper;

public interface KWForceAudioFocusLossTransient extends IProguardKeeper {
}
