/*
 * Shows a push message as a heads-up banner across the top of the activity's visible content area.
 * showHeadsUp fills in missing title or body text, sets up the icon and a touch handler, then
 * hands the banner to KwDialogManager. The actual display happens later, in the manager's
 * showDialog callback, which binds the manager's dismiss listener, plays sound or vibration, logs
 * an exposure and schedules an automatic close. Every close goes through dismiss, which tells the
 * bound listener first so the manager learns the banner is gone.
 */
package com.quarinex.component.viewmodel.instantpop

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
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
import androidx.lifecycle.LifecycleOwner
import app.component.core.AppContainer
import com.quarinex.component.R
import com.quarinex.component.base.exts.gone
import com.quarinex.component.base.exts.visible
import com.quarinex.component.dialog.manager.DialogObserver
import com.quarinex.component.dialog.manager.IDialogDismissListener
import com.quarinex.component.dialog.manager.IDialogShowListener
import com.quarinex.component.dialog.manager.KwDialogManager
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.util.AppPrefs
import com.quarinex.component.util.AppUtils
import com.quarinex.component.util.PushSettingUtil
import tips.TipPlayer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class InstantPushWindow : PopupWindow, DialogObserver {

    private var mTitleTv: TextView? = null
    private var mContentTv: TextView? = null
    private var mImageView: ImageView? = null
    private var mBigImageIv: ImageView? = null
    private var windowRL: RelativeLayout? = null
    /**
     * Screen-relative Y of the last ACTION_DOWN; each ACTION_UP is measured against it to tell a
     * swipe from a tap.
     */
    private var downY: Float = 0f
    private var listener: IDialogDismissListener? = null
    private companion object {
        /**
         * Shared by every instance through the companion object; sound and vibration run here
         * instead of on the calling thread.
         */
        val exec: ExecutorService = Executors.newFixedThreadPool(2)//线程池
    }

    /**
     * The popup spans the full width and wraps its height; it is not focusable, so the activity
     * underneath keeps key focus.
     */
    constructor(context: Context?) {
        val mLayoutInflater = context?.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mContentView = mLayoutInflater.inflate(R.layout.window_instant_notice, null)
        contentView = mContentView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = false
        initView(mContentView)
    }


    private fun initView(contentView: View) {
        mTitleTv = contentView.findViewById<View>(R.id.tv1) as TextView
        mContentTv = contentView.findViewById<View>(R.id.tv2) as TextView
        mImageView = contentView.findViewById<View>(
            R.id.iv1) as ImageView
        windowRL = contentView.findViewById<View>(
            R.id.windowRL) as RelativeLayout
        // Uses a safe cast, so mBigImageIv is left null if the view is missing or is not an
        // ImageView; every later use goes through ?.
        mBigImageIv = contentView.findViewById<View>(R.id.bigImageIv) as? ImageView
    }

    /**
     * Wraps dismiss so that any Throwable from the touch handler or the 5-second timer is
     * swallowed.
     */
    private fun kidDismiss() {
        try {
            this.dismiss()
        } catch (_: Throwable) {
        }
    }

    /**
     * 关闭弹窗通知弹窗管理
     */
    override fun dismiss() {
        // Notify the bound listener before closing so the dialog manager learns this popup is
        // gone; before bindDismissListener runs this is null and nobody is told.
        listener?.onDismiss()
        super.dismiss()
    }

    fun showHeadsUp(activity: Activity?,
                    owner: LifecycleOwner?,
                    titleParam: String?,
                    msgContentParam: String?, msgUrl: String?, msgIcon: String?,
                    msgSound: Boolean, pageId: String?, clickId: String?, cpm: String?,
                    delegate: InstantPushWindowClickDelegate?) {
        // Example: title "Hi" with an empty body becomes body "Hi" with the app name as title; if
        // both are empty, nothing is shown.
        var title = titleParam
        var msgcont = msgContentParam
        if (TextUtils.isEmpty(msgcont) && !TextUtils.isEmpty(title)) {//only title
            msgcont = title
            title = AppUtils.getAppName(activity)
        } else if (!TextUtils.isEmpty(msgcont) && TextUtils.isEmpty(title)) {//only msgcont
            title = AppUtils.getAppName(activity)
        } else if (TextUtils.isEmpty(msgcont) && TextUtils.isEmpty(title)) {//neither
            return
        }

        // Returning true consumes every touch on the banner. Example: down at rawY 300 and up at
        // 285 gives 15 ≥ 10, so it closes as an upward swipe with no click; up at 295 or lower
        // counts as a tap.
        windowRL?.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> downY = motionEvent.rawY
                MotionEvent.ACTION_UP -> {
                    //消息推送·消息中心：顶部推送条滑动关闭
                    if (downY - motionEvent.rawY >= 10){
                        kidDismiss()
                    }else{
                        delegate?.onClick()
                        // The URL is opened only when no delegate handles the click and the URL
                        // starts with "http".
                        if (null == delegate && null != msgUrl && msgUrl.startsWith("http")) {
                            RouterLauncher
                                .openUrl(activity, msgUrl)
                        }
                        /*插入统计点*/
                        onClickHeadUp(pageId, clickId, cpm, title, msgUrl)
                        // A tap always closes the banner, after the click has been tracked.
                        kidDismiss()
                    }
                }
            }
            true
        }
        try {
            // A non-empty icon URL switches to the large image loaded with Glide; without one, the
            // small push icon from PushSettingUtil is shown instead.
            if (!TextUtils.isEmpty(msgIcon)) {
                mImageView?.gone()
                mBigImageIv?.visible()
                //小图消失
                mBigImageIv?.let {
                    val ctx = it.context
                    if (ctx != null) GlideImageLoader.loadImage(ctx, msgIcon, mBigImageIv)
                }//加载并显示大图icon
            } else {
                mImageView?.visible()
                mBigImageIv?.gone()//去掉图标
                //大图消失
                mImageView?.setImageDrawable(
                    PushSettingUtil.getPushIcon(activity))//加载并显示小图icon
            }

            if (!TextUtils.isEmpty(title)) {
                mTitleTv?.text = title
            } else {
                mTitleTv?.text = ""
            }
            mContentTv?.text = msgcont
            // If activity or its window is null, outRect stays all zeros and the banner is placed
            // at y 0.
            val outRect = Rect()
            activity?.window?.decorView?.getWindowVisibleDisplayFrame(outRect)
            val blockContentTop = outRect.top// 布局内容顶部相对于屏幕顶部的高度（状态栏下方）

            // Nothing is shown yet: the manager calls showDialog when it allows this banner,
            // identified as "InstantPush".
            KwDialogManager.kwShowDialog(owner,
                700,
                object : IDialogShowListener {
                    override fun showDialog(l: IDialogDismissListener) {
                        /*调整下Window的位置*/
                        bindDismissListener(l)
                        openSound(msgSound)
                        onExposureHeadUp(pageId, clickId, cpm, title, msgUrl)
                        // NO_GRAVITY puts the banner at x 0 and y blockContentTop, just below the
                        // status bar area reported by the visible display frame.
                        showAtLocation(View(activity),
                            Gravity.NO_GRAVITY, 0, blockContentTop)
                        // A no-argument Handler uses the current thread's Looper; the banner
                        // closes itself 5000 ms after being shown, whatever touches came before.
                        Handler().postDelayed({
                            kidDismiss()
                        }, 5000)
                    }

                    override fun getDialogIdentity(): String {
                        return "InstantPush"
                    }
                })
        } catch (_: Throwable) {
        }

    }


    /**
     * Runs only for messages flagged for sound; sound and vibration are each checked on their own
     * against the user's AppPrefs settings.
     */
    private fun openSound(msgSound: Boolean) {
        if (msgSound) {
            if (AppPrefs.isImSoundRemind(
                    mContentTv?.context)) {
                kwPlaySoundTip()
            }
            if (AppPrefs.isImVibrationRemind(
                    mContentTv?.context)) {
                kwOpenVibrate()
            }
        }
    }

    @Synchronized
    private fun kwOpenVibrate() {
        // Vibrates for 500 ms on a pool thread.
        exec.execute { TipPlayer.vibrate(mContentTv?.context, 500L) }
    }


    @Synchronized
    private fun kwPlaySoundTip() {
        exec.execute {
            TipPlayer.playSound(
                mContentTv?.context)
        }
    }


    /**
     * Logs an exposure only when clickId is non-empty. An empty pageId falls back to a fixed block
     * id, surl and infotitle are always sent (empty when null), and _cntvalue is added only when
     * cpm is non-empty. The exposure spans from now to now + 2000 ms.
     */
    private fun onExposureHeadUp(pageId: String?, clickId: String?, cpm: String?, title: String?, msgUrl: String?) {
        if (null == clickId || clickId.isEmpty()) return
        var trackKeyword: String? = clickId
        val trackPageId: String? = if (pageId.isNullOrEmpty()) "121012630" else pageId
        val trackSourceMap: MutableMap<String, String> = LinkedHashMap()
        trackSourceMap["surl"] = msgUrl ?: ""
        trackSourceMap["infotitle"] = title ?: ""
        val trackFlutterMap: MutableMap<String, String> =
            HashMap(1)
        if (!TextUtils.isEmpty(cpm)) {
            trackFlutterMap["_cntvalue"] = cpm ?: ""
        }
        val current = System.currentTimeMillis()
        AppContainer.getInstance()
            ?.trackProxy
            ?.build()
            ?.trackExposure(
                current,
                current + 2000,
                "005",
                trackPageId,
                HashMap(1),
                trackKeyword,
                "0",
                trackSourceMap,
                trackFlutterMap)
    }

    /**
     * Builds the same parameters as onExposureHeadUp, but posts a page event through the tracker
     * builder; the resolved page id goes to setBlockId and "0" to setPageId.
     */
    private fun onClickHeadUp(pageId: String?, clickId: String?, cpm: String?, title: String?, msgUrl: String?) {
        if (null == clickId || clickId.isEmpty()) return
        var trackKeyword: String? = clickId
        val trackPageId: String? = if (pageId.isNullOrEmpty()) "121012630" else pageId
        val trackSourceMap: MutableMap<String, String> = LinkedHashMap()
        trackSourceMap["surl"] = msgUrl ?: ""
        trackSourceMap["infotitle"] = title ?: ""
        val trackFlutterMap: MutableMap<String, String> =
            HashMap(1)
        if (!TextUtils.isEmpty(cpm)) {
            trackFlutterMap["_cntvalue"] = cpm ?: ""
        }
        AppContainer.getInstance()
            ?.trackProxy
            ?.beginTracker()
            ?.setBizType("005")
            ?.setBlockId(trackPageId)
            ?.setKeyword(trackKeyword)
            ?.setPageId("0")
            ?.setSourceParam(trackSourceMap)
            ?.setFlutterParam(trackFlutterMap)
            ?.postPageEvent()
    }

    /**
     * Stores the manager's listener, which dismiss calls on every close; it is set inside
     * showDialog, just before showAtLocation.
     */
    override fun bindDismissListener(dismissListener: IDialogDismissListener?) {
        listener = dismissListener
    }
}
