/*
 * Wraps a single stock count as a serializable bean; stock_num reads 0 until set and accepts
 * negatives unchecked.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;
import java.io.Serializable;

/**
 * 商品库存
 */
public class OpennessPD_StockInfo implements IProguardKeeper, Serializable {

    private int stock_num;

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public int getStock_num() {
        return stock_num;
    }
}
