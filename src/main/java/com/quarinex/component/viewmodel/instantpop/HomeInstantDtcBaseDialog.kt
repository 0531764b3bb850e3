package com.quarinex.component.viewmodel.instantpop

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarinex.component.R
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.util.TrackerUtils

/**
 * The instant pop-ups' dialog: the layout onCreateView(inflater, container) gives, across the screen at the window
 * gravity of argument "gravity" (the centre without one), and a countdown that stops with the pop-up.
 */
abstract class HomeInstantDtcBaseDialog : KidDialogFragment() {

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Center)
    }

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(arguments?.getInt("gravity", Gravity.CENTER) ?: Gravity.CENTER)
        }
    }

    /** Tells tick the milliseconds left once a second, and 0 when the seconds are over. */
    fun countDown(seconds: Int, tick: (Long) -> Unit) {
        timer?.cancel()
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished)
            override fun onFinish() = tick(0)
        }.start()
    }

    /** A tap on target tracks the click, opens link and closes; iv_close closes; the pop-up is tracked as shown. */
    fun bindLink(view: View, target: View, scene: String?, adType: String?, touchType: String?, link: String?) {
        target.setOnClickListener {
            TrackerUtils.INSTANCE.onClickPopInfo(scene, adType, touchType, link)
            RouterLauncher.openUrl(context, link)
            dismissPopup()
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissPopup() }
        TrackerUtils.INSTANCE.onExposurePopInfo(scene, adType, touchType, link)
    }

    fun dismissPopup() {
        timer?.cancel()
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }
}
