/*
 * Screen that displays a QR code bitmap on top of BaseView's calls.
 */
package app.login;

import android.graphics.Bitmap;

public interface QrCodeView extends BaseView {
    void showQrCode(Bitmap bm);
}
