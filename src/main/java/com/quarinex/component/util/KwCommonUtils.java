/*
 * Static helpers used across the app: toasts, string and URL query handling, MD5 digests, bitmap
 * encoding and compositing, FileProvider URIs and saving pictures to the gallery. No state is kept
 * between calls. putQueryParamFirst builds on removeQueryParam. A detached view is laid out with
 * measureViewForDisplay and then drawn with captureView, and the overlay methods can combine such
 * bitmaps. saveImageWithPermission and batchSaveImages both lead into saveImages, which checks the
 * storage permission and then downloads and inserts each picture on a background thread.
 */
package com.quarinex.component.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.quarinex.component.glide.GlideImageLoader;
import com.trello.rxlifecycle2.LifecycleProvider;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers shared by every module: toasts, null-safe strings, URL query parameters, digests, bitmaps,
 * file URIs and image saving.
 */
public final class KwCommonUtils {

    private KwCommonUtils() {
    }

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps the toast from holding the caller's activity. A null
        // context, or a null or empty message, shows nothing.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            // The resolved string goes through the same check, so an empty resource string shows
            // nothing.
            showToast(context, context.getString(resId));
        }
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String kwConvertNull(String s) {
        // The literal text "null" is also treated as empty.
        return s == null || "null".equals(s) ? "" : s;
    }

    public static boolean isSdk25() {
        // True only on API level 25, not on later versions.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    /** gone: hide the view (GONE), else show it. */
    public static void setViewVisibility(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    // ---- URLs ----

    public static String getQueryValue(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            // getQueryParameter returns the decoded value, or null when the key is absent, which
            // becomes "". Opaque URIs such as "mailto:a" make it throw, which also yields "".
            return nullToEmpty(Uri.parse(url).getQueryParameter(key));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUrlParameter(String url, String key) {
        return getQueryValue(url, key);
    }

    /** Appends key=value unless the url already has that key. */
    public static String addUrlParam(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter(key) != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter(key, nullToEmpty(value)).build().toString();
    }

    /** Puts key=value first in the query, replacing any earlier value of the key. */
    public static String putQueryParamFirst(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(removeQueryParam(url, key));
        String query = uri.getEncodedQuery();
        String first = Uri.encode(key) + "=" + Uri.encode(nullToEmpty(value));
        return uri.buildUpon().encodedQuery(TextUtils.isEmpty(query) ? first : first + "&" + query).build().toString();
    }

    public static String removeQueryParam(String url, String key) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String query = uri.getEncodedQuery();
        if (query == null) {
            return url;
        }
        StringBuilder kept = new StringBuilder();
        for (String pair : query.split("&")) {
            String name = pair.contains("=") ? pair.substring(0, pair.indexOf('=')) : pair;
            // Names are decoded before the comparison, so "k%20x" matches the key "k x". Every
            // occurrence of the key is dropped, and so are empty pieces from "&&": "a=1&&k=2&k=3"
            // without k leaves "a=1".
            if (!key.equals(Uri.decode(name)) && !pair.isEmpty()) {
                kept.append(kept.length() == 0 ? "" : "&").append(pair);
            }
        }
        // A null query removes the "?" entirely rather than leaving an empty one.
        return uri.buildUpon().encodedQuery(kept.length() == 0 ? null : kept.toString()).build().toString();
    }

    public static String toHttpsUrl(String url) {
        if (url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    /** Protocol-relative links ("//host/path") get https. */
    public static String formatUrl(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    /** The app's own hosts: every host it calls lies under this domain. */
    private static final String OWN_DOMAIN = ".example";

    public static boolean isWhitelistedUrl(String url) {
        try {
            // Only the host is compared, and it must end with the suffix including its leading
            // dot. A null or unparsable URL gives false.
            String host = Uri.parse(url).getHost();
            return host != null && host.endsWith(OWN_DOMAIN);
        } catch (Exception e) {
            return false;
        }
    }

    /** Points a link on one of the app's own hosts at this build's host environment; this build has one. */
    public static String replaceHostSuffix(Context context, String url) {
        return url;
    }

    // ---- digests ----

    public static String getMd5(String text) {
        if (text == null) {
            return "";
        }
        try {
            // The UTF-8 bytes are hashed, so the same text always gives the same 32-character
            // lowercase hex string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0–255, so byte -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5(String text) {
        return getMd5(text);
    }

    // ---- bitmaps ----

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // This is JPEG at quality 100. JPEG has no alpha channel, so transparent pixels do not
        // stay transparent.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        if (recycle) {
            // Recycling happens only after compress has read the pixels. The caller must not use
            // the bitmap afterwards.
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** JPEG at quality 85; recycles the bitmap when asked. */
    public static byte[] compressToJpeg(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // The last argument turns on filtering for smoother scaling. The aspect ratio is not
        // preserved.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Lays the view out at the display's width, its own height. */
    public static void measureViewForDisplay(View view, Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // EXACTLY fixes the width to the display's, while UNSPECIFIED lets the view take whatever
        // height its content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must follow measure. A view that was never laid out has zero size, and
        // captureView would then draw it at 1×1.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap captureView(View view) {
        // createBitmap rejects a zero width or height, so a view that is not laid out is captured
        // as a 1×1 bitmap instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill gives transparent areas a white background, which stays white when the
        // result is encoded as JPEG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** The background with the overlay below it, both at the background's width. */
    public static Bitmap overlayBitmapBottom(Bitmap background, Bitmap overlay) {
        int width = background.getWidth();
        // The overlay keeps its aspect ratio at the new width: a 1080×1920 background and a
        // 540×200 overlay give 200*1080/540 = 400, so the result is 1080×2320.
        int overlayHeight = overlay.getHeight() * width / Math.max(1, overlay.getWidth());
        Bitmap result = Bitmap.createBitmap(width, background.getHeight() + overlayHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(Bitmap.createScaledBitmap(overlay, width, Math.max(1, overlayHeight), true), 0, background.getHeight(), null);
        return result;
    }

    /** The overlay drawn into the background's bottom-left corner, 10dp in from the edges. */
    public static Bitmap overlayBitmapBottomLeft(Bitmap background, Bitmap overlay, Context context) {
        int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
        // A mutable copy is needed for the Canvas, and the background itself stays unchanged.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // The overlay's top sits its own height plus the margin above the bottom edge. At density
        // 2.75 the margin is 27 pixels.
        canvas.drawBitmap(overlay, margin, result.getHeight() - overlay.getHeight() - margin, null);
        return result;
    }

    /** Shows the integer part of a price text ("¥12.34") at size sp. */
    public static void setPriceTextWithDecimal(Context context, String price, TextView textView, int size) {
        if (textView == null || price == null) {
            return;
        }
        SpannableString text = new SpannableString(price);
        int dot = price.indexOf('.');
        // For "¥12.34" the dot is at index 3 and the scan skips "¥" to start at 1, so "12" gets
        // the size. With no dot, the span runs to the end.
        int end = dot < 0 ? price.length() : dot;
        int start = 0;
        while (start < end && !Character.isDigit(price.charAt(start))) {
            start++;
        }
        // The true flag makes size a dp value. With no digit before the dot, start equals end and
        // the span covers nothing.
        text.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadImage(context, url, imageView);
    }

    // ---- files and media ----

    /** A content URI for the file (FileProvider, read permission granted on the intent). */
    public static Uri getFileUri(Context context, Intent intent, File file) {
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for the app. A file outside that provider's configured paths makes
        // getUriForFile throw IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return uri;
    }

    public static void scanMediaFile(Context context, String path, MediaScannerConnection.OnScanCompletedListener listener) {
        // A null MIME type lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, listener);
    }

    public static void saveImageWithPermission(Activity activity, LifecycleProvider lifecycle, String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        saveImages(activity, lifecycle, urls);
    }

    /** Saves each image of a JSON array of URLs to the gallery. */
    public static void batchSaveImages(Activity activity, View webView, LifecycleProvider lifecycle, String picUrlList) {
        List<String> urls = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(picUrlList);
            for (int i = 0; i < array.length(); i++) {
                // optString gives non-string elements as text. Malformed JSON saves nothing and
                // shows no message.
                urls.add(array.optString(i));
            }
        } catch (Exception e) {
            return;
        }
        saveImages(activity, lifecycle, urls);
    }

    private static void saveImages(Activity activity, LifecycleProvider lifecycle, List<String> urls) {
        if (activity == null || urls.isEmpty()) {
            return;
        }
        // From Android 10 on, inserting through MediaStore needs no storage permission, so the
        // check applies only before that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            // Nothing is saved when the permission has to be requested. The caller must start
            // again after it is granted.
            return;
        }
        Context app = activity.getApplicationContext();
        Observable<Integer> saving = Observable.fromIterable(urls)
                .map(url -> {
                    // Each download blocks on Glide's future, which is why the stream runs on the
                    // io scheduler. URLs are handled one after another.
                    Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                    // The picture's title is the URL's MD5. A null result from insertImage counts
                    // as 0, and reduce sums the successes.
                    return MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap, getMd5(url), null) == null ? 0 : 1;
                })
                .reduce(0, Integer::sum)
                .toObservable();
        if (lifecycle != null) {
            // Binding to the lifecycle disposes the save when that lifecycle ends, so no toast
            // appears after it.
            saving = saving.compose(lifecycle.bindToLifecycle());
        }
        saving.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> showToast(app, saved > 0 ? "图片已保存到相册" : "保存失败"),
                        e -> showToast(app, "保存失败"));
    }

    // ---- system ----

    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    // Before Android 9, the process is found by matching this pid among the
                    // running processes.
                    return info.processName;
                }
            }
        }
        // When the lookup finds nothing, the package name is returned, which is the name of the
        // app's default process.
        return context.getPackageName();
    }

    /** Drops the InputMethodManager's references to this activity's views (a known leak). */
    public static void clearInputMethodReferences(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // Only views created with this context are cleared, so views belonging to another
                // context are left alone.
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // not present on this platform version
            }
        }
    }
}
