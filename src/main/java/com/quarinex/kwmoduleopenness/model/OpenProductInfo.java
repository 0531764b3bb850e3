/*
 * Read-only metric with a value and a name; type is not exposed directly, only through
 * typeUpgrade.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 一项售卖指标：值与指标名；type 为 upgrade 时值是升级提示而非数字
 */
public class OpenProductInfo implements IProguardKeeper {
    private String value;
    private String index_name;
    private String type;

    public String getValue() {
        return value;
    }

    public String getIndex_name() {
        return index_name;
    }

    public boolean typeUpgrade() {
        // Exact, case-sensitive match; a null type returns false without throwing.
        return "upgrade".equals(type);
    }
}
