/*
 * One barrage entry: title, picture and link, with text, border, and start and end background
 * colours all held as strings.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class HomeBarrageModel : IProguardKeeper {
    var title: String? = null
    var pic: String? = null
    var link: String? = null
    var textColor: String? = null
    var borderColor: String? = null
    var bgStartColor: String? = null
    var bgEndColor: String? = null
}
