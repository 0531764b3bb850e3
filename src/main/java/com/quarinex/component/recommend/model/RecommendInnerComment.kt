/*
 * A feed comment card holding a question, the chosen score, a submit state and a scene timeline.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendInnerComment : IProguardKeeper, Cloneable {
    /**
     * Object.clone makes a shallow copy: question and sceneTimeLine stay shared with the original,
     * while selectedScore and submitState change independently.
     */
    public override fun clone(): RecommendInnerComment = super.clone() as RecommendInnerComment

    var moduleId: String? = null
    var question: InnerQuestionModel? = null
    var selectedScore: Int? = null
    var submitState: Int = 0
    var sceneTimeLine: SceneTimeLine? = null

    /** Only a comment not yet submitted takes a tap. */
    fun canClick(): Boolean = submitState == 0

    class SceneTimeLine : IProguardKeeper {
        var sceneID: Int? = null
        var timeLine: Int? = null
    }
}
