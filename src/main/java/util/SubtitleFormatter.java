package util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Texts of the audio player: the artist and album line, and play times. */
public class SubtitleFormatter {

    /** "artist - album", or whichever of the two is present. */
    public static String getArtistAndAlbum(String artist, String album) {
        if (TextUtils.isEmpty(artist)) {
            return album == null ? "" : album;
        }
        if (TextUtils.isEmpty(album)) {
            return artist;
        }
        return artist + " - " + album;
    }

    /** A duration in milliseconds in the given pattern, e.g. "mm:ss" gives 01:05 for 65000. */
    public static String formatTime(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
