/*
 * Shows a full-screen store-brand popup built on a Lottie animation, and closes itself when the
 * shared view model reports a reward result. The composition is filled in a fixed chain: the
 * model's picture is loaded into asset image_1, then its title is drawn into image_0. The
 * animation plays only when both swaps succeed. Taps on the animation go through a touch listener,
 * which maps a fixed button rectangle from design coordinates onto the view and, on a hit,
 * forwards the model to the view model and posts a tracking event.
 */
package com.example.kwmodulesearch.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.search.track.SearchUtils2
import app.search.track.TrackUtil
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.KwSearchClickAreaModel
import com.example.kwmodulesearch.model.SearchBrandSceneCouponModel
import com.example.kwmodulesearch.model.SearchBrandScenePopupModel
import com.example.kwmodulesearch.viewmodel.MixSearchViewModel
import com.quarinex.component.base.exts.setOnClick
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.component.util.NetworkUtils
import kotlinx.coroutines.launch

class KwSearchStoreBrandPopupDialog : KidDialogFragment() {

    /**
     * Both fields are set only by getInstance, not restored from the arguments Bundle; a null view
     * model means no reward observation and no popup-click forwarding.
     */
    private var model: SearchBrandScenePopupModel? = null
    private var mViewModel: MixSearchViewModel? = null

    private val lottieViewBrand: LottieAnimationView? by lazy { view?.findViewById(R.id.lottie_view_brand) }
    private val ivClose: ImageView? by lazy { view?.findViewById(R.id.iv_close) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogFullScreen)
        // initLottieView runs here once STARTED is reached and again from onViewCreated, so the
        // composition may be parsed and filled twice.
        lifecycleScope.launch {
            whenStarted {
                initLottieView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setCancelable(true)
            // Unlike the coupon dialog, taps outside the content also cancel this popup.
            setCanceledOnTouchOutside(true)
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
        ivClose?.setOnClick {
            dismissAllowingStateLoss()
        }
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed, and
        // it is registered only while an activity is attached.
        activity?.apply { this@KwSearchStoreBrandPopupDialog.mViewModel?.searchApplyRewards?.observe(this@KwSearchStoreBrandPopupDialog.viewLifecycleOwner) {
            onCouponChanged(it) } }
        // Posting defers the rectangle setup until after layout, so the view's width and height
        // are measured rather than zero.
        lottieViewBrand?.post {
            setupTouchArea()
        }
    }

    /**
     * Dismisses when the reward result is null or reports a logged-in user; a non-null result with
     * isLogin false keeps the popup open.
     */
    private fun onCouponChanged(model: SearchBrandSceneCouponModel?) {
        model?.apply {
            if (isLogin) {
                dismissAllowingStateLoss()
            }
        } ?: dismissAllowingStateLoss()
    }

    private fun setupTouchArea() {
        // Sizes are read once when the listener is set; if the view is missing they fall back to
        // 1f.
        val realWith = lottieViewBrand?.width?.toFloat() ?: 1f
        val realHeight = lottieViewBrand?.height?.toFloat() ?: 1f
        val clickAreaModel = KwSearchClickAreaModel(
            offsetX = "140", offsetY = "999", width = "470", height = "128"
        )
        // Returning true consumes every touch event, so only an ACTION_UP inside the mapped
        // rectangle has any effect, and touches elsewhere on the animation do nothing.
        lottieViewBrand?.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    checkHitArea(
                        clickX = event?.x ?: 0f, clickY = event?.y ?: 0f,
                        realWith = realWith, realHeight = realHeight,
                        clickAreaModel = clickAreaModel
                    ) {
                        mViewModel?.onPopupClick(model)
                        TrackUtil.postClickStoreBrand(model?.brandCode, model?.storeCode, "200043")
                    }
                }
            }
            return@setOnTouchListener true
        }
    }

    private fun initLottieView() {
        lottieViewBrand?.imageAssetsFolder = "storebrand/"
        LottieCompositionFactory.fromJsonString(
            SearchUtils2.getJsonByFileName("storebrand.json", context),
            "storebrand"
        )?.apply {
            // The chain is picture, then title, then play; a null bitmap or an exception at either
            // step stops it, so the animation never starts.
            addListener {
                lottieViewBrand?.setComposition(it)
                context?.apply {
                    val url = model?.picUrl ?: ""
                    replaceLottieViewImage(context = this, url = url) {
                        val color = ContextCompat.getColor(this, R.color._FFE3B7)
                        // On a 1080 px wide screen the title size is 1080 / 750 * 56 = 80.64 px.
                        val textSize = NetworkUtils.getScreenWidth() / 750F * 56F
                        val text = model?.title ?: ""
                        replaceLottieViewText(text = text, textSize = textSize, color = color) {
                            lottieViewBrand?.playAnimation()
                        }
                    }
                }
            }
        }
    }

    private fun replaceLottieViewImage(context: Context, url: String, callback: (() -> Unit)?) {
        SearchUtils2.loadImageBitmapSearch(context, url, 222, 222) {
            if (it != null) {
                try {
                    // updateBitmap returning null skips the callback, which halts the chain before
                    // the title is drawn.
                    lottieViewBrand?.updateBitmap("image_1", it)?.also {
                        callback?.invoke()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    private fun replaceLottieViewText(text: String, textSize: Float, color: Int, callback: (() -> Unit)?) {
        SearchUtils2.drawTextToBitmap(text, 1125, 117, textSize, color) {
            if (it != null) {
                try {
                    lottieViewBrand?.updateBitmap("image_0", it)?.also {
                        callback?.invoke()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    // Maps the click area from the 750x1624 design space onto the view and checks whether the touch lies inside it
    private fun checkHitArea(
        clickX: Float, clickY: Float,
        realWith: Float, realHeight: Float,
        clickAreaModel: KwSearchClickAreaModel?,
        callback: (() -> Unit)?
    ): Boolean {
        // Sample trace for a 1080x2400 view: scale 2400/1080 ≈ 2.222 exceeds 1624/750 ≈ 2.165, so
        // btnScale = 1080/750 = 1.44 and topOffset = (2400 − 1.44·1624)/2 = 30.72. The area
        // 140,999 of size 470x128 then maps to x 201.6..878.4 and y 1469.28..1653.6.
        clickAreaModel?.apply {
            val lottieWidth = 1624.0
            val lottieHeight = 750.0
            val scale = realHeight.toDouble() / realWith.toDouble()
            val scaleStandard = lottieWidth / lottieHeight
            var btnScale = 1.0
            var topOffset = 0.0
            var leftOffset = 0.0
            // A view proportionally taller than the design is fitted by width and centred
            // vertically; otherwise it is fitted by height and centred horizontally.
            if (scale > scaleStandard) {
                btnScale = realWith / lottieHeight
                topOffset = (realHeight - btnScale * lottieWidth) / 2
            } else {
                btnScale = realHeight / lottieWidth
                leftOffset = (realWith - btnScale * lottieHeight) / 2
            }
            // Unparsable or null area fields count as 0, collapsing that edge onto the offset.
            val originOffsetX = offsetX?.toFloatOrNull() ?: 0f
            val originRight = originOffsetX + (width?.toFloatOrNull() ?: 0f)
            val clickRectLeft = leftOffset + originOffsetX * btnScale
            val clickRectRight = leftOffset + originRight * btnScale
            val originOffsetY = offsetY?.toFloatOrNull() ?: 0f
            val originBottom = originOffsetY + (height?.toFloatOrNull() ?: 0f)
            val clickRectTop = topOffset + originOffsetY * btnScale
            val clickRectBottom = topOffset + originBottom * btnScale
            // Edges are inclusive, and the callback runs before true is returned.
            if (clickRectLeft <= clickX && clickX <= clickRectRight) {
                if (clickRectTop <= clickY && clickY <= clickRectBottom) {
                    callback?.invoke()
                    return true
                }
            }
        }
        return false
    }

    companion object {
        fun getInstance(model: SearchBrandScenePopupModel?, viewModel: MixSearchViewModel?) = KwSearchStoreBrandPopupDialog().also {
            it.model = model
            it.mViewModel = viewModel
        }
    }
}
