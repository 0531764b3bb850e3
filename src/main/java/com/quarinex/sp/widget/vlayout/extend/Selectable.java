/*
 * Exposes whether an item is currently selected and whether it is enabled.
 */
package com.quarinex.sp.widget.vlayout.extend;

public interface Selectable {

    boolean isSelected();

    boolean isEnabled();
}
