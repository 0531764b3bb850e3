/*
 * A menu whose download row closes the dialog and then runs the lambda passed to newInstance; the
 * cancel row only closes it.
 */
package com.quarinex.album2.internal.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarinex.album2.R
import com.quarinex.component.dialog.KidDialogFragment

/** The web preview's menu: save the page's picture to the album, or cancel. */
class KwWebPreviewDialog : KidDialogFragment() {
    /**
     * The lambda is held only in this instance, not in the arguments, so a dialog the system
     * recreates has none, and ?. makes its download tap just close the dialog.
     */
    private var onDownload: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.album_dialog_web_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_download).setOnClickListener {
            dismiss()
            onDownload?.invoke()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance(onDownload: () -> Unit) = KwWebPreviewDialog().apply { this.onDownload = onDownload }
    }
}
