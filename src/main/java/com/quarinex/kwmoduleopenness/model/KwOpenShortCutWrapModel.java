/*
 * Wraps the floor's list of KOpenShortCut entries; the list is returned as held, so it is null
 * when absent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * 快捷入口楼层
 */
public class KwOpenShortCutWrapModel implements IProguardKeeper {
    private List<KOpenShortCut> shortCutList;

    public List<KOpenShortCut> getShortCutList() {
        return shortCutList;
    }
}
