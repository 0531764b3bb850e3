/*
 * Orders home dialog tasks by priority alone, so equal priorities compare as 0 whatever their tag.
 */
package com.quarinex.ss.ui.home2.dialog

/**
 * 首页弹窗任务：优先级数值小的先弹，tag 决定弹哪个框，data 是弹框要用的数据
 */
class DialogTask(val priority: Int, val tag: String, val data: Any?) : Comparable<DialogTask> {

    override fun compareTo(other: DialogTask): Int = priority.compareTo(other.priority)
}
