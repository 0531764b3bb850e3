/*
 * Header texts: a title, plus a title and subtitle for the no-recommendation case.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendHead(var title: String?, var noRecommendTitle: String?, var noRecommendSubTitle: String?) : IProguardKeeper
