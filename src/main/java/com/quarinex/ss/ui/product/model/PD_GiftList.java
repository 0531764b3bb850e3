/*
 * An empty serializable type whose instances carry no data of their own.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;

public class PD_GiftList implements IProguardKeeper, Serializable {
}
