package com.quarinex.component.recommend.view

/** The feed listener with every call doing nothing, for Java hosts to override the calls they need. */
open class RecommendListenerAdapter : IRecommendListener
