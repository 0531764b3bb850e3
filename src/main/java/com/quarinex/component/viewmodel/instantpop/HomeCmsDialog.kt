/*
 * Shows a picture pop-up whose image is loaded through Glide. newInstance stores the link,
 * picture, task code and listener as fields, and onViewCreated binds the picture tap and the close
 * button, then reports the exposure with the link. No "gravity" argument is set, so the base class
 * centres the window.
 */
package com.quarinex.component.viewmodel.instantpop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarinex.component.R
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.router.RouterLauncher

/** The gift picture of an instant pop-up: a tap opens its link; the listener hears the exposure, the tap and the close. */
class HomeCmsDialog : HomeInstantDtcBaseDialog() {

    interface OnCmsDialogListener {
        fun onClickPopInfo(taskCode: String?, link: String?)
        fun onClickClose()
        fun onExposurePopInfo(link: String?)
    }

    companion object {
        fun newInstance(
            link: String?, imageUrl: String?, touchType: String?, taskCode: String?, listener: OnCmsDialogListener?
        ) = HomeCmsDialog().apply {
            this.link = link
            this.imageUrl = imageUrl
            this.taskCode = taskCode
            this.listener = listener
        }
    }

    private var link: String? = null
    private var imageUrl: String? = null
    private var taskCode: String? = null
    private var listener: OnCmsDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.layout_home_instant_image_pop_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_image).apply {
            GlideImageLoader.load(context, imageUrl, this)
            // On a tap the listener first hears the task code and link, then the router opens the
            // link, and only then does the dialog dismiss and cancel any countdown.
            setOnClickListener {
                listener?.onClickPopInfo(taskCode, link)
                RouterLauncher.openUrl(context, link)
                dismissPopup()
            }
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            listener?.onClickClose()
            dismissPopup()
        }
        // The exposure is reported once per created view, so a view created again reports again.
        listener?.onExposurePopInfo(link)
    }
}
