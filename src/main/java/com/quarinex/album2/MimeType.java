/*
 * Lists the image and video formats the album accepts, each with its MIME string and its file
 * extensions. checkType tests one content Uri against a single format, first by the extension
 * derived from the resolver's MIME type and then by the end of the file path. The Companion builds
 * sets of formats and runs string tests on MIME types and suffixes. The static methods on the enum
 * forward to the Companion so callers need not go through it.
 */
package com.quarinex.album2;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.quarinex.album2.internal.utils.ItemValidator;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public enum MimeType {
    JPEG("image/jpeg", SetsKt.setOf("jpg", "jpeg")),
    PNG("image/png", SetsKt.setOf("png")),
    GIF("image/gif", SetsKt.setOf("gif")),
    BMP("image/x-ms-bmp", SetsKt.setOf("bmp")),
    WEBP("image/webp", SetsKt.setOf("webp")),
    HEIC("image/heic", SetsKt.setOf("heic")),
    MPEG("video/mpeg", SetsKt.setOf("mpeg", "mpg")),
    MP4("video/mp4", SetsKt.setOf("mp4", "m4v")),
    QUICKTIME("video/quicktime", SetsKt.setOf("mov")),
    THREEGPP("video/3gpp", SetsKt.setOf("3gp", "3gpp")),
    THREEGPP2("video/3gpp2", SetsKt.setOf("3g2", "3gpp2")),
    MKV("video/x-matroska", SetsKt.setOf("mkv")),
    WEBM("video/webm", SetsKt.setOf("webm")),
    TS("video/mp2ts", SetsKt.setOf("ts")),
    AVI("video/avi", SetsKt.setOf("avi"));
    /**
     * toString returns this string, so isGif compares against the GIF entry's MIME string.
     */
    private final java.lang.String mimeTypeName;
    /**
     * Extensions are stored in lower case without a leading dot, and checkType and the suffix
     * tests compare against them as they are.
     */
    private final java.util.Set<java.lang.String> extensions;
    public static final com.quarinex.album2.MimeType.Companion Companion = new Companion();
    
    MimeType(java.lang.String mMimeTypeName, java.util.Set<java.lang.String> mExtensions) {
        this.mimeTypeName = mMimeTypeName;
        this.extensions = mExtensions;
    }
    
    public final java.util.Set<java.lang.String> getMediaExtension() {
        return extensions;
    }
    
    /**
     * Matches by the extension of the resolved MIME type first, then by the suffix of the file path.
     */
    public final boolean checkType(android.content.ContentResolver resolver, android.net.Uri uri) {
        MimeTypeMap map = MimeTypeMap.getSingleton();
        if (uri == null) {
            return false;
        }
        // A null resolver passes a null type to the map, so only the path comparison below can
        // match.
        String type = map.getExtensionFromMimeType(resolver == null ? null : resolver.getType(uri));
        String path = null;
        // The path is looked up at most once, and only after the first extension fails to match
        // the resolved type, so a Uri whose type matches that first extension never needs a path
        // lookup.
        boolean pathChecked = false;
        for (String extension : extensions) {
            if (Intrinsics.areEqual(extension, type)) {
                return true;
            }
            if (!pathChecked) {
                path = ItemValidator.INSTANCE.getPath(resolver, uri);
                // Lower-casing lets upper-case file names such as "IMG.PNG" match the lower-case
                // extensions.
                if (!TextUtils.isEmpty(path)) {
                    path = path.toLowerCase(Locale.US);
                }
                pathChecked = true;
            }
            // The comparison has no dot, so any path whose last characters equal an extension
            // counts as a match.
            if (path != null && path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return mimeTypeName;
    }
    
    @kotlin.jvm.JvmStatic()
    public static final java.util.Set<com.quarinex.album2.MimeType> ofGif() {
        return Companion.ofGif();
    }
    
    @kotlin.jvm.JvmStatic()
    public static final boolean isImage(java.lang.String mimeType) {
        return Companion.isImage(mimeType);
    }
    
    @kotlin.jvm.JvmStatic()
    public static final java.util.Set<com.quarinex.album2.MimeType> ofVideo() {
        return Companion.ofVideo();
    }
    
    @kotlin.jvm.JvmStatic()
    public static final boolean isImageSuffix(java.lang.String suffix) {
        return Companion.isImageSuffix(suffix);
    }
    
    @kotlin.jvm.JvmStatic()
    public static final boolean isLiveImage(java.lang.String name) {
        return Companion.isLiveImage(name);
    }
    
    @kotlin.jvm.JvmStatic()
    public static final boolean isVideo(java.lang.String mimeType) {
        return Companion.isVideo(mimeType);
    }
    
    @kotlin.jvm.JvmStatic()
    public static final boolean isVideoSuffix(java.lang.String suffix) {
        return Companion.isVideoSuffix(suffix);
    }
    
    @kotlin.jvm.JvmStatic()
    public static final boolean isGif(java.lang.String mimeType) {
        return Companion.isGif(mimeType);
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        public final java.util.Set<com.quarinex.album2.MimeType> ofAll() {
            // EnumSet returns a new set on each call, so callers can change the result without
            // touching other callers.
            return EnumSet.allOf(MimeType.class);
        }
        
        public final java.util.Set<com.quarinex.album2.MimeType> of(com.quarinex.album2.MimeType type,
                com.quarinex.album2.MimeType... rest) {
            // Repeated formats in the arguments appear only once in the returned set.
            return EnumSet.of(type, rest);
        }
        
        public final java.util.Set<com.quarinex.album2.MimeType> ofImage() {
            return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP, HEIC);
        }
        
        public final java.util.Set<com.quarinex.album2.MimeType> onlyGif(boolean gifOnly) {
            return EnumSet.of(GIF);
        }
        
        @kotlin.jvm.JvmStatic()
        public final java.util.Set<com.quarinex.album2.MimeType> ofGif() {
            return onlyGif(true);
        }
        
        @kotlin.jvm.JvmStatic()
        public final java.util.Set<com.quarinex.album2.MimeType> ofVideo() {
            // Every video entry is listed here; ofImage lists the image entries, and the suffix
            // tests search only these two groups.
            return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI);
        }
        
        @kotlin.jvm.JvmStatic()
        public final boolean isImage(java.lang.String mimeType) {
            // Only the prefix is checked, so any "image/..." string passes and null fails.
            return mimeType != null && mimeType.startsWith("image");
        }
        
        @kotlin.jvm.JvmStatic()
        public final boolean isImageSuffix(java.lang.String suffix) {
            // A null or empty suffix is rejected first, because every extension ends with the
            // empty string.
            if (suffix == null || suffix.length() == 0) {
                return false;
            }
            for (MimeType type : ofImage()) {
                for (String extension : type.extensions) {
                    // The suffix is compared with the end of each extension, so "jpg", "peg" and
                    // "g" all return true, while ".jpg" returns false because of the dot.
                    if (extension.endsWith(suffix)) {
                        return true;
                    }
                }
            }
            return false;
        }
        
        @kotlin.jvm.JvmStatic()
        public final boolean isLiveImage(java.lang.String name) {
            // The test is case-sensitive, so "photo.live" returns true and "photo.LIVE" returns
            // false.
            return name != null && name.endsWith("live");
        }
        
        @kotlin.jvm.JvmStatic()
        public final boolean isVideo(java.lang.String mimeType) {
            return mimeType != null && mimeType.startsWith("video");
        }
        
        @kotlin.jvm.JvmStatic()
        public final boolean isVideoSuffix(java.lang.String suffix) {
            if (suffix == null || suffix.length() == 0) {
                return false;
            }
            for (MimeType type : ofVideo()) {
                for (String extension : type.extensions) {
                    // As with images, a partial tail matches: "mp4" and "4" both return true
                    // through MP4.
                    if (extension.endsWith(suffix)) {
                        return true;
                    }
                }
            }
            return false;
        }
        
        @kotlin.jvm.JvmStatic()
        public final boolean isGif(java.lang.String mimeType) {
            // This needs an exact, case-sensitive match with "image/gif"; a value with added
            // parameters or in upper case fails.
            return mimeType != null && Intrinsics.areEqual(mimeType, GIF.toString());
        }
        
        private final java.util.Set<java.lang.String> arraySetOf(java.lang.String... suffixes) {
            return new androidx.collection.ArraySet<String>(CollectionsKt.listOf(suffixes));
        }
    }
}
