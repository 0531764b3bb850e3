package viewext

import android.view.View
import android.view.ViewGroup

/** The views a view group holds. */
object ViewGroups {
    /** The group's children, in order. */
    fun getAllChildren(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }
}
