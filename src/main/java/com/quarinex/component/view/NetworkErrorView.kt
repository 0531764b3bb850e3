/*
 * Shows a network-error panel inflated from a layout, with a Lottie animation sized and offset
 * from XML attributes. A reload text forwards clicks to the registered OnReloadListener. The
 * animation plays while the view is visible and pauses otherwise.
 */
package com.quarinex.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.quarinex.component.R

class NetworkErrorView constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private var listener: OnReloadListener? = null
    private var imgWidth: Int = 0
    private var imgHeight: Int = 0
    private var marginTop: Int = 0

    /**
     * Declared above the init block so it is already assigned when initAttribute reads it during
     * construction.
     */
    var attrs = attrs

    /**
     * Looked up on first use, which must come after inflate has added the child views.
     */
    private val tvReload by lazy {
        findViewById<TextView>(R.id.tv_reload)
    }
    private val networkView by lazy {
        findViewById<LottieAnimationView>(R.id.network_view)
    }

    init {
        initView()
    }

    fun initView() {
        inflate(context, R.layout.layout_error_network, this)
        initAttribute()
        tvReload?.setOnClickListener {
            listener?.onReload()
        }
    }

    private fun initAttribute() {
        val defaultSize = resources.getDimensionPixelSize(R.dimen._140dp)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NetworkErrorView)
        imgWidth = ta.getDimensionPixelOffset(R.styleable.NetworkErrorView_image_width, defaultSize)
        imgHeight = ta.getDimensionPixelOffset(R.styleable.NetworkErrorView_image_height, defaultSize)
        // All three attributes fall back to the same 140dp dimension.
        marginTop = ta.getDimensionPixelOffset(R.styleable.NetworkErrorView_margin_top, defaultSize)
        ta.recycle()
        // The existing layout params are changed in place during construction, before the view is
        // first laid out.
        networkView?.layoutParams?.width = imgWidth
        networkView?.layoutParams?.height = imgHeight
        if (networkView?.layoutParams is ConstraintLayout.LayoutParams) {
            (networkView?.layoutParams as ConstraintLayout.LayoutParams).topMargin = marginTop
        }
    }

    fun setListener(listener: OnReloadListener?) {
        this.listener = listener
    }

    /**
     * Applies the visibility first. It starts the animation only if it is not already running, and
     * pauses it only if it is.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            if (networkView?.isAnimating == false) {
                networkView?.playAnimation()
            }
        } else {
            if (networkView?.isAnimating == true) {
                networkView?.pauseAnimation()
            }
        }
    }

}
