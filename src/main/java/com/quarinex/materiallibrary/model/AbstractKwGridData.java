/*
 * Delegates the grid view type and span size to an optional GridDecorator installed by decorate,
 * and falls back to 1 for both when none is set.
 */
package com.quarinex.materiallibrary.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * @function 所有附加model的装饰器
 */
public abstract class AbstractKwGridData implements GridDecorator,IProguardKeeper {
    /**
     * 装饰器实例
     */
    GridDecorator mDecorate;

    /**
     * 扩展
     * @param mDecorate 装饰者
     */
    public void decorate(GridDecorator mDecorate) {
        // Replaces any earlier decorator. Passing null brings back the default of 1 for both
        // values.
        this.mDecorate = mDecorate;
    }

    @Override
    public int getGridViewType() {
        if(mDecorate == null)return 1;
        return mDecorate.getGridViewType();
    }

    @Override
    public int getSpanSize() {
        if(mDecorate == null)return 1;
        return mDecorate.getSpanSize();
    }
}
