/*
 * Wraps a nullable list of StoreIndexSlideModel slides in one object.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendStoreBanner(var model: List<StoreIndexSlideModel>?) : IProguardKeeper
