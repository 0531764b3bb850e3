/*
 * Lets the user pick a time span of a video and returns it, either as the source path with start
 * and end times or as a newly cut file. initData converts the crop length from seconds to
 * milliseconds and clamps it to the video's length. bindData sets up a horizontal strip of frame
 * thumbnails, a RangeSlider whose positions become startOffset and endOffset, and a scroll
 * listener that moves startPos. Playback loops over the chosen span through onVideoPlayEvent and
 * seekTo. The finish button runs startCrop, which widens short spans toward 5 s and then either
 * returns at once or cuts through VideoEditor and reports back on the UI thread.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.model.Photo;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.component.file.FileUtils;
import com.quarinex.component.util.AsyncViewLoader;
import com.quarinex.universalmedia.MediaUtils;
import com.quarinex.universalmedia.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

import video.ScalableVideoPlayer;
import video.VideoPlayer;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import helper.AssetCopier;
import com.quarinex.ss.util.ToastUtils;
import editor.FrameExtractor;
import editor.VideoEditor;

public class KWUniversalVideoEditActivity extends UniversalBaseActivity implements VideoPlayer.PlayEventListener {

    private RangeSlider rangeSlider;
    private TextView selectTimeView;
    private TextView maxTimeView;
    private RecyclerView thumbList;
    private FrameLayout picsCover;
    private ImageView indicator;
    private LinearLayoutManager layoutManager;
    private ScalableVideoView videoView;
    private ImageView backView;
    private TextView finishButton;

    private ThumbAdapter thumbAdapter;

    private AsyncViewLoader<Bitmap> bitmapCache;

    private ScalableVideoPlayer player;
    private String videoPath;
    /**
     * Requested crop length in ms before clamping to the video length; it is used only for the
     * maximum-time label.
     */
    private int maxDuration;
    /**
     * Length in ms of the window the slider covers: the requested length, reduced to videoDuration
     * when the video is shorter.
     */
    private int cropDuration;
    /**
     * Video position in ms where the window begins, moved by scrolling the strip; startOffset is
     * added to it when seeking.
     */
    private int startPos;
    /**
     * Milliseconds trimmed from the window's start by the slider; endOffset does the same for its
     * end.
     */
    private int startOffset;
    private int endOffset;
    private int videoDuration;
    /**
     * Milliseconds per slider unit, cropDuration / 100, so a 15000 ms window gives 150.
     */
    private int msPerUnit;
    private final int stepCount = 100;
    /**
     * Windows of at least this many ms show the playback indicator.
     */
    private final int maxLimitMs = 12000;
    /**
     * Shortest span startCrop widens toward, and the basis for the slider's minimum width in
     * calcMinPx.
     */
    private final int minLimitMs = 5000;
    /**
     * Number of thumbnails in the strip, set once layout is known; ThumbAdapter reports it as its
     * item count.
     */
    private int thumbCount;
    private final int thumbNum = 10;

    private String outputPath;
    private ProgressDialog progressDialog;

    private FrameExtractor frameExtractor;
    private VideoEditor videoProcessor;
    /**
     * True from the finish click until the cut ends, so onResume does not restart playback in
     * between.
     */
    private boolean isProcessing;
    /**
     * When true, startCrop returns times on the source file instead of cutting a new one.
     */
    private boolean cropBackground;

    public static void start(Activity activity, String videoPath, int cropDuration, boolean cropBackground, int requestCode) {
        Intent intent = new Intent(activity, KWUniversalVideoEditActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("video_crop_duration", cropDuration);
        intent.putExtra("video_crop_background", cropBackground);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * These helpers exist before any lifecycle call, and onDestroy cancels the bitmap loads and
     * the editor.
     */
    public KWUniversalVideoEditActivity() {
        bitmapCache = new AsyncViewLoader<>();
        frameExtractor = new FrameExtractor();
        videoProcessor = MediaUtils.createVideoEditor();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kw_universal_video_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        videoPath = getIntent().getStringExtra("video_path");
        cropDuration = getIntent().getIntExtra("video_crop_duration", 0);
        cropBackground = getIntent().getBooleanExtra("video_crop_background", false);
        if (cropDuration <= 0) {
            throw new IllegalArgumentException("video crop length is <= 0");
        }
        // Example: 15 s becomes 15000 ms; a 9000 ms video then clamps the window to 9000 and
        // msPerUnit to 90.
        cropDuration = (int) msFromSeconds(cropDuration);
        maxDuration = cropDuration;
        startPos = 0;
        videoDuration = FrameExtractor.getDuration(videoPath);
        cropDuration = Math.min(videoDuration, cropDuration);
        msPerUnit = (int) (cropDuration / stepCount);
    }

    @Override
    public void initView(View contentView) {
        backView = (ImageView) this.findViewById(R.id.tv_video_hint);
        finishButton = (TextView) this.findViewById(R.id.finish_video);

        videoView = (ScalableVideoView) this.findViewById(R.id.video_view);
        thumbList = (RecyclerView) findViewById(R.id.recycler_view);
        rangeSlider = (RangeSlider) findViewById(R.id.range_slider);
        picsCover = findViewById(R.id.video_pics_cover);
        indicator = findViewById(R.id.video_pic_indicator);
        player = new ScalableVideoPlayer.Builder().setAutoStart(true).setVideoView(videoView).setListener(this).build();
        // The indicator is hidden for windows shorter than 12000 ms.
        if (cropDuration < maxLimitMs) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        selectTimeView = (TextView) findViewById(R.id.select_time);
        maxTimeView = (TextView) findViewById(R.id.max_time);

        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                deleteTempFile();
                finish();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                player.pause();
                // isProcessing stays set until the cut ends, so returning to the screen meanwhile
                // does not restart playback; startCrop runs 100 ms later through runDelayed.
                isProcessing = true;
                showProgress();
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCrop();
                    }
                }, 100L);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Removes any cut output before leaving, as the back icon does.
        deleteTempFile();
        super.onBackPressed();
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbList.setLayoutManager(layoutManager);
        thumbAdapter = new ThumbAdapter(this);
        thumbList.setAdapter(thumbAdapter);
        setupScrollListener();

        // Runs before any cut, so outputPath is set and its folder exists by the time startCrop
        // uses them.
        prepareOutputDir();

        final DecimalFormat format = new DecimalFormat("#.0");
        // The maximum uses whole seconds from integer division, while the selected time keeps
        // tenths.
        maxTimeView.setText(getString(R.string.tm_album_max_time, format.format(maxDuration / 1000)));
        selectTimeView.setText(getString(R.string.tm_album_select_time, format.format(cropDuration / 1000.0F)));
        rangeSlider.setRangeChangeListener(new RangeSlider.OnRangeChangeListener() {
            @Override
            public void onRangeChange(RangeSlider seekBar, int left, int right) {
                // Example with msPerUnit 150: left 10 and right 90 trim 1500 ms from each end,
                // leaving 12.0 s. The label never shows less than 5 s.
                startOffset = msPerUnit * left;
                endOffset = msPerUnit * (100 - right);
                float selectTime = (float) (cropDuration - (endOffset + startOffset)) / 1000;
                if (selectTime < 5) {
                    selectTime = 5f;
                }
                selectTimeView.setText(getString(R.string.tm_album_select_time, format.format(selectTime)));
                // The forced seek makes playback restart at the new trimmed start even when
                // startPos is unchanged.
                seekTo(startPos, startOffset, true);
            }

            @Override
            public void onStartTracking() {
            }

            @Override
            public void onStopTracking() {
            }
        });

        // Posted to the decor view so picsCover and rangeSlider are laid out and report real
        // widths to thumbCount and calcMinPx.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A video that fits the window gets 10 thumbnails. Otherwise each
                        // thumbnail covers a tenth of the window, rounded up over the video: 40000
                        // ms with a 15000 ms window gives step 1500 and 26 + 1 = 27.
                        if (videoDuration <= cropDuration) {
                            thumbCount = thumbNum;
                        } else {
                            int step = (int) (cropDuration / thumbNum);
                            thumbCount = videoDuration / step + (videoDuration % step > 0 ? 1 : 0);
                        }
                        thumbAdapter.notifyDataSetChanged();
                        rangeSlider.setMinPx(calcMinPx(cropDuration));
                    }
                });
            }
        });
    }

    /**
     * The minimum slider width is the share of the cover that 5 s takes, less two thumb widths.
     * Example: a 1000 px cover and a 15000 ms window give 333 px minus the thumbs; windows of 5 s
     * or less use the full width.
     */
    private int calcMinPx(int duration) {
        int paddingPx = rangeSlider.getThumbWidth();
        int minPx = picsCover.getWidth();
        if (duration > minLimitMs) {
            minPx = (int) (picsCover.getWidth() * ((float) minLimitMs / duration));
        }
        return minPx - paddingPx * 2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while a cut is running so playback doesn't restart under the progress dialog.
        if (!isProcessing) {
            player.play(videoPath);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.suspend();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released, any running cut is cancelled, and pending thumbnail loads are
        // stopped.
        player.release();
        if (videoProcessor != null) {
            videoProcessor.cancel();
        }
        bitmapCache.cancelAll();
    }

    /**
     * totalDx sums every scroll delta, so progressOffset is the strip's total scroll in ms, where
     * one thumbnail width equals cropDuration / 10 ms. Example: 200 px scrolled, 100 px thumbnails
     * and a 15000 ms window give 3000 ms. The seek waits until scrolling stops, and startPos then
     * takes that value.
     */
    private void setupScrollListener() {
        thumbList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int progressOffset = 0;
            private int totalDx = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    seekTo(progressOffset, startOffset, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDx += dx;
                int step = (int) (cropDuration / thumbNum);
                progressOffset = (int) (totalDx * 1f * step / getThumbWidth());

            }
        });
    }

    /**
     * The whole parent folder of the output path is deleted, removing earlier outputs, then
     * recreated so the cut has somewhere to write.
     */
    private void prepareOutputDir() {
        outputPath = AssetCopier.getVideoOutputPath(this);
        File dir = new File(outputPath).getParentFile();
        FileUtils.deleteRecursively(dir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Places the indicator at playback's share of the window: 3000 ms into a 15000 ms window over
     * a 1000 px cover is 200 px.
     */
    private void updateIndicator(int time) {
        int offset = time - startPos;
        int containerWidth = picsCover.getWidth();
        int left = (int) (offset * 1.0f / cropDuration * containerWidth);
        indicator.setTranslationX(left);
    }

    /**
     * Without force, the seek is skipped when time equals startPos. The video jumps to startOffset
     * + time, and startPos changes only if that call returns normally.
     */
    private void seekTo(int time, int startOffset, boolean force) {
        if (force || time != startPos) {
            try {
                videoView.seekTo(startOffset + time);
                startPos = time;
            } catch (Exception e) {

            }
        }
    }

    private void startCrop() {
        long start = startPos;
        if (startOffset > 0) {
            start += startOffset;
        }
        // The window end is capped at the video's length before the end trim is taken off.
        long end = Math.min(Math.max(0, startPos + cropDuration), videoDuration);
        if (endOffset > 0) {
            end -= endOffset;
        }
        // If the window can hold more than 5 s, both ends widen 50 ms per pass until the span
        // reaches 5000 ms or neither end can move further.
        if (cropDuration > minLimitMs + 50) {
            // Example: a 15000 ms window trimmed to start 6000 and end 9000 spans 3000 ms; 20
            // passes widen it to 5000 through 10000.
            while ((end - start) < minLimitMs && (start > 50 || cropDuration - end > 50)) {
                if (start > 50) {
                    start -= 50;
                }

                if (cropDuration - end > 50) {
                    end += 50;
                }

            }
        }
        // In this mode no file is written; the caller gets the source path with the chosen times.
        if (cropBackground) {
            isProcessing = false;
            dismissProgress();
            finishWithResult(videoPath, start, end);
        } else {
            // Success and failure are posted to the UI thread before they touch the dialog or
            // finish the screen.
            videoProcessor.cut(mContext, videoPath, outputPath, start, end, new VideoEditor.Callback() {
                @Override
                public void onSuccess(final String outputVideo, final long startTime, final long endTime) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isProcessing = false;
                            dismissProgress();

                            finishWithResult(outputVideo, startTime, endTime);
                        }
                    });
                }

                @Override
                public void onFailure(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the screen stays open: playback resumes, any partial
                            // output is deleted, and the message is shown if there is one.
                            isProcessing = false;
                            dismissProgress();

                            player.resume();
                            deleteTempFile();

                            if (message != null) {
                                ToastUtils.showToast(mContext, message);
                            }
                        }
                    });
                }

                @Override
                public void onProgress(final int progress) {
                    if (progressDialog != null) {
                        progressDialog.setMessage("视频处理中..." + progress + "%");
                    }
                }

                @Override
                public void onStart() {
                }
            });
        }

    }

    /**
     * The caller reads this single Photo from EXTRA_STREAM, with duration computed as endTime -
     * startTime.
     */
    private void finishWithResult(String videoPath, long startTime, long endTime) {
        Photo photo = new Photo(null, videoPath, null, 1);
        photo.startTime = startTime;
        photo.endTime = endTime;
        photo.duration = endTime - startTime;

        Intent intent = new Intent().putExtra(Intent.EXTRA_STREAM, photo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void deleteTempFile() {
        FileUtils.deleteFile(outputPath);
    }

    private int msFromSeconds(int seconds) {
        return (int) TimeUnit.SECONDS.toMillis(seconds);
    }

    /**
     * Ten thumbnails span picsCover, so each one is a tenth of its width.
     */
    private int getThumbWidth() {
        return (int) (picsCover.getWidth() / thumbNum);
    }

    /**
     * Supplies thumbCount frame thumbnails, each sized to a tenth of picsCover and the strip's
     * height and filled asynchronously through bitmapCache.
     */
    private class ThumbAdapter extends KWBaseRecyclerAdapter<String> {

        public ThumbAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return thumbCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frameLayout = new FrameLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameLayout.addView(imageView);
            return new ThumbHolder(frameLayout, imageView);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder instanceof ThumbHolder) {
                ThumbHolder vh = (ThumbHolder) holder;
                AsyncTask<?, ?, ?> task = vh.thumbTask;
                if (task != null && !task.isCancelled()) {
                    task.cancel(true);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ThumbHolder vh = (ThumbHolder) holder;
            int frameWidth = getThumbWidth();
            int frameHeight = thumbList.getHeight();

            ViewGroup.LayoutParams layoutParams = vh.thumbView.getLayoutParams();
            layoutParams.width = frameWidth;
            layoutParams.height = frameHeight;
            vh.thumbView.setLayoutParams(layoutParams);
            final int thumbWidth = frameWidth;
            final int thumbHeight = frameHeight;

            if (bitmapCache != null) {
                // Loads are keyed by position; onLoadStart blanks the view so a reused holder
                // shows no old frame while the new one loads.
                vh.thumbTask = bitmapCache.load(vh.thumbView, "" + position, new AsyncViewLoader.LoadCallback() {
                    @Override
                    public void onLoadStart(String tag, View view) {
                        vh.thumbView.setImageBitmap(null);
                    }

                    @Override
                    public Object loadInBackground(String tag, View view) {
                        return loadThumbnail();
                    }

                    @Override
                    public void onLoadComplete(String tag, View view, Object result) {
                        showBitmap((Bitmap) result);
                    }

                    @SuppressWarnings("WeakerAccess")
                    public Bitmap loadThumbnail() {
                        // The step is the window, or the whole video when it is shorter, times
                        // 1000 over 10; a 15000 ms window gives 1,500,000. It is passed with
                        // position to getFrameAt.
                        int step = (int) (videoDuration <= cropDuration ? videoDuration * 1000 / thumbNum : cropDuration * 1000 / thumbNum);
                        return frameExtractor.getFrameAt(videoPath, position, step, thumbWidth, thumbHeight);
                    }

                    @SuppressWarnings("WeakerAccess")
                    public void showBitmap(Bitmap thumb) {
                        // A null frame leaves the view blank.
                        if (thumb != null) {
                            vh.thumbView.setImageBitmap(thumb);
                        }
                    }
                });
            }
        }

        class ThumbHolder extends RecyclerView.ViewHolder {

            ImageView thumbView;
            AsyncTask<?, ?, ?> thumbTask;

            public ThumbHolder(FrameLayout itemView, ImageView thumbView) {
                super(itemView);
                this.thumbView = thumbView;
            }
        }
    }

    @Override
    public void onVideoPlayEvent(VideoPlayer.PlayEvent event, final Bundle data) {
        // Progress is measured from startPos. When it reaches the window minus the end trim, or
        // playback completes, the video seeks back to the trimmed start, so the span loops;
        // otherwise the indicator follows playback.
        if (event == VideoPlayer.PlayEvent.PLAY_PROGRESS) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int currentProgress = data.getInt("EVENT_DATA_PLAY_PROGRESS_MS");
                    boolean completed = data.getBoolean("EVENT_DATA_PLAY_COMPLETED", false);
                    int offset = currentProgress - startPos;
                    if (completed || offset >= (cropDuration - endOffset)) {
                        seekTo(startPos, startOffset, true);
                    } else {
                        updateIndicator(currentProgress);
                    }
                }
            });
        }
    }

    private void showProgress() {
        // Only one dialog is shown at a time. Back cancels it, which stops the editor and resumes
        // playback, while touches outside are ignored.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("视频处理中...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (videoProcessor != null) {
                    videoProcessor.cancel();
                }
                player.resume();
            }
        });
        progressDialog.show();
    }

    private void dismissProgress() {
        // Safe to call when no dialog was ever created or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
