/*
 * Encodes text with ZXing's QRCodeWriter in UTF-8 with a one-module quiet zone, then copies the
 * bit matrix into an ARGB_8888 bitmap pixel by pixel.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a text (a link) as a black-on-white QR code bitmap of the given size.
 */
public final class QrCodeEncoder {

    private QrCodeEncoder() {
    }

    /** Null for an empty text or one the encoder refuses. */
    public static Bitmap createQrCode(String content, int width, int height) {
        // A zero or negative size also returns null, before any encoding is tried.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps a one-module white border instead of ZXing's wider default.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The pixels are stored row by row. With width 200, pixel x=5, y=2 sits at index
            // 2*200+5=405.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Text the writer cannot encode yields null instead of an exception.
            return null;
        }
    }
}
