package com.example.kwmodulesearch.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity
import com.example.kwmodulesearch.model.SearchBaiKeResModel
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.hideView
import com.quarinex.component.base.exts.isViewVisible
import com.quarinex.component.base.exts.setOnClick
import com.quarinex.component.base.exts.showView
import com.quarinex.component.glide.GlideImageLoader
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import app.search.track.SearchUtils

class SearchBaiKeBubbleView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * The model held for the click handler and for the non-null guards in kwShow and kwHide.
     */
    private var mSearchBaiKeResModel: SearchBaiKeResModel? = null
    private var bubbleView: View? = null
    private var baike_tip_tv: TextView? = null
    private var baike_iv: ImageView? = null
    private var appearAnimal: ValueAnimator? = null
    /**
     * Set on the first kwShow, so the widen-then-shrink animation runs only once per view
     * instance, even across later hide and show calls.
     */
    private var has_show = false
    /**
     * Scales the tip text width by the animator's current fraction. The full width is captured
     * once, on the first frame, and reused so that shrinking never compounds. For example, a full
     * width of 300 at fraction 0.5 gives 150.
     */
    private fun updateBubbleWidth(
        totalTipWidth: Ref.IntRef, searchBaiKeBubbleView: SearchBaiKeBubbleView,
        animator: ValueAnimator
    ) {
        if (totalTipWidth.element < 0) {
            totalTipWidth.element = baike_tip_tv?.width ?: 1
        }
        baike_tip_tv?.width = (totalTipWidth.element * (animator.animatedValue as Float)).toInt()
        // A relayout on every frame lets the frame track the changing text width.
        requestLayout()
    }

    init {
        val layout = R.layout.search_layout_baike_bubble
        bubbleView = LayoutInflater.from(context).inflate(layout, this)
        baike_tip_tv = bubbleView?.findViewById<TextView?>(R.id.baike_tip_tv)
        baike_iv = bubbleView?.findViewById<ImageView?>(R.id.baike_iv)
        bubbleView?.hideView()
        // Runs from 0 to 1 over 200 ms; the later reverse() runs it back down to 0.
        appearAnimal = ValueAnimator.ofFloat(0f, 1f).setDuration(200)
        // Shared by every update callback; -1 means the full width has not been measured yet.
        val totalTipWidth = Ref.IntRef()
        totalTipWidth.element = -1
        appearAnimal?.addUpdateListener { animator ->
            updateBubbleWidth(
                totalTipWidth,
                this@SearchBaiKeBubbleView,
                animator as ValueAnimator
            )
        }
    }

    fun setData(searchBaiKeResModel: SearchBaiKeResModel?) {
        val resultType = searchBaiKeResModel?.data?.result_type
        this.mSearchBaiKeResModel = searchBaiKeResModel
        // The model is stored before this check, so a model without a result still lets kwShow
        // proceed but binds no text, image or click.
        val result = searchBaiKeResModel?.data?.result ?: return
        // resultType 1 uses the result's own icon, text and link; any other value, including null,
        // takes the second branch.
        if (resultType == 1) {
            //推广
            GlideImageLoader.load(context, result.icon, baike_iv)
            baike_tip_tv?.text = result.text
            bubbleView?.setOnClick {
                result.jump_url?.apply {
                    // A null or blank jump_url makes the click do nothing.
                    if (!isBlank()) SearchUtils.openUrl(
                        it.context,
                        this
                    )
                }
            }
        } else {
            baike_tip_tv?.text = result.sub_title
            //百科
            GlideImageLoader.load(
                context,
                "https://img.example/2c1d9c80-3b1a-11ed-9460-63bcb06cb25c_size_78x78",
                baike_iv
            )
            bubbleView?.setOnClick {
                // The click is ignored unless the context is a KwMixedSearchResultActivity; a
                // missing id is sent as an empty string.
                val activity = context as? KwMixedSearchResultActivity ?: return@setOnClick
                activity.openDetail(
                    11, mSearchBaiKeResModel?.data?.result?.id?.toString() ?: ""
                )
            }
        }
    }

    fun reset() {
    }

    fun kwShow() {
        if (mSearchBaiKeResModel == null) return
        // Makes repeated show calls no-ops while the bubble is visible.
        if (bubbleView?.isViewVisible() == true) return
        bubbleView?.showView()
        if (has_show == false) {
            has_show = true
            //1.开始执行动画
            baike_iv?.doOnPreDraw {
                // Waiting for pre-draw ensures the text view has been laid out, so the first
                // animation frame reads a measured width.
                appearAnimal?.start()
            }
            //2.延时3s执行动画反转
            ((context) as? KidBaseActivity)?.lifecycleScope?.launchWhenResumed {
                // Runs only if the context is a KidBaseActivity; otherwise the text stays
                // expanded. The coroutine is suspended while the activity is not resumed.
                delay(3000)
                appearAnimal?.reverse()
            }
        }
    }

    fun kwHide() {
        if (mSearchBaiKeResModel == null) return
        // Skips hiding when the bubble is already hidden.
        if (bubbleView?.isViewVisible() == false) return
        bubbleView?.hideView()
    }
}
