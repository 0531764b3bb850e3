/*
 * Shows a full-screen preview of media passed in the fragment arguments. The screen has a back
 * button, an optional more menu that downloads the current item, and drag-to-dismiss. newInstance
 * attaches the bundle, and onViewCreated reads the list, start index and showMore flag, then
 * builds the pager and hooks up the drag view. Drag progress fades the top panel and background,
 * and a drag exit finishes the activity. A download goes from the more dialog through a storage
 * permission request to AlbumMediaUpDownloader, and the result appears as a toast.
 */
package com.quarinex.album2.internal.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import album.media.adapter.PreviewPagerAdapter
import album.upload.AlbumMediaUpDownloader
import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.ui.widget.KwWebPreviewDialog
import com.quarinex.album2.internal.ui.widget.dragview.AlbumDragScaleView
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.PermissionType
import com.quarinex.component.base.exts.requestKwPermission
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.base.exts.showToast

class AlbumWebPreviewFragment : KidBaseFragment() {

    private var viewPager: ViewPager2? = null
    private var viewAlbumBg: View? = null
    private var dragScaleView: AlbumDragScaleView? = null
    private var viewTopPanel: View? = null
    private var mediaList: MutableList<MediaItem>? = null

    companion object {
        /**
         * The bundle must carry the extra_edit_preview_* keys read in onViewCreated. A null bundle
         * yields an empty pager with the more button hidden.
         */
        fun newInstance(bundle: Bundle?): AlbumWebPreviewFragment {
            return AlbumWebPreviewFragment().also {
                it.arguments = bundle
            }
        }
    }

    private val dragScaleListener = object : AlbumDragScaleView.OnDragScaleListener {
        override fun onDragScale(progress: Int) {
            // progress 204-255 映射到 alpha 0-1，低于 204 时完全透明
            val alpha = if (progress - 204 < 0) 0f else (progress - 204) * 1.0f / 51
            viewTopPanel?.alpha = alpha
            viewAlbumBg?.alpha = alpha
        }

        // Dragging far enough to exit closes the whole activity, not just this fragment.
        override fun onExit() {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.album_fragment_web_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing list leaves mediaList null, which the adapter receives as is, and downloadImg
        // then returns early.
        mediaList = arguments?.getParcelableArrayList("extra_edit_preview_media_list")
        // The result defaults to true when the key is absent but is null when arguments is null,
        // so the more button shows only in the first case.
        val showMore = arguments?.getBoolean("extra_edit_preview_show_more", true)

        view.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener{ onBackClicked(it)}

        view.findViewById<ImageView>(R.id.iv_more)?.let { ivMore ->
            if (showMore == true) {
                ivMore.show()
                ivMore.setOnClickListener { onMoreClicked(it) }
            } else {
                ivMore.hide()
            }
        }

        viewPager = view.findViewById(R.id.view_pager2)
        viewPager?.adapter = PreviewPagerAdapter(activity as FragmentActivity, mediaList)
        // Only one neighbouring page on each side is kept alive.
        viewPager?.offscreenPageLimit = 1
        // Falls back to 0 when the key or the arguments are missing.
        val curIndex = arguments?.getInt("extra_edit_preview_current_index", 0) ?: 0
        viewPager?.setCurrentItem(curIndex, false)
        // 初始化拖拽组件
        viewAlbumBg = view.findViewById(R.id.view_album_bg)
        dragScaleView = view.findViewById(R.id.drag_core_view)
        dragScaleView?.setDragScaleListener(dragScaleListener)
        viewTopPanel = view.findViewById(R.id.view_top_panel)
    }

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    private fun onMoreClicked(view: View) {
        clickMore()
    }

    private fun clickMore() {
        activity?.supportFragmentManager?.let {
            // The dialog's callback triggers the download of whichever page is current when it
            // fires, not when the dialog opened.
            KwWebPreviewDialog.newInstance {
                downloadImg()
            }.show(it, null)
        }
    }

    /**
     * 下载当前图片
     */
    private fun downloadImg() {
        // The value -1 stands for a missing pager and stops the download.
        val currentPosition = viewPager?.currentItem ?: -1
        if (currentPosition < 0) return

        // Stops quietly if the index is outside the list or the item has no url.
        val mediaItem = mediaList?.getOrNull(currentPosition) ?: return
        val url = mediaItem.url ?: return
        val activity = activity ?: return

        // The download starts only from allowCallback. A denied permission does nothing and shows
        // no toast.
        activity.requestKwPermission(PermissionType.EXTERNAL_STORAGE, allowCallback = {
            AlbumMediaUpDownloader.getInstance().startSingleDownload(
                activity.application,
                url,
                { isSuccessful ->
                    showResult(activity, isSuccessful)
                }
            )
        })
    }

    /**
     * Shows a toast for success or for failure. The download callback decides which by passing its
     * success flag.
     */
    private fun showResult(activity: FragmentActivity, result: Boolean) {
        if (result) {
            showToast(activity, "下载成功")
        } else {
            showToast(activity, "下载失败")
        }
    }
}
