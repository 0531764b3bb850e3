/*
 * Shows a goods card. show copies the info into fields and derives the window gravity from the
 * info's position; onViewCreated fills the picture, title and content, then lets bindLink make the
 * whole card the tap target.
 */
package com.quarinex.component.viewmodel.instantpop

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quarinex.component.R
import com.quarinex.component.glide.GlideImageLoader

/** The goods pop-up: the product's picture, title and text at its position; a tap opens the product. */
class HomeInstantDtcImageTextPopDialog : HomeInstantDtcBaseDialog() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            goodInfo: HomeInstantGoodInfo?,
            scene: String?,
            adType: String?,
            touchType: String?,
            cpm: String?,
        ) {
            val dialog = HomeInstantDtcImageTextPopDialog()
            dialog.goodInfo = goodInfo
            dialog.scene = scene
            dialog.adType = adType
            dialog.touchType = touchType
            // gravityOf maps position 1 to TOP, 3 to BOTTOM and anything else to CENTER, and a
            // null goodInfo also gives CENTER. So a position of 3 puts the full-width card at the
            // bottom of the screen.
            dialog.arguments = Bundle().apply { putInt("gravity", goodInfo?.popPosition() ?: Gravity.CENTER) }
            dialog.show2(fragmentManager, HomeInstantDtcImageTextPopDialog::class.java.name)
        }
    }

    private var goodInfo: HomeInstantGoodInfo? = null
    private var scene: String? = null
    private var adType: String? = null
    private var touchType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.layout_home_instant_image_text_pop_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val link = goodInfo?.redirecturl
        GlideImageLoader.load(view.context, goodInfo?.picUrl, view.findViewById(R.id.iv_image))
        view.findViewById<TextView>(R.id.tv_title).text = goodInfo?.title
        view.findViewById<TextView>(R.id.tv_content).text = goodInfo?.content
        // Passing the root view as the target makes a tap anywhere on the card open the link.
        // iv_close has its own click listener, so its taps close the dialog without opening the
        // link.
        bindLink(view, view, scene, adType, touchType, link)
    }
}
