/*
 * Shows a swipeable pager of media items taken from the fragment arguments and links it to
 * callbacks held on the shared SelectionSpec singleton. Once the view exists, it reads the list
 * and start index, then installs an adapter whose tap callback toggles the widget state. Each
 * selected page position is reported through detailCallback. A delete listener is handed out
 * through detailActionCallBack so other code can remove pages. All of this setup runs only when
 * the context is a FragmentActivity.
 */
package com.quarinex.album2.internal.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import album.media.adapter.PreviewPagerAdapter
import app.album.listener.OnDetailPreviewActionListener
import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.entity.SelectionSpec
import com.quarinex.album2.internal.utils.AlbumConsts
import com.quarinex.component.base.KidBaseFragment

class AlbumDetailPreviewFragment : KidBaseFragment() {


    private var viewPager: ViewPager2? = null
    private var mediaList: MutableList<MediaItem>? = null
    private var curIndex = 0

    private val selectionSpec: SelectionSpec by lazy { SelectionSpec.getInstance() }


    /**
     * Starts true, so the first toggle asks for the widgets to be hidden.
     */
    private var showToolBar = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.album_fragment_detail_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaList = arguments?.getParcelableArrayList(AlbumConsts.EXTRA_EDIT_PREVIEW_MEDIA_LIST)
        // The elvis default covers a null arguments bundle, and getInt's default covers a missing
        // key.
        curIndex = arguments?.getInt(AlbumConsts.EXTRA_EDIT_PREVIEW_CURRENT_INDEX, 0) ?: 0
        viewPager = view.findViewById(R.id.view_pager2)
        (context as? FragmentActivity)?.apply {
            // The adapter's lambda runs handleWidget; mediaList may still be null here if no list
            // was stored.
            viewPager?.adapter = PreviewPagerAdapter(this, mediaList) {
                handleWidget()
            }

            viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectionSpec.detailCallback?.invoke(position)
                }
            })

            viewPager?.setCurrentItem(curIndex, false)

            // Removes the item only while the current page is still within the adapter's range
            val listener = object : OnDetailPreviewActionListener {
                override fun delete(position: Int) {
                    val adapter = viewPager?.adapter as? PreviewPagerAdapter
                    // With 3 items and the current page at 2, 3 > 2 and the removal runs; with an
                    // empty or missing adapter, 0 > 0 fails and nothing happens.
                    if ((adapter?.itemCount ?: 0) > (viewPager?.currentItem ?: 0)) {
                        adapter?.removeItem(position)
                        // Redraws every page, since positions after the removed item shift.
                        adapter?.notifyDataSetChanged()
                    }
                }
            }

            // If no callback is set on SelectionSpec, the listener is never handed out.
            selectionSpec.detailActionCallBack?.invoke(listener)


        }
    }

    /**
     * Sends the opposite of the current state, then flips it: the first call sends false and
     * stores false, and the next sends true.
     */
    private fun handleWidget() {
        if (showToolBar) {
            selectionSpec.detailShowWidgetCallBack?.invoke(false)
        } else {
            selectionSpec.detailShowWidgetCallBack?.invoke(true)
        }
        showToolBar = !showToolBar
    }

    companion object {

        /**
         * The list and start index are stored in the arguments, so a fragment the system recreates
         * keeps them, and are read in onViewCreated.
         */
        fun newInstance(list: MutableList<MediaItem>?, curIndex: Int): AlbumDetailPreviewFragment {
            return AlbumDetailPreviewFragment().apply {
                arguments = Bundle().apply {
                    // The copy is needed because the bundle takes an ArrayList; a null list is
                    // stored as null.
                    putParcelableArrayList(AlbumConsts.EXTRA_EDIT_PREVIEW_MEDIA_LIST, list?.let { ArrayList(it) })
                    putInt(AlbumConsts.EXTRA_EDIT_PREVIEW_CURRENT_INDEX, curIndex)
                }
            }
        }
    }
}
