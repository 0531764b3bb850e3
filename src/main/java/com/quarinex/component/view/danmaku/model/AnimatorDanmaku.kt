package com.quarinex.component.view.danmaku.model

import com.quarinex.component.view.danmaku.view.DanmakuItemView

/** One danmaku on its way across a line: its line and cell, its size, its offset from the left and its view. */
class AnimatorDanmaku {
    var lineIndex = 0
    var cellIndex = 0
    var danmaku: Danmaku? = null
    var containerWidth = 0
    var itemWidth = 0
    var itemHeight = 0
    var translateX = 0f
    var danmakuItemView: DanmakuItemView? = null

    /** Off the screen: gives up its view and its place. */
    fun reset() {
        danmakuItemView = null
        translateX = 0f
    }

    fun cancelAnimator() = reset()
}
