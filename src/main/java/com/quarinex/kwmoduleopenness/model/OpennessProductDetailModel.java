package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚商品详情（商品、价格、佣金、预售与团购信息）
 */
public class OpennessProductDetailModel implements IProguardKeeper {
}
