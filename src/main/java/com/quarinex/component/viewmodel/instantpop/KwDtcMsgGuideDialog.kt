/*
 * Shows a one-time, full-screen promotional dialog driven by a JSON config entry. getInstance
 * returns null if the dialog was already offered, the entry is empty, or its on flag is not true;
 * otherwise it records that the dialog was offered and returns the instance. Once the view exists,
 * onViewCreated sizes and plays the Lottie animation, wires the close, animation and skip taps,
 * and starts a countdown that dismisses the dialog. Close and animation taps post tracking events,
 * and an animation tap also opens the configured link when one is set.
 */
package com.quarinex.component.viewmodel.instantpop

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.quarinex.component.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.util.NetworkUtils
import com.quarinex.component.viewmodel.instantpop.model.DtcMsgGuide
import cache2.ConfigManager
import app.component.core.AppContainer
import kotlinx.coroutines.delay

class KwDtcMsgGuideDialog : KidDialogFragment() {

    private val lottieView : LottieAnimationView? by lazy {
        view?.findViewById(R.id.lottie_view)
    }
    private val ivClose: ImageView? by lazy {
        view?.findViewById(R.id.iv_close)
    }
    private val tvSkip: TextView? by lazy {
        view?.findViewById(R.id.tv_skip)
    }

    private var dtcMsgGuide: DtcMsgGuide? = null

    companion object {
        fun getInstance() : KwDtcMsgGuideDialog? {
            val fragment = KwDtcMsgGuideDialog()
            val dtcMsgGuideJson = ConfigManager.getString("dtc_msg_guide")
            // The shown flag is checked before the JSON, so once set, the config is not even
            // parsed.
            val hasShowCache = ConfigManager.getBoolean("dtc_msg_guide_cache", false)
            if (hasShowCache) {
                return null
            }
            if (dtcMsgGuideJson.isNullOrEmpty()) {
                return null
            }
            // Gson throws on malformed JSON, so a bad config string escapes getInstance as an
            // exception instead of returning null.
            val dtcMsgGuide = Gson().fromJson(dtcMsgGuideJson, DtcMsgGuide::class.java)
            fragment.dtcMsgGuide = dtcMsgGuide
            // Comparing with true treats a missing or null on field as off.
            return if (dtcMsgGuide.on == true) {
                // The flag is written as soon as an instance is returned, before any show call, so
                // later calls return null even if this instance is never displayed.
                ConfigManager.putBoolean("dtc_msg_guide_cache", true)
                fragment
            } else {
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Inner)
    }


    override fun onStart() {
        super.onStart()
        // Sets the size again once the window is attached, on top of the attributes applied in
        // onCreateDialog.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window

        if (window != null) {
            val windowAttributes = window.attributes
            windowAttributes.gravity = Gravity.CENTER
            windowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT
            windowAttributes.height = WindowManager.LayoutParams.MATCH_PARENT
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(true)
            dialog.onWindowAttributesChanged(windowAttributes) // 应用属性
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.layout_dtc_msg_guide_dialog, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose?.setOnClickListener {
            onCloseClick(it)
        }
        val screenWidth = NetworkUtils.getScreenWidth()
        lottieView?.layoutParams?.width = screenWidth
        // Keeps a 700:800 width-to-height ratio, for example a 1080 px width gives 1080 * 800 /
        // 700 = 1234.28, truncated to 1234 px.
        lottieView?.layoutParams?.height = (screenWidth * 800 * 1f / 700).toInt()
        lottieView?.playAnimation()
        lottieView?.setOnClickListener {
            onLottieClick(it)
        }
        startCountDown()
        tvSkip?.setOnClickListener {
            onSkipClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        postClickEvent("200003")
        dismissAllowingStateLoss()
    }

    private fun onLottieClick(view: View) {
        postClickEvent("200002")
        val link = dtcMsgGuide?.link
        if (!link.isNullOrEmpty()) {
            RouterLauncher.openUrl(context, link)
        }
    }

    private fun onSkipClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun startCountDown() {
        // Uses the host activity's scope, so if the context is not a KidBaseActivity, no countdown
        // runs and the dialog stays until tapped. launchWhenResumed suspends the loop while the
        // activity is not resumed.
        val coroutineScope = (context as? KidBaseActivity)?.lifecycleScope
        coroutineScope?.launchWhenResumed {
            // Shows 4, 3, 2 and 1 seconds, one second apart, then dismisses on reaching 0, about
            // four seconds in total.
            for (timeLeft in 4 downTo 0) {
                if (timeLeft < 1) {
                    dismissAllowingStateLoss()
                    break
                }
                tvSkip?.text = "跳过${timeLeft}S"
                delay(1000)
            }
        }
    }

    private fun postClickEvent(clickId: String) {
        // Every step is a safe call, so a null container, tracker or builder drops the event
        // silently. Skip taps post no event.
        AppContainer.getInstance()?.getTrackProxy()?.beginTracker()
            ?.setBizType("001")
            ?.setBlockId("121014155")
            ?.setKeyword(clickId)
            ?.postPageEvent()
    }
}
