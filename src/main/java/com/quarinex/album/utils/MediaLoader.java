/*
 * Builds album folder lists and media item lists from the Android MediaStore and hands them to a
 * LoadCallback. loadMedia registers a LoaderManager loader keyed by media type. When its cursor
 * arrives, onLoadFinished picks the grouped-row reader before Android Q or the counting bucket
 * reader from Q on, and each reader ends with one folders callback. loadFolderPhotos and
 * loadAllPhotos run AsyncTasks on the thread pool that read rows off the main thread and publish
 * photos in batches through onPhotosLoaded. reloadAll destroys both loaders so the next loadMedia
 * call queries afresh instead of reusing cached results.
 */
package com.quarinex.album.utils;

import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.album.model.AlbumFolder;
import com.quarinex.album.model.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MediaLoader {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final String ALL_FOLDER_ID = "all_folder";
    public static final String ALL_VIDEO_FOLDER_ID = "all_video_folder";
    /**
     * Excludes GIFs; the folder query and the all-media query for images both use this filter.
     */
    public static final String IMAGE_SELECTION = MediaStore.MediaColumns.MIME_TYPE + " != 'image/gif'";
    /**
     * Keeps video MIME types whose duration column does not exceed MAX_VIDEO_DURATION. The
     * constant is a compile-time value, so referring to it above its declaration is legal.
     */
    public static final String VIDEO_SELECTION = MediaStore.MediaColumns.MIME_TYPE + " like 'video/%' and " + MediaStore.Video.Media.DURATION + " <= " + (MediaLoader.MAX_VIDEO_DURATION);
    //视频最大时长
    private static final int MAX_VIDEO_DURATION = 60 * 1000 * 1000;
    /**
     * The tasks read columns by position: 0 id, 1 path, 3 date added, 4 duration, 6 and 7
     * coordinates. getImageProjection keeps the same order and names, so one set of positions
     * reads either kind.
     */
    private static final String[] VIDEO_PROJECTION = {
            BaseColumns._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE
    };
    /**
     * Used before Q with the GROUP BY selection: count(1), aliased as length, gives each bucket's
     * row count, which readImageRows reads back under the name length.
     */
    final String[] IMAGE_BUCKET_COUNT_PROJECTION = {
            "count(1) " + "length",
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE
    };
    /**
     * Used from Q on: one row per image, with bucket counts tallied in Java by readImageBuckets.
     */
    final String[] IMAGE_BUCKET_PROJECTION = {
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE
    };
    /**
     * Video form of the grouped projection; readVideoRows reads the count back through the length
     * alias.
     */
    final String[] VIDEO_BUCKET_COUNT_PROJECTION = {
            "count(1) " + "length",
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE
    };
    /**
     * Video form of the per-row projection, counted in Java by readVideoBuckets.
     */
    final String[] VIDEO_BUCKET_PROJECTION = {
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE
    };
    /**
     * Supplies both the LoaderManager and the ContentResolver for every query; the callback
     * receives every result.
     */
    private FragmentActivity activity;
    private LoadCallback callback;

    public MediaLoader(FragmentActivity activity, LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Before API 29 the images table is queried without a duration column, so the constant "0 as
     * duration" fills that slot. This keeps eight columns in the same order and with the same
     * names as VIDEO_PROJECTION, which the merged cursor and the index-based reads rely on.
     */
    public static String[] getImageProjection() {
        if (Build.VERSION.SDK_INT >= 29) {
            String[] projection = {
                    BaseColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DURATION,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.Images.Media.LATITUDE,
                    MediaStore.Images.Media.LONGITUDE
            };
            return projection;
        } else {
            String[] projection = {
                    BaseColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    "0 as " + MediaStore.Images.Media.DURATION,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.Images.Media.LATITUDE,
                    MediaStore.Images.Media.LONGITUDE
            };
            return projection;
        }
    }


    private boolean isPreQ() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * 加载所有的媒体文件夹 type{@link #TYPE_IMAGE}: 图片文件加 {@link #TYPE_VIDEO}: 视频文件加载
     *
     * @param type 加载文件夹类型
     */
    public void loadMedia(int type) {
        // The loader id is the media type, so the switch below maps 0 to images and 1 to videos.
        // If a loader with this id already exists, initLoader reuses it and redelivers its last
        // cursor without calling onCreateLoader again.
        activity.getSupportLoaderManager().initLoader(type, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                CursorLoader loader;
                switch (id) {
                    case TYPE_IMAGE:
                        // Before Q the selection relies on the provider wrapping it in
                        // parentheses: it closes that parenthesis and appends GROUP BY bucket,
                        // yielding one row per folder with its count. From Q on the plain filter
                        // returns every image and counting happens in readImageBuckets.
                        loader = new CursorLoader(activity,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                isPreQ() ? IMAGE_BUCKET_COUNT_PROJECTION : IMAGE_BUCKET_PROJECTION,
                                isPreQ() ? (MediaStore.MediaColumns.MIME_TYPE + " != 'image/gif'" + ") " + "GROUP BY (" + MediaStore.Video.Media.BUCKET_ID) : (MediaStore.MediaColumns.MIME_TYPE + " != 'image/gif'"),
                                null,
                                MediaStore.Images.Media.DATE_ADDED + " DESC"
                        );
                        // Limits redelivery after content changes to at most once per 1000 ms.
                        loader.setUpdateThrottle(1000);
                        break;
                    case TYPE_VIDEO:
                        // Same grouped-versus-plain split as the image case, using the video
                        // filter and the video projections.
                        loader = new CursorLoader(activity,
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                isPreQ() ? VIDEO_BUCKET_COUNT_PROJECTION : VIDEO_BUCKET_PROJECTION,
                                isPreQ() ? (MediaStore.MediaColumns.MIME_TYPE + " like 'video/%' and " + MediaStore.Video.Media.DURATION + " <= " + (MAX_VIDEO_DURATION) + ") GROUP BY (" + MediaStore.Video.Media.BUCKET_ID) : (MediaStore.MediaColumns.MIME_TYPE + " like 'video/%' and " + MediaStore.Video.Media.DURATION + " <= " + (MAX_VIDEO_DURATION)),
                                null,
                                MediaStore.Video.Media.DATE_ADDED + " DESC"
                        );
                        loader.setUpdateThrottle(1000);
                        break;
                    default:
                        // An id other than the two types gets no loader.
                        return null;
                }
                return loader;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // Dispatches on the loader id and on the same API-level test used to build the
                // query, so each cursor shape reaches the reader that expects it.
                if (loader.getId() == TYPE_IMAGE) {
                    if (isPreQ()){
                        readImageRows(data);
                    }else {
                        readImageBuckets(data);
                    }
                } else if (loader.getId() == TYPE_VIDEO) {
                    if (isPreQ()){
                        readVideoRows(data);
                    }else {
                        readVideoBuckets(data);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }

        });
    }

    /**
     * Reads the grouped pre-Q cursor, where each row is already one bucket. Each row becomes a
     * folder directly, with its count from the length alias and the row's id and path as cover,
     * and imageCount is the sum of those counts. A null or empty cursor still triggers the
     * callback with an empty list and 0.
     */
    private void readImageRows(Cursor cursor) {
        ArrayList<AlbumFolder> result = new ArrayList<>();
        int imageCount = 0;
        if (cursor != null && cursor.getCount() > 0) {
            // The loader may redeliver the same cursor, so rewind to before the first row before
            // iterating.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int bucket_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                String contentId = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));

                AlbumFolder folder = new AlbumFolder();
                folder.id = String.valueOf(bucket_id);
                folder.name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                folder.coverUri = contentId;
                folder.coverPath = path;
                folder.count = cursor.getInt(cursor.getColumnIndex("length"));
                folder.mediaType = TYPE_IMAGE;
                result.add(folder);
                imageCount += folder.count;//数量相加
            }
        }
        callback.onImageFoldersLoaded(result, imageCount);
    }

    /**
     * Makes two passes over the per-image cursor. The first pass tallies rows per bucket id; the
     * second emits one folder per bucket from the first row it meets, which is the newest because
     * the loader sorts by date added descending. Example: rows in buckets 7, 7, 9 give counts
     * {7:2, 9:1}, then folders 7 (count 2) and 9 (count 1), and imageCount 3.
     */
    private void readImageBuckets(Cursor cursor){
        ArrayList<AlbumFolder> result = new ArrayList<>();
        int imageCount = 0;
        Map<Long, Long> countMap = new HashMap<>();
        if(cursor != null && cursor.moveToFirst()){
            do {
                Long bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                Long currentCount = countMap.get(bucketId);
                long  count = 0;
                if(currentCount != null) count = currentCount;
                countMap.put(bucketId, count + 1);
            } while(cursor.moveToNext());
        }
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            HashSet<Long> picturesSet = new HashSet<>();
            do {
                Long bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                if (!picturesSet.contains(bucketId)) {//保证只取每个文件夹的第一中图片,避免重复
                    int bucket_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    String contentId = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));

                    AlbumFolder folder = new AlbumFolder();
                    folder.id = String.valueOf(bucket_id);
                    folder.name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    folder.coverUri = contentId;
                    folder.coverPath = path;
                    // Converts the Long tally to int through its decimal string.
                    folder.count = Integer.parseInt(String.valueOf(countMap.containsKey(bucketId) ? countMap.get(bucketId) : 1));
                    folder.mediaType = TYPE_IMAGE;
                    result.add(folder);
                    picturesSet.add(bucketId);
                    imageCount += folder.count;//数量相加
                }
            } while (cursor.moveToNext());
        }
        callback.onImageFoldersLoaded(result, imageCount);
    }

    /**
     * 查询本地视频存取情况
     */
    private void readVideoRows(Cursor videoCursor) {
        // Video counterpart of readImageRows for the grouped pre-Q cursor; reports through
        // onVideoFoldersLoaded.
        ArrayList<AlbumFolder> result = new ArrayList<>();
        int videoCount = 0;
        if (videoCursor != null && videoCursor.getCount() > 0) {
            videoCursor.moveToPosition(-1);
            while (videoCursor.moveToNext()) {
                int bucket_id = videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String contentId = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                String path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));

                AlbumFolder folder = new AlbumFolder();
                folder.id = String.valueOf(bucket_id);
                folder.name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                folder.coverUri = contentId;
                folder.coverPath = path;
                folder.count = videoCursor.getInt(videoCursor.getColumnIndex("length"));
                folder.mediaType = TYPE_VIDEO;
                result.add(folder);
                videoCount += folder.count;//数量相加
            }
        }
        callback.onVideoFoldersLoaded(result, videoCount);
    }

    /**
     * Video counterpart of readImageBuckets. Its first pass rewinds with moveToPosition(-1)
     * instead of moveToFirst, which has the same effect of visiting every row.
     */
    private void readVideoBuckets(Cursor data){
        ArrayList<AlbumFolder> result = new ArrayList<>();
        int videoCount = 0;
        Map<Long, Long> countMap = new HashMap<>();
        if (data != null) {
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                Long bucketId = data.getLong(data.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                Long currentCount = countMap.get(bucketId);
                long  count = 0;
                if(currentCount != null) count = currentCount;
                countMap.put(bucketId, count + 1);
            }
        }
        if (data != null && data.getCount() > 0 && data.moveToFirst()) {
            //循环得到所有视频文件夹
            HashSet<Long> videoSet = new HashSet<>();
            do {
                Long bucketId = data.getLong(data.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                if (!videoSet.contains(bucketId)) {
                    int bucket_id = data.getInt(data.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String contentId = data.getString(data.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    String path = data.getString(data.getColumnIndex(MediaStore.Files.FileColumns.DATA));

                    AlbumFolder folder = new AlbumFolder();
                    folder.id = String.valueOf(bucket_id);
                    folder.name = data.getString(data.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    folder.coverUri = contentId;
                    folder.coverPath = path;
                    folder.count = Integer.parseInt(String.valueOf(countMap.containsKey(bucketId) ? countMap.get(bucketId) : 1));
                    folder.mediaType = TYPE_VIDEO;
                    result.add(folder);
                    videoSet.add(bucketId);
                    videoCount += folder.count;//数量相加
                }
            } while (data.moveToNext());
        }
        callback.onVideoFoldersLoaded(result, videoCount);
    }

    /**
     * 加载指定的照片的方法
     *
     * @param folderId 文件夹Id
     * @param type     {@link #TYPE_IMAGE} :加载图片  ；{@link #TYPE_VIDEO} : 加载视频
     * @return AsyncTask
     */
    public AsyncTask loadFolderPhotos(String folderId, int type) {

        // Parameters travel as strings: the type is stringified so FolderLoadTask can compare it
        // with "1", the TYPE_VIDEO value. Running on the thread pool lets this task run alongside
        // other tasks instead of queueing on the serial default executor.
        return new FolderLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{folderId, type + ""});
    }

    /**
     * 加载所有的图片的方法
     *
     * @return AsyncTask
     */
    public AsyncTask loadAllPhotos() {
        // Same thread-pool execution as loadFolderPhotos; results arrive through onPhotosLoaded
        // and then onComplete.
        return new PhotoLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 图片加载完成的回调
     */
    public interface LoadCallback {

        /**
         * Called once per loader delivery, with one folder per image bucket and the sum of their
         * counts.
         */
        void onImageFoldersLoaded(ArrayList<AlbumFolder> list, int imageCount);

        void onVideoFoldersLoaded(ArrayList<AlbumFolder> list, int videoCount);

        /**
         * Called on the main thread with each batch from either task, and a batch may be empty.
         * Callers must accumulate the batches themselves.
         */
        void onPhotosLoaded(ArrayList<Photo> photos);

        /**
         * Only PhotoLoadTask calls this, after its last batch; FolderLoadTask never does.
         */
        void onComplete();
    }

    /**
     * 获取本地所有的照片和视频
     *
     * @return cursor
     */
    @SuppressWarnings("all")
    private Cursor queryMergedCursor() {
        // Queries images and then videos, each newest first, and joins them with MergeCursor. All
        // images therefore come before all videos, so the result is not in date order across the
        // two kinds. Returns null when both cursors are null or empty, or when a query throws,
        // after closing whatever was opened.
        Cursor cursor = null;
        Cursor cursorImage = null;
        Cursor cursorVideo = null;
        try {
            cursorImage = activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    getImageProjection(),
                    IMAGE_SELECTION,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC"
            );

            cursorVideo = activity.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VIDEO_PROJECTION,
                    VIDEO_SELECTION,
                    null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC"
            );

            if ((cursorImage == null || cursorImage.getCount() == 0) && (cursorVideo == null || cursorVideo.getCount() == 0)) {
                if (cursorImage != null) cursorImage.close();
                if (cursorVideo != null) cursorVideo.close();
                return null;
            }

            // MergeCursor skips a null element, so a missing side still yields the other side's
            // rows.
            Cursor[] cursors = {cursorImage, cursorVideo};
            cursor = new MergeCursor(cursors);
        } catch (Exception e) {
            e.printStackTrace();
            if (cursorImage != null) cursorImage.close();
            if (cursorVideo != null) cursorVideo.close();
        }
        return cursor;
    }

    /**
     * Loads the items of one bucket, or of every bucket when given the ALL id for its type, and
     * streams them to onPhotosLoaded as batches of Photo.
     */
    class FolderLoadTask extends AsyncTask<String, ArrayList<Photo>, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            final String folderId = params[0];
            final String type = params[1];
            Cursor cursor = null;
            ArrayList<Photo> photos = new ArrayList<>();
            // "1" is TYPE_VIDEO as stringified by loadFolderPhotos; any other string, including
            // "0", selects images.
            final boolean isVideoType = "1".equals(type);
            final Uri contentUri = isVideoType ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            final String[] projection = isVideoType ? VIDEO_PROJECTION : getImageProjection();

            String selection;
            String[] selectionArgs = null;
            // The bucket id is bound as a selection argument rather than concatenated into the
            // SQL. The ALL ids drop the bucket filter entirely.
            if (isVideoType) {
                boolean equalSelected = ALL_VIDEO_FOLDER_ID.equals(folderId);
                selection = equalSelected ? VIDEO_SELECTION : MediaStore.Video.Media.BUCKET_ID + "=? and " + VIDEO_SELECTION;
                if (!equalSelected) selectionArgs = new String[]{folderId};
            } else {
                boolean equalSelected = ALL_FOLDER_ID.equals(folderId);
                selection = equalSelected ? IMAGE_SELECTION : MediaStore.Images.Media.BUCKET_ID + "=? and " + IMAGE_SELECTION;
                if (!equalSelected) selectionArgs = new String[]{folderId};
            }
            try {
                // The image and video date columns share the name date_added, so this sort order
                // works for both URIs.
                cursor = activity.getContentResolver().query(
                        contentUri,
                        projection,
                        selection,
                        selectionArgs,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
                );
                // An empty result still publishes one empty batch, so the caller hears back even
                // when the folder has nothing.
                if (cursor == null || cursor.getCount() == 0) {
                    publishProgress(photos);
                    return null;
                }
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(projection[0]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                    // Skips rows with no path or whose file is no longer on disk.
                    if (path != null && new File(path).exists()) {
                        Photo photo = new Photo(String.valueOf(id), path, null, isVideoType ? TYPE_VIDEO : TYPE_IMAGE);
                        photo.date = cursor.getLong(cursor.getColumnIndex(projection[3]));
                        if (isVideoType) {
                            photo.duration = cursor.getInt(cursor.getColumnIndex(projection[4]));
                            photo.rawDuration = photo.duration;
                        }

                        // Keeps only items within MAX_VIDEO_DURATION. The coordinates are set
                        // after adding, and they still reach the listed object because the list
                        // holds a reference to it.
                        if (photo.duration <= MAX_VIDEO_DURATION) {
                            photos.add(photo);
                        }
                        double latitude = cursor.getDouble(cursor.getColumnIndex(projection[6]));
                        double longitude = cursor.getDouble(cursor.getColumnIndex(projection[7]));
                        photo.latitude = latitude;
                        photo.longitude = longitude;
                    }
                    // Publishes the list and starts a fresh one whenever its size is a multiple of
                    // 400, for example right after the 400th kept item. The new list is needed
                    // because the published one is handed over to the main thread.
                    if (photos.size() % 400 == 0) {
                        publishProgress(photos);
                        photos = new ArrayList<>();
                    }
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Sends the remainder; for example, after 450 kept items this batch holds the last 50.
            publishProgress(photos);
            return null;
        }

        @SafeVarargs
        @Override
        protected final void onProgressUpdate(final ArrayList<Photo>... values) {
            // Runs on the main thread; each call delivers one batch to the callback.
            callback.onPhotosLoaded(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    /**
     * Loads every non-GIF image and every video within the duration limit through
     * queryMergedCursor. It streams them in the same 400-item batches as FolderLoadTask and then
     * signals onComplete.
     */
    class PhotoLoadTask extends AsyncTask<Void, ArrayList<Photo>, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Cursor cursor = null;
            ArrayList<Photo> photos = new ArrayList<>();
            try {
                cursor = queryMergedCursor();
                while (cursor.moveToNext()) {
                    // Column lookups use VIDEO_PROJECTION names; image rows in the merge carry the
                    // same names, so one set of lookups works for both halves.
                    int id = cursor.getInt(cursor.getColumnIndex(VIDEO_PROJECTION[0]));
                    String path = cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[1]));
                    //检查文件是否存在,如果图片系统已经删除，游标仍然会查出改数据
                    if (path != null && new File(path).exists()) {
                        String type = cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[5]));
                        // The merged cursor mixes both kinds, so each row's MIME type decides
                        // whether it is a video.
                        boolean isVideoType = type.startsWith("video/");
                        Photo photo = new Photo(String.valueOf(id), path, null, isVideoType ? TYPE_VIDEO : TYPE_IMAGE);
                        photo.date = cursor.getLong(cursor.getColumnIndex(VIDEO_PROJECTION[3]));
                        // Before Q, image rows read 0 here from the constant duration column, so
                        // they always pass the duration check.
                        photo.duration = cursor.getInt(cursor.getColumnIndex(VIDEO_PROJECTION[4]));
                        photo.rawDuration = photo.duration;

                        if (photo.duration <= MAX_VIDEO_DURATION) {
                            photos.add(photo);
                        }
                        double latitude = cursor.getDouble(cursor.getColumnIndex(VIDEO_PROJECTION[6]));
                        double longitude = cursor.getDouble(cursor.getColumnIndex(VIDEO_PROJECTION[7]));

                        photo.latitude = latitude;
                        photo.longitude = longitude;
                    }
                    if (photos.size() % 400 == 0) {
                        publishProgress(photos);
                        photos = new ArrayList<>();//防止数量过大，分个发送数据
                    }
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            publishProgress(photos);
            return null;
        }

        @SafeVarargs
        @Override
        protected final void onProgressUpdate(final ArrayList<Photo>... values) {
            callback.onPhotosLoaded(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after all progress updates have been delivered, so
            // onComplete follows the final batch.
            callback.onComplete();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Destroying both loaders discards their cached cursors, so the next loadMedia call builds new
     * loaders and queries again. Any error thrown here is swallowed.
     */
    public void reloadAll() {
        try {
            activity.getSupportLoaderManager().destroyLoader(TYPE_IMAGE);
            activity.getSupportLoaderManager().destroyLoader(TYPE_VIDEO);
        } catch (Throwable throwable) {

        }
    }
}
