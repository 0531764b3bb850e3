package app.search.track

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.quarinex.component.glide.ImageLoadListener
import com.quarinex.ss.util.AppPreferences

/**
 * Shows the app's promotion top picture (set by the launch config) in imageView and tells the
 * callback; without one set, nothing is shown and the callback is not called.
 */
fun FragmentActivity.loadPromotionImageAsync(imageView: ImageView, callback: ImageLoadListener) {
    val image = AppPreferences.getPromotionTopImage()
    if (image.isNullOrEmpty()) return
    Glide.with(imageView).load(image).into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.setImageDrawable(resource)
            callback.onLoadSuccess(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback.onLoadFailed(null)
        }

        override fun onResourceCleared(placeholder: Drawable?) {
        }
    })
}
