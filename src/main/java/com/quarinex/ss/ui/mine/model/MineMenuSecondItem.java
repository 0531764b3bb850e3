/*
 * Stateless Ordered type whose getOrder always returns 2.
 */
package com.quarinex.ss.ui.mine.model;

import com.quarinex.component.base.Ordered;

public class MineMenuSecondItem implements Ordered {
    @Override
    public int getOrder() {
        return 2;
    }
}
