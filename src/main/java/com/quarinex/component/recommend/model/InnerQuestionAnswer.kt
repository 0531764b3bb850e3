package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class InnerQuestionAnswer : IProguardKeeper {
    var context: String? = null
    var score: Int? = null

    /** Scores 1 and 2 say the product did not fit, 4 and 5 that it fitted. */
    fun commentNotFit(): Boolean = (score ?: 0) in 1..2

    fun commentFit(): Boolean = (score ?: 0) >= 4

    fun longContent(): Boolean = (context?.length ?: 0) > 6
}
