/*
 * A field-less model type that is Serializable and implements IProguardKeeper.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;

public class OpennessPD_GiftList implements IProguardKeeper, Serializable {
}
