/*
 * Wraps a nullable mutable list of topics, so holders can add or remove entries.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendViewGoodsTopicWrapModel(var model: MutableList<TopicModel>?) : IProguardKeeper
