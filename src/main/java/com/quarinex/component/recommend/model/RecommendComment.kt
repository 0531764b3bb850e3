/*
 * A comment's text content with a photo, both nullable.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendComment : IProguardKeeper {
    var content: String? = null
    var photo: String? = null
}
