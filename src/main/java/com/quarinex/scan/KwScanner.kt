/*
 * Embeds a camera scanning view into a FragmentActivity and drives it from that activity's
 * lifecycle events. The constructor registers the scanner as a lifecycle observer. ON_CREATE
 * measures the crop view, builds the RemoteView, adds it to the container and starts continuous
 * scanning. Later events pass through to the RemoteView and pause or resume scanning. The first
 * code found is reported once as a KwScanResult, and scanningImage decodes an image file off the
 * main thread and reports its result on Main.
 */
package com.quarinex.scan

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.quarinex.component.util.StatusBarUtil
import com.quarinex.scan.callback.KwScanCallBack
import com.quarinex.scan.model.KwCameraException
import com.quarinex.scan.model.KwNoCodeException
import com.quarinex.scan.model.KwScanResult
import java.lang.ref.WeakReference
import scan.trigger.scanWithTrigger
import scanutil.ScanFeedback
import scanutil.ScanTypeMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KwScanner(val builder: Builder) : IKwScanner, LifecycleObserver {
    /**
     * Stays null until initRemoteView succeeds, so every control method below does nothing before
     * that point.
     */
    private var scanRemoteView: RemoteView? = null

    /**
     * 扫码框区域
     */
    private var scanCropRect: Rect? = null


    /**
     * If the activity is already gone, no observer is added, so onCreate never runs and no camera
     * view is ever built.
     */
    init {
        builder.wrActivity?.get()?.let { activity ->
            //设置背景色
            builder.scanContainer?.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.scan_container_bg
                )
            )
            activity.lifecycle.addObserver(this)
        }
    }

    private fun initScanCrop() {
        // The rect is computed only once, and later calls keep the first measurement.
        if (scanCropRect != null) {
            return
        }

        // The rect is in window coordinates, for example a 600x600 view at (40, 300) gives
        // Rect(40, 300, 640, 900). With no crop view the array stays zero and the sizes fall back
        // to 1, giving Rect(0, 0, 1, 1).
        val saw = IntArray(2)
        builder.scanCropView?.getLocationInWindow(saw)
        val left = saw.getOrNull(0) ?: 1
        val top = saw.getOrNull(1) ?: (1 - StatusBarUtil.getStatusBarHeight())
        val width = builder.scanCropView?.width ?: 1
        val height = builder.scanCropView?.height ?: 1
        scanCropRect = Rect(left, top, left + width, top + height)
    }

    private fun initView() {
        // Posting waits until after layout, so the crop view has a real size and position. Without
        // a crop view, the RemoteView is built at once with a null bounding box.
        builder.scanCropView?.post {
            if (scanCropRect == null) {
                initScanCrop()
            }
            initRemoteView()
        } ?: initRemoteView()
    }

    private fun initRemoteView() {
        try {
            // The guard keeps the view from being created or added twice.
            if (scanRemoteView != null) {
                return
            }

            scanRemoteView = RemoteView.Builder()   //创建RemoteView实例
                .setContext(builder.wrActivity?.get())  //设置Context，必须为Activity
                .setBoundingBox(scanCropRect)         //设置扫码框
                .setContinuouslyScan(true)      //设置连续扫码
                .setFormat(0)   //设置扫码格式
                .build()

            //调用RemoteView生命周期方法
            scanRemoteView?.onCreate(builder.savedInstanceState)

            //铺满容器的布局参数
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

            // 添加到布局中
            builder.scanContainer?.addView(scanRemoteView, params)

            //注册扫码结果回调，返回扫码结果列表
            scanRemoteView?.run {
                // Only the first decoded entry is used. Scanning is paused before the callback so
                // the same code is not reported again, and the next ON_RESUME resumes it.
                scanWithTrigger { result ->
                    result?.let {
                        result.getOrNull(0)?.let {
                            ScanFeedback.play(builder.wrActivity?.get())
                            stopScan()
                            builder.scanCallBack?.onScanResult(getScanResult(it))
                        }
                    }
                }
            }
            // This may run after the posted delay, when ON_START and ON_RESUME have already passed
            // while the view was still null, so both are called here directly.
            scanRemoteView?.onStart()
            scanRemoteView?.onResume()
        } catch (e: Exception) {
            e.printStackTrace();
            builder.scanCallBack?.onScanError(KwCameraException())
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        initView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        scanRemoteView?.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        scanRemoteView?.onResume()
        // Resuming also restarts continuous scanning, so a scan paused by a result picks up again
        // when the page returns.
        restartScan()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        scanRemoteView?.onPause()
        stopScan()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        scanRemoteView?.onStop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The view is removed from the container before it is destroyed. The builder's references
        // are then cleared, so the views and the activity are no longer held.
        builder.scanContainer?.removeAllViews()
        scanRemoteView?.onDestroy()
        builder.scanContainer = null
        builder.scanCropView = null
        builder.wrActivity?.clear()
    }


    override fun stopScan() {
        scanRemoteView?.pauseContinuouslyScan()
    }

    override fun restartScan() {
        scanRemoteView?.resumeContinuouslyScan()
    }


    override fun isLightOn(): Boolean {
        // Reports false while no view exists.
        return scanRemoteView?.lightStatus ?: false
    }

    override fun switchLight() {
        scanRemoteView?.switchLight()
    }

    override fun scanningImage(path: String?) {
        // If the activity reference is empty, nothing is launched and the callback is never
        // called.
        builder.wrActivity?.get()?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                val bitmap = BitmapFactory.decodeFile(path)
                val result: Array<HmsScan?>? = ScanUtil.decodeWithBitmap(
                    builder.wrActivity?.get(),
                    bitmap,
                    HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create()
                )
                // Only the first result counts, and a null or empty array falls through to the
                // error path.
                if (result != null && result.isNotEmpty() && result[0] != null) {
                    result[0]?.let {
                        withContext(Dispatchers.Main) {
                            builder.scanCallBack?.onScanResult(getScanResult(it))
                        }
                        // Returning here skips the no-code error sent below.
                        return@launch
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
            // This is reached for a missing or empty result and for any caught failure, and always
            // reports on the main thread.
            withContext(Dispatchers.Main) {
                builder.scanCallBack?.onScanError(KwNoCodeException())
            }
        }
    }


    /**
     * Both mapper calls read the same scanType, so one scan fills the barcode and QR fields
     * together.
     */
    private fun getScanResult(result: HmsScan): KwScanResult {
        return KwScanResult().apply {
            //扫描内容
            scanContent = result.showResult
            //扫描码制
            scanBarCode = ScanTypeMapper.toBarCode(result.scanType)
            //二维码
            scanQrcode = ScanTypeMapper.toQrcode(result.scanType)
        }
    }

    /**
     * The fields are public vars because KwScanner reads them directly and nulls some of them in
     * onDestroy.
     */
    class Builder {
        //扫描视图
        var scanContainer: FrameLayout? = null

        //扫描结果注册页面
        var wrActivity: WeakReference<FragmentActivity>? = null

        //扫码框区域的View
        var scanCropView: View? = null

        //扫描回调
        var scanCallBack: KwScanCallBack? = null

        //页面保存的状态
        var savedInstanceState: Bundle? = null

        //扫描类型
        private var scanMode: Int? = null

        fun setScanContainer(scanContainer: FrameLayout?): Builder {
            this.scanContainer = scanContainer
            return this
        }

        fun setScanCropView(scanCropView: View?): Builder {
            this.scanCropView = scanCropView
            return this
        }

        fun setScanCallBack(scanCallBack: KwScanCallBack?): Builder {
            this.scanCallBack = scanCallBack
            return this
        }

        fun setSavedInstanceState(savedInstanceState: Bundle?): Builder {
            this.savedInstanceState = savedInstanceState
            return this
        }

        fun setActivity(activity: WeakReference<FragmentActivity>?): Builder {
            this.wrActivity = activity
            return this
        }

        fun setScanMode(scanMode: Int?): Builder {
            this.scanMode = scanMode
            return this
        }


        /**
         * 构建扫描器
         *
         * @return KwScanner
         */
        fun build(): KwScanner {
            // The scanner keeps this same builder instance. Its init registers with the activity
            // right away, so the activity and container must be set before build.
            return KwScanner(this)
        }
    }
}
