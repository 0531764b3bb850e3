/*
 * Shows a command code in a transparent, untitled dialog and lets the user copy it. getInstance
 * sets the code before the dialog is shown, and onViewCreated binds it to the text view. Tapping
 * the copy button puts the code on the clipboard and saves it in ConfigManager. It then opens
 * WeChat, or shows an install tip if AddressService reports WeChat missing, posts a click tracking
 * event and dismisses. Showing the view posts a page tracking event.
 */
package com.quarinex.kwmoduleshare.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.component.core.AppContainer
import app.track.AddressService
import cache2.ConfigManager
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.component.util.PushSettingUtil
import com.quarinex.kwmoduleshare.R

class KwCommandCodeDialog : KidDialogFragment() {

    companion object {
        /**
         * Sets commandCode on a new instance; creating the dialog through the plain constructor
         * leaves it null, so the content text is empty.
         */
        fun getInstance(code: String): KwCommandCodeDialog {
            val kwCommandCodeDialog = KwCommandCodeDialog()
            kwCommandCodeDialog.commandCode = code
            return kwCommandCodeDialog
        }
    }

    /**
     * When null, this shows as empty text, and the click handler saves it as an empty string.
     */
    private var commandCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.share_dialog_code, container, false)
        // Drops the title bar and clears the window background, so only the inflated layout's own
        // background is visible.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentTv = view.findViewById<TextView>(R.id.tv_content)
        contentTv?.text = commandCode
        val copyTv = view.findViewById<TextView>(R.id.tv_copy)
        copyTv?.let {
            // The label is chosen once, when the view is built; the click handler checks the
            // WeChat install state again when tapped.
            it.text = getString(if (ServiceLocator.getService(AddressService::class.java).isWxInstall()) R.string.command_copy_from_wechat else R.string.go_to_copy)
            it.setOnClickListener {
                createTextToClipboard()
                ConfigManager.put("key_command_code_content", commandCode ?: "")
                // Open WeChat when it is installed, otherwise tell the user to install it
                if (ServiceLocator.getService(AddressService::class.java).isWxInstall()) {
                    PushSettingUtil.openWeChat(context)
                } else {
                    AppContainer.getInstance().toast.show(context, com.quarinex.component.R.string.wx_install_tip)
                }
                // Posted after the copy and the WeChat step, just before the dialog closes.
                postClickEvent()
                dismissDialog()
            }
        }
        val closeIv = view.findViewById<View>(R.id.iv_close)
        closeIv?.setOnClickListener { dismissDialog() }
        postPageEvent()
    }

    private fun postPageEvent() {
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType("005")
            ?.setBlockId("289101")
            ?.postPageEvent()
    }

    /**
     * Uses the same biz type and block id as postPageEvent, and adds a keyword and page id.
     */
    private fun postClickEvent() {
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType("005")
            ?.setBlockId("289101")
            ?.setKeyword("200001")
            ?.setPageId("0")
            ?.postClickEvent()
    }

    private fun createTextToClipboard() {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is labelled "commandCode" and carries the current commandCode as its plain
        // text.
        val clip = ClipData.newPlainText("commandCode", commandCode)
        clipboard.setPrimaryClip(clip)
    }
}
