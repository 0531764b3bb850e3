/*
 * Static helpers for the share flow, with no shared state besides the preference file name. Most
 * of them prepare images: they crop, compress and sample-decode image bytes, pad wide bitmaps onto
 * white, and draw a captured view or QR code onto a background before encoding it as PNG. Others
 * substitute placeholders and encode tags in share strings, turn cent amounts into yuan strings,
 * copy text to the clipboard, and store ints in one preferences file. The rest download videos or
 * cache images, report a share, and post tracking clicks. Callers pick the order; the only fixed
 * sequences are inside each method, such as decode, transform, re-encode.
 */
package com.quarinex.kwmoduleshare;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.share.RKSimpleShareModel;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareSceneUtil;
import com.quarinex.component.util.DeviceUtils;
import com.quarinex.component.util.MediaSaver;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.kwmoduleshare.model.rkmodel.RKShareReportResp;

import share.api.RawImageService;
import app.component.core.AppContainer;
import qrcode.QrCodeEncoder;
import app.share.ShareDataRepository;
import app.share.ShareRepository;
import app.track.AddressService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class ShareHelper {

    /**
     * Shows the message only when both the app container and its toast are present; otherwise the
     * call does nothing.
     */
    public static void showToast(Context context, String msg) {
        if (AppContainer.getInstance() != null && AppContainer.getInstance().getToast() != null) {
            AppContainer.getInstance().getToast().show(context, msg);
        }
    }


    /**
     * Try to convert context to activity context.
     *
     * @param context context to convert
     * @return activity context
     */
    public static Activity getActivity(Context context) {
        // Walks down the chain of wrapped contexts. A null context, or a chain whose innermost
        // base is not a ContextWrapper, yields null.
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Recursion depth equals the number of wrappers between the given context and the
            // Activity.
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }


    /**
     * 裁剪图片底部bar
     *
     * @param shareEntity 分享实体model. 可通过{@link ShareEntity#getExtras()}传值来控制是否裁剪.
     * @return 裁剪后的图片字节
     */
    public static byte[] cropBottomBar(Context context, ShareEntity shareEntity, byte[] bytes) {
        // Missing extras are replaced with an empty Bundle, so both flag lookups below fall back
        // to their defaults, "" and false.
        Bundle extras = shareEntity.getExtras() == null ? new Bundle() : shareEntity.getExtras();
        /** 是否是H5擦除的方案 */
        boolean isWipeBottomBar = "1".equals(extras.getString("key_share_h5_wipe_flag", ""));
        /** 是否跳过裁剪 */
        boolean isCrop = extras.getBoolean("key_share_skip_crop");
        // The isCrop flag holds the key_share_skip_crop value. When it is true, or when the H5
        // wipe flag is "1", the input bytes come back untouched and undecoded.
        if (isWipeBottomBar || isCrop) {
            /** 不需要裁剪 */
            return bytes;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Converts screen pixels to bitmap pixels. For example, a 1440px-wide capture on a
        // 720px-wide screen gives a scale of 2.
        float scale = (float) bitmapWidth / (float) screenWidth;
        // 底部导航栏60dp
        int navigationHeight = context.getResources().getDimensionPixelOffset(R.dimen._60dp);

        // Keeps the full width and removes the scaled bar height from the bottom. For example, a
        // 180px bar at scale 2 trims 360 rows, so a 2560px-tall bitmap becomes 2200px. The (int)
        // cast truncates the product.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight - (int) (navigationHeight * scale), null, false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The result is always re-encoded as JPEG at quality 100, whatever the source format was.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Null or empty input gives "".
     */
    public static String toWebpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            Uri uri = Uri.parse(url);
            if (!TextUtils.isEmpty(uri.getQuery())) return url;
            return String.format(Locale.CHINA, "%s?imageMogr2/format/webp", url);
        }
    }

    /**
     * Despite the name, nothing is decoded: the url text is rendered as a QR code bitmap of the
     * requested size.
     */
    public static Bitmap decodeScaledBitmap(String url, int width, int height) {
        return QrCodeEncoder.createQrCode(url, width, height);
    }

    /**
     * Returns true whenever the saver returns normally; any failure reaches the caller only as a
     * thrown exception.
     */
    public static boolean saveImageBytes(Context context,byte[] bytes) throws IOException {
        MediaSaver.INSTANCE.saveBitmapBytes(context,bytes,null,null);
        return true;
    }


    /**
     * 下载视频
     */
    public static Observable<String> downloadVideo(final String url, final Context context) {
        // Nothing happens until the caller subscribes. The map step writes the response stream to
        // storage on whichever scheduler delivers the response, then emits the saved file name.
        return ApiClient.create(RawImageService.class).fetchImage(url).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody pushResponse) throws Exception {
                return saveVideoStream(context, pushResponse.byteStream(), url);
            }
        });
    }

    private static String saveVideoStream(Context context, InputStream ins, String url) throws IOException {
        StringBuilder fileName = new StringBuilder();
        // The name is the MD5 of the URL plus ".mp4", so the same URL always maps to the same file
        // name. Only the name is returned, not a path.
        fileName.append(KwCommonUtils.getMd5(url)).append(".mp4");
        MediaSaver.INSTANCE.saveVideoFile(context, ins, null, fileName.toString());
        return fileName.toString();
    }

    /**
     * 压缩图片
     *
     * @param srcBytes  要压缩的图片字节
     * @param targetMax 压缩后的最大字节数
     */
    public static byte[] compressBytes(byte[] srcBytes, int targetMax) {
        byte[] targetBytes = srcBytes;
        // Integer division plus a remainder check gives the ceiling of the size ratio; Math.ceil
        // receives a whole number and leaves it unchanged. For example, 250000 bytes against a
        // 100000 target gives 2 + 1 = 3. A targetMax of zero throws ArithmeticException.
        int targetSp = (int) Math.ceil(srcBytes.length / targetMax + (srcBytes.length % targetMax > 0 ? 1 : 0));
        // Only a ratio of exactly 1 (non-empty input no larger than targetMax) skips compression.
        if (targetSp == 1) return targetBytes;
        Bitmap bmp = decodeSampledBytes(srcBytes, targetMax);
        targetBytes = KwCommonUtils.compressToJpeg(bmp, true);
        // At most one extra sample-and-encode pass is made, so the returned bytes can still exceed
        // targetMax.
        if (targetBytes.length > (targetMax)) {
            bmp = decodeSampledBytes(targetBytes, targetMax);
            targetBytes = KwCommonUtils.compressToJpeg(bmp, true);
        }
        return targetBytes;
    }

    /**
     * Subsamples the decode by the ratio of byte size to targetMax, shrinking each dimension by
     * about that factor. BitmapFactory rounds inSampleSize down to a power of two, so a ratio of 3
     * decodes at 1/2 scale.
     */
    public static Bitmap decodeSampledBytes(byte[] bytes, int targetMax) {
        if (bytes == null || bytes.length == 0) return null;
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;
        // With non-empty bytes and a positive targetMax the ratio is at least 1. The plain decode
        // below is then reached only through a zero or negative ratio.
        int targetSp = (int) Math.ceil(bytes.length / targetMax + (bytes.length % targetMax > 0 ? 1 : 0));
        try {
            if (targetSp <= 0) {
                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } else {
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = targetSp;
                // inMutable is set only where the device check allows it, so on other devices the
                // returned bitmap may be immutable.
                if (DeviceUtils.supportsMutableBitmap()) {
                    options.inMutable = true;
                }
                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Same sampling rule as decodeSampledBytes, but it uses the file length and a long targetMax,
     * cast to int for the sample size. A null or missing file returns null.
     */
    public static Bitmap decodeSampledFile(File file, long targetMax) {
        if (file == null || !file.exists()) return null;
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;
        // For example, a 3,000,000-byte file with a 1,000,000 target gives a ratio of 3.
        int targetSp = (int) Math.ceil(file.length() / targetMax + (file.length() % targetMax > 0 ? 1 : 0));
        try {
            if (targetSp <= 0) {
                bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            } else {
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = targetSp;
                if (DeviceUtils.supportsMutableBitmap()) {
                    options.inMutable = true;
                }
                bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
        } catch (OutOfMemoryError e) {

        }
        return bmp;
    }

    /**
     * 替换分享参数中的 $K$ 占位符
     *
     * @param src   分享参数字符串
     * @param trace k值
     * @return 替换过后的字串
     */
    public static String replaceKeyPlaceholder(String src, String trace) {
        // Replaces every literal $K$ (the dollars are escaped in the regex). A null src becomes
        // "", and a null trace removes the placeholder. Matcher.replaceAll treats any '$' or '\'
        // inside trace as a group reference or an escape.
        String pattern = "\\$K\\$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(KwCommonUtils.nullToEmpty(src));
        return m.replaceAll(KwCommonUtils.nullToEmpty(trace));
    }

    /**
     * 替换 $APPID$ 占位符
     */
    public static String replaceAppIdPlaceholder(String src, String appid) {
        // Same rules as replaceKeyPlaceholder, for every $APPID$ occurrence.
        String pattern = "\\$APPID\\$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(KwCommonUtils.nullToEmpty(src));
        return m.replaceAll(KwCommonUtils.nullToEmpty(appid));
    }

    /**
     * 往path里加K值作为参数&K=appTraceKey的形式
     */
    public static String appendKeyParam(String path, String appTraceKey) {
        // An empty or null path returns whatever nullToEmpty gives for null.
        if (TextUtils.isEmpty(path)) return KwCommonUtils.nullToEmpty(null);
        // Appends only when no "&K=" is present yet and the key is non-empty.
        if (!path.contains("&K=") && !TextUtils.isEmpty(appTraceKey)) {
            String tpath = path.concat("&K=").concat(appTraceKey);
            // The appended form is kept only if it fits in 32 characters. For example, a
            // 12-character path with a 10-character key gives 25 characters and is kept; a
            // 30-character path with the same key gives 43 and stays as it was.
            path = (tpath.length() <= 32 ? tpath : path);
        }
        return path;
    }

    /**
     * 通过规则匹配分享的path
     *
     * @param origin 原始的分享path
     * @param result 用于替换 $ENCODE(...) 的内容
     * @return 用于替换的分享path
     */
    public static String replaceEncodeTag(String origin, String result) {
        if (TextUtils.isEmpty(origin)) return null;
        // The reluctant \S+? stops at the first ')' and allows no whitespace inside the tag. Group
        // 2 is the tag's content.
        String pattern = "(\\$ENCODE\\()(\\S+?)(\\))";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(origin);
        String nresult = null;
        if (m.find()) {
            // replaceAll resets the matcher, so every tag is replaced, not only the one find
            // located. For example, "p?x=$ENCODE(abc)" with result "Zz" becomes "p?x=Zz".
            nresult = m.replaceAll(result);
        }
        // Returns origin when no tag matched, and also when the replacement left an empty string,
        // as happens when the whole origin is one tag and result is "".
        nresult = (TextUtils.isEmpty(nresult) ? origin : nresult);
        return nresult;
    }

    /**
     * Returns the content of the first $ENCODE(...) tag only. For example, "a$ENCODE(abc)b" gives
     * "abc"; empty input or no tag gives null.
     */
    public static String extractEncodeContent(String origin) {
        if (TextUtils.isEmpty(origin)) return null;
        String pattern = "(\\$ENCODE\\()(\\S+?)(\\))";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(origin);
        String nresult = null;
        if (m.find()) {
            nresult = m.group(2);
        }
        return nresult;
    }

    /**
     * 检查shareentity是否合法
     */
    public static boolean isShareValid(ShareEntity shareEntity) {
        // True only when scene and page are both non-empty and isSceneEnable returns false for the
        // entity's scene and original link.
        return !(TextUtils.isEmpty(shareEntity.getScene()) ||
                TextUtils.isEmpty(shareEntity.getPage()) || ShareSceneUtil.INSTANCE.isSceneEnable(shareEntity.getShareScene(), shareEntity.getOriginalLink()));
    }

    /**
     * The first branch removes every ".00" occurrence, so "10.00" becomes "10". The second branch
     * removes just one trailing zero: "10.50" becomes "10.5", and "10.500" becomes "10.50". A null
     * amount throws.
     */
    public static String trimTrailingZeros(String amount) {
        if (amount.contains(".00")) {
            // 切掉结尾.00
            amount = amount.replace(".00", "");
        } else if (amount.contains(".") && amount.endsWith("0")) {
            // 切掉结尾0
            amount = amount.substring(0, amount.length() - 1);
        }
        return amount;
    }

    /**
     * Maps a null or empty result from formatAmount to "".
     */
    public static String formatAmountOrEmpty(long amount) {
        String formatedAmount = formatAmount(amount);
        return TextUtils.isEmpty(formatedAmount) ? "" : formatedAmount;
    }

    /**
     * 分转元
     */
    public static String centsToYuan(String amount) {
        // Returns "" when the input is null, is not a number, or would need rounding after the
        // division.
        String val = "";
        BigDecimal b1 = null;
        BigDecimal b2 = null;
        try {
            b1 = new BigDecimal(amount);
            b2 = new BigDecimal(100);
            // Division to scale 2 with ROUND_UNNECESSARY is exact for whole cents: "1234" gives
            // "12.34" and "5" gives "0.05". Input like "1.5" would need 0.015, so
            // ArithmeticException is thrown and caught.
            BigDecimal c = b1.divide(b2, 2, BigDecimal.ROUND_UNNECESSARY);
            val = c.toString(); // 0.00
        } catch (Exception e) {

        }
        return val;
    }

    /**
     * 金额转成String类型
     *
     * @return 改变后的数值字符串。
     */
    public static String formatAmount(long cents) {
        // For example, -250 becomes "-2.50".
        String amount = String.valueOf(cents);
        amount = centsToYuan(amount);
        return amount;
    }

    /**
     * Name of the single preferences file that the int getter and setter below both use.
     */
    public static final String sharePrefName = "share_pre";

    public static void putSharePrefInt(Context context, String tag, int value) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = context.getSharedPreferences(sharePrefName, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(tag, value);
        // apply writes to disk asynchronously, but the in-memory value updates at once, so an
        // immediate getSharePrefInt sees it.
        editor.apply();
    }

    public static int getSharePrefInt(Context context, String tag, int defVaule) {
        SharedPreferences pref = context.getSharedPreferences(sharePrefName, 0);
        // Returns defVaule when the tag has never been stored.
        int value = pref.getInt(tag, defVaule);
        return value;
    }

    /**
     * 缓存图片并返回本地缓存地址
     */
    public static String downloadToCachePath(Context context, byte[] imgUrlBytes) throws Exception {
        // Although the parameter is named for URLs, its bytes are passed to Glide as the model.
        // The blocking get() waits for the original-size file to land in Glide's cache, so callers
        // must stay off the main thread, where Glide rejects it.
        File cacheFile = Glide.with(context).load(imgUrlBytes)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        return cacheFile.getAbsolutePath();
    }

    public static void copyToClipboardIfAdded(Context context, Fragment fragment, String text,
                                              String type) {
        // Share types "2" and "8" never copy. The type is compared before anything else, and the
        // fragment must be attached.
        if (type.equals("2") ||
                type.equals("8") ||
                fragment == null || !fragment.isAdded() || context == null) {
            return;
        }
        try {
            ClipboardManager manager = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null) {
                return;
            }
            if (!TextUtils.isEmpty(text)) {
                // The text serves as both the clip label and its content.
                manager.setPrimaryClip(ClipData.newPlainText(text, text));
                if (TextUtils.isEmpty(text)) return;
                // The success toast appears only after a non-empty copy; any exception from the
                // clipboard is swallowed.
                KwCommonUtils.showToast(context, R.string.share_copy_success_2);
            }
        } catch (Exception e) {
        }
    }

    public static void copyToClipboard(Context context, String text,
                                       String type) {
        // Same as copyToClipboardIfAdded, without the fragment check.
        if (type.equals("2") ||
                type.equals("8") || context == null) {
            return;
        }
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null) return;
            if (!TextUtils.isEmpty(text)) {
                manager.setPrimaryClip(ClipData.newPlainText(text, text));
                if (TextUtils.isEmpty(text)) return;
                KwCommonUtils.showToast(context, R.string.share_copy_success_2);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 组装小程序码请求地址
     */
    public static String buildMiniProgramCodeUrl(Bundle shareExtras) {
        // Null extras give "". A missing or empty mark falls back to "hzw_mall", which is placed
        // in the URL path.
        if (shareExtras == null) return "";
        String miniProgramMark = shareExtras.getString("key_share_h5_program_mark");
        if (TextUtils.isEmpty(miniProgramMark)) {
            miniProgramMark = "hzw_mall";
        }
        return String.format("https://wxapi.shopapp.example/out/%s/wxa/getwxacodeunlimit", miniProgramMark);
    }

    public static void reportShare(String shareType, ShareEntity shareEntity, ShareDataRepository shareDataRepository, KidDialogFragment kidDialogFragment) {
        // Only share types "5", "6", "2" and "8" send a report. For these, kidDialogFragment must
        // be non-null because the call is bound to its lifecycle.
        if ("5".equals(shareType) || "6".equals(shareType) ||
                "2".equals(shareType) || "8".equals(shareType)) {
            Bundle extras = shareEntity.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            RKSimpleShareModel model = new RKSimpleShareModel();
            // Missing extras or keys default to "", so the model is always fully populated.
            model.setEmpId(extras.getString("key_share_rk_emp_id",""));
            model.setActivityId(extras.getString("key_share_rk_activity_id", ""));
            // bindToLifecycle ties the request to the dialog fragment's lifecycle. The request
            // runs on the io scheduler, and both its result and its errors are ignored.
            new ShareRepository().report(model).compose(kidDialogFragment.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RKShareReportResp>() {
                        @Override
                        public void accept(RKShareReportResp resp) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }


    /**
     * 高宽比小于0.8时, 在白色底图上将图片补足为宽:高=5:4
     */
    public static Bitmap padToAspectRatio(Bitmap bitmap) {
        // A null bitmap returns null.
        if (bitmap == null) return null;
        Bitmap newBitmap = bitmap;
        double ratio = bitmap.getHeight() * 1.0 / bitmap.getWidth();
        // The height-to-width ratio is below 0.8 only when the image is wider than 5:4. For
        // example, 1000x600 gives 0.6 and becomes a 1000x800 white canvas with the original in the
        // top 600 rows. Other inputs come back as the same instance.
        if (ratio < 0.8) { // 高宽比小于4:5
            int width = bitmap.getWidth();
            int height = (int) (width * 4.0 / 5.0);
            newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); //宽度与原图相同, 高为宽的4/5
            Canvas cv = new Canvas(newBitmap);
            cv.drawColor(0xffffffff);   //设置画布颜色为白色
            Paint paint = new Paint();
            cv.drawBitmap(newBitmap, 0, 0, paint);
            // The original is drawn at the top-left at full size, so all the padding falls below
            // it.
            cv.drawBitmap(bitmap, 0, 0, paint);
            cv.save();
            cv.restore();
        }
        return newBitmap;
    }

    /**
     * 分享类型埋点
     */
    public static void trackShareType(int type) {
        // The type is a string resource id, resolved through the context from AddressService. The
        // click is posted with fixed biz, block and keyword values, and nothing is posted without
        // a track proxy.
        Map<String, String> map = new HashMap<>(1);
        AddressService addressService = ServiceLocator.getService(AddressService.class);
        map.put("sharetype", addressService.getContext().getString(type));
        if (AppContainer.getInstance().getTrackProxy() != null) {
            AppContainer.getInstance().getTrackProxy().beginTracker().setBizType("005").setBlockId("289100").setKeyword("200001").setPageParam(map).postClickEvent();
        }
    }

    /**
     * Same click event as trackShareType, but traceId serves as the keyword.
     */
    public static void trackShareEvent(String traceId, int type) {
        Map<String, String> map = new HashMap<>(1);
        AddressService addressService = ServiceLocator.getService(AddressService.class);
        map.put("sharetype", addressService.getContext().getString(type));
        if (AppContainer.getInstance().getTrackProxy() != null) {
            AppContainer.getInstance().getTrackProxy().beginTracker().setBizType("005").setBlockId("289100").setKeyword(traceId).setPageParam(map).postClickEvent();
        }
    }

    /**
     * @param temp 背景图片
     * @param view 绘制到背景图上的视图
     */
    public static byte[] captureViewShot(byte[] temp, View view, Activity activity) {
        // A null background or activity gives null. The view is measured against the activity's
        // default display before capture so that it has a size to render, then drawn at the bottom
        // of the background.
        if (temp == null || activity == null) return null;
        Bitmap bk = BitmapFactory.decodeByteArray(temp, 0, temp.length);
        KwCommonUtils.measureViewForDisplay(view, activity.getWindowManager().getDefaultDisplay());
        Bitmap viewCapture = KwCommonUtils.captureView(view);
        return KwCommonUtils.bitmapToPngBytes(KwCommonUtils.overlayBitmapBottom(bk, viewCapture));
    }

    /**
     * @param temp 背景图片
     * @param qr   二维码图片
     */
    public static byte[] overlayQrCode(byte[] temp, byte[] qr, Activity activity) {
        // The QR bitmap is scaled to a 50dp square and placed at the bottom-left of the
        // background; any null argument gives null.
        if (temp == null || activity == null || qr == null) return null;
        Bitmap bk = BitmapFactory.decodeByteArray(temp, 0, temp.length);
        Bitmap bkQr = BitmapFactory.decodeByteArray(qr, 0, qr.length);
        int qrSize = activity.getResources().getDimensionPixelOffset(R.dimen._50dp);
        bkQr = KwCommonUtils.scaleBitmap(bkQr, qrSize, qrSize);
        return KwCommonUtils.bitmapToPngBytes(KwCommonUtils.overlayBitmapBottomLeft(bk, bkQr, activity));
    }



    /** The share-to-earn activity a link is for (its activeid query value); null without one. */
    public static String getActiveId(String link) {
        return KwCommonUtils.getQueryValue(link, "activeid");
    }

    /** A combined share-to-earn poster is a hot list when its entity carries the ranked products. */
    public static boolean isHotRankStyle(ShareEntity shareEntity) {
        // Only the presence of the key counts, not its value; the entity itself must be non-null.
        return shareEntity.getExtras() != null && shareEntity.getExtras().containsKey(ShareBuilder.MMZ_HOT_RANK_KEY);
    }
}
