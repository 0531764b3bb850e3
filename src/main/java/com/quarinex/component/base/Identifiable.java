/*
 * Contract for objects that report an int identifier through provideId.
 */
package com.quarinex.component.base;

public interface Identifiable {
    int provideId();
}
