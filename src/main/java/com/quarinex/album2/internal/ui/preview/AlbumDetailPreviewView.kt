/*
 * Shows a swipeable pager of media items and connects it to callbacks held on the SelectionSpec
 * singleton. Page changes report the selected index, taps toggle the visibility of outside
 * widgets, and a delete listener is handed out through detailActionCallBack so outside code can
 * remove pages. Nothing is wired unless the context is a FragmentActivity, so in any other context
 * the pager stays empty.
 */
package com.quarinex.album2.internal.ui.preview

import album.media.adapter.PreviewPagerAdapter
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.album.listener.OnDetailPreviewActionListener
import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.entity.SelectionSpec

class AlbumDetailPreviewView @JvmOverloads constructor(
    context: Context,
    private val mediaList: MutableList<MediaItem>?,
    private val curIndex: Int = 0,
    private val bottomHeight: Int = 0
) : ConstraintLayout(context) {

    private var viewPager: ViewPager2? = null

    private val selectionSpec by lazy {
        SelectionSpec.getInstance()
    }

    /**
     * Holds whether the widgets are currently shown. It stays false while initView runs and
     * becomes true only after setup, so the first tap reports hide.
     */
    private var showToolBar = false

    init {
        inflate(context, R.layout.album_fragment_detail_preview, this)
        initView()
        showToolBar = true;
    }

    private fun initView() {
        viewPager = findViewById(R.id.view_pager2)
        // PreviewPagerAdapter needs a FragmentActivity, so the adapter and every callback below
        // depend on this check.
        if (context is FragmentActivity) {
            // 点击页面时切换控件的显示状态
            viewPager?.adapter = PreviewPagerAdapter((context as FragmentActivity), mediaList, bottomHeight) {
                handleWidget()
            }
            viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectionSpec.detailCallback?.invoke(position)
                }
            })

            // Jumps to the start page without animation. An out-of-range curIndex is left for
            // ViewPager2 to clamp.
            viewPager?.setCurrentItem(curIndex, false)
            viewPager?.offscreenPageLimit = 3

            // Gives outside code a handle for deleting pages. The handle is passed only if
            // detailActionCallBack is set when this view is built.
            selectionSpec.detailActionCallBack?.invoke(object : OnDetailPreviewActionListener {

                override fun delete(curPosition: Int) {
                    val adapter = viewPager?.adapter as? PreviewPagerAdapter
                    val currentItem = viewPager?.currentItem ?: return

                    (adapter?.getItemCount()?: 0).takeIf { it > currentItem }?.let {
                        // This runs only when the item count exceeds the pager's current index, so
                        // with 3 items and current page 2 it proceeds. It removes the item at
                        // curPosition, which may differ from currentItem, and then rebinds all
                        // pages.
                        adapter?.removeItem(curPosition)
                        adapter?.notifyDataSetChanged()
                    }

                }
            })

        }
    }

    /**
     * Each tap reports the opposite of the current state and then flips it, so taps alternate
     * between false and true.
     */
    private fun handleWidget() {

        if (showToolBar) {
           selectionSpec.detailShowWidgetCallBack?.invoke(false)
        } else {
           selectionSpec.detailShowWidgetCallBack?.invoke(true)
        }
        showToolBar = !showToolBar
    }
}
