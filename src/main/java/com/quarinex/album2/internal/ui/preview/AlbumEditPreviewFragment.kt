/*
 * Shows the media list from the fragment arguments in a ViewPager2, starting at the requested
 * index, and keeps an "n/total" label in step with the selected page. Delete removes the current
 * item and finishes the activity once the list is empty. A drag-scale gesture fades the panels and
 * background, and it toggles VideoViews on the pages other than the current one. The adapter's
 * current media list goes back through SelectionSpec's resultList on back, on drag exit, or when
 * the list becomes empty.
 */
package com.quarinex.album2.internal.ui.preview

import viewext.ViewGroups
import album.media.adapter.PreviewPagerAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.SelectionSpec
import com.quarinex.album2.internal.ui.widget.dragview.AlbumDragScaleView
import com.quarinex.album2.internal.utils.AlbumTrackerUtils
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.base.exts.showToast

class AlbumEditPreviewFragment : KidBaseFragment() {

    private var ivBack: ImageView? = null
    private var tvCurIndex: TextView? = null
    private var viewPager: ViewPager2? = null
    private var viewAlbumBg: View? = null
    private var dragScaleView: AlbumDragScaleView? = null
    private var viewTopPanel: View? = null
    private var viewBottomPanel: View? = null

    companion object {
        /**
         * Callers put the list under "extra_edit_preview_media_list" and the start page under
         * "extra_edit_preview_current_index" in the bundle.
         */
        fun newInstance(bundle: Bundle?): AlbumEditPreviewFragment {
            val fragment = AlbumEditPreviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.album_fragment_edit_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mediaList = arguments?.getParcelableArrayList<Parcelable>("extra_edit_preview_media_list")
        ivBack = view.findViewById(R.id.iv_back)
        ivBack?.setOnClickListener { onBackClicked(it) }
        viewPager = view.findViewById(R.id.view_pager2)
        viewPager?.adapter = PreviewPagerAdapter(activity as FragmentActivity, mediaList)
        viewPager?.offscreenPageLimit = 1
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndex(position)
            }
        })
        // The index falls back to 0 when arguments are absent. tvCurIndex is looked up only after
        // setCurrentItem, so any page callback fired by setCurrentItem finds a null label. The
        // explicit updateIndex below is what sets the first label.
        val index = arguments?.getInt("extra_edit_preview_current_index", 0) ?: 0
        viewPager?.setCurrentItem(index, false)
        tvCurIndex = view.findViewById(R.id.tv_current_index)
        updateIndex(index)
        view.findViewById<ImageView>(R.id.iv_delete)?.setOnClickListener { onDeleteClicked(it) }
        viewAlbumBg = view.findViewById(R.id.view_album_bg)
        dragScaleView = view.findViewById(R.id.drag_core_view)
        dragScaleView?.setDragScaleListener(dragScaleListener)
        viewTopPanel = view.findViewById(R.id.view_top_panel)
        viewBottomPanel = view.findViewById(R.id.view_edit_bottom_panel)
    }

    private val dragScaleListener = object : AlbumDragScaleView.OnDragScaleListener {
        override fun onDragScale(alpha: Int) {
            // 将 204..255 映射为 0..1 的透明度
            val tempAlpha = alpha - 204
            // A drag alpha of 255 gives 51/51 = 1.0, 229 gives 25/51 ≈ 0.49, and anything below
            // 204 gives 0.
            var newAlpha = if (tempAlpha < 0) 0.0f else tempAlpha * 1.0f / 51
            viewTopPanel?.alpha = newAlpha
            viewBottomPanel?.alpha = newAlpha
            viewAlbumBg?.alpha = newAlpha
            // Hidden VideoViews show again only when the fade is fully opaque, which means a drag
            // alpha of exactly 255.
            if (newAlpha == 1.0f) {
                visibleVideoView(true)
            } else {
                visibleVideoView(false)
            }
        }

        // This only reports the result; it does not finish the activity, unlike the back and
        // delete paths.
        override fun onExit() {
            sendBackResult()
        }

    }

    private fun updateIndex(position: Int) {
        val adapter = viewPager?.adapter as? PreviewPagerAdapter
        // 显示的下标从 1 开始,且不超过总数
        val size = if ((position + 1 > (adapter?.itemCount ?: 0))) {
            position
        } else (position + 1)
        tvCurIndex?.text = "${size}/${adapter?.itemCount}"
    }

    private fun onBackClicked(view: View) {
        AlbumTrackerUtils.INSTANCE.reportClickEvent("", "", null)
        sendBackResult()
        activity?.finish()
    }

    private fun onDeleteClicked(view: View) {
        val adapter = viewPager?.adapter as? PreviewPagerAdapter
        // The takeIf keeps the index inside the adapter's range. A missing adapter counts as 0
        // items, so nothing is removed, but the click is still reported.
        val item = viewPager?.currentItem?.takeIf { ((adapter?.itemCount ?: 0) > it) }
        item?.let {
            // A non-null result from removeItem is treated as success. A null result shows the
            // failure toast.
            adapter?.removeItem(it)?.run {
                updateIndex(it)
                adapter?.notifyDataSetChanged()
            } ?: run {
                context?.run {
                    showToast(this, getString(R.string.album_edit_remove_fail_tip))
                }
            }
            // Once the last item is gone, the now-empty list is sent back before the activity
            // finishes.
            if (adapter?.itemCount == 0) {
                sendBackResult()
                activity?.finish()
            }
        }
        AlbumTrackerUtils.INSTANCE.reportClickEvent("", "", null)
    }

    fun sendBackResult() {
        val adapter = viewPager?.adapter as? PreviewPagerAdapter
        // If no resultList callback is set in SelectionSpec, the safe call skips it and nothing is
        // delivered.
        SelectionSpec.getInstance().resultList?.invoke(adapter?.getMediaList())
    }

    // 显示或隐藏非当前页中的 VideoView
    private fun visibleVideoView(isVisible: Boolean) {
        val childCount = viewPager?.childCount?.takeIf { it > 0 } ?: return
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0. The first visible
        // item of that RecyclerView is taken as the current page.
        val firstVisiblePosition = ((viewPager?.getChildAt(0) as? RecyclerView)?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        if (firstVisiblePosition > -1) {
            val visibleView = ((viewPager?.getChildAt(0) as? RecyclerView)?.layoutManager as? LinearLayoutManager)?.findViewByPosition(firstVisiblePosition)
            (viewPager?.getChildAt(0) as? RecyclerView)?.takeIf { it.childCount > 0 }?.run {
                ViewGroups.getAllChildren(this)?.forEach {
                    // The current page's view is skipped, so only the neighbouring pages that
                    // offscreenPageLimit 1 keeps attached have their VideoViews toggled.
                    if (visibleView != it && it is ViewGroup) {
                        handleVideoView(it, isVisible)
                    }
                }
            }
        }
    }

    /**
     * This walks the tree depth-first through nested ViewGroups. VideoView is not a ViewGroup, so
     * each child gets the second, separate check.
     */
    private fun handleVideoView(it: ViewGroup, isVisible: Boolean) {
        val childCount = it.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childAt = it.getChildAt(i)
                if (childAt is ViewGroup) {
                    handleVideoView(childAt, isVisible)
                }
                if (childAt is VideoView) {
                    if (isVisible) {
                        childAt.show()
                    } else {
                        childAt.hide()
                    }
                }
            }
        }
    }
}
