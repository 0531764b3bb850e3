/*
 * Runs a scan screen. onCreate builds a KwScanner over the layout's scan container and crop view,
 * and the scanner reports back through onScanResult and onScanError. Each result goes through
 * handleContent, which hands barcodes to the subclass, opens content that QrChecker accepts and
 * then finishes, and otherwise shows the text and resumes scanning. Pictures picked from the album
 * are decoded by the same scanner, so their results follow the same path.
 */
package com.quarinex.ss.scan.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quarinex.album.model.Photo
import com.quarinex.applogin.activity.BindPhoneActivity
import com.quarinex.appshell.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.router.RouterLauncher
import com.quarinex.scan.IKwScanner
import com.quarinex.scan.KwScanner
import com.quarinex.scan.callback.KwScanCallBack
import com.quarinex.scan.model.KwScanResult
import com.quarinex.ss.ui.base.component.TitleBar
import com.quarinex.ss.util.ToastUtils
import kotlinx.coroutines.launch
import qrcode.QrChecker
import java.lang.ref.WeakReference

/**
 * Base of the scan screens: the camera scanner under the crop frame, a title bar and the tip line.
 * A barcode goes to handleBarCodeInfo; a link opens through the router; a picture picked from the
 * album (request 2456) is decoded the same way.
 */
abstract class KwCaptureActivity : KidBaseActivity(), View.OnClickListener, KwScanCallBack {
    lateinit var titleBar: TitleBar
    /**
     * Null until onCreate builds it, so each use goes through a safe call.
     */
    private var scanner: KwScanner? = null

    abstract fun getLayoutId(): Int

    abstract fun createTipText(): Int

    open fun initStatusBar() {
    }

    open fun onPreviewStarted() {
    }

    open fun handleBarCodeInfo(content: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initStatusBar()
        titleBar = findViewById(R.id.title_bar)
        titleBar.setTitleText(R.string.scan_title)
        // Looked up with a safe call, so a layout without tv_tip still works.
        findViewById<TextView>(R.id.tv_tip)?.setText(createTipText())
        // The activity is passed as a WeakReference, so the scanner's reference alone does not
        // keep the activity from being collected.
        scanner = KwScanner.Builder()
            .setActivity(WeakReference(this))
            .setScanContainer(findViewById<FrameLayout>(R.id.scan_container))
            .setScanCropView(findViewById(R.id.capture_crop_view))
            .setScanCallBack(this)
            .setSavedInstanceState(savedInstanceState)
            .build()
        onPreviewStarted()
    }

    fun getScanner(): IKwScanner? = scanner

    fun restartPreviewDelayed(delay: Long) {
        // Posted on the decor view, so the restart runs on the main thread after delay
        // milliseconds.
        window.decorView.postDelayed({ scanner?.restartScan() }, delay)
    }

    fun openBindPhone(eventId: Int, code: Int) {
        BindPhoneActivity.start(this, null, null, eventId, code, null, null, null)
    }

    fun stopPreview() {
        scanner?.stopScan()
    }

    override fun onScanResult(result: KwScanResult) {
        handleContent(result)
    }

    override fun onScanError(error: Exception) {
        ToastUtils.showResToast(this, R.string.scan_no_code)
        restartPreviewDelayed(500L)
    }

    open fun handleContent(scanResult: KwScanResult) {
        // A result with no content is dropped without restarting the preview.
        val content = scanResult.scanContent ?: return
        if (scanResult.scanBarCode) {
            handleBarCodeInfo(content)
        } else if (QrChecker.check(content)) {
            RouterLauncher.openUrl(this, content)
            finish()
        } else {
            ToastUtils.showToast(this, content)
            restartPreviewDelayed(500L)
        }
    }

    override fun onClick(v: View) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picked picture is decoded in a coroutine bound to the activity's lifecycle; a
        // cancelled or empty pick for the same request restarts the preview instead.
        if (requestCode == 2456 && resultCode == RESULT_OK && data != null) {
            lifecycleScope.launch { onResultCoroutine(data) }
        } else if (requestCode == 2456) {
            restartPreviewDelayed(500L)
        }
    }

    /** Decodes the first picked picture; the scanner answers through onScanResult or onScanError. */
    fun handleResultInBackground(intent: Intent, activity: KwCaptureActivity) {
        // Only the first picked picture is used; if the list is missing, a null path goes to the
        // scanner.
        val photo = intent.getParcelableArrayListExtra<Photo>("data_album_media")?.firstOrNull()
        activity.scanner?.scanningImage(photo?.path)
    }
}
