/*
 * Runs a scan-to-buy screen on top of KwCaptureActivity, with camera scanning of QR and bar codes,
 * a typed-barcode mode, album picking and torch control. A barcode is only looked up when a
 * current store is known. Without a store, the activity first gets one through location
 * permission, the GPS settings or the store list. All data work goes through
 * QrAndBarcodeViewModel: the activity calls its load and query methods and reacts through three
 * observed streams (store name, product or store-code result, location). Boolean flags, mainly
 * mScanState and mShouldCheckLoc, are shared between dialogs, onResume and handleContent to decide
 * whether scan results are accepted and whether the preview restarts. Event-bus callbacks named
 * onEventMainThread are registered in onCreate and unregistered in onDestroy.
 */
package com.quarinex.ss.scan.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.quarinex.album.AlbumJumpDispatcher
import com.quarinex.album.AlbumMediaOptions
import com.quarinex.component.base.exts.PermissionType
import com.quarinex.component.base.exts.PermissionUtils
import com.quarinex.component.dialog.ConfirmDialog
import com.quarinex.component.eventbus.BindPhoneEvent
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.eventbus.MerchantCodeEvent
import com.quarinex.component.function.net.KidException
import com.quarinex.component.util.StatusBarUtil
import com.quarinex.scan.model.KwScanResult
import com.quarinex.appshell.R
import com.quarinex.ss.account.AccountManager
import com.quarinex.component.router.RouterLauncher
import com.quarinex.ss.scan.model.ScanResource
import com.quarinex.ss.scan.model.ScanResultHolder
import com.quarinex.ss.ui.dialog.ConfirmDialogEx
import com.quarinex.ss.ui.h5.H5Activity
import com.quarinex.ss.util.AppConstants
import com.quarinex.ss.util.AppPreferences
import com.quarinex.ss.util.CommonUtils
import com.quarinex.ss.util.ImageLoadHelper
import com.quarinex.ss.util.LocationSettings
import com.quarinex.ss.util.StringFormatUtils
import com.quarinex.ss.util.ToastUtils
import event.CountEvent
import event.StoreChangeEvent
import flash.FlashUtils
import helper.ViewModelHelper
import app.location.LocationInfo
import qrcode.QrChecker
import viewmodel.QrAndBarcodeViewModel
import java.io.Serializable
import java.net.URLEncoder

class KwQrAndBarcodeActivity : KwCaptureActivity(), View.OnClickListener {

    /**
     * Set when the permission dialog sends the user to app settings. onResume consumes it, resets
     * it and calls getLocation only if fine location is now granted.
     */
    private var mCheckPermission: Boolean = false
    /**
     * Set when the GPS dialog opens the GPS settings. onResume checks it only when
     * mCheckPermission was false, resets it and calls getLocation only if GPS is now enabled.
     */
    private var mCheckGpsService: Boolean = false
    /**
     * Set by onLocationResult when no location came back and GPS is off. From then on, a barcode
     * with no store shows the GPS dialog instead of asking for permission, and nothing in this
     * class sets it back after onCreate.
     */
    private var mToOpenGps: Boolean = false
    /**
     * Set to true only by disPlayLastStore, when the saved store is still within the scan time
     * limit.
     */
    private var mInStore: Boolean = false
    private var mViewModel: QrAndBarcodeViewModel? = null
    private var mTvStoreName: TextView? = null
    private var mTvCartCount: TextView? = null
    /**
     * Both counts are reset to 0 on each onResume, and onDestroy posts their sum as a CountEvent,
     * with null counted as 0.
     */
    private var mCartCount: Int? = 0
    private var mOrderCount: Int? = 0
    /**
     * Pending barcode, set by handleBarCodeInfo or by the OK button (URL-encoded), and cleared
     * when store_tv opens the store list. When a StoreChangeEvent arrives while it is non-null,
     * the lookup is retried against the new store.
     */
    private var mBarCode: String? = null
    // "storeId|storeName", split on '|'
    private var mCurrentStore: String? = null
    private var mRlScanView: RelativeLayout? = null
    private var mEtBarCode: EditText? = null
    private var mTvLight: TextView? = null
    private var mLlBarCode: LinearLayout? = null
    private var mTvTip: TextView? = null
    private var mTvOk: TextView? = null
    private var mIvClean: ImageView? = null
    private var mFlEdit: FrameLayout? = null
    /**
     * Read by onPause and onBackPressed to decide whether to hide the soft keyboard.
     */
    private var mKeyBordShow: Boolean? = false
    /**
     * True in camera mode and false in typed-barcode mode. It gates handleContent and every
     * delayed preview restart in this class.
     */
    private var mScanState: Boolean = false
    /**
     * While false, handleContent drops scan results. It is cleared while a permission, GPS,
     * location or store-list step is pending and set back when that step resolves, so frames
     * decoded behind a dialog are ignored.
     */
    private var mShouldCheckLoc: Boolean = false
    /**
     * When true, onBackPressed returns RESULT_OK with "from_qr". onCreate sets it false.
     */
    private var mShowContent: Boolean = false
    /**
     * Chooses the location path (true) or the store-list path (false) when a barcode arrives with
     * no store. onCreate sets it true.
     */
    private var mHasLocation: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // subscribeUi and attach below both use this view model through safe calls, so it must be
        // assigned before them or they silently do nothing.
        mViewModel = ViewModelHelper.provide(this, QrAndBarcodeViewModel::class.java)
        // Registers the onEventMainThread handlers. The matching unregister runs in onDestroy.
        EventBusHelper.register(this)
        mTvStoreName = findViewById<TextView>(R.id.store_tv)
        mTvCartCount = findViewById<TextView>(R.id.cart_count_tv)
        findViewById<View>(R.id.cart_tv).setOnClickListener(this)
        mTvStoreName?.setOnClickListener(this)
        titleBar.setRightTvText(R.string.scan_buy)
        titleBar.setRightTVDrawable(R.drawable.icon_scan_info)
        titleBar.setRightTvListener { openHelpPage(this@KwQrAndBarcodeActivity, it) }
        findViewById<View>(R.id.change_tv).setOnClickListener(this)
        mRlScanView = findViewById<RelativeLayout>(R.id.capture_crop_view)
        mEtBarCode = findViewById<EditText>(R.id.barcode_et)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                }

                @SuppressLint("SetTextI18n")
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    // Characters up to ' ' are trimmed, so input made only of spaces or control
                    // characters counts as empty: OK is disabled and the clear icon hidden.
                    val toString = charSequence.toString().trim { it <= ' ' }
                    if (toString.isNotEmpty()) {
                        mTvOk?.isEnabled = true
                        mIvClean?.visibility = View.VISIBLE
                    } else {
                        mTvOk?.isEnabled = false
                        mIvClean?.visibility = View.GONE
                    }
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                }
            })
        }
        mTvLight = findViewById<TextView>(R.id.light_tv)?.apply { setOnClickListener(this@KwQrAndBarcodeActivity) }
        findViewById<View>(R.id.tv_album).setOnClickListener(this)
        mLlBarCode = findViewById<LinearLayout>(R.id.barcode_ll)
        mTvTip = findViewById<TextView>(R.id.tv_tip)
        mTvOk = findViewById<TextView>(R.id.ok_tv)?.apply { setOnClickListener(this@KwQrAndBarcodeActivity) }
        mIvClean = findViewById<ImageView>(R.id.clean_iv)?.apply { setOnClickListener(this@KwQrAndBarcodeActivity) }
        val linkIv = findViewById<ImageView>(R.id.link_iv)
        findViewById<View>(R.id.change_scan_tv).setOnClickListener(this)
        mFlEdit = findViewById<FrameLayout>(R.id.edit_fl)
        // The saved ad is either an image URL alone or "image|target". Only the '|' form makes the
        // image clickable, and the link_iv handler re-reads the preference to open the second
        // part.
        val ad = AppPreferences.getScanAdPicLink()
        if (!TextUtils.isEmpty(ad)) {
            linkIv.visibility = View.VISIBLE
            if (ad.contains("|")) {
                val split = ad.split("\\|".toRegex()).toTypedArray()
                ImageLoadHelper.loadImageInContext(this, split[0], linkIv, 0)
                linkIv.setOnClickListener(this)
            } else {
                ImageLoadHelper.loadImageInContext(this, ad, linkIv, 0)
            }
        }

        // Starts in camera mode, accepting scans, on the location path, with no settings
        // round-trip pending.
        mScanState = true
        mShouldCheckLoc = true
        mShowContent = false
        mHasLocation = true

        mCheckPermission = false
        mCheckGpsService = false
        mToOpenGps = false

        subscribeUi()

        mViewModel?.attach(this)

        // The torch button is shown only when FlashUtils reports flash support for this device.
        initVisibilityCameraFlashView()
    }

    override fun initStatusBar() {
        StatusBarUtil.setStatusBarColorFull(this, ContextCompat.getColor(this, R.color.black))
    }

    private fun initVisibilityCameraFlashView() {
        val cameraFlashSupport = FlashUtils.isFlashSupported(this.packageManager)
        if (!cameraFlashSupport) {
            mTvLight?.visibility = View.GONE
        } else {
            mTvLight?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun subscribeUi() {
        // Store-name updates ignore their payload and re-read the saved store through
        // disPlayLastStore.
        mViewModel?.storeNameLiveData?.observe(this, Observer { disPlayLastStore() })

        // Product and location results go to companion helpers that receive the activity
        // explicitly.
        mViewModel?.productLiveData?.observe(this, Observer { handleProductResult(this, it) })

        mViewModel?.locationLiveData?.observe(this, Observer { onLocationResult(this, it) })
    }

    private fun checkPerMission() {
        // On grant, the location is fetched. The denial callback acts only on API 23 and above,
        // and below that it does nothing.
        PermissionUtils.requestPermissions(this@KwQrAndBarcodeActivity, arrayOf(PermissionType.LOCATION), false, {
            //granted
            getLocation()
        }, { _, shouldShowRequestPermissionRationale ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // With the rationale flag false, a non-cancelable dialog offers app settings. That
                // choice sets mCheckPermission so onResume re-checks the permission. Giving up
                // re-enables scan handling and restarts the preview in camera mode.
                if (!shouldShowRequestPermissionRationale) {
                    ConfirmDialogEx.newInstance(R.string.location_fail, R.string.open_location,
                            DialogInterface.OnClickListener { dialog, which ->
                                LocationSettings.openAppSettings(this@KwQrAndBarcodeActivity)
                                mCheckPermission = true
                                mShouldCheckLoc = true
                            }, R.string.select_give_up,
                            DialogInterface.OnClickListener { dialog, which ->
                                mShouldCheckLoc = true
                                if (mScanState) {
                                    restartPreviewDelayed(500L)
                                }
                            }).also {
                        it.isCancelable = false
                    }.show2(supportFragmentManager, null)
                    // Set after show2 so scans stay blocked until one of the dialog buttons, which
                    // run later, sets it back to true.
                    mShouldCheckLoc = false
                } else {
                    // With the rationale flag true, no dialog is shown and scanning resumes at
                    // once.
                    mShouldCheckLoc = true
                    // 已经在扫二维码了
                    if (mScanState) {
                        restartPreviewDelayed(500L)
                    }
                }
            }
        })
    }

    /**
     * Rebuilds mCurrentStore as "entity|storename" so getStoreId returns the entity. A pending
     * barcode is looked up against the new store, and otherwise the camera preview restarts.
     */
    fun onEventMainThread(event: StoreChangeEvent) {
        mCurrentStore = event.entity + "|" + event.storename
        mTvStoreName?.text = getString(R.string.store_name, event.storename)
        mTvStoreName?.visibility = View.VISIBLE
        mTvStoreName?.let { it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.store_change, 0, 0, 0) }
        mShouldCheckLoc = true

        if (mBarCode == null) {
            if (mScanState) {
                restartPreviewDelayed(500L)
            }
        } else {
            openProductOrAddCart(false)
        }
    }


    /**
     * Any BindPhoneEvent closes this screen, including one that follows the bind-phone flow
     * started by errno 1024.
     */
    fun onEventMainThread(event: BindPhoneEvent?) {
        finish()
    }

    /**
     * The flag passes straight through to loadSkuList as its loading argument.
     */
    private fun openProductOrAddCart(hasShowLoadingProgress: Boolean) {
        querySkuListByBarCode(hasShowLoadingProgress)
    }

    private fun showOpenGpsSerDialog() {
        // Mirrors the permission dialog: "to open" launches the GPS settings and flags
        // mCheckGpsService for onResume, and "give up" resumes scanning. Scans stay blocked until
        // a button is pressed.
        ConfirmDialogEx.newInstance(R.string.local_ser_fail, R.string.to_open, DialogInterface.OnClickListener { dialog, which ->
            LocationSettings.openGpsSettings(this)
            mShouldCheckLoc = true
            mCheckGpsService = true
        }, R.string.select_give_up, DialogInterface.OnClickListener { dialog, which ->
            mShouldCheckLoc = true
            if (mScanState) {
                restartPreviewDelayed(500L)
            }
        }).apply {
            isCancelable = false
        }.show2(supportFragmentManager, null)
        mShouldCheckLoc = false
    }

    private fun onLocationError() {

    }

    /**
     * Only events whose eventid matches this screen's provideId are handled. Code 109 opens the
     * scan-order page from preferences, and code 114 goes to onLocationError.
     */
    fun onEventMainThread(event: MerchantCodeEvent) {
        if (event.eventid != provideId()) {
            return
        }
        when (event.code) {
            109 -> {
                val link = AppPreferences.getScanOrderLink()
                H5Activity.start(this, link)
            }
            114 -> {
                onLocationError()
            }
        }

    }

    override fun onPreviewStarted() {

    }

    /**
     * Results are dropped while a step is pending or in typed mode. A QR code that passes
     * QrChecker and contains "cmd=kwstoreqr" anywhere is handled here as a store code. It is bound
     * through the view model when logged in, or the login flow opens otherwise. All other content
     * goes to the base class.
     */
    override fun handleContent(scanResult: KwScanResult) {
        if (mShouldCheckLoc && mScanState) {
            // A null content is treated as empty and ignored.
            val content = scanResult.scanContent ?: ""
            if (TextUtils.isEmpty(content)) {
                return
            }

            if (scanResult.scanQrcode) {
                //二维码
                if (QrChecker.check(content)) {
                    if (content.contains("cmd=kwstoreqr")) {
                        if (AccountManager.getInstance().isLogin()) {
                            val tsKey = StringFormatUtils.getUrlQueryParam(content, "tskey")
                            val storeCode = StringFormatUtils.getUrlQueryParam(content, "storeCode")
                            val deviceSn = StringFormatUtils.getUrlQueryParam(content, "deviceSn")
                            val storeName = StringFormatUtils.getUrlQueryParam(content, "storeName")
                            // The four query parameters are read from the scanned text by name.
                            // The result comes back through productLiveData to
                            // handleProductResult.
                            mViewModel?.bindStoreByScan(tsKey, storeCode, deviceSn, storeName)
                        } else {
                            openLogin(provideId(), 0)
                        }
                        // Returning here keeps a store code from also reaching the base-class
                        // barcode handling.
                        return
                    }
                }
            }
            super.handleContent(scanResult)
        }
    }

    /**
     * The barcode is stored first so it can be retried once a store arrives through
     * StoreChangeEvent. With no store, the GPS dialog is shown if GPS was found off, location
     * permission is requested if not, or the store list opens when mHasLocation is false.
     */
    override fun handleBarCodeInfo(content: String) {
        mBarCode = content
        if (TextUtils.isEmpty(mCurrentStore)) {
            //没有门店数据，尝试再获取一次
            if (mHasLocation) {
                if (mToOpenGps) {
                    showOpenGpsSerDialog()
                } else {
                    checkPerMission()
                }
            } else {
                //没有定位权限无法进行扫码购，需要选择门店
                getStoreList(true)
            }

        } else {
            openProductOrAddCart(false)
        }
    }

    override fun onClick(v: View) {
        // The base class handles its own views first. Ids with empty branches here do nothing
        // more.
        super.onClick(v)
        when (v.id) {

            R.id.cart_tv -> {
            }
            R.id.store_tv -> {
                mBarCode = null
                getStoreList(true)
            }
            R.id.change_tv -> {
                //切换输入条码
                CommonUtils.trackEventWithValue("001", "121011671", "200008", null)
                // Switches to typed mode: scan handling is disabled, the scanner stops, the camera
                // area is swapped for the input row, and the field gets focus and the keyboard.
                mScanState = false
                getScanner()?.stopScan()
                mRlScanView?.visibility = View.GONE
                mLlBarCode?.visibility = View.VISIBLE
                mTvTip?.visibility = View.GONE
                mFlEdit?.visibility = View.GONE
                mEtBarCode?.requestFocus()
                showKeyBord()
            }
            R.id.light_tv -> {
                CommonUtils.trackEventWithValue("001", "121011671", "200009", null)
                // The icon is picked from the state before switchLight. A torch that is on gets
                // the off icon after toggling, and the reverse.
                if (getScanner() != null) {
                    val resId = if (getScanner()?.isLightOn == true) {
                        R.drawable.icon_torch_off
                    } else {
                        R.drawable.icon_torch_on
                    }
                    getScanner()?.switchLight()
                    mTvLight?.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
                }
            }
            R.id.tv_album -> {
                //打开相册
                if (PermissionUtils.checkPermission(this, PermissionType.CAMERA.permissions[0])) {
                    PermissionUtils.requestPermissions(this, arrayOf(PermissionType.CAMERA), false, {
                        //granted
                        stopPreview()
                        openAlbum()
                    }, { _, _ ->
                        openAlbum()
                    })
                } else {
                    openAlbum()
                }
            }
            R.id.ok_tv -> {
                // The typed code is trimmed and URL-encoded as UTF-8, so "69 01" becomes "69+01".
                // An encoding failure leaves an empty string. The store check that follows matches
                // handleBarCodeInfo.
                mBarCode = try {
                    URLEncoder.encode(mEtBarCode?.text.toString().trim { it <= ' ' }, "UTF-8")
                } catch (e: Exception) {
                    ""
                }
                if (TextUtils.isEmpty(mCurrentStore)) {
                    //没有门店数据，尝试再获取一次
                    if (mHasLocation) {
                        if (mToOpenGps) {
                            showOpenGpsSerDialog()
                        } else {
                            checkPerMission()
                        }
                    } else {
                        //没有定位权限无法进行扫码购，需要选择门店
                        getStoreList(true)
                    }
                } else {
                    openProductOrAddCart(false)
                }
            }
            R.id.clean_iv -> {
                // Clearing the text fires the watcher, which disables OK and hides this icon.
                mEtBarCode?.setText(null)
            }
            R.id.link_iv -> {
                // The click is tracked with the cpm value as "_cntvalue" when present. The target
                // opens only when the link has at least two '|' parts, so "a|b" opens "b" and a
                // plain "a" opens nothing.
                val picLink = AppPreferences.getScanAdPicLink()
                val cpm = AppPreferences.getScanAdPicCpm()
                if (!TextUtils.isEmpty(picLink)) {
                    val map = HashMap<String, String>(1)
                    if (!TextUtils.isEmpty(cpm)) {
                        map.put("_cntvalue", cpm)
                        CommonUtils.trackEventWithExtra("001", "121011671", "200001", map)
                    } else {
                        CommonUtils.trackEventWithValue("001", "121011671", "200001", null)
                    }
                    val split = picLink.split("\\|".toRegex()).toTypedArray()
                    if (split.size >= 2) {
                        RouterLauncher.openUrl(this, split[1])
                    }
                }
            }
            R.id.change_scan_tv -> {
                //点击切换扫一扫
                CommonUtils.trackEventWithValue("001", "121011671", "200011", null)
                // Returns to camera mode: the keyboard hides, the preview restarts after the 500L
                // delay, and the camera views replace the input row.
                mScanState = true
                hideKeyBord()
                restartPreviewDelayed(500L)
                mRlScanView?.visibility = View.VISIBLE
                mLlBarCode?.visibility = View.GONE
                mTvTip?.visibility = View.VISIBLE
                mFlEdit?.visibility = View.VISIBLE
                mEtBarCode?.clearFocus()
            }
            else -> {
            }
        }
    }

    private fun openAlbum() {
        CommonUtils.trackEventWithValue("001", "121011671", "200010", null)
        // The album is started for a result with request code 2456.
        AlbumJumpDispatcher.getInstance().createJump(AlbumMediaOptions.createDefault())
                .start(this, 2456)
    }

    private fun getStoreList(showLoading: Boolean) {
        // Scan handling stays blocked while the store list loads. A chosen store arrives as a
        // StoreChangeEvent, which sets mShouldCheckLoc again.
        mShouldCheckLoc = false
        mViewModel?.loadStoreList(showLoading, this)
    }

    private fun reportError(errInfo: String?, type: String) {
        mViewModel?.reportError(errInfo, type)
    }

    /**
     * Holds the last sku passed to getProductDetailBySku.
     */
    private var mSkuId: String = ""

    private fun querySkuListByBarCode(hasShowLoingProgress: Boolean) {
        // Sends the pending barcode with the current store id, which is null when mCurrentStore is
        // null.
        mViewModel?.loadSkuList(hasShowLoingProgress, mBarCode, getStoreId())
    }

    private fun getProductDetailBySku(skuid: String) {
        mSkuId = skuid
        mViewModel?.queryProductDetail(skuid, getStoreId())
    }

    private fun hideKeyBord() {
        val mInputMethod = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The also block runs whenever the input manager exists, whatever boolean the call
        // returns, so the flag follows the call rather than its outcome. showKeyBord works the
        // same way.
        mInputMethod?.hideSoftInputFromWindow(mEtBarCode?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)?.also { mKeyBordShow = false }
    }

    private fun showKeyBord() {
        val mInputMethod = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        mInputMethod?.showSoftInput(mEtBarCode, 0)?.also {
            mKeyBordShow = true
        }
    }

    override fun createTipText(): Int {
        return R.string.support_bar_code_tips
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bar_scan
    }

    /**
     * Hides the keyboard, sets the result only when mShowContent is true, and always finishes
     * without calling the base onBackPressed.
     */
    override fun onBackPressed() {
        if (mKeyBordShow == true) {
            hideKeyBord()
        }

        if (mShowContent) {
            val intent = Intent()
            intent.putExtra("from_qr", true)
            setResult(RESULT_OK, intent)
        }

        finish()
    }

    override fun onDestroy() {
        // The count event is posted before super.onDestroy and before unregistering, with null
        // counts as 0.
        EventBusHelper.post(CountEvent((mCartCount ?: 0) + (mOrderCount ?: 0)))
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Uses a shorter 200L delay than the other restarts, and restarts only in camera mode. It is
     * called after a product query error.
     */
    private fun restartPreView() {
        if (mScanState) {
            restartPreviewDelayed(200L)
        }
    }

    override fun onPause() {
        // The torch is switched off and its icon reset on pause, so the icon matches the torch
        // state on return.
        if (getScanner()?.isLightOn == true) {
            getScanner()?.switchLight()
            mTvLight?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_torch_off, 0, 0, 0)
        }

        if (mKeyBordShow == true) {
            hideKeyBord()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        CommonUtils.trackEvent("001", "121011671", null)

        // Counts are reset each time the screen resumes and reloaded through getOrderNumScan.
        mCartCount = 0
        mOrderCount = 0
        mViewModel?.getOrderNumScan()

        // After a settings round-trip, only one flag is handled per resume. The permission flag
        // takes priority when both are set.
        if (mCheckPermission) {
            mCheckPermission = false
            // if permission granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                getLocation()
            }
        } else if (mCheckGpsService) {
            mCheckGpsService = false
            if (CommonUtils.isGpsEnabled(this)) {
                getLocation()
            }
        }
    }

    private fun getLocation() {
        // Scans stay blocked until onLocationResult runs. On a null location it hides the loading
        // view and either resumes scanning or shows the GPS dialog.
        mShouldCheckLoc = false
        showLoading2()
        mViewModel?.loadLocation(this)
    }

    private fun disPlayLastStore() {
        // A saved scan time older than the limit is cleared and showStoreName runs. Within the
        // limit, the saved store is restored: the label shows its second '|' field without the
        // store_name format, and the click listener is removed so the store cannot be changed. For
        // example, a time saved 10 minutes ago with a 5-minute limit falls back to showStoreName.
        val scanTime = AppPreferences.getScanTime()
        if (scanTime > 0) {
            if (System.currentTimeMillis() - scanTime > AppPreferences.getScanLimitTime()) {
                AppPreferences.clearScanTime()
                showStoreName()
            } else {
                mCurrentStore = AppPreferences.getCurrentStoreNameCode()
                mTvStoreName?.text = mCurrentStore?.split("\\|".toRegex())?.toTypedArray()?.get(1)
                mTvStoreName?.setOnClickListener(null)
                mTvStoreName?.visibility = View.VISIBLE
                mTvStoreName?.let { it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_local_scan, 0, 0, 0) }
                mInStore = true
            }
        } else {
            showStoreName()
        }
    }

    private fun showStoreName() {
        // The saved store is shown only when CommonUtils.counter is already 1, and the counter is
        // then set to 1. So the first call made while it holds another value shows nothing, and
        // later calls show the store.
        if (CommonUtils.counter == 1) {
            mCurrentStore = AppPreferences.getCurrentStoreNameCode()
            if (!TextUtils.isEmpty(mCurrentStore)) {
                val split = mCurrentStore?.split("\\|".toRegex())?.toTypedArray()
                mTvStoreName?.text = getString(R.string.store_name, split?.get(1))
                mTvStoreName?.visibility = View.VISIBLE
                mTvStoreName?.let { it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.store_change, 0, 0, 0) }
            }
        }
        CommonUtils.counter = 1
    }

    private fun getStoreId(): String? {
        try {
            // Takes the part before the first '|', so "123|Main" gives "123". A null mCurrentStore
            // gives null.
            return mCurrentStore?.split("\\|".toRegex())?.toTypedArray()?.getOrNull(0)
        } catch (tb: Throwable) {
            tb.printStackTrace()
            return ""
        }
    }

    private fun showOnQueryProductError(ex: KidException?) {
        // Shows the exception message when present and a generic network error otherwise, then
        // hides the loading view and restarts the preview in camera mode.
        if (ex != null && !TextUtils.isEmpty(ex.message)) {
            ToastUtils.showToast(this@KwQrAndBarcodeActivity, ex.message)
        } else {
            ToastUtils.showResToast(this@KwQrAndBarcodeActivity, R.string.network_error)
        }
        hideLoading3()
        restartPreView()
    }

    /**
     * Parses the cart badge text. A hidden badge or non-numeric text gives 0.
     */
    private fun getCartCountTvNum(): Int {
        return try {
            if (mTvCartCount != null && mTvCartCount!!.visibility == View.VISIBLE) {
                Integer.parseInt(mTvCartCount!!.text.toString())
            } else {
                0
            }
        } catch (e: Throwable) {
            0
        }
    }

    companion object {

        /**
         * Starts the screen without expecting a result.
         */
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, KwQrAndBarcodeActivity::class.java))
        }

        /**
         * Started for a result: the caller receives "store_code", "component_id" and "reward"
         * after a confirmed store code, or "from_qr" on back when mShowContent is set.
         */
        @JvmStatic
        fun startActivity(context: Activity, requestCode: Int) {
            context.startActivityForResult(Intent(context, KwQrAndBarcodeActivity::class.java), requestCode)
        }

        private fun openHelpPage(activity: KwQrAndBarcodeActivity, view: View) {
            CommonUtils.trackEventWithValue("001", "121011671", "200007", null)
            H5Activity.start(activity, AppConstants.WebUrls.ARTICLE_7288_URL)
        }

        /**
         * A non-null location clears any saved scan time, so disPlayLastStore later falls back to
         * showStoreName, and is forwarded to the view model. A null location hides the loading
         * view. With GPS on, scanning resumes. With GPS off, mToOpenGps is set and the GPS dialog
         * shown.
         */
        private fun onLocationResult(activity: KwQrAndBarcodeActivity, location: LocationInfo?) {
            if (location != null) {
                if (AppPreferences.getScanTime() != 0L) {
                    AppPreferences.clearScanTime()
                }
                activity.mViewModel?.updateLocation(location)
            } else {
                activity.hideLoading3()
                if (CommonUtils.isGpsEnabled(activity)) {
                    // gps enable
                    activity.mShouldCheckLoc = true

                    if (activity.mScanState) {
                        activity.restartPreviewDelayed(500L)
                    }
                } else {
                    // gps disable
                    activity.mToOpenGps = true
                    activity.showOpenGpsSerDialog()
                }
            }
        }

        private fun handleProductResult(activity: KwQrAndBarcodeActivity, it: ScanResultHolder?) {
            // Only SUCCESS and ERROR are handled. Any other state, a null holder or a null
            // response does nothing.
            when (it?.resource?.state) {
                ScanResource.ResourceState.SUCCESS -> {
                    val resp = it.resource?.get()
                    if (resp != null) {
                        when (resp.errno) {
                            // With errno 0 or 1 and tskeyState "1", the code is a confirmed store.
                            // "scanText|scanType|1|1" and the current time are saved for
                            // disPlayLastStore to restore within the time limit. The store code,
                            // component id and reward are then returned and the screen finishes.
                            1, 0 -> {
                                val tsKeyInfo = resp.data
                                if (tsKeyInfo != null &&
                                        TextUtils.equals(tsKeyInfo.tskeyState, "1")) {
                                    //扫门店码确定门店
                                    AppPreferences.setCurrentStoreNameCode(it.scanText
                                            + "|" + it.scanType + "|1|1")
                                    AppPreferences.setScanTime(System.currentTimeMillis())
                                    val intent = Intent()
                                    intent.putExtra("store_code", it.scanText)
                                    intent.putExtra("component_id", resp.data?.componentId)
                                    intent.putExtra("reward", resp.data?.reward as Serializable?)
                                    activity.setResult(Activity.RESULT_OK, intent)
                                    activity.finish()
                                } else {
                                    //扫的不是门店码，弹窗提示
                                    val confirmDialogEx = ConfirmDialog.newInstance(R.string.qr_invalidate, R.string.kid_know, { dialog, which ->
                                        activity.restartPreviewDelayed(500L)
                                    })
                                    confirmDialogEx.isCancelable = false
                                    confirmDialogEx.show2(activity.supportFragmentManager, null)
                                }
                            }
                            // Opens the bind-phone flow for this screen's id. The BindPhoneEvent
                            // handler closes the screen afterwards.
                            1024 -> {
                                activity.openBindPhone(activity.provideId(), 0)
                            }
                            // errno 2 shows the same invalid-code dialog as a store code with the
                            // wrong tskeyState.
                            2 -> {
                                val confirmDialogEx = ConfirmDialog.newInstance(R.string.qr_invalidate, R.string.kid_know, { dialog, which -> activity.restartPreviewDelayed(500L) })
                                confirmDialogEx.isCancelable = false
                                confirmDialogEx.show2(activity.supportFragmentManager, null)
                            }
                            else -> {
                                // Any other errno is reported as type "request", the preview
                                // restarts and errmsg is toasted.
                                activity.reportError(resp.errmsg, "request")
                                activity.restartPreviewDelayed(500L)
                                ToastUtils.showToast(activity, resp.errmsg)
                            }
                        }
                    }
                }
                ScanResource.ResourceState.ERROR -> {
                    // A failed request is reported and the preview restarts, without a toast.
                    activity.reportError(it.resource?.error?.message, "request")
                    activity.restartPreviewDelayed(500L)
                }
            }
        }
    }
}
