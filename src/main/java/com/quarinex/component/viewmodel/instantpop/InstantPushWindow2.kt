/*
 * Shows a heads-up banner popup just below the status bar and reports its exposure and clicks to
 * the app's tracker. The constructor inflates the layout and caches its views. showHeadsUp fixes
 * up the title and content, then installs a touch handler: an upward swipe closes the banner, and
 * a tap runs the delegate or opens the URL, then closes it. Filling the views, sound or vibration,
 * exposure tracking and showing all wait until the activity is resumed. The banner closes itself
 * after five seconds, and every dismiss tells the bound listener first.
 */
package com.quarinex.component.viewmodel.instantpop

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.component.core.AppContainer
import com.quarinex.component.R
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.dialog.manager.DialogObserver
import com.quarinex.component.dialog.manager.IDialogDismissListener
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.util.AppPrefs
import com.quarinex.component.util.AppUtils
import com.quarinex.component.util.PushSettingUtil
import tips.TipPlayer
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.delay

class InstantPushWindow2 : PopupWindow, DialogObserver {
    private var mImageView: ImageView? = null
    private var mBigImageIv: ImageView? = null
    private var mTitleTv: TextView? = null
    private var mContentTv: TextView? = null
    private var windowRL: RelativeLayout? = null
    /**
     * Raw Y of the last ACTION_DOWN, compared at ACTION_UP to tell a swipe from a tap.
     */
    private var downY = 0f
    private var listener: IDialogDismissListener? = null
    /**
     * Sound and vibration are handed to this cached pool so they run off the calling thread.
     */
    private val exec: ExecutorService = Executors.newCachedThreadPool()

    constructor(context: Context?) : super() {
        val mInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate: View = mInflater.inflate(R.layout.window_instant_notice, null)
        contentView = inflate as View
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        // Not focusable, so input focus stays with the activity underneath while the banner is up.
        isFocusable = false
        initView(inflate)
    }

    private fun initView(inflate: View) {
        mTitleTv = inflate.findViewById<View>(R.id.tv1) as TextView
        mContentTv = inflate.findViewById<View>(R.id.tv2) as TextView
        mImageView = inflate.findViewById<View>(R.id.iv1) as ImageView
        windowRL = inflate.findViewById<View>(R.id.windowRL) as RelativeLayout
        // Safe cast, so a layout without this view leaves the field null; the other lookups use
        // hard casts.
        mBigImageIv = inflate.findViewById<View>(R.id.bigImageIv) as? ImageView
    }

    /**
     * Any exception thrown while dismissing is caught and dropped, so touch handling carries on.
     */
    private fun kidDismiss() {
        runCatching {
            dismiss()
        }
    }

    override fun dismiss() {
        // The listener is told before the window closes, on every call, including the automatic
        // close after the delay.
        listener?.onDismiss()
        super.dismiss()
    }

    override fun bindDismissListener(dismissListener: IDialogDismissListener?) {
        listener = dismissListener
    }

    fun showHeadsUp(activity: FragmentActivity?, titleParam: String?, msgContentParam: String?, msgUrl: String?, msgIcon: String?, msgSound: Boolean, pageId: String?, clickId: String?, cpm: String?, delegate: InstantPushWindowClickDelegate?) {
        var msgContent = msgContentParam
        var title = titleParam
        // Example: content empty and title "Hi" give content "Hi" with the app name as title; only
        // the title empty gives the app name as title; both empty return before any listener is
        // set or anything is shown.
        if (TextUtils.isEmpty(msgContent) && !TextUtils.isEmpty(title)) {
            msgContent = title
            title = AppUtils.getAppName(activity)
        } else if (!TextUtils.isEmpty(msgContent) && TextUtils.isEmpty(title)) {
            title = AppUtils.getAppName(activity)
        } else if (TextUtils.isEmpty(msgContent) && TextUtils.isEmpty(title)) {
            return
        }
        // Fixed copy of the final title for the touch lambda and the coroutine.
        val appTitle = title
        windowRL?.setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    // Example: down at 300 and up at 285 is a 15 px upward move, so the banner
                    // only closes and no click is tracked.
                    val rawY = event.rawY
                    // swiping up by at least 10px only closes the window
                    if (downY - rawY >= 10) {
                        kidDismiss()
                        return@setOnTouchListener true
                    }
                    // On a tap the delegate wins; without one, only URLs starting with "http"
                    // (which includes https) are opened, and the click is still tracked either
                    // way.
                    if (delegate != null) {
                        delegate.onClick()
                    } else if (msgUrl != null && msgUrl.startsWith("http")) {
                        RouterLauncher.openUrl(activity, msgUrl)
                    }
                    onClickHeadUp(pageId, clickId, cpm, appTitle, msgUrl)
                    kidDismiss()
                }
            }
            // Every event is consumed, so the window keeps receiving the stream from DOWN through
            // UP.
            true
        }
        // The block waits until the activity is resumed; with a null activity nothing is shown.
        activity?.lifecycleScope?.launchWhenResumed {
            try {
                if (TextUtils.isEmpty(msgIcon)) {
                    mImageView?.show()
                    mBigImageIv?.hide()
                    mImageView?.setImageDrawable(PushSettingUtil.getDefaultIcon(activity))
                } else {
                    mImageView?.hide()
                    mBigImageIv?.show()
                    mBigImageIv?.context?.also { GlideImageLoader.load(it, msgIcon, mBigImageIv) }
                }

                if (!TextUtils.isEmpty(appTitle)) {
                    mTitleTv?.text = appTitle
                } else {
                    mTitleTv?.text = ""
                }
                mContentTv?.text = msgContent
                val r = Rect()
                val statusBarHeight: Int //状态栏的高度
                // The top of the visible display frame is the status bar height, used as the y
                // offset of the banner.
                activity.window?.decorView?.getWindowVisibleDisplayFrame(r)
                statusBarHeight = r.top
                openSound(msgSound)
                onExposureHeadUp(pageId, clickId, cpm, appTitle, msgUrl)
                showAtLocation(View(activity), Gravity.NO_GRAVITY, 0, statusBarHeight)
                // The finally makes dismiss run after the five seconds and also if the coroutine
                // is cancelled during the wait.
                try {
                    delay(5000)
                } finally {
                    dismiss()
                }
            } catch (ex: Throwable) {

            }
        }
    }

    /**
     * Exposure is only reported when clickId is non-empty; cpm goes into the second map only when
     * non-empty, and an empty pageId falls back to a fixed block id.
     */
    private fun onExposureHeadUp(pageId: String?, clickId: String?, cpm: String?, content: String?, link: String?) {
        if (clickId.isNullOrEmpty()) return
        val sourceParam = linkedMapOf<String, String>()
        sourceParam["surl"] = link ?: ""
        sourceParam["infotitle"] = content ?: ""

        val flutterParam = HashMap<String, String>(1)
        if (!TextUtils.isEmpty(cpm)) {
            flutterParam["_cntvalue"] = cpm ?: ""
        }
        val startTime = System.currentTimeMillis()
        // The exposure window is given as the current time up to 2000 ms later.
        AppContainer.getInstance()?.trackProxy
            ?.build()
            ?.trackExposure(
                startTime,
                startTime + 2000,
                "005",
                if (pageId.isNullOrEmpty()) "121012630" else pageId,
                HashMap(1),
                clickId,
                "0",
                sourceParam,
                flutterParam
            )

    }

    /**
     * Click tracking uses the same maps and fallback as exposure. Because the builder chain is
     * null-safe, a missing container or tracker means nothing is posted.
     */
    private fun onClickHeadUp(pageId: String?, clickId: String?, cpm: String?, content: String?, link: String?) {
        if (clickId.isNullOrEmpty()) return
        val sourceParam = linkedMapOf<String, String>()
        sourceParam["surl"] = link ?: ""
        sourceParam["infotitle"] = content ?: ""

        val flutterParam = HashMap<String, String>(1)
        if (!TextUtils.isEmpty(cpm)) {
            flutterParam["_cntvalue"] = cpm ?: ""
        }

        AppContainer.getInstance()?.trackProxy
            ?.beginTracker()
            ?.setBizType("005")
            ?.setBlockId(if (pageId.isNullOrEmpty()) "121012630" else pageId)
            ?.setKeyword(clickId)
            ?.setPageId("0")
            ?.setSourceParam(sourceParam)
            ?.setFlutterParam(flutterParam)
            ?.postPageEvent()

    }

    /**
     * Sound and vibration each need the flag and their own preference, so either, both or neither
     * may fire.
     */
    private fun openSound(flag: Boolean) {
        if (flag) {
            if (AppPrefs.isImSoundRemind(mContentTv?.context)) {
                kwPlaySoundTip()
            }
            if (AppPrefs.isImVibrationRemind(mContentTv?.context)) {
                kwOpenVibrate()
            }
        }
    }

    /**
     * Only the submission is synchronized; the 500 ms vibration itself runs on the pool thread.
     */
    @Synchronized
    private fun kwOpenVibrate() {
        exec.execute {
            TipPlayer.vibrate(mContentTv?.context, 500L)
        }
    }

    @Synchronized
    private fun kwPlaySoundTip() {
        exec.execute {
            TipPlayer.playSound(mContentTv?.context)
        }
    }
}
