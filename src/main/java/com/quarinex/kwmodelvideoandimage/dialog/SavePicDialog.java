/*
 * Bottom-sheet dialog that offers to save a bitmap, save a video URL, report a QR-code tap, or
 * cancel. ofBitmap and ofVideoUrl each build an instance carrying one payload. onViewCreated hides
 * the photo row when no bitmap is set and the video row when the URL is empty, so each factory
 * shows only its own save row next to the QR and cancel rows. Saving a photo goes through a
 * storage-permission request before ImageSaveUtils writes the bitmap and the optional
 * SaveResultListener gets the result. Saving a video is handed to the host AnimationImageActivity.
 */
package com.quarinex.kwmodelvideoandimage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.util.ImageSaveUtils;
import com.quarinex.kwmodelvideoandimage.util.MediaTrackHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 保存图片对话框
 */

public class SavePicDialog extends KidDialogFragment implements View.OnClickListener {

    /**
     * Set only through the factories or setters before showing; it is a plain field and is not
     * stored in the fragment arguments.
     */
    private Bitmap bitmap;
    private String videoUrl;
    /**
     * Becomes true at the first click and is not reset anywhere in this class.
     */
    private boolean hiddenOnStart;
    AnimationImageActivity activity;
    private SaveResultListener callback;

    public static SavePicDialog ofBitmap(Bitmap bitmap) {
        SavePicDialog savePicDialog = new SavePicDialog();
        savePicDialog.setBitmap(bitmap);
        return savePicDialog;
    }

    public static SavePicDialog ofVideoUrl(String url) {
        SavePicDialog savePicDialog = new SavePicDialog();
        savePicDialog.setVideoUrl(url);
        return savePicDialog;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AnimationImageActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (AnimationImageActivity) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the bottom dialog theme; onCreateDialog also sets the window gravity to
        // the bottom.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once a click has set hiddenOnStart, any later start of the fragment hides the dialog
        // window instead of showing it again.
        if (hiddenOnStart && getDialog() != null) {
            getDialog().hide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the minimum width set next is what stretches the content to
        // the full screen width.
        View root = inflater.inflate(R.layout.media_fragment_show_op, null, false);

        root.setMinimumWidth(root.getResources().getDisplayMetrics().widthPixels);
        return root;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_qr = view.findViewById(R.id.tv_qr);
        View line_qr = view.findViewById(R.id.qr_line);
        TextView tv_photo = view.findViewById(R.id.tv_photo);
        View line_photo = view.findViewById(R.id.photo_line);
        TextView tv_video = view.findViewById(R.id.tv_video);
        View line_video = view.findViewById(R.id.video_line);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        if (null == bitmap) {
            tv_photo.setVisibility(View.GONE);
            line_photo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(videoUrl)) {
            tv_video.setVisibility(View.GONE);
            line_video.setVisibility(View.GONE);
        }
        // The labels read: save video, save picture, recognize the QR code in the picture, and
        // cancel.
        tv_video.setText("保存视频");
        tv_photo.setText("保存图片");
        tv_qr.setText("识别图中的二维码");
        tv_cancel.setText("取消");
        tv_video.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        tv_qr.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // getWindow may return null; the dialog then keeps its default gravity and its default
        // outside-touch behaviour.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
            lParams.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(lParams);
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_photo) {
            if (getActivity() != null) {
                // saveImage runs only inside the callback handed to
                // PermissionUtils.requestPermissions; the request is skipped when the fragment is
                // not attached to an activity.
                PermissionUtils.requestPermissions(activity, new PermissionType[]{PermissionType.EXTERNAL_STORAGE}, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        saveImage();
                        return null;
                    }
                });
            }
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_qr) {
            // The QR row only dismisses the dialog and reports the click through MediaTrackHelper;
            // no image decoding happens here.
            dismiss();
            MediaTrackHelper.reportQrCodeClick();
        } else if (id == R.id.tv_video) {
            if (activity != null) {
                // The dialog is dismissed before the activity is asked to save the URL; without a
                // host activity the tap does nothing.
                dismiss();
                activity.saveVideo(videoUrl);
            }
        }
        // Runs for every click, including the photo path, where the dismissal comes later from
        // saveImage.
        hiddenOnStart = true;
    }

    public void openRoute(Context context, String route) {
        RouterLauncher.openUrl(context, route);
    }

    private void showConfirm(int resId) {
        ConfirmDialog.newResInstance(resId, R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }, 0, null).show2(getFragmentManager(), null);
    }

    private void saveImage() {
        // The callback gets true or false according to the return value of saveBitmapWithToast.
        // The dialog is dismissed in both cases, and with no callback only the dismissal happens.
        if (ImageSaveUtils.saveBitmapWithToast(getActivity(), bitmap, true)) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
        dismiss();
    }


    public interface SaveResultListener {
        void onResult(Boolean success);
    }


    /**
     * Returns this so it can be chained after a factory, e.g. ofBitmap(bmp).setCallback(listener).
     */
    public SavePicDialog setCallback(SaveResultListener callback) {
        this.callback = callback;
        return this;
    }
}
