/*
 * A topic user's id and photo, null until set.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class TopicUser : IProguardKeeper {
    var uid: String? = null
    var photo: String? = null
}
