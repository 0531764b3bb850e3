/*
 * Rounds a LinearLayout's corners through its outline. setCornerRadius installs a provider with
 * the given radius and turns on clipping to it only for a positive radius.
 */
package com.quarinex.component.view.xlinearlayout

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

/** A LinearLayout whose content is clipped to rounded corners of [setCornerRadius] pixels. */
open class CornerLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    fun setCornerRadius(radius: Float) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // A radius of 0 or less leaves the rounded outline installed but turns clipping off, so
        // the children draw into the square corners.
        clipToOutline = radius > 0
    }
}
