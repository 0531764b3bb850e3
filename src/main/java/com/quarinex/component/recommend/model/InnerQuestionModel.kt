/*
 * A question title with its answers, each answer carrying text and a score.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class InnerQuestionModel : IProguardKeeper {
    var questionTitle: String? = null
    var questionAnswer: List<InnerQuestionAnswer>? = null
}
