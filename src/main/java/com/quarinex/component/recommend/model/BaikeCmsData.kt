/*
 * Carries a user's id, name and photo, each null until set.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class BaikeCmsData : IProguardKeeper {
    var userId: String? = null
    var userName: String? = null
    var userPhoto: String? = null
}
