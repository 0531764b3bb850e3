/*
 * Shows a full-screen coupon animation for a store brand. A Lottie composition is loaded from an
 * asset JSON, and the model's text is drawn into its image_1 bitmap. Only after that swap succeeds
 * does the animation play. The close icon and the animation itself both dismiss the dialog, and
 * every dismissal posts the same brand/store tracking event.
 */
package com.example.kwmodulesearch.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.search.track.SearchUtils2
import app.search.track.TrackUtil
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.SearchBrandSceneCouponModel
import com.quarinex.component.base.exts.onClick
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.component.util.NetworkUtils
import kotlinx.coroutines.launch

class KwSearchStoreBrandCouponDialog : KidDialogFragment() {
    companion object {
        /**
         * The model is set directly on the field rather than through the arguments Bundle, so only
         * instances built here carry it; with a null model the text falls back to empty and
         * tracking receives null codes.
         */
        fun getInstance(model:SearchBrandSceneCouponModel?): KwSearchStoreBrandCouponDialog {
            return KwSearchStoreBrandCouponDialog().apply {
                this.model = model
            }
        }
    }

    private val lottieViewBrand by lazy { view?.findViewById<LottieAnimationView>(R.id.lottie_view_brand) }
    private val ivClose by lazy { view?.findViewById<ImageView>(R.id.iv_close) }

    private var model : SearchBrandSceneCouponModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogFullScreen)
        // initLottieView runs here once the fragment reaches STARTED and also from onViewCreated,
        // so the composition can be parsed and applied twice, each pass playing the animation if
        // its bitmap swap succeeds.
        lifecycleScope.launch {
            whenStarted {
                initLottieView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.apply {
            // The window is stretched to full screen on every resume; the back key still cancels
            // the dialog, while taps outside the content do not.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.search_dialog_store_brand_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLottieView()
        initListener()
    }

    private fun initListener() {
        ivClose?.onClick { dismissAllowingStateLoss() }
        lottieViewBrand?.onClick { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal, whether from the close icon, the animation or the back key, so
        // this event is posted once per close.
        TrackUtil.postClickStoreBrand(model?.brandCode,model?.storeCode,"200044")
        super.onDismiss(dialog)
    }

    private fun initLottieView() {
        lottieViewBrand?.imageAssetsFolder = "storebrandcoupon/"
        val composition = LottieCompositionFactory.fromJsonString(SearchUtils2.getJsonByFileName("storebrandcoupon.json", context), "storebrandcoupon")
        composition?.addListener { applyComposition(it) }
    }

    private fun applyComposition(it: LottieComposition) {
        lottieViewBrand?.setComposition(it)
        context?.let { ctx ->
            val textColor = ContextCompat.getColor(ctx, R.color._FE3D1B)
            // Text size scales from a 750-wide design, e.g. on a 1080 px screen it is 1080 / 750 *
            // 66 = 95.04 px.
            val textSize = NetworkUtils.getScreenWidth() / 750F * 66
            replaceLottieViewText(model?.text?:"", textSize, textColor) {
                lottieViewBrand?.playAnimation()
            }
        }
    }

    // Renders the text into a bitmap and swaps it in for the animation's "image_1" asset.
    private fun replaceLottieViewText(text: String, textSize: Float, color: Int, callback: (() -> Unit)?) {
        SearchUtils2.drawTextToBitmap(text, 720, 138, textSize, color) { bm ->
            bm?.let {
                try {
                    // If updateBitmap yields null or the view is gone, the callback is skipped and
                    // the animation stays still; a null bitmap from drawTextToBitmap is likewise
                    // ignored.
                    val result = lottieViewBrand?.updateBitmap("image_1", it) ?: return@drawTextToBitmap
                    callback?.invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
