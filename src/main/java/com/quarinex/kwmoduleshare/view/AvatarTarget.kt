/*
 * Fills a user-info block inside the given view once Glide delivers a bitmap. The name line comes
 * from a format string with userName, the subtitle is a fixed string, and the bitmap becomes the
 * avatar image. Failure and clear callbacks are empty, so on a failed load the name, subtitle and
 * avatar views are left unchanged.
 */
package com.quarinex.kwmoduleshare.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarinex.kwmoduleshare.R

class AvatarTarget(
    private val avatarView: View,
    private val userName: String
) : CustomTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        this.bindAvatar(resource, transition)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    private fun bindAvatar(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val textView: TextView = avatarView.findViewById(R.id.share_tv_name)
        textView.text = String.format(avatarView.context.getString(R.string.share_share_qrcode_name), userName)
        avatarView.findViewById<TextView>(R.id.share_tv_sub_title)
            .setText(R.string.share_share_qrcode_subtext)
        // setCircular crops the drawable to a circle whose diameter is the bitmap's shorter side.
        val roundedBitmapDrawable: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(avatarView.getResources(), resource)
        roundedBitmapDrawable.setCircular(true)
        avatarView.findViewById<ImageView>(R.id.share_iv_avatar)
            .setImageDrawable(roundedBitmapDrawable)
    }
}
