/*
 * Pairs a nullable sku id with a non-null list of recommended products.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class InnerSimilarWrapModel(var skuId: String?, var dataList: List<RecommendModel>) : IProguardKeeper
