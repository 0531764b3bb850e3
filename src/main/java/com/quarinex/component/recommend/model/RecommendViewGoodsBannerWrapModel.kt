/*
 * Wraps a nullable list of BannerInfo entries in one object.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendViewGoodsBannerWrapModel(var model: List<BannerInfo>?) : IProguardKeeper
