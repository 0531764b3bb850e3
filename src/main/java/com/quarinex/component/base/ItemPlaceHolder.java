package com.quarinex.component.base;

/**
 * An item of a mixed list; its order picks the row type.
 */
public interface ItemPlaceHolder extends Ordered {
}
