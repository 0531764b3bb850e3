/*
 * Holds shared constants for the album module: quality levels, request codes, intent extra keys,
 * view types and compression defaults. Its only behavior is isHighQualityMedia, which reads the
 * stored quality choice through ConfigManager.
 */
package com.quarinex.album2.internal.utils;

import cache2.ConfigManager;

public final class AlbumConsts {

  public final static AlbumConsts INSTANCE = new AlbumConsts();

  private AlbumConsts() {
  }

  /*高质量*/
  public static final int ALBUM_MEDIA_QUALITY_HIGH = 1;
  /*原图*/
  public static final int ALBUM_MEDIA_QUALITY_ORIGIN = 2;
  /*满足压缩条件的图片尺寸*/
  public static final int IMAGE_COMPRESS_SIZE_THRESHOLD = 3;

  /**
   * Request codes 23 to 26 are distinct, so a result callback can tell capture, crop, preview and
   * video recording apart.
   */
  public static final int REQUEST_CODE_CAPTURE = 23;
  public static final int REQUEST_CODE_CROP_IMAGE = 24;

  public static final int REQUEST_CODE_PREVIEW = 25;
  public static final int REQUEST_CODE_RECORD_VIDEO = 26;

  public static final String KEY_ALBUM_MEDIA_QUALITY = "key_album_media_quality";
  public final static String EXTRA_ALBUM_MEDIA_LOCAL_PATH = "extra_album_media_local_path";
  public final static String EXTRA_ALBUM_FILE_PROVIDER = ".kwalbum.fileprovider";

  /**
   * The default is ALBUM_MEDIA_QUALITY_HIGH, so an unset key counts as high quality. A stored
   * ALBUM_MEDIA_QUALITY_ORIGIN, or any other value, returns false.
   */
  public final boolean isHighQualityMedia() {
    return ConfigManager.INSTANCE.getInt(KEY_ALBUM_MEDIA_QUALITY, ALBUM_MEDIA_QUALITY_HIGH)
        == ALBUM_MEDIA_QUALITY_HIGH;
  }

  /**
   * These view type ids must stay distinct from each other for an adapter to pick the matching
   * holder.
   */
  public final static int VIEW_TYPE_CAPTURE = 0x1;
  public final static int VIEW_TYPE_DATE_LINE = 0x2;
  public final static int VIEW_TYPE_MEDIA = 0x3;

  public final static String EXTRA_ALBUM = "extra_album";
  public final static String EXTRA_ITEM = "extra_item";
  public final static String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
  public final static String EXTRA_HAS_UPLOAD_LIST = "extra_has_upload_list";
  public final static String EXTRA_RESULT_BUNDLE = "extra_result_bundle";

  public final static String EXTRA_ALBUM_MEDIA_SELECTED = "extra_album_media_selected";
  public final static String EXTRA_RESULT_APPLY = "extra_result_apply";
  public final static String EXTRA_RESULT_SELECTION = "extra_result_selection";
  public final static String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

  //Edit Preview related
  public final static String EXTRA_EDIT_PREVIEW_CURRENT_INDEX = "extra_edit_preview_current_index";
  public final static String EXTRA_EDIT_PREVIEW_MEDIA_LIST = "extra_edit_preview_media_list";
  public final static String EXTRA_EDIT_PREVIEW_SHOW_MORE = "extra_edit_preview_show_more";

  public final static String EXTRA_IGNORE_NETWORK_HINT = "extra_ignore_network_hint";

  /**
   * Both rates are 80, so choosing one over the other as written gives the same rate.
   */
  public final static int DEFAULT_COMPRESS_RATE = 80;
  public final static int DEFAULT_COMPRESS_RATE_ORIGINAL = 80;


  public static final int ALBUM_MEDIA_SELECTION_SPAN_COUNT = 3;
}
