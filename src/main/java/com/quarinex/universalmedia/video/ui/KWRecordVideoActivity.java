/*
 * Full-screen capture screen that shows a camera preview through TXUGCRecord, takes a still on a
 * tap when takePictureEnabled is set, and records video while the record button is held. It
 * returns the single captured item as a Photo list under Intent.EXTRA_STREAM with RESULT_OK. Two
 * fields drive the flow: mode picks what onStart and onStop do (camera preview versus playback of
 * the captured file), and recordState decides whether touches start, resume or stop a recording.
 * The camera preview is started through onStart, onConfirm, checkCameraAndStart and f, and it is
 * stopped by g. A finished recording is played on a loop until the user picks cancel, which
 * deletes the file and restarts the camera, or save.
 */
package com.quarinex.universalmedia.video.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.album.model.Photo;
import com.quarinex.album.utils.AlbumViewUtils;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.file.FileUtils;
import com.quarinex.component.util.DeviceUtils;
import com.quarinex.universalmedia.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import helper.AssetCopier;
import helper.ResumeTracker;
import com.quarinex.ss.util.ToastUtils;
import kotlin.Unit;

public class KWRecordVideoActivity extends KidBaseActivity implements View.OnClickListener, TXRecordCommon.ITXVideoRecordListener {

    private ImageView previewImage;
    private TXCloudVideoView recordView;
    private ImageView switchCameraButton;
    private TextView tipsText;
    private RelativeLayout recordActionLayout;
    private QupaiTimeButton recordTimeButton;
    private ImageView grayCircleView;
    private ImageView whiteCircleView;
    private ScalableVideoView reviewView;
    private RelativeLayout recordingMenuLayout;
    private ImageView backButton;

    private LinearLayout recordedMenuLayout;
    private ImageView cancelButton;
    private ImageView saveButton;

    /**
     * Time of the last accepted onClick, used to drop clicks that arrive within 200 ms of it.
     */
    private long lastClickTime;
    /**
     * Set true just before a snapshot is taken and false when a new recording starts; on save it
     * picks finishWithPicture over finishWithVideo.
     */
    private boolean pictureCaptured;
    /**
     * Obtained from TXUGCRecord.getInstance in f or startRecording; g stops only its preview,
     * while onDestroy releases it and sets it to null.
     */
    private TXUGCRecord recorder;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private TXRecordCommon.TXRecordResult recordResult;
    /**
     * Read from the launch intent in onCreate; initView and the touch handlers dereference it, so
     * the screen must be opened through start.
     */
    private KWVideoRecordParam recordParam;

    private CaptureMode mode = CaptureMode.RECORD;
    private RecordState recordState = RecordState.STOP;
    /**
     * Output file of the current capture: a new video path from startRecording, or the picture
     * path set once the snapshot arrives. Cancel deletes it and save returns it.
     */
    private String recordPath;
    /**
     * Milliseconds recorded so far, as reported by onRecordProgress and set to 0 when a recording
     * starts; onRecordTouch compares it with the minimum and maximum durations.
     */
    private long elapsedTime;
    /**
     * Keeps f from starting the preview a second time; g and onDestroy clear it so the next f
     * starts the preview again.
     */
    private boolean isRecorderStarted = false;
    private boolean isFrontCamera = false;
    /**
     * True only when pausePlayback actually paused a playing video, so that onStart resumes the
     * video instead of preparing the file again.
     */
    private boolean isPreviewPaused = false;
    private boolean hasCapturedPicture() { return pictureCaptured; }

    private final int stopRecordMessage = 102;
    /**
     * Length reported by the recorder's parts manager when recording completes; finishWithVideo
     * copies it into Photo.duration.
     */
    private long videoDuration;
    private int recordSpeed = 2;

    /**
     * Created without an explicit Looper, so it is bound to the thread that builds the activity,
     * which is the main thread; the delayed stop therefore runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == stopRecordMessage) {
                stopRecording();
            }
        }
    };

    /** Entry point */
    public static void start(Activity context, KWVideoRecordParam param, int requestCode) {
        Intent intent = new Intent(context, KWRecordVideoActivity.class);
        intent.putExtra("video_record_param",param);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumViewUtils.setupWindow(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Keep screen on during recording/playback
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.kw_universal_activity_record_video);

        // Must run before initView, which reads takePictureEnabled and maxDuration from
        // recordParam.
        loadRecordParam();
        initView(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        ResumeTracker.track();
    }

    private void loadRecordParam() {
        recordParam = getIntent().getParcelableExtra("video_record_param");
    }

    /**
     * Finds every view and wires the handlers. The record layout gets a touch listener, a
     * long-click listener and a click listener together: onRecordTouch never consumes the event,
     * so the view still detects the long press (record) and the tap (picture).
     */
    public void initView(View view) {
        recordView = (TXCloudVideoView) findViewById(R.id.record_view);
        reviewView = (ScalableVideoView) findViewById(R.id.review_view);
        previewImage = findViewById(R.id.preview_img);
        switchCameraButton = findViewById(R.id.switch_camera);
        tipsText              = findViewById(R.id.tips);
        // With pictures enabled the hint reads "tap to take a photo, long press to record";
        // otherwise it reads only "long press to record".
        tipsText.setText(recordParam.takePictureEnabled ? "轻触拍照，长按摄像" : "长按摄像");

        recordActionLayout = (RelativeLayout) findViewById(R.id.record_action_layout);
        recordActionLayout.setOnTouchListener((v, event) -> onRecordTouch(v, event));

        recordActionLayout.setOnLongClickListener(v -> onRecordLongClick(v));
        recordActionLayout.setOnClickListener(v -> onRecordActionClick(v));

        recordTimeButton = (QupaiTimeButton) findViewById(R.id.record_action_time_button);
        recordTimeButton.setMaxDuring(recordParam.maxDuration);

        grayCircleView = (ImageView) findViewById(R.id.record_action_gray_circle_view);
        whiteCircleView = (ImageView) findViewById(R.id.record_action_white_circle_view);
        recordingMenuLayout = (RelativeLayout) findViewById(R.id.recording_menu_layout);
        RelativeLayout videoCaptureMenuLayout = recordingMenuLayout;
        // Stays hidden until f calls showRecordingLayout once the preview has started.
        videoCaptureMenuLayout.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.back);

        recordedMenuLayout = (LinearLayout) findViewById(R.id.recorded_menu_layout);

        cancelButton = (ImageView) findViewById(R.id.cancel);
        saveButton = (ImageView) findViewById(R.id.save);

        switchCameraButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Ends a recording when the finger lifts, but never before minDuration. For example, with
     * minDuration 3000 and elapsedTime 1200, the stop is posted with a delay of 1800 ms; at 5000
     * it is sent at once. If elapsedTime equals minDuration, the delay is 0. Nothing is scheduled
     * once elapsedTime has reached maxDuration, or when the state is PAUSE or STOP. Without camera
     * permission the method returns without acting. It always returns false, so the event is never
     * consumed.
     */
    private boolean onRecordTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0)
                return false;
            if (recordState == RecordState.RECORDING) {
                if (elapsedTime < recordParam.maxDuration) {
                    int minDuration = recordParam.minDuration;
                    Message message = new Message();
                    message.what = stopRecordMessage;
                    if (elapsedTime > minDuration) {
                        handler.sendMessage(message);
                    } else {
                        long delay = Math.max(0, minDuration - elapsedTime);
                        handler.sendMessageDelayed(message, delay);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returning true consumes the long press, so no click (picture) follows it. Recording needs
     * the microphone, starts from STOP and resumes from PAUSE. pictureCaptured is cleared so save
     * returns a video.
     */
    private boolean onRecordLongClick(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) return true;
        // The callback starts or resumes recording only in STOP or PAUSE; in RECORDING it does
        // nothing, so a second long press cannot restart a recording that is running.
        PermissionUtils.requestPermissions(
                this, new PermissionType[] { PermissionType.MICROPHONE },
             () -> {
               if (recordState == RecordState.STOP) {
                   pictureCaptured = false;
                   startRecording();
               } else if (recordState == RecordState.PAUSE) {
                   resumeRecording();
               }
               return null;
        });
        return true;
    }

    /**
     * Handles a tap on the record button. It does nothing unless takePictureEnabled is set.
     * pictureCaptured is set before the snapshot request so that save treats the result as a
     * picture. An empty path from createPicturePath skips the capture entirely.
     */
    private void onRecordActionClick(View v){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) return;
        if (recordParam.takePictureEnabled) {
            PermissionUtils.requestPermissions(
                    this, new PermissionType[] {PermissionType.EXTERNAL_STORAGE}, false,
                     () -> {
                        String filePath = AssetCopier.createPicturePath(this);
                        if (!TextUtils.isEmpty(filePath)) {
                            pictureCaptured = true;
                            takeSnapshot(filePath);
                        }
                        return null;
                }, (permission, showRationale) -> ignorePermissionResult(false));
        }
    }

    /**
     * Returns null as the Unit that the Kotlin permission callback expects; the argument is
     * ignored.
     */
    private static Unit ignorePermissionResult(Boolean granted) {
        return null;
    }


    /**
     * Starts the camera preview once per start/stop cycle. A videoQuality of 0 or more selects the
     * simple config built around that quality preset; a negative value selects the custom config
     * with explicit resolution, bitrate, GOP and fps. Both paths carry isFrontCamera, so a
     * restarted preview keeps the camera the user chose. Both also set the speed before the
     * preview starts and the aspect ratio after it, and then show the idle recording layout.
     */
    private void f() {
        if (isRecorderStarted) {
            return;
        }
        isRecorderStarted = true;
        recorder = TXUGCRecord.getInstance(getApplicationContext());
        recorder.setVideoRecordListener(this);

        recorder.setHomeOrientation(recordParam.homeOrientation);
        recorder.setRenderRotation(recordParam.renderRotation);

        if (recordParam.videoQuality >= 0) {
            TXRecordCommon.TXUGCSimpleConfig simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
            simpleConfig.videoQuality = recordParam.videoQuality;
            simpleConfig.minDuration = recordParam.minDuration;
            simpleConfig.maxDuration = recordParam.maxDuration;
            simpleConfig.isFront = isFrontCamera;
            simpleConfig.needEdit = recordParam.needEdit;

            recorder.setRecordSpeed(recordSpeed);
            recorder.startCameraSimplePreview(simpleConfig, recordView);
            recorder.setAspectRatio(recordParam.aspectRatio);
        } else {
            TXRecordCommon.TXUGCCustomConfig customConfig = new TXRecordCommon.TXUGCCustomConfig();
            customConfig.videoResolution = recordParam.videoResolution;
            customConfig.minDuration = recordParam.minDuration;
            customConfig.maxDuration = recordParam.maxDuration;
            customConfig.videoBitrate = recordParam.videoBitrate;
            customConfig.videoGop = recordParam.videoGop;
            customConfig.videoFps = recordParam.videoFps;
            customConfig.isFront = isFrontCamera;
            customConfig.needEdit = recordParam.needEdit;

            recorder.setRecordSpeed(recordSpeed);
            recorder.startCameraCustomPreview(customConfig, recordView);
            recorder.setAspectRatio(recordParam.aspectRatio);
        }
        showRecordingLayout();
    }

    /**
     * Stops only the camera preview and keeps the recorder instance; clearing isRecorderStarted
     * lets the next f start the preview again. It does nothing before any recorder exists.
     */
    private void g() {
        if (recorder != null) {
            recorder.setVideoProcessListener(null);
            recorder.stopCameraPreview();
            isRecorderStarted = false;
        }
    }

    /**
     * The granted and the denied callbacks both call checkCameraAndStart, so a preview is always
     * attempted; checkCameraAndStart shows a toast when the camera cannot be used.
     */
    protected void onConfirm() {
        PermissionUtils.requestPermissions(
                this, new PermissionType[]{PermissionType.CAMERA}, false,
                () -> {
                    checkCameraAndStart();
                    return null;
                }, (permission, showRationale) -> {
                    checkCameraAndStart();
                    return null;
                });
    }

    /**
     * Unless DeviceUtils says to skip the check, it opens the camera with the legacy Camera API
     * and reads and writes its parameters back as a test. It then releases the camera at once so
     * the recorder can open it. A failure only shows a toast; f is still called.
     */
    private void checkCameraAndStart() {
        if (!DeviceUtils.shouldSkipCameraCheck()) {
            boolean hasCamera = true;
            Camera cameraInstance = null;
            try {
                cameraInstance = Camera.open();
                Camera.Parameters parameters = cameraInstance.getParameters();
                cameraInstance.setParameters(parameters);
            } catch (Exception e) {
                hasCamera = false;
            }
            if (cameraInstance != null) {
                cameraInstance.release();
            }

            if (!hasCamera) {
                showToast("无法获取摄像头数据，请在手机应用权限管理中打开示例应用的摄像头权限");
            }
        }

        f();
    }

    /**
     * Restores whatever onStop paused. In video preview it resumes playback if it was paused, or
     * else prepares the file again. In picture preview the still image simply stays. In record
     * mode it requests the camera permission and starts the preview.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mode == CaptureMode.PREVIEW_VIDEO) {
            if (isPreviewPaused) {
                resumePlayback();
            } else {
                playRecordedVideo();
            }
        } else if (mode != CaptureMode.PREVIEW_PICTURE) {
            onConfirm();
        }
    }

    /**
     * Mirrors onStart: it pauses playback or stops the camera preview. A recording in progress is
     * paused rather than stopped, so after returning the state is PAUSE and a long press resumes
     * it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mode == CaptureMode.PREVIEW_VIDEO) {
            pausePlayback();
        } else if (mode != CaptureMode.PREVIEW_PICTURE) {
            g();
        }

        if (recordState == RecordState.RECORDING) {
            pauseRecording();
        }
        TXUGCRecord recorder = this.recorder;
        if (recorder != null) {
            recorder.pauseBGM();
        }
    }

    /**
     * Full teardown. It deletes any recorded parts, releases and nulls the recorder, gives up
     * audio focus, and removes a pending delayed stop so it cannot fire after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TXUGCRecord recorder = this.recorder;
        if (recorder != null) {
            recorder.stopBGM();
            recorder.stopCameraPreview();
            recorder.setVideoRecordListener(null);
            recorder.getPartsManager().deleteAllParts();
            recorder.release();
            this.recorder = null;
            isRecorderStarted = false;
        }
        abandonAudioFocus();
        releasePlayer();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The manager and listener are created once and reused, because abandonAudioFocus must pass
     * the same listener object that was registered. Exceptions are printed and ignored. Called
     * only after a recording starts or resumes successfully.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioFocusListener == null) {
            audioFocusListener = focusChange ->onAudioFocusChange(focusChange);
        }
        try {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every focus change other than AUDIOFOCUS_GAIN pauses the recording, whether the loss is
     * permanent or transient.
     */
    private void onAudioFocusChange(int focusChange) {
        try {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                pauseRecording();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                pauseRecording();
            } else if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                pauseRecording();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void abandonAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops repeat clicks within 200 ms of the last accepted one. For example, clicks at 1000 and
     * 1150 ms: the second is dropped and lastClickTime stays 1000, so a click at 1250 is accepted
     * (250 ≥ 200).
     */
    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.switch_camera) {
            toggleCamera();
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.cancel) {
            // Returns to live capture. The state is reset first, and f can restart the preview
            // because g already ran after the video was prepared or after the snapshot was taken.
            // showRecordingLayout inside f hides both previews. Only then is the captured file
            // deleted.
            mode = CaptureMode.RECORD;
            recordState = RecordState.STOP;
            pausePlayback();
            f();
            if (!TextUtils.isEmpty(recordPath)) {
                FileUtils.deleteFile(recordPath);
            }
        } else if (id == R.id.save) {
            // Nothing happens until a capture has set recordPath.
            if (!TextUtils.isEmpty(recordPath)) {
                if (hasCapturedPicture()) {
                    finishWithPicture();
                } else {
                    finishWithVideo();
                }
            }
        }
    }

    /**
     * Returns the recording as one Photo with mediaType 1 and its file as the thumbnail path; the
     * duration comes from onRecordComplete.
     */
    private void finishWithVideo() {
        Photo photo = new Photo();
        photo.path = recordPath;
        photo.thumbnailPath = recordPath;
        photo.mediaType = 1;
        photo.duration = videoDuration;
        ArrayList<Photo> selectedList = new ArrayList<>();
        selectedList.add(photo);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Same result shape as finishWithVideo, but it first calls AssetCopier.notifyAlbum on the file
     * and uses mediaType 0 with no duration.
     */
    private void finishWithPicture() {
        AssetCopier.notifyAlbum(this, recordPath);
        Photo photo = new Photo();
        photo.path = recordPath;
        photo.thumbnailPath = recordPath;
        photo.mediaType = 0;
        ArrayList<Photo> selectedList = new ArrayList<>();
        selectedList.add(photo);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void toggleCamera() {
        // The flag flips even when no recorder exists yet, so the next f opens the chosen camera.
        isFrontCamera = !isFrontCamera;
        if (recorder != null) {
            recorder.switchCamera(isFrontCamera);
        }
    }


    /**
     * The UI update is posted to previewImage so it runs on the main thread. It sets recordPath,
     * shows the bitmap and switches the mode to PREVIEW_PICTURE. Separately, after 500 ms, the
     * camera preview is stopped and the bitmap is written to pictureLocalPath. Nothing happens if
     * the recorder is null.
     */
    private void takeSnapshot(final String pictureLocalPath) {
        TXUGCRecord tmp = recorder;
        if (tmp != null) {
            tmp.snapshot(new TXRecordCommon.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    previewImage.post(new Runnable() {
                        @Override
                        public void run() {
                            recordPath = pictureLocalPath;
                            previewImage.setImageBitmap(bitmap);
                            previewImage.setVisibility(View.VISIBLE);
                            showPicturePreviewLayout();
                            mode = CaptureMode.PREVIEW_PICTURE;
                        }
                    });

                    previewImage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            g();
                            AssetCopier.saveBitmap(KWRecordVideoActivity.this, pictureLocalPath, bitmap);
                        }
                    }, 500);
                }
            });
        }
    }

    private void startRecording() {
        grayUpAnimator(grayCircleView);
        whiteDownAnimator(whiteCircleView);
        showStartRecordLayout();
        // Locks the current orientation so that rotating the device cannot recreate the activity
        // mid-recording.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (recorder == null) {
            recorder = TXUGCRecord.getInstance(getApplicationContext());
        }

        recordPath = AssetCopier.createVideoPath(this);
        // The cover image uses the video path with .mp4 swapped for .jpg, and the parts go to a
        // UGCParts folder beside the video. For example, /d/v.mp4 gives /d/v.jpg and /d/UGCParts.
        String fileName = recordPath.replace(".mp4", ".jpg");

        File videoFile = new File(recordPath);
        File parentDir = videoFile.getParentFile();
        String partsDir = parentDir.getAbsolutePath() + File.separator + "UGCParts";
        int result = recorder.startRecord(recordPath, partsDir, fileName);
        // On any nonzero result the state stays STOP and the button animation is reversed. Each
        // recognised code shows its own toast; other codes show none.
        if (result != 0) {
            if (result == -5) {
                showToast("licence校验失败");
            } else if (result == -2) {
                showToast("传入的视频路径为空");
            } else if (result == -3) {
                showToast("暂不支持Android 4.3以下的系统");
            } else if (result == -1) {
                showToast("还有录制的任务没有结束");
            } else if (result == -4) {
                showToast("别着急，画面还没出来");
            }
            grayDownAnimator(grayCircleView);
            whiteUpAnimator(whiteCircleView);
        } else {
            requestAudioFocus();
            elapsedTime = 0;
            recordState = RecordState.RECORDING;
        }
    }

    /**
     * On failure the state stays PAUSE, so another long press can retry. Audio focus is requested
     * only after a successful resume.
     */
    private void resumeRecording() {
        if (recorder == null) {
            return;
        }
        int result = recorder.resumeRecord();
        if (result != 0) {
            if (result == -4) {
                showToast("别着急，画面还没出来");
            } else if (result == -1) {
                showToast("还有录制的任务没有结束");
            }
        } else {
            requestAudioFocus();
            recordState = RecordState.RECORDING;
        }
    }

    /**
     * The state becomes PAUSE even when no recorder exists, and audio focus is always given up.
     */
    private void pauseRecording() {
        TXUGCRecord recorder = this.recorder;
        if (recorder != null) {
            recorder.pauseRecord();
        }
        abandonAudioFocus();
        recordState = RecordState.PAUSE;
    }

    private void stopRecording() {
        // Clears any delayed stop that is still queued so it cannot stop the recording a second
        // time. The result arrives later in onRecordComplete.
        handler.removeMessages(stopRecordMessage);
        grayDownAnimator(grayCircleView);
        whiteUpAnimator(whiteCircleView);
        TXUGCRecord recorder = this.recorder;
        if (recorder != null) {
            recorder.stopBGM();
            recorder.stopRecord();
        }
        recordState = RecordState.STOP;
        abandonAudioFocus();
    }

    @Override
    public void onRecordEvent(int event, Bundle bundle) {
        // Only events 3 and 4 show a toast; every other event is ignored.
        if (event == 3) {
            showToast("摄像头打开失败，请检查权限");
        } else if (event == 4) {
            showToast("麦克风打开失败，请检查权限");
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // Stored so that onRecordTouch can compare it with the minimum and maximum durations.
        elapsedTime = milliSecond;
        recordTimeButton.updateProgress(milliSecond);
    }

    /**
     * A negative retCode shows a toast with descMsg. Otherwise it keeps the duration, deletes the
     * parts and plays the file. The cover image is deleted in both cases because only the video is
     * returned. A null result changes nothing except the state.
     */
    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        recordState = RecordState.STOP;
        recordResult = result;
        if (recordResult != null) {
            if (recordResult.retCode < 0) {
                showToast("录制失败，原因：" + recordResult.descMsg);
            } else {
                videoDuration = recorder.getPartsManager().getDuration();
                if (recorder != null) {
                    recorder.getPartsManager().deleteAllParts();
                }
                playRecordedVideo();
            }
            if (!TextUtils.isEmpty(recordResult.coverPath)) {
                FileUtils.deleteFile(recordResult.coverPath);
            }
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * The mode is set before preparing so that onStart and onStop already treat the screen as a
     * video preview. Once the player is prepared, playback starts, and a posted step applies
     * FIT_XY, swaps the layout and stops the camera preview through g. If setDataSource throws,
     * nothing is shown and the mode stays PREVIEW_VIDEO.
     */
    private void playRecordedVideo() {
        mode = CaptureMode.PREVIEW_VIDEO;
        isPreviewPaused = false;
        try {
            final ScalableVideoView videoView = reviewView;
            videoView.setDataSource(recordPath);
            videoView.setLooping(true);
            videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.start();
                    videoView.post(new Runnable() {
                        @Override
                        public void run() {
                            videoView.setScalableType(ScalableType.FIT_XY);
                            videoView.invalidate();
                            showVideoPreviewLayout();
                            g();
                        }
                    });
                }
            });
        } catch (IOException e) {

        }
    }

    /**
     * Stops the video if it is playing, then releases the player.
     */
    private void releasePlayer() {
        // Exceptions are printed so that onDestroy continues with the rest of its cleanup.
        try {
            if (reviewView.isPlaying()) {
                reviewView.stop();
            }
            reviewView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set only if the video was actually playing; otherwise onStart prepares the file
     * again instead of resuming.
     */
    private void pausePlayback() {
        try {
            if (reviewView.isPlaying()) {
                reviewView.pause();
                isPreviewPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumePlayback() {
        try {
            if (!reviewView.isPlaying()) {
                reviewView.start();
                reviewView.invalidate();
            }
            // Cleared even if the video was already playing, so the next onStart will not try to
            // resume it again.
            isPreviewPaused = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Idle camera layout before a recording. It resets the time button and shows the camera switch
     * and the hint.
     */
    private void showRecordingLayout() {
        recordTimeButton.reset();
        switchCameraButton.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.VISIBLE);
        recordView.setVisibility(View.VISIBLE);
        reviewView.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);
        recordingMenuLayout.setVisibility(View.VISIBLE);
        recordedMenuLayout.setVisibility(View.GONE);
    }

    /**
     * Layout while recording: the camera stays visible, and the camera switch and hint are hidden
     * so they cannot be used mid-recording.
     */
    private void showStartRecordLayout() {
        switchCameraButton.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        recordView.setVisibility(View.VISIBLE);
        reviewView.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);
        recordingMenuLayout.setVisibility(View.VISIBLE);
        recordedMenuLayout.setVisibility(View.GONE);
    }

    /**
     * Also shrinks the button circles back. It hides the camera view and shows the looping video
     * with the cancel and save menu.
     */
    private void showVideoPreviewLayout() {
        grayDownAnimator(grayCircleView);
        whiteUpAnimator(whiteCircleView);
        switchCameraButton.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        recordView.setVisibility(View.GONE);
        reviewView.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.GONE);
        recordingMenuLayout.setVisibility(View.GONE);
        recordedMenuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the captured still in place of the camera, with the cancel and save menu.
     */
    private void showPicturePreviewLayout() {
        switchCameraButton.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        recordView.setVisibility(View.GONE);
        reviewView.setVisibility(View.GONE);
        previewImage.setVisibility(View.VISIBLE);
        recordingMenuLayout.setVisibility(View.GONE);
        recordedMenuLayout.setVisibility(View.VISIBLE);
    }


    /**
     * When recording starts, the gray ring grows from 1.0 to 1.5 and the white dot shrinks from
     * 1.0 to 0.67, both over 100 ms; grayDownAnimator and whiteUpAnimator play the exact reverse.
     */
    public void grayUpAnimator(View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.5f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.setDuration(100);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleSet.start();
    }

    public void grayDownAnimator(View view) {
        // Also clears the progress on the time button, so every path that ends or aborts a
        // recording resets it.
        recordTimeButton.reset();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1.0f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.setDuration(100);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleSet.start();
    }

    public void whiteUpAnimator(View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.67f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.67f, 1.0f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.setDuration(100);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleSet.start();
    }

    public void whiteDownAnimator(View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.67f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.67f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.setDuration(100);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleSet.start();
    }


    /**
     * Decides what onStart and onStop do and which layout is visible.
     */
    private enum CaptureMode {
        RECORD, PREVIEW_VIDEO, PREVIEW_PICTURE
    }

    /**
     * Used by the touch handlers to choose between start, resume and stop.
     */
    private enum RecordState {
        RECORDING, PAUSE, STOP
    }

    /**
     * Reads the default display's metrics through the WindowManager each time it is called; the
     * two screen-size helpers below return pixel values from it.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }


    /**
     * 获取屏幕高度
     *
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }


    /**
     * 获取屏幕宽度
     *
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }



}
