package com.quarinex.component.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentManager
import app.component.core.AppContainer
import org.json.JSONObject
import java.io.ByteArrayOutputStream

/**
 * The page's generatePoster: the poster the page has drawn (its web view, else the page's root
 * view) is taken as a picture and shared through the share panel with the page's text and link.
 */
object KwPosterGenerateUtils {

    fun genPosterByH5(shareInfo: String, rootView: View?, fragmentManager: FragmentManager, webView: View?) {
        val view = webView ?: rootView ?: return
        if (view.width <= 0 || view.height <= 0) return
        val info = JSONObject(shareInfo)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        val bytes = ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
        val share = AppContainer.getInstance().share ?: return
        share.setDescription(info.optString("content", info.optString("desc")))
            .setLinkUrl(info.optString("link"))
            .setImageBytes(bytes)
            .share(fragmentManager)
    }
}
