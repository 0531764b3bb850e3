/*
 * Shows a prize wheel dialog for one KwTurntableInfoData. getInstance stores the model and
 * tracking fields on a new instance. onViewCreated then fills the chance counter, loads reward
 * icons onto KwLuckTurntableView, wires the buttons and posts an exposure event. A tap on start
 * posts a click event, runs doScoreTurntable first for score wheels, and then startLottery asks
 * CouponDeliveryViewModel for a result. That result is mapped back to a reward index, the wheel
 * spins there, and only when the spin ends does updateLotteryCount refresh the counter and decide
 * whether the button comes back.
 */
package com.quarinex.component.viewmodel.instantpop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarinex.component.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.base.exts.setOnClick
import com.quarinex.component.base.exts.spToPx
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.component.util.NetworkUtils
import com.quarinex.component.viewmodel.instantpop.model.KwTurntableInfoData
import com.quarinex.component.viewmodel.instantpop.view.KwLuckTurntableView
import app.component.core.AppContainer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class HomeLuckTurntableDialog : KidDialogFragment() {

    /**
     * Built with ViewModelProvider(this), so the view model is scoped to this dialog fragment
     * rather than to the host activity.
     */
    private val turntableViewModel: CouponDeliveryViewModel by lazy {
        ViewModelProvider(this).get(CouponDeliveryViewModel::class.java)
    }

    /**
     * These view fields are lazy and keep their first result, so they must first be read once the
     * fragment's view exists; a read while view is null would cache null for good.
     */
    private val ltvView: KwLuckTurntableView? by lazy { view?.findViewById<KwLuckTurntableView>(R.id.ltv_view) }

    private val ivStartView: ImageView? by lazy { view?.findViewById<ImageView>(R.id.iv_start_view) }

    private val ivClose: ImageView? by lazy { view?.findViewById<ImageView>(R.id.iv_close) }

    private val tvLotteryCount: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_lottery_count) }

    private val tvLotteryContentTop: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_lottery_content_top) }

    private val tvLotteryContentBottom: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_lottery_content_bottom) }

    private var infoData: KwTurntableInfoData? = null

    /**
     * Chances left after the one now on screen: updateLotteryCount shows this value and then
     * lowers it by one.
     */
    private var lotteryCount = 0

    private var title: String? = null

    private var infoTitle: String? = null

    private var name: String? = null

    /**
     * Sent with both tracking events under the _cntvalue key, as an empty string when null.
     */
    var cpm: String? = null

    companion object {
        /**
         * Copies each argument into its field on the new instance; scene, adType and touchType
         * become title, infoTitle and name, which only feed the tracking maps.
         */
        fun getInstance(
            model: KwTurntableInfoData?,
            scene: String?,
            adType: String?,
            touchType: String?,
            cpm: String? = ""
        ) = HomeLuckTurntableDialog().apply {
            infoData = model
            title = scene
            infoTitle = adType
            name = touchType
            this.cpm = cpm
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Center)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Set in onResume, once the dialog window exists. The width is 610/750 of
        // NetworkUtils.getScreenWidth(), multiplied before dividing so integer math keeps
        // precision: 1080 gives 658800 / 750 = 878 px.
        dialog?.window?.setLayout(NetworkUtils.getScreenWidth() * 610 / 750, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Taps outside do not close the dialog; ivClose is the close path this class wires.
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.layout_home_luck_turntable_dialog, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // All four steps run after onCreateView has returned the view, which the lazy view lookups
        // depend on.
        initData()
        initView()
        initListener()
        trackExposure()
    }

    private fun initData() {
        // A missing model or chance count means zero, which leaves the start button disabled.
        lotteryCount = infoData?.user_day_chance ?: 0
        if (infoData?.isScore == true) {
            // Score wheels show the score with its unit label in the top text, sized 12sp and
            // converted to pixels.
            tvLotteryContentTop?.text = "${infoData?.score}${"积分"}"
            tvLotteryContentTop?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                12f.spToPx()
            )
        }
        updateLotteryCount()
    }

    /**
     * Example with user_day_chance 2: initData shows 2 and keeps 1, the first spin's end shows 1
     * and keeps 0, and the second shows 0 and disables the button.
     */
    private fun updateLotteryCount() {
        // Without a context nothing changes, not even lotteryCount.
        val context = context ?: return
        tvLotteryCount?.text = "$lotteryCount${"次"}"
        // The start button and white text need both a usable model and a nonzero count; otherwise
        // the texts switch to the translucent white colour.
        if (infoData?.useful() == true && lotteryCount != 0) {
            ivStartView?.isEnabled = true
            tvLotteryContentTop?.setTextColor(ContextCompat.getColor(context, R.color._FFFFFF))
            tvLotteryContentBottom?.setTextColor(ContextCompat.getColor(context, R.color._FFFFFF))
        } else {
            ivStartView?.isEnabled = false
            tvLotteryContentTop?.setTextColor(ContextCompat.getColor(context, R.color._66FFFFFF))
            tvLotteryContentBottom?.setTextColor(ContextCompat.getColor(context, R.color._66FFFFFF))
        }
        // Only positive counts are lowered, so a count of zero stays zero.
        if (lotteryCount > 0) {
            lotteryCount--
        }
    }

    private fun initView() {
        // One pending load per reward that has an image URL, in the same order as rewardSlots.
        val loadedBitmap = ArrayList<Deferred<Bitmap?>>()
        // Errors in this block are only printed, and the wheel keeps whatever data it already has.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            val rewards = infoData?.reward
            // With no rewards the wheel is never given data.
            if (rewards.isNullOrEmpty()) {
                return@launch
            }
            val rewardName = arrayListOf<String>()
            val rewardImage = arrayListOf<Bitmap?>()
            val rewardSlots = arrayListOf<Int>()
            val rewardSize = rewards.size
            // Each sector spans 360/n degrees, for example 60 for six rewards.
            val rewardSplitArc = 360f / rewardSize
            rewards.forEachIndexed { slot, reward ->
                reward.reward_name?.let { name -> rewardName.add(name) }
                reward.reward_img?.let { url ->
                    rewardSlots.add(slot)
                    // Each load starts at once inside this coroutine, so all images download in
                    // parallel.
                    loadedBitmap.add(async {
                        getImgBitmapWithSuspend(url)
                    })
                }
            }
            // The first pass gives names with an empty image list, so the wheel can draw before
            // any image finishes.
            ltvView?.setData(rewardImage, rewardName)
            loadedBitmap.awaitAll()
                .forEachIndexed { index, bitmap ->
                    bitmap?.let {
                        // turn each icon toward the middle of its own sector
                        val matrix = Matrix()
                        // With six rewards, slot 0 turns by -30 degrees and slot 2 by 90.
                        val angle = rewardSlots[index] * rewardSplitArc - rewardSplitArc / 2
                        matrix.postRotate(angle)
                        val newBitmap = Bitmap.createBitmap(
                            it,
                            0,
                            0,
                            it.width,
                            it.height,
                            matrix,
                            true
                        )
                        // the wheel draws icon i in sector i, so pad up to this reward's slot
                        while (rewardImage.size < rewardSlots[index]) rewardImage.add(null)
                        rewardImage.add(newBitmap)
                    }
                }
            // The second pass places each image at its slot index: images only at slots 0 and 2
            // give [icon0, null, icon2].
            ltvView?.setData(rewardImage, rewardName)
        }
    }

    /**
     * Always answers through callback rather than a return value, which lets
     * getImgBitmapWithSuspend wrap it.
     */
    private fun loadImage(albumArt: String?, callback: (Bitmap?) -> Unit) {
        if (albumArt.isNullOrEmpty()) {
            // A null or empty URL answers at once with the bundled loading drawable.
            callback(BitmapFactory.decodeResource(context?.resources, R.drawable.goods_image_loading))
            return
        }
        context?.let {
            try {
                // Glide scales the image to 200x200, center-crops it and rounds its corners by
                // 12dp before handing the bitmap over.
                Glide.with(it)
                    .asBitmap()
                    .load(albumArt)
                    .override(200, 200)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(12f.dpToPx().toInt())
                    )
                    .placeholder(R.drawable.goods_image_loading)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            callback(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // A failed load falls back to the same loading drawable, so the caller
                            // still gets an answer.
                            callback(BitmapFactory.decodeResource(context?.resources, R.drawable.goods_image_loading))
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Turns loadImage's callback into a suspend call that resumes with whatever bitmap is passed,
     * the fallback included.
     */
    private suspend fun getImgBitmapWithSuspend(url: String?): Bitmap? {
        return suspendCoroutine { coroutine ->
            loadImage(url) {
                coroutine.resumeWith(Result.success(it))
            }
        }
    }

    private fun initListener() {
        ivStartView?.setOnClick {
            trackClick()

            // Disabled right away so repeated taps cannot start a second request while one is in
            // flight.
            ivStartView?.isEnabled = false
            if (infoData?.isScore == true) {
                // Score wheels go through doScoreTurntable first: its error callback restores the
                // button and shows msg, and its success callback goes on to startLottery.
                turntableViewModel.doScoreTurntable({ _, msg ->
                    ivStartView?.isEnabled = true
                    AppContainer.getInstance().toast.show(context, msg)
                }, {
                    startLottery()
                })
            } else {
                startLottery()
            }
        }
        ivClose?.setOnClick {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // after the state has been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun startLottery() {
        // Disabled again because the score path reaches this method from a callback.
        ivStartView?.isEnabled = false
        // The request uses the coc_id of the first reward as its key.
        turntableViewModel.doTurntable(infoData?.reward?.getOrNull(0)?.coc_id, { code, msg ->
            ivStartView?.isEnabled = true
            // Code "1024" asks a KidBaseActivity host to show its login request, and other hosts
            // get nothing; any other code shows msg as a toast.
            if (code == "1024") {
                val activity = activity as? KidBaseActivity ?: return@doTurntable
                activity.showLoginRequest(activity.provideId(), 0)
            } else {
                AppContainer.getInstance().toast.show(context, msg)
            }
        }, {
            if (it != null) {
                // Matches the response's component_reward_id against each reward's coc_reward_id.
                // The index in the full reward list is the wheel sector, since icons were padded
                // to their slots.
                val resultReward = infoData?.reward?.find { item ->
                    item.coc_reward_id == it.component_reward_id
                }
                val resultIndex = infoData?.reward?.indexOf(resultReward)
                // An unmatched result re-enables the button and spins nothing.
                if (resultReward == null || resultIndex == null || resultIndex < 0) {
                    ivStartView?.isEnabled = true
                    return@doTurntable
                }
                // The button stays disabled through the spin; updateLotteryCount in the end
                // callback turns it back on only if chances remain.
                ltvView?.startRotate(resultIndex) { _, _ ->
                    updateLotteryCount()
                }
            }
        })
    }

    /**
     * Both tracking methods send the same source fields, with null values turned into empty
     * strings.
     */
    private fun trackExposure() {
        val trackData = mutableMapOf<String, String>()
        trackData["surl"] = infoData?.jump_url ?: ""
        trackData["infotitle"] = infoTitle ?: ""
        trackData["name"] = name ?: ""
        trackData["tasktype"] = "1"
        trackData["title"] = title ?: ""

        val flutterParam = mutableMapOf<String, String>()
        // cpm goes in its own map, passed separately through setCpm.
        flutterParam["_cntvalue"] = cpm ?: ""

        // An exposure of the wheel's dialog, with the campaign fields as its source.
        AppContainer.getInstance()
            ?.trackProxy?.beginTracker()
            ?.setBizType("001")
            ?.setBlockId("121014155")
            ?.setKeyword("200001")
            ?.setPositionId("0")
            ?.setSourceParam(trackData)
            ?.setCpm(flutterParam)
            ?.postExposureEvent(view, 0)
    }

    /**
     * Same payload as trackExposure but without a position id, sent through postPageEvent on each
     * start tap.
     */
    private fun trackClick() {
        val trackData = mutableMapOf<String, String>()
        trackData["surl"] = infoData?.jump_url ?: ""
        trackData["infotitle"] = infoTitle ?: ""
        trackData["name"] = name ?: ""
        trackData["tasktype"] = "1"
        trackData["title"] = title ?: ""

        val flutterParam = mutableMapOf<String, String>()
        flutterParam["_cntvalue"] = cpm ?: ""

        AppContainer.getInstance()
            ?.trackProxy?.beginTracker()
            ?.setBizType("001")
            ?.setBlockId("121014155")
            ?.setKeyword("200001")
            ?.setSourceParam(trackData)
            ?.setCpm(flutterParam)
            ?.postPageEvent()

    }

}
