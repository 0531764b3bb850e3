package com.quarinex.component.systemshare;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.quarinex.component.util.KwFileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\u00042\b\u0010\b\u001a\u0004\u0018\u00010\u0004H\u0003J\u0014\u0010\t\u001a\u0004\u0018\u00010\u00042\b\u0010\n\u001a\u0004\u0018\u00010\u0004H\u0002J\u0018\u0010\u000b\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\u0004H\u0003J*\u0010\f\u001a\u0004\u0018\u00010\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\u0004H\u0002J4\u0010\u0013\u001a\u0004\u0018\u00010\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u00112\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u00042\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\u0004J.\u0010\u0014\u001a\u0004\u0018\u00010\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\u0007\u001a\u0004\u0018\u00010\u00042\b\u0010\b\u001a\u0004\u0018\u00010\u0004H\u0003J.\u0010\u0015\u001a\u0004\u0018\u00010\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\u0007\u001a\u0004\u0018\u00010\u00042\b\u0010\b\u001a\u0004\u0018\u00010\u0004H\u0002J2\u0010\u0016\u001a\u0004\u0018\u00010\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0017\u001a\u00020\u00182\n\b\u0002\u0010\u0012\u001a\u0004\u0018\u00010\u00042\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\u0004H\u0002J4\u0010\u0019\u001a\u0004\u0018\u00010\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\b\u0010\u0017\u001a\u0004\u0018\u00010\u00182\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u00042\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\u0004J2\u0010\u001a\u001a\u0004\u0018\u00010\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0017\u001a\u00020\u00182\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u00042\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\u0004H\u0003J2\u0010\u001b\u001a\u0004\u0018\u00010\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0017\u001a\u00020\u00182\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u00042\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\u0004H\u0002J\u0018\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u001e\u001a\u00020\u0004H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u001f"}, d2 = {"Lcom/quarinex/component/systemshare/KwSystemShareMediaUtils;", "", "()V", "FOLDER_SHAREALBUM", "", "getImageContentValues", "Landroid/content/ContentValues;", "folderName", "fileName", "getPicturePath", "folder", "getVideoContentValues", "saveBitmapFile", "Landroid/net/Uri;", "context", "Landroid/content/Context;", "bitmap", "Landroid/graphics/Bitmap;", "filePath", "saveBitmapToAlbum", "saveBitmapToAlbumAfterQ", "saveBitmapToAlbumBeforeQ", "saveVideoFile", "inputStream", "Ljava/io/InputStream;", "saveVideoToAlbum", "saveVideoToAlbumAfterQ", "saveVideoToAlbumBeforeQ", "scanFile", "", "localPath", "component_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class SystemShareMediaSaver {
    public static final String DEFAULT_FOLDER = "sharealbum";
    public static final SystemShareMediaSaver INSTANCE = new SystemShareMediaSaver();

    private SystemShareMediaSaver() {
    }

    public static Uri saveBitmapToAlbum$default(SystemShareMediaSaver saver, Context context, Bitmap bitmap, String folderName, String fileName, int mask, Object marker) throws IOException {
        if ((mask & 4) != 0) {
            folderName = null;
        }
        if ((mask & 8) != 0) {
            fileName = null;
        }
        return saver.saveBitmapToAlbum(context, bitmap, folderName, fileName);
    }

    public final Uri saveBitmapToAlbum(Context context, Bitmap bitmap, String folderName, String fileName) throws IOException {
        if (context == null) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? saveBitmapToAlbumAfterQ(context, bitmap, folderName, fileName) : saveBitmapToAlbumBeforeQ(context, bitmap, folderName, fileName);
    }

    private final Uri saveBitmapToAlbumBeforeQ(Context context, Bitmap bitmap, String folderName, String fileName) {
        String folder = folderName;
        if (folder == null || folder.length() == 0) {
            folderName = DEFAULT_FOLDER;
        }
        String picturePath = getPicturePath(folderName);
        String path = picturePath;
        if (path == null || path.length() == 0) {
            return null;
        }
        String name = fileName;
        String targetName = (name == null || name.length() == 0) ? System.currentTimeMillis() + ".jpg" : fileName;
        // The existence check uses the file name as passed in, not the generated one
        File file = new File(picturePath + File.separator + fileName);
        if (file.exists()) {
            return Uri.parse(file.getAbsolutePath());
        }
        return saveBitmapFile(context, bitmap, picturePath, targetName);
    }

    private final Uri saveBitmapToAlbumAfterQ(Context context, Bitmap bitmap, String folderName, String fileName) throws IOException {
        Uri insert;
        Uri uri;
        OutputStream outputStream = null;
        if (KwFileUtils.INSTANCE.externalStorageMounted()) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        String name = fileName;
        String displayName = (name == null || name.length() == 0) ? System.currentTimeMillis() + ".jpg" : fileName;
        String folder = folderName;
        ContentValues createImageContentValues = createImageContentValues((folder == null || folder.length() == 0) ? Intrinsics.stringPlus(File.separator, DEFAULT_FOLDER) : Intrinsics.stringPlus(File.separator, folderName), displayName);
        MediaStoreChecker mediaStoreChecker = MediaStoreChecker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(uri, "contentUri");
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        Uri existingUri = mediaStoreChecker.checkAlbumFileExists(uri, contentResolver, createImageContentValues, false);
        if (existingUri != null) {
            return existingUri;
        }
        ContentResolver insertResolver = context.getContentResolver();
        if (insertResolver == null) {
            insert = null;
        } else {
            insert = insertResolver.insert(uri, createImageContentValues);
        }
        if (insert == null) {
            return null;
        }
        try {
            try {
                ContentResolver outputResolver = context.getContentResolver();
                outputStream = outputResolver == null ? null : outputResolver.openOutputStream(insert);
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException();
                }
                createImageContentValues.clear();
                createImageContentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                ContentResolver updateResolver = context.getContentResolver();
                if (updateResolver != null) {
                    updateResolver.update(insert, createImageContentValues, null, null);
                }
                return insert;
            } catch (Exception e) {
                ContentResolver deleteResolver = context.getContentResolver();
                if (deleteResolver != null) {
                    deleteResolver.delete(insert, null, null);
                }
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (insert != null) {
            ContentResolver deleteResolver = context.getContentResolver();
            if (deleteResolver != null) {
                deleteResolver.delete(insert, null, null);
            }
        }
        return null;
    }

    private final ContentValues createImageContentValues(String folderName, String fileName) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Intrinsics.stringPlus(Environment.DIRECTORY_PICTURES, folderName));
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, Long.valueOf(currentTimeMillis));
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, Long.valueOf(currentTimeMillis));
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, Long.valueOf(currentTimeMillis));
        return contentValues;
    }

    public static Uri saveVideoToAlbum$default(SystemShareMediaSaver saver, Context context, InputStream inputStream, String folderName, String fileName, int mask, Object marker) throws IOException {
        if ((mask & 4) != 0) {
            folderName = null;
        }
        if ((mask & 8) != 0) {
            fileName = null;
        }
        return saver.saveVideoToAlbum(context, inputStream, folderName, fileName);
    }

    public final Uri saveVideoToAlbum(Context context, InputStream inputStream, String folderName, String fileName) throws IOException {
        if (context == null) {
            return null;
        }
        if (inputStream == null) {
            return null;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? saveVideoToAlbumAfterQ(context, inputStream, folderName, fileName) : saveVideoToAlbumBeforeQ(context, inputStream, folderName, fileName);
    }

    static Uri saveVideoToAlbumAfterQ$default(SystemShareMediaSaver saver, Context context, InputStream inputStream, String folderName, String fileName, int mask, Object marker) {
        if ((mask & 4) != 0) {
            folderName = null;
        }
        if ((mask & 8) != 0) {
            fileName = null;
        }
        return saver.saveVideoToAlbumAfterQ(context, inputStream, folderName, fileName);
    }

    private final Uri saveVideoToAlbumAfterQ(Context context, InputStream inputStream, String folderName, String fileName) {
        Uri uri = null;
        OutputStream outputStream = null;
        try {
            String name = fileName;
            String displayName = (name == null || name.length() == 0) ? System.currentTimeMillis() + ".mp4" : fileName;
            String folder = folderName;
            ContentValues createVideoContentValues = createVideoContentValues((folder == null || folder.length() == 0) ? Intrinsics.stringPlus(File.separator, DEFAULT_FOLDER) : Intrinsics.stringPlus(File.separator, folderName), displayName);
            MediaStoreChecker mediaStoreChecker = MediaStoreChecker.INSTANCE;
            Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
            Uri existingUri = mediaStoreChecker.checkAlbumFileExists(contentUri, contentResolver, createVideoContentValues, true);
            if (existingUri != null) {
                return existingUri;
            }
            ContentResolver insertResolver = context.getContentResolver();
            if (insertResolver == null) {
                uri = null;
            } else {
                uri = insertResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, createVideoContentValues);
            }
            if (uri == null) {
                return null;
            }
            ContentResolver outputResolver = context.getContentResolver();
            outputStream = outputResolver == null ? null : outputResolver.openOutputStream(uri);
            byte[] buffer = new byte[8192];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                } else if (outputStream != null) {
                    outputStream.write(buffer, 0, read);
                }
            }
            if (outputStream != null) {
                outputStream.close();
            }
            inputStream.close();
            createVideoContentValues.clear();
            createVideoContentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            ContentResolver updateResolver = context.getContentResolver();
            if (updateResolver == null) {
                return uri;
            }
            updateResolver.update(uri, createVideoContentValues, null, null);
            return uri;
        } catch (Exception unused) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (uri != null) {
                ContentResolver deleteResolver = context.getContentResolver();
                if (deleteResolver != null) {
                    deleteResolver.delete(uri, null, null);
                }
            }
            return null;
        }
    }

    static Uri saveVideoToAlbumBeforeQ$default(SystemShareMediaSaver saver, Context context, InputStream inputStream, String folderName, String fileName, int mask, Object marker) throws IOException {
        if ((mask & 4) != 0) {
            folderName = null;
        }
        if ((mask & 8) != 0) {
            fileName = null;
        }
        return saver.saveVideoToAlbumBeforeQ(context, inputStream, folderName, fileName);
    }

    private final Uri saveVideoToAlbumBeforeQ(Context context, InputStream inputStream, String folderName, String fileName) throws IOException {
        String folder = folderName;
        if (folder == null || folder.length() == 0) {
            folderName = DEFAULT_FOLDER;
        }
        String picturePath = getPicturePath(folderName);
        String path = picturePath;
        if (path == null || path.length() == 0) {
            return null;
        }
        String name = fileName;
        return saveVideoFile(context, inputStream, picturePath, (name == null || name.length() == 0) ? System.currentTimeMillis() + ".mp4" : fileName);
    }

    static Uri saveVideoFile$default(SystemShareMediaSaver saver, Context context, InputStream inputStream, String folderName, String fileName, int mask, Object marker) throws IOException {
        if ((mask & 4) != 0) {
            folderName = null;
        }
        if ((mask & 8) != 0) {
            fileName = null;
        }
        return saver.saveVideoFile(context, inputStream, folderName, fileName);
    }

    private final Uri saveVideoFile(Context context, InputStream inputStream, String folderName, String fileName) throws IOException {
        String name = fileName;
        String targetName = fileName;
        boolean saved = true;
        if (name == null || name.length() == 0) {
            targetName = System.currentTimeMillis() + ".jpg";
        }
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(folderName + File.separator + targetName));
            byte[] buffer = new byte[131072];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
        } catch (Exception unused) {
            saved = false;
        } finally {
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.flush();
                }
            } finally {
                try {
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.close();
                    }
                } finally {
                    inputStream.close();
                    scanFile(context, folderName + File.separator + targetName);
                }
            }
        }
        if (saved) {
            return Uri.parse(folderName + File.separator + targetName);
        }
        new File(folderName + File.separator + targetName).delete();
        return null;
    }

    private final ContentValues createVideoContentValues(String folderName, String fileName) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Intrinsics.stringPlus(Environment.DIRECTORY_DCIM, folderName));
        contentValues.put(MediaStore.MediaColumns.TITLE, fileName);
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, Long.valueOf(currentTimeMillis));
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, Long.valueOf(currentTimeMillis));
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, Long.valueOf(currentTimeMillis));
        return contentValues;
    }

    private final Uri saveBitmapFile(Context context, Bitmap bitmap, String folderName, String fileName) {
        boolean compress;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(folderName + File.separator + fileName);
            compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            compress = false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            scanFile(context, folderName + File.separator + fileName);
        }
        if (compress) {
            return Uri.parse(folderName + File.separator + fileName);
        }
        new File(folderName + File.separator + fileName).delete();
        return null;
    }

    private final String getPicturePath(String folderName) {
        String absolutePath;
        File externalPublicDir = KwFileUtils.INSTANCE.getExternalPublicDir();
        String folder = folderName;
        if (folder == null || folder.length() == 0) {
            if (externalPublicDir != null) {
                absolutePath = externalPublicDir.getAbsolutePath();
            } else {
                absolutePath = null;
            }
            return absolutePath;
        } else if (externalPublicDir == null) {
            return null;
        } else {
            File file = new File(externalPublicDir, folderName);
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        }
    }

    private final void scanFile(Context context, String localPath) {
        MediaScannerConnection.scanFile(context, new String[]{localPath}, null, null);
    }
}
