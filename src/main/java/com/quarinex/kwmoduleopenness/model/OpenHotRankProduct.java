package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 热榜上的一个商品
 */
public class OpenHotRankProduct implements IProguardKeeper {
}
