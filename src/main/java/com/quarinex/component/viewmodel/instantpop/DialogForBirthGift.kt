/*
 * Shows a gift's web page in a dialog. newInstance stores url, name and listener on a new
 * instance, and onViewCreated fills the title, loads the page with JavaScript on, wires the close
 * button and reports the exposure. With no "gravity" argument set, the base class centres the
 * window.
 */
package com.quarinex.component.viewmodel.instantpop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.quarinex.component.R

/** The baby's birthday gift: its web page (url) under the gift's name; the listener hears the exposure and the close. */
class DialogForBirthGift : HomeInstantDtcBaseDialog() {

    interface OnBirthDialogListener {
        fun onExposurePopInfo(link: String?, name: String?)
        fun onClickClose()
    }

    companion object {
        fun newInstance(url: String?, name: String?, listener: OnBirthDialogListener?) = DialogForBirthGift().apply {
            this.url = url
            this.name = name
            this.listener = listener
        }
    }

    private var url: String? = null
    private var name: String? = null
    private var listener: OnBirthDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.layout_home_instant_birth_gift_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).text = name
        val web = view.findViewById<WebView>(R.id.web_view)
        web.settings.javaScriptEnabled = true
        // A null url leaves the web view empty, yet the exposure below is still reported with that
        // null url.
        url?.let { web.loadUrl(it) }
        // The listener hears the close before dismissPopup cancels any countdown and dismisses the
        // dialog.
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            listener?.onClickClose()
            dismissPopup()
        }
        listener?.onExposurePopInfo(url, name)
    }
}
