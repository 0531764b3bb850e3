package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚商品详情的售卖数据
 */
public class OpenProductInfoData implements IProguardKeeper {
}
