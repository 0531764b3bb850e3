/*
 * Ordered item whose order is fixed at 2, the same value ProductImageOrVideoModel reports for its
 * more type.
 */
package com.quarinex.kwmodelvideoandimage.model;

import com.quarinex.component.base.Ordered;

public class MoreItemModel implements Ordered {

    @Override
    public int getOrder() {
        return 2;
    }
}
