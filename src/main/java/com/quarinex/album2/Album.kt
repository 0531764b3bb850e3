package com.quarinex.album2

import android.app.Activity
import android.content.Intent
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.entity.SelectionSpec
import com.quarinex.album2.ui.KwAlbumMainActivity

/**
 * Opens the new picker (KwAlbumMainActivity): each call sets one of the pick's settings on SelectionSpec; forResult
 * marks the spec as set up and starts the picker, which hands the picked items to the listener.
 */
class Album private constructor(private val activity: Activity) {
    private val spec = SelectionSpec.getInstance()

    fun choose(mimeTypes: Set<MimeType>) = apply { spec.mimeTypeSet = mimeTypes }

    fun countable(countable: Boolean) = apply { spec.countable = countable }

    fun maxSelectable(maxSelectable: Int) = apply { spec.maxSelectable = maxSelectable }

    fun showSingleMediaType(single: Boolean) = apply { spec.selectSingleMediaType = single }

    fun autoHideToolbar(autoHide: Boolean) = apply { spec.autoHideToolbar = autoHide }

    fun setOnSelectedListener(listener: (List<MediaItem>?) -> Unit) = apply { spec.resultList = listener }

    fun forResult() {
        spec.hasInited = true
        activity.startActivityForResult(Intent(activity, KwAlbumMainActivity::class.java), REQUEST_CODE_CHOOSE)
    }

    companion object {
        const val REQUEST_CODE_CHOOSE = 0x41

        @JvmStatic
        fun from(activity: Activity) = Album(activity)
    }
}
