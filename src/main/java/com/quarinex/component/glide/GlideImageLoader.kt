/*
 * Builds Glide requests for the app: each loadImage variant gets a RequestManager for a live
 * context or attached fragment and hands the request to show, which adds size, placeholder, crop
 * and listener before loading into the view. load, displayImage and displayGifImage are narrower
 * entry points onto the same path, and loadBitmap fetches a bitmap synchronously.
 */
package com.quarinex.component.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The app's image loading over Glide: a url into an ImageView, optionally resized, with rounded
 * corners or a circle crop, a placeholder/error resource and a listener.
 */
object GlideImageLoader {

    @JvmStatic
    @JvmOverloads
    fun loadImage(
        context: Context?, url: String?, imageView: ImageView?, width: Int = 0, height: Int = 0,
        radius: Int = 0, errorResource: Int = 0, isCircle: Boolean = false, listener: ImageLoadListener? = null
    ) {
        // A null context or a finishing or destroyed activity ends the call with nothing loaded.
        val manager = requestManager(context) ?: return
        show(manager.load(url), imageView, width, height, radius, errorResource, isCircle, listener)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(
        fragment: Fragment, url: String?, imageView: ImageView?, width: Int = 0, height: Int = 0,
        radius: Int = 0, errorResource: Int = 0, isCircle: Boolean = false, listener: ImageLoadListener? = null
    ) {
        // A fragment that is not attached has no context, so the load is skipped.
        if (fragment.context == null) return
        show(Glide.with(fragment).load(url), imageView, width, height, radius, errorResource, isCircle, listener)
    }

    /** isCircle: crop to a circle. */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, isCircle: Boolean) =
        loadImage(context, url, imageView, 0, 0, 0, 0, isCircle)

    /**
     * The placeholder goes in as errorResource, so the same resource shows while loading and on
     * failure.
     */
    @JvmStatic
    @JvmOverloads
    fun load(
        context: Context?, url: String?, imageView: ImageView?, width: Int = 0, height: Int = 0,
        radius: Int = 0, placeholder: Int = 0, isCircle: Boolean = false, listener: ImageLoadListener? = null
    ) = loadImage(context, url, imageView, width, height, radius, placeholder, isCircle, listener)

    @JvmStatic
    @JvmOverloads
    fun displayImage(
        context: Context?, url: String?, imageView: ImageView?, width: Int = 0, height: Int = 0,
        radius: Int = 0, errorResource: Int = 0
    ) = loadImage(context, url, imageView, width, height, radius, errorResource)

    @JvmStatic
    @JvmOverloads
    fun displayGifImage(
        context: Context?, url: String?, imageView: ImageView?, width: Int = 0, height: Int = 0, errorResource: Int = 0
    ) {
        val manager = requestManager(context) ?: return
        // Radius, circle crop and listener are not offered here; the gif gets only size and
        // placeholder.
        show(manager.asGif().load(url), imageView, width, height, 0, errorResource, false, null)
    }

    /** Downloads the image at its own size; call it off the main thread. Null when it fails. */
    @JvmStatic
    fun loadBitmap(context: Context?, url: String?): Bitmap? {
        val manager = requestManager(context) ?: return null
        return try {
            // submit().get() blocks until the image is decoded; any failure, including an
            // interrupted wait, returns null.
            manager.asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
    }

    private fun requestManager(context: Context?): RequestManager? {
        // An activity that is finishing or destroyed gets no manager, and callers return early on
        // null.
        if (context == null || (context is Activity && (context.isFinishing || context.isDestroyed))) return null
        return Glide.with(context)
    }

    private fun <T> show(
        request: RequestBuilder<T>, imageView: ImageView?, width: Int, height: Int, radius: Int,
        errorResource: Int, isCircle: Boolean, listener: ImageLoadListener?
    ) {
        if (imageView == null) return
        var builder = request
        // Size is overridden only when both sides are positive: 300 by 0 keeps Glide's own sizing.
        if (width > 0 && height > 0) builder = builder.override(width, height)
        // 0 means no resource; any other id serves as placeholder and error image alike.
        if (errorResource != 0) builder = builder.placeholder(errorResource).error(errorResource)
        // Circle crop wins over radius; a radius of 12 with isCircle false center-crops, then
        // rounds the corners by 12 pixels.
        when {
            isCircle -> builder = builder.transform(CircleCrop())
            radius > 0 -> builder = builder.transform(CenterCrop(), RoundedCorners(radius))
        }
        if (listener != null) {
            builder = builder.listener(object : RequestListener<T> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
                    listener.onLoadFailed(e)
                    // Returning false lets Glide go on to set the error image on the view.
                    return false
                }

                override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // A resource that is not a Drawable reaches the listener as null.
                    listener.onLoadSuccess(resource as? Drawable)
                    return false
                }
            })
        }
        builder.into(imageView)
    }
}
