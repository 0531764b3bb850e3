/*
 * Pairs a non-null module id with a nullable PolymerizationItem.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class StaggerSecKillWrapModel(var moduleId: String, var model: PolymerizationItem?) : IProguardKeeper
