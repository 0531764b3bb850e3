/*
 * Carries no data; only reports the fixed order value 1.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.Ordered;

public class PriorityOneModel implements Ordered {
    @Override
    public int getOrder() {
        return 1;
    }
}
