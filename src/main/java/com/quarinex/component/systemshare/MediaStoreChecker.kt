/*
 * Checks whether the media collection at a given URI already holds an item whose display name
 * equals the one in the supplied ContentValues. It returns the content URI of the oldest such
 * item, or null if there is none. It runs one ContentResolver query and builds the result from the
 * matched row's _ID.
 */
package com.quarinex.component.systemshare

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore

object MediaStoreChecker {
    /**
     * 检测相册中是否已存在同名文件
     * @param contentUri 目标URI (图片/视频)
     * @param resolver ContentResolver实例
     * @param contentValues 包含文件信息的ContentValues
     * @param isVideo 是否为视频文件
     * @return 已存在的文件URI，不存在则返回null
     */
    fun checkAlbumFileExists(
        contentUri: Uri,
        resolver: ContentResolver,
        contentValues: ContentValues,
        isVideo: Boolean = false
    ): Uri? {
        val displayName = if (isVideo) {
            contentValues.getAsString(MediaStore.Video.Media.DISPLAY_NAME)
        } else {
            contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME)
        }

        val selection = when {
            isVideo -> "${MediaStore.Video.Media.DISPLAY_NAME} = ?"
            else -> "${MediaStore.Images.Media.DISPLAY_NAME} = ?"
        }

        val selectionArgs = mutableListOf<String>().apply {
            // Because apply is inline, this return exits checkAlbumFileExists itself, so a missing
            // display name yields null without running any query.
            displayName?.let { add(it) } ?: return null
        }.toTypedArray()

        var existingFile: Uri? = null

        // Sorting by DATE_ADDED ascending puts the earliest added match in the first row, and a
        // null cursor leaves the result null.
        resolver.query(
            contentUri,
            arrayOf(MediaStore.MediaColumns._ID),
            selection,
            selectionArgs,
            MediaStore.MediaColumns.DATE_ADDED
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val id = cursor.getLong(idIndex)
                // Appends the row id as a path segment; for example, id 42 under the images
                // collection URI gives that URI followed by /42.
                existingFile = contentUri.buildUpon().appendPath(id.toString()).build()
            }
        }

        return existingFile
    }
}
