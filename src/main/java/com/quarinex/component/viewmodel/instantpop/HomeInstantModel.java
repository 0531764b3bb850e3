package com.quarinex.component.viewmodel.instantpop;

import com.quarinex.component.proguard.IProguardKeeper;

/** One instant pop-up of the query's answer: a pop-up ("pop") or a reach gift ("reach"), its report type and its data. */
public class HomeInstantModel implements IProguardKeeper {
    private String type;
    private String bizType;
    private HomeInstantData data;

    public boolean isTypePop() {
        return "pop".equals(type);
    }

    public boolean isTypeReach() {
        return "reach".equals(type);
    }

    public String getBizType() {
        return bizType;
    }

    public HomeInstantData getData() {
        return data;
    }
}
