package com.quarinex.component.glide

import android.graphics.drawable.Drawable

/** Told when GlideImageLoader has shown an image or failed to. */
interface ImageLoadListener {
    fun onLoadSuccess(result: Drawable?)

    fun onLoadFailed(e: Exception?)
}
