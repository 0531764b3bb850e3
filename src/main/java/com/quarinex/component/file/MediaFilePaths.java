/*
 * Builds paths for media files. The public-directory paths from getPictureFilePath and
 * getPictureFileWithName need mounted storage and write permission, and yield null otherwise. The
 * app-private and cache paths fall back to internal storage instead. Each path ends in a random
 * 32-character name from FileUtils.generateUniqueName, and the folders it needs are created along
 * the way.
 */
package com.quarinex.component.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 媒体文件存储路径
 * 优先使用外部存储空间
 */
public class MediaFilePaths {
	
	public static final String TYPE_PICTURE = "picture";
	
	public static final String TYPE_VIDEO = "video";
	
	public static final String TYPE_MUSIC = "music";
	
	public static final String TYPE_GIF = "gif";
	
	public static String getPictureFilePath(Context context, String dirName){
		// dirName becomes a subfolder, not the file name, and the null suffix turns into ".jpg".
		return getPictureFileWithName(context, dirName, null);
	}
	
	
	public static String getPictureFileWithName(Context context, String fileName, String suffix){
		if(TextUtils.isEmpty(suffix)){
			suffix = ".jpg";
		}
		return getFilePathInDir(context, Environment.DIRECTORY_PICTURES, fileName, suffix);
	}

	private static String getFilePathInDir(Context context, String dirType, String fileName, String suffix) {
		File dir = getOrCreateDir(context, dirType, fileName);
		if(dir == null){
			return null;
		}
		// Example: .../Pictures/<package>/trip/ followed by 32 hex characters and ".jpg".
		return dir.getAbsolutePath()+File.separator+FileUtils.generateUniqueName(suffix);
	}

	public static File getOrCreateDir(Context context, String dirType, String fileName){
		// 如果不可写，则返回空
    	if(!FileUtils.isSdCardAvailable()){
    		return null;
    	}
    	
    	if (!FileUtils.hasWriteStoragePermission(context)) {
    		return null;
    	}
    	
		File parent = FileUtils.getPublicDir(dirType);
    	String packageName = context.getPackageName();
	    // The package-named subfolder keeps this app's files apart inside the shared public
	    // folder, and a non-empty fileName adds one more subfolder level.
	    File dir = new File(parent, packageName);
		if(!TextUtils.isEmpty(fileName)){
			dir = new File(dir, fileName);
		}
    	if(!dir.exists()){
    		dir.mkdirs();
    	}
    	return dir;
	}
	
	public static String getImagePath(Context context, String category, String filename){
		return getAppFilePath(context, TYPE_PICTURE, category, filename);
	}
	
	public static String getVideoPath(Context context, String category, String filename){
		return getAppFilePath(context, TYPE_VIDEO, category, filename);
	}
	
	/**
	 * 获取应用程序对应的文件存储路径（sd卡）
	 */
	public static String getAppFilePath(Context context, String type, String category, String filename){
		File dir = getAppDir(context, type, category);
		// filename is only a suffix after the random part: ".mp4" gives 32 hex characters plus
		// ".mp4".
		return dir.getAbsolutePath()+File.separator+FileUtils.generateUniqueName(filename);
	}

	public static File getAppDir(Context context, String type, String category) {
		// Uses the internal files dir when storage is unmounted. type and category each add a
		// subfolder only when non-empty.
		File parentFile = FileUtils.getExternalFilesDir(context);
		if(parentFile == null){
			parentFile = FileUtils.getInternalFilesDir(context);
		}
		if(!TextUtils.isEmpty(type)){
			parentFile = new File(parentFile, type);
		}
    	if(!TextUtils.isEmpty(category)){
    		parentFile = new File(parentFile, category);
    	}
		if(!parentFile.exists()){
			parentFile.mkdirs();
		}
		return parentFile;
	}
	
	public static String getCacheFilePath(Context context, String type, String category, String filename){
		File dir = getCacheDir(context, type, category);
		return dir.getAbsolutePath()+File.separator+FileUtils.generateUniqueName(filename);
	}
	
	/**
	 * Same layout as getAppDir, but rooted in the external cache, or the internal cache when
	 * storage is unmounted.
	 */
	public static File getCacheDir(Context context, String type, String category){
    	File parentFile = FileUtils.getExternalCacheDir(context);
    	if(parentFile == null){
    		parentFile = FileUtils.getInternalCacheDir(context);
    	}
		if(!TextUtils.isEmpty(type)){
			parentFile = new File(parentFile, type);
		}
    	if(!TextUtils.isEmpty(category)){
    		parentFile = new File(parentFile, category);
    	}
		if(!parentFile.exists()){
			parentFile.mkdirs();
		}
		return parentFile;
    }
}
