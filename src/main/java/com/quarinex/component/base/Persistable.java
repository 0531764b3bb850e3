/*
 * Marker interface: implementers are Serializable and declare no methods.
 */
package com.quarinex.component.base;

import java.io.Serializable;

public interface Persistable extends Serializable {
}
