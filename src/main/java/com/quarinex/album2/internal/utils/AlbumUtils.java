/*
 * Turns a timestamp in seconds into its day's start and end in seconds, scaling to milliseconds
 * for DateUtils and dividing back with truncation.
 */
package com.quarinex.album2.internal.utils;

import com.quarinex.component.util.DateUtils;

import kotlin.Pair;

public final class AlbumUtils {

  public final static AlbumUtils INSTANCE = new AlbumUtils();

  private AlbumUtils() {
  }


  public final Pair<Long, Long> getDayStartAndEndTimePair(long timestamp) {
    Pair<Long, Long> pair = DateUtils.INSTANCE.getOneDayStartAndEndTime(timestamp * 1000);
    return new Pair<Long, Long>(pair.getFirst() / 1000, pair.getSecond() / 1000);
  }

}
