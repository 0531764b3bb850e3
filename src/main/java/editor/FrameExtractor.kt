package editor

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

/** A video's length and its frames, read with the platform's metadata retriever. */
class FrameExtractor {
    /** The frame at index × stepUs microseconds, scaled to width × height; null when unreadable. */
    fun getFrameAt(videoPath: String?, index: Int, stepUs: Int, width: Int, height: Int): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            val frame = retriever.getFrameAtTime(index.toLong() * stepUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            if (frame == null || width <= 0 || height <= 0) frame else Bitmap.createScaledBitmap(frame, width, height, true)
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }

    companion object {
        /** Milliseconds; 0 when the file can't be read. */
        @JvmStatic
        fun getDuration(videoPath: String?): Int {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(videoPath)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
            } catch (e: RuntimeException) {
                0
            } finally {
                retriever.release()
            }
        }
    }
}
