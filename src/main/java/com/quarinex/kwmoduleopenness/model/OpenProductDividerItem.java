/*
 * Immutable item carrying only a string tag, stored without checks. Its fixed order of 100 is
 * below every other item's 3xx value.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductDividerItem implements Ordered {

    private final String tag;

    @Override
    public int getOrder() {
        return 100;
    }

    public final String getTag() {
        return this.tag;
    }

    public OpenProductDividerItem(String tag) {
        this.tag = tag;
    }
}
