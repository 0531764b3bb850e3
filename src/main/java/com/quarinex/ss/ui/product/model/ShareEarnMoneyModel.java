/*
 * Wrapper whose single data field holds a ShareEarnMoneyData. Unlike the mine response models it
 * does not extend RespModel, and getData returns null until set.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

public class ShareEarnMoneyModel implements IProguardKeeper {

    private ShareEarnMoneyData data;

    public ShareEarnMoneyData getData() {
        return data;
    }

    public void setData(ShareEarnMoneyData data) {
        this.data = data;
    }
}
