/*
 * Keeps the current media selection as one shared instance, grouped by add date, and serves it to
 * callers by group index and item index. mediaSelected rebuilds the groups and carries over each
 * group's modify date from an earlier group with the same create date. The other methods then
 * read, edit or delete those same groups, so indexes shift whenever a group or item is removed.
 * Several readers return Gson JSON under a "data" key. formatMediaPath hands back a file path,
 * first producing a video cover on an IO thread when the item is a video.
 */
package com.quarinex.album2.internal.entity

import android.content.Context
import android.text.format.DateUtils
import com.google.gson.Gson
import com.quarinex.album2.internal.utils.AlbumMediaUtils
import com.quarinex.component.base.exts.launchCoroutine
import com.quarinex.component.eventbus.EventBusHelper
import event.MediaDeleteEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class MediaSelectionManager private constructor() {

    private val groupItems = mutableListOf<MediaItemGroup>()

    companion object{
        // The synchronized lazy builds the single instance on the first getInstance call, even if
        // several threads make that call at once.
        private val manager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){ MediaSelectionManager() }
        fun getInstance(): MediaSelectionManager {
            return manager
        }
    }

    fun mediaSelected(items: List<MediaItem>?) {
        val groups = mutableListOf<MediaItemGroup>()
        // Items are sorted newest first, and groupBy keeps the order in which keys first appear,
        // so the groups come out in descending add date. A null list yields no groups, which
        // empties the manager.
        items?.sortedByDescending { it.addDate }?.groupBy { it.addDate }?.forEach {
            val addDate = it.key
            groups.add(MediaItemGroup(addDate, addDate, it.value.toMutableList()))
        }
        // If the old groups had createDate "A" with modifyDate "B", a new group whose createDate
        // is "A" starts with modifyDate "B" instead of "A".
        groups.forEach { new ->
            val listHit = groupItems.find { it.createDate == new.createDate }
            if (listHit != null) {
                new.modifyDate = listHit.modifyDate
            }
        }
        groupItems.clear()
        groupItems.addAll(groups)
    }

    /**
     * Returns the live list, so callers see and can change the stored groups.
     */
    fun getMediaGroup() = groupItems

    /**
     * There is no bounds check, so an index out of range throws.
     */
    fun queryMediaByGroupIndex(groupIndex: Int): MutableList<MediaItem> {
        return groupItems[groupIndex].itemList
    }

    fun updateMediaByGroup(groupIndex: Int, mediaItems: MutableList<MediaItem>) {
        groupItems[groupIndex].itemList = mediaItems
    }

    fun updateMediaModifyDate(groupIndex: Int, modifyDate: String) {
        // An index out of range is ignored.
        if (groupItems.size > groupIndex) {
            groupItems[groupIndex].modifyDate = modifyDate
        }
    }

    fun updateMediaData(mediaItems: MutableList<MediaItem>) {
        // Only items whose contentUri string appears among the given items are kept; afterwards,
        // any group left empty is dropped.
        val mediaUuid = mediaItems.map {
            it.contentUri?.toString()
        }
        groupItems.forEach {
            it.itemList.removeAll MediaUrlFilter@{ info ->
                return@MediaUrlFilter !mediaUuid.contains(info.contentUri?.toString())
            }
        }
        groupItems.removeAll {
            return@removeAll it.itemList.isEmpty()
        }
    }

    fun getMediaList(): MutableList<MediaItem> {
        val mediaList = mutableListOf<MediaItem>()
        groupItems.forEach {
            // each item carries its group's modify date
            it.itemList.forEach { info ->
                info.description = it.modifyDate
            }
            // The stored item objects are added themselves, so the description set above stays on
            // them.
            mediaList.addAll(it.itemList)
        }
        return mediaList
    }

    fun getMediaSizeBeforeIndex(secIndex: Int): Int {
        // With group sizes [3, 2] and secIndex 1 the result is 3. An index at or past the group
        // count gives 0.
        if (groupItems.size <= secIndex) {
            return 0
        }
        val mediaSize = groupItems.subList(0, secIndex).flatMap { it.itemList }
        return mediaSize.size
    }

    fun getMediaCreateDateStr(): String {
        return Gson().toJson(mutableMapOf("data" to groupItems.map { it.createDate }
            .toMutableList()))
    }

    fun getMediaModifyDateStr(): String {
        return Gson().toJson(mutableMapOf("data" to groupItems.map { it.modifyDate }
            .toMutableList()))
    }

    fun formatGroupCount(): String {
        val mapList = mutableListOf<MutableMap<String, String>>()
        groupItems.forEach {
            // With groups of 3 and 1 items this builds {"data":[{"count":"3"},{"count":"1"}]}.
            mapList.add(mutableMapOf("count" to "${it.itemList.size}"))
        }
        return Gson().toJson(mutableMapOf("data" to mapList))
    }

    fun formatGroupMediaDesc(context: Context, groupIndex: Int): String {
        val videoList = mutableListOf<MutableMap<String, String>>()
        groupItems[groupIndex].itemList.forEach {
            if (it.isVideo()) {
                // The duration is divided by 1000 before formatting, so a value of 75000 is shown
                // as "01:15".
                videoList.add(mutableMapOf(
                    "mediaType" to "1",
                    "videoDuration" to DateUtils.formatElapsedTime(it.duration / 1000)
                ))
            } else {
                videoList.add(mutableMapOf("mediaType" to "0"))
            }
        }
        val location = AlbumMediaUtils.getSelectedLocation(context,groupItems[groupIndex].itemList)
        // The two location values are written in reverse order, index 1 first; a null location
        // becomes an empty string.
        val locationStr = if (location == null) null else "${location[1]},${location[0]}"
        val mediaLocation = locationStr ?: ""
        return Gson().toJson(mutableMapOf("data" to videoList, "location" to mediaLocation))
    }

    fun deleteSpecialItem(groupIndex: Int, mediaIndex: Int) {
        if (groupItems.size > groupIndex
            && groupItems[groupIndex].itemList.size > mediaIndex
        ) {
            groupItems[groupIndex].itemList.removeAt(mediaIndex)
            if (groupItems[groupIndex].itemList.isEmpty()) {
                // Removing a group shifts every later group index down by one.
                groupItems.removeAt(groupIndex)
            }
            EventBusHelper.post(MediaDeleteEvent())
        }
    }

    fun formatMediaPath(
        context: Context,
        groupIndex: Int,
        mediaIndex: Int,
        callback: ((String?) -> Unit)?
    ) {
        if (groupItems.size > groupIndex
            && groupItems[groupIndex].itemList.size > mediaIndex
        ) {
            val file = groupItems[groupIndex].itemList[mediaIndex]
            if (file.isVideo()) {
                getVideoCoverPath(context,groupIndex, mediaIndex, callback)
            } else {
                // An image path is delivered through a Main-dispatcher coroutine. The out-of-range
                // branch instead calls back directly on the caller's thread.
                CoroutineScope(Dispatchers.Main).launchCoroutine {
                    callback?.invoke(file.localPath)
                }
            }
        } else {
            callback?.invoke(null)
        }
    }

    /**
     * If either index is out of range, the callback is never invoked.
     */
    private fun getVideoCoverPath(context: Context?, groupIndex: Int, mediaIndex: Int, callback: ((String?) -> Unit)?) {
        if (groupItems.size > groupIndex
            && groupItems[groupIndex].itemList.size > mediaIndex
        ) {
            // The item is taken once here, before the IO step, so later list changes do not affect it.
            val item = groupItems[groupIndex].itemList[mediaIndex]
            CoroutineScope(SupervisorJob()).launchCoroutine {
                val coverPath = withContext(Dispatchers.IO) {
                    val bitmap = AlbumMediaUtils.getVideoSpecialFrameByUri(
                        context,
                        item.contentUri
                    )
                    if (bitmap == null) {
                        null
                    } else {
                        AlbumMediaUtils.saveBmpToFile(context, bitmap)
                    }
                }
                // When no frame or file is produced, the callback receives null.
                withContext(Dispatchers.Main) {
                    if (coverPath != null) {
                        // The saved cover path is stored on the item on the Main thread before the
                        // callback runs.
                        item.thumbnailUrl = coverPath
                    }
                    callback?.invoke(coverPath)
                }
            }
        }
    }

}
