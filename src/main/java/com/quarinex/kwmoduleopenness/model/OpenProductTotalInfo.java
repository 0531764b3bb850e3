/*
 * One period's name, description and metric list, each returned as received and possibly null;
 * entries in info are OpenProductInfo.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * 一个统计周期的售卖数据：周期名、说明和各项指标
 */
public class OpenProductTotalInfo implements IProguardKeeper {
    private String name;
    private String desc;
    private List<OpenProductInfo> info;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public List<OpenProductInfo> getInfo() {
        return info;
    }
}
