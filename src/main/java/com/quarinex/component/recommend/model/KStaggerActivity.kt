/*
 * An activity card: a style string, its activitypool5 content and a _datasource tag.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class KStaggerActivity : IProguardKeeper {
    var style: String? = null
    var activitypool5: KStaggerActivity5? = null
    var _datasource: String? = null
}
