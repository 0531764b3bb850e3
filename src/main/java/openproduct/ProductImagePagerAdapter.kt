/*
 * Feeds a pager with one fragment per media model: a video fragment for type 1, otherwise an image
 * fragment. Every page gets the shared openGallery listener. setData swaps models, sku id and
 * listeners and refreshes, while clearFragments empties the list. Because getItemPosition always
 * returns POSITION_NONE, every refresh rebuilds all pages.
 */
package openproduct

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel
import com.quarinex.kwmodelvideoandimage.view.B2CVideo
import com.quarinex.kwmoduleopenness.fragment.OpennessImageFragment
import com.quarinex.kwmoduleopenness.fragment.OpennessVideoFragment

/**
 * 分享赚商品详情头图的页：视频在前、图片在后；点一张图从它开始看大图。
 */
class ProductImagePagerAdapter(fm: FragmentManager, private val activity: Activity) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var models: List<ProductImageOrVideoModel> = emptyList()
    private var skuId: String? = null
    private var videoListener: B2CVideo.OnB2cVideoViewListener? = null
    private var animationListener: AnimationImageActivity.VisibilityListener? = null

    /**
     * Opens the image viewer at the int stored under "position" in the click bundle, or at 0 when
     * the bundle is null. It passes a copy of the current model list.
     */
    private val openGallery = object : B2CVideo.OnCommonClickListener {
        override fun onCommonClick(bundle: Bundle?) {
            AnimationImageActivity.start(activity, bundle?.getInt("position") ?: 0, ArrayList(models), 0, false, true, 0)
        }
    }

    fun setData(
        models: List<ProductImageOrVideoModel>, skuId: String?, groupSpuRuleNo: String?,
        videoListener: B2CVideo.OnB2cVideoViewListener?, animationListener: AnimationImageActivity.VisibilityListener?
    ) {
        this.models = models
        this.skuId = skuId
        this.videoListener = videoListener
        this.animationListener = animationListener
        notifyDataSetChanged()
    }

    /** 放下所有页，头图不用了时调用 */
    fun clearFragments() {
        // With the list empty, the count drops to 0 and POSITION_NONE removes every existing page.
        models = emptyList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = models.size

    /**
     * Tells the pager that no old page keeps its place, so each one is destroyed and recreated
     * from the current models on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getItem(position: Int): Fragment {
        val model = models[position]
        // Type 1 is a video. Every other type is shown as an image with its position and the sku
        // id.
        return if (model.type == 1) OpennessVideoFragment.newInstance(model, videoListener, openGallery)
        else OpennessImageFragment.newInstance(position, skuId, model, openGallery, animationListener)
    }
}
