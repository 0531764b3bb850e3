/*
 * Holds an agreement-rule String and a nested ShareEarnReminDes. Here remindDes is the whole
 * object, and its own remindDes field holds the String, so reading the text takes
 * getRemindDes().getRemindDes() after a null check.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

public class ShareEarnMoneyData implements IProguardKeeper {
    private String agreeRule;
    private ShareEarnReminDes remindDes;

    public String getAgreeRule() {
        return agreeRule;
    }

    public void setAgreeRule(String agreeRule) {
        this.agreeRule = agreeRule;
    }


    public ShareEarnReminDes getRemindDes() {
        return remindDes;
    }

    public void setRemindDes(ShareEarnReminDes remindDes) {
        this.remindDes = remindDes;
    }
}
