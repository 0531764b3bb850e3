/*
 * Wraps one HomeBarrageConfigModel so that two wrappers are equal, and hash alike, exactly when
 * their wrapped models are equal.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class StaggerBarrageWrapModel(var model: HomeBarrageConfigModel): IProguardKeeper {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StaggerBarrageWrapModel

        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }
}
