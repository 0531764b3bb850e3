/*
 * A picture-cropping screen. onCreate decodes the source Uri sampled down so its shorter side
 * still covers the screen's shorter side, turns it by its EXIF rotation, and keeps the centred
 * square in clipped. It builds the layout in code: a preview above a row of cancel and ok buttons.
 * Ok saves clipped to the output Uri's path and answers RESULT_OK only when the save succeeds; any
 * other way out leaves the result unset.
 */
package com.quarinex.component.bitmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.appshell.R;
import com.quarinex.component.base.KidBaseActivity;

import java.io.IOException;
import java.io.InputStream;

import media.MediaFiles;

/**
 * The picture clip screen: shows the centred square of the source picture, turned upright; "ok"
 * writes that square as a JPEG to the output file Uri and answers RESULT_OK, "cancel" or back
 * answers no result.
 */
public class ImageClipActivity extends KidBaseActivity {
    /**
     * The extra keys shared by startForResult and onCreate.
     */
    private static final String EXTRA_SOURCE = "clip_source";
    private static final String EXTRA_OUTPUT = "clip_output";

    /**
     * The cropped square, kept so the ok handler can save it.
     */
    private Bitmap clipped;

    /**
     * The ok handler reads the output Uri with getPath(), so it must point to a file path.
     */
    public static void startForResult(Activity activity, Uri source, Uri output, int requestCode) {
        Intent intent = new Intent(activity, ImageClipActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(EXTRA_SOURCE);
        Bitmap picture = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the picture's size; the stream is used up, so each later decode
        // opens the source again.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException ignored) {
        }
        // The shorter screen side is the target for the picture's shorter side.
        int limit = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles while the shorter side would still reach the limit. With a 4000x3000 picture and
        // a limit of 1080, 3000/2=1500 gives a sample of 2, and 3000/4=750 stops the loop, so the
        // decode is 2000x1500.
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= limit) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException ignored) {
        }
        // An unreadable source closes the screen with no result set.
        if (picture == null) {
            finish();
            return;
        }
        // The EXIF data is read from a third stream and applied to the already sampled bitmap; if
        // it cannot be read, the picture stays as decoded.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapDecoder.rotateBitmap(BitmapDecoder.getExifRotation(new ExifInterface(in)), picture);
        } catch (IOException ignored) {
        }
        // For 2000x1500, size is 1500 and the crop starts at x=250, y=0; after a 90-degree turn
        // (1500x2000) it starts at x=0, y=250.
        int size = Math.min(picture.getWidth(), picture.getHeight());
        clipped = Bitmap.createBitmap(picture, (picture.getWidth() - size) / 2, (picture.getHeight() - size) / 2, size, size);

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(clipped);
        // A height of 0 with weight 1 lets the preview take all the height the button row leaves.
        page.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout actions = new LinearLayout(this);
        actions.addView(action(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        actions.addView(action(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT);
                // A failed save finishes without RESULT_OK, so the caller sees the same outcome as
                // cancel.
                if (MediaFiles.saveBitmap(output.getPath(), clipped)) {
                    setResult(RESULT_OK, new Intent().setData(output));
                }
                finish();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        page.addView(actions);
        setContentView(page);
    }

    private TextView action(int text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Minimum touch height of 48dp: at density 2.0 that is 96 pixels.
        view.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        view.setOnClickListener(listener);
        return view;
    }
}
