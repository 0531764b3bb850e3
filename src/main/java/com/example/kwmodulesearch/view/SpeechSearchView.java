/*
 * Runs a hold-to-talk voice search panel: a press button whose gesture callbacks start and stop
 * recording, hint lines that slide upward while recording, a volume icon, a loading spinner and a
 * red or black message area. The host calls setHotwords, then resetAndStart, and then feeds
 * setVolumeLevel, showResult and onError; the view reports back through OnPressListener. Flags
 * that are reset on each recording decide which later events still change the screen. One Handler
 * delays the hiding of messages, and release cancels it along with the animations.
 */
package com.example.kwmodulesearch.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.search.track.PriceFormatter;

import com.example.kwmodulesearch.R;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.util.StatusBarUtil;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class SpeechSearchView extends LinearLayout implements GestureFrameLayout.OnGestureListener {

    private static final String TAG = "SpeechSearchView";
    private View rootView;
    private LinearLayout soundLayout;
    private TextView gestureTipText;
    private ImageView volumeIcon;
    private FrameLayout contentContainer;
    private FrameLayout notDetectionLayout;
    private TextView notDetectionText;
    private GestureFrameLayout pressLayout;
    private TextView pressText;
    private RelativeLayout loadingLayout;
    private OnPressListener pressListener;
    /**
     * Seven hint lines filled in initView; index 0 is the heading line and the rest take hotwords
     * in order.
     */
    private TextView[] hotwordViews;
    /**
     * Number of filled hint lines, heading included; a value above 1 is what turns on the sliding
     * animations and the base-height calculation.
     */
    private int hotwordCount;
    /**
     * Reused by both the advice and the not-detection animations, rebuilt on each start, so
     * release only cancels whichever set was built last.
     */
    private TranslateAnimation[] adviceAnimations;
    private float adviceBaseHeight;
    private float notDetectionBaseHeight;
    private float adviceOffset;
    private float touchOffset;
    private Handler handler;
    private float adviceFromYDelta;
    private float notDetectionFromYDelta;
    private final int animDuration = 1500;
    private final int hideDelay = 1000;
    private Animator scaleAnimator;
    private int sourceType;

    /**
     * True from the start of the not-detection slide until it ends, so onError does not start a
     * second one on top of it.
     */
    private boolean notDetectionShowing;
    /**
     * errorFlag, resultFlag and cancelledFlag are cleared in startRecording and set by onError,
     * showResult and onDragEnd, so they only describe the current recording.
     */
    private boolean errorFlag;
    private boolean resultFlag;
    private boolean cancelledFlag;

    /**
     * Set on every press and compared against the current time to tell a press under one second
     * from a longer one.
     */
    private long pressStartTime;

    public SpeechSearchView(Context context) {
        this(context, null);
    }

    public SpeechSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The Handler is bound to the thread that constructs the view, so the delayed hide
        // runnables run there.
        handler = new Handler();
        hotwordCount = 0;
        init(context);
    }

    /**
     * Must follow setHotwords, because the hotwordCount check below only computes base heights
     * when more than one line is filled. The offset is passed through to calculateBaseHeight.
     */
    public void resetAndStart(int sourceType, int offset) {
        Log.d(TAG, "attach: ");
        this.sourceType = sourceType;
        rootView.setBackgroundColor(Color.TRANSPARENT);
        notDetectionLayout.setVisibility(INVISIBLE);
        contentContainer.setVisibility(INVISIBLE);
        soundLayout.setVisibility(INVISIBLE);
        loadingLayout.setVisibility(GONE);
        if (hotwordCount > 1) {
            calculateBaseHeight(offset);
        }
        // Grows the press button horizontally from nothing to full width as the panel appears.
        startScaleAnimation();
    }

    /**
     * Works out how far, in pixels, the first hint line has to travel: the screen height minus the
     * status bar, a fixed 120 for the action bar, the caller's offset, the navigation bar and one
     * 110 item. For example, 2000 - 60 - 120 - 100 - 80 - 110 gives 1530, and the not-detection
     * height is 72 less, 1458.
     */
    private void calculateBaseHeight(int offset) {
        int gestureHeight = PriceFormatter.getNavigationBarHeight(getContext());
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        int actionBarHeight = 120;
        int screenH = PriceFormatter.getScreenHeight(getContext());
        int itemH = 110;
        adviceBaseHeight = screenH - statusBarHeight - actionBarHeight - offset - gestureHeight - itemH;
        Log.d(TAG, "calculateBaseHeight: baseHForAdvice = " + adviceBaseHeight + ", fromYDeltaForAdvice" + adviceFromYDelta);
        notDetectionBaseHeight = adviceBaseHeight - 72;
        Log.d(TAG, "calculateBaseHeight: baseHForNotDetection = " + notDetectionBaseHeight + ", fromYDeltaForNotDetection" + notDetectionFromYDelta);
    }

    /**
     * Cancels the scale animator and every built hint animation, then clears all pending runnables
     * and drops the Handler; startRecording checks for the null Handler this leaves.
     */
    public void release() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        if (adviceAnimations != null) {
            for (int i = 0; i < adviceAnimations.length; i++) {
                if (adviceAnimations[i] != null) {
                    adviceAnimations[i].cancel();
                    adviceAnimations[i] = null;
                }
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setOnPressListener(OnPressListener listener) {
        pressListener = listener;
    }

    /**
     * Slot 0 always holds the heading, and slots 1 to 6 take hotwords[0] to hotwords[5]. Extra
     * words are ignored, and slots past the array keep their old text. An empty entry is skipped
     * and not counted, and later words move up a slot. For example, {"a", "", "b"} gives a count
     * of 3. A null or empty array leaves a count of 1.
     */
    public void setHotwords(final String[] hotwords) {
        // Counting starts over on each call, so the count always matches the current array.
        hotwordCount = 0;
        if (hotwords != null && hotwords.length > 0) {
            for (int i = 0; i < hotwordViews.length; i++) {
                if (i == 0) {
                    hotwordCount++;
                    hotwordViews[0].setText(R.string.try_say_like_this);
                } else {
                    int index = i - 1;
                    if (index < hotwords.length) {
                        hotwordViews[i].setText("");
                        if (!TextUtils.isEmpty(hotwords[index])) {
                            // Writes into the next free slot, hotwordCount, not slot i; slot i is
                            // blanked first so that a skipped empty word leaves no stale text
                            // behind.
                            hotwordViews[hotwordCount].setText(hotwords[index]);
                            hotwordCount++;
                        }
                    }
                }
            }
        } else {
            hotwordCount++;
            hotwordViews[0].setText(R.string.try_say_like_this);
        }
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(final Context context) {
        Log.d(TAG, "initView: ");
        // Inflating with this view as parent attaches the layout's children directly, so rootView
        // is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.kwsearch_speech, this);
        notDetectionLayout = rootView.findViewById(R.id.fl_not_detection);
        notDetectionText = rootView.findViewById(R.id.tv_not_detection);
        contentContainer = rootView.findViewById(R.id.container);
        hotwordViews = new TextView[7];
        hotwordViews[0] = rootView.findViewById(R.id.tv_try);
        hotwordViews[1] = rootView.findViewById(R.id.tv1);
        hotwordViews[2] = rootView.findViewById(R.id.tv2);
        hotwordViews[3] = rootView.findViewById(R.id.tv3);
        hotwordViews[4] = rootView.findViewById(R.id.tv4);
        hotwordViews[5] = rootView.findViewById(R.id.tv5);
        hotwordViews[6] = rootView.findViewById(R.id.tv6);
        soundLayout = rootView.findViewById(R.id.ly_sound);
        gestureTipText = rootView.findViewById(R.id.gesture_tip);
        volumeIcon = rootView.findViewById(R.id.img_volume_icon);
        pressLayout = rootView.findViewById(R.id.fl_speech_press);
        // This view receives the press, click and drag callbacks of the press area, which drive
        // the whole recording flow.
        pressLayout.setOnGestureListener(this);
        pressText = rootView.findViewById(R.id.tv_speech_press);
        loadingLayout = rootView.findViewById(R.id.rl_loading);
    }

    /**
     * Builds one upward slide per filled line. The heading goes to -adviceBaseHeight, and line i
     * stops 72 px (32 plus 40) short of that, minus 52 px for each earlier word. With a base of
     * 1000 and three lines, the targets are -1000, -928 and -876, and the starts are 0, 500 and
     * 1000 ms apart.
     */
    private void initAdviceAnimator() {
        Log.d(TAG, "initAdviceAnimator: ");
        adviceAnimations = new TranslateAnimation[hotwordCount];
        for (int i = 0; i < hotwordCount; i++) {
            float toYDelta;
            if (i == 0) {
                toYDelta = - adviceBaseHeight;
            } else {
                toYDelta = - (adviceBaseHeight - 32 - 40 - (i - 1) * 52);
            }
            adviceAnimations[i] = new TranslateAnimation(0, 0, -adviceFromYDelta, toYDelta);
            adviceAnimations[i].setDuration(animDuration);
            // stagger the start of each line across one animation duration
            adviceAnimations[i].setStartTime(AnimationUtils.currentAnimationTimeMillis() + i * animDuration / hotwordCount);
            // Fill-after keeps each line at its final position after the slide, until onClick
            // clears the animations.
            adviceAnimations[i].setFillAfter(true);
        }
        // The listeners on the first and last slides only log; they mark the start of the first
        // line and the end of the last.
        adviceAnimations[0].setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d(TAG, "Advice ===> onAnimationStart: 0");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "Advice ===> onAnimationEnd: 0");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        adviceAnimations[hotwordCount - 1].setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d(TAG, "Advice ===> onAnimationStart: count-1");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "Advice ===> onAnimationEnd: count-1");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Has the same layout as initAdviceAnimator, but uses the not-detection base height and a 112
     * px (32 plus 80) gap, which leaves room for the message above the lines.
     */
    private void initNotDetectionAnimator(final boolean shortHint) {
        adviceAnimations = new TranslateAnimation[hotwordCount];
        for (int i = 0; i < hotwordCount; i++) {
            float toYDelta;
            if (i == 0) {
                toYDelta = - notDetectionBaseHeight;
            } else {
                toYDelta = - (notDetectionBaseHeight - 32 - 80 - (i - 1) * 52);
            }
            adviceAnimations[i] = new TranslateAnimation(0, 0, -notDetectionFromYDelta, toYDelta);
            adviceAnimations[i].setDuration(animDuration);
            adviceAnimations[i].setStartTime(AnimationUtils.currentAnimationTimeMillis() + i * animDuration / hotwordCount);
            adviceAnimations[i].setFillAfter(true);
        }
        // The message appears when the first line begins to move, and its text depends on
        // shortHint: the too-short hint when true, otherwise the no-voice message.
        adviceAnimations[0].setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d(TAG, "NotDetection ==> onAnimationStart: ");
                notDetectionShowing = true;
                notDetectionLayout.setVisibility(VISIBLE);
                notDetectionText.setText(shortHint ? R.string.say_time_short_hint : R.string.no_detect_voice);
                notDetectionText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_red));
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The message and the hint container hide only when the last staggered line finishes, so
        // the message stays up for the whole slide.
        adviceAnimations[hotwordCount - 1].setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "NotDetection ==> onAnimationEnd: ");
                notDetectionShowing = false;
                notDetectionLayout.setVisibility(GONE);
                contentContainer.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startScaleAnimation() {
        scaleAnimator = ObjectAnimator.ofFloat(pressLayout, "scaleX", 0f, 1f).setDuration(1000);
        scaleAnimator.start();
    }

    /**
     * Starts each built animation on its matching view; the loop bound stops at whichever array is
     * shorter, and hotwordCount is never above 7.
     */
    private void startAdviceAnimator() {
        Log.d(TAG, "startAdviceAnimator: flagStart = " + notDetectionShowing);
        initAdviceAnimator();
        for (int i = 0; i < hotwordViews.length && i < adviceAnimations.length; i++) {
            hotwordViews[i].startAnimation(adviceAnimations[i]);
        }
    }

    private void startNotDetectionAnimator(boolean shortHint) {
        Log.d(TAG, "startNotDetectionAnimator: flagStart = " + notDetectionShowing);
        initNotDetectionAnimator(shortHint);
        for (int i = 0; i < hotwordViews.length && i < adviceAnimations.length; i++) {
            hotwordViews[i].startAnimation(adviceAnimations[i]);
        }
    }

    /**
     * With more than one line, showing and hiding follow the slide's listeners. Otherwise the
     * message shows at once and hides after hideDelay (1000 ms), and the press time, not
     * shortHint, picks the text.
     */
    private void showNotDetection(boolean shortHint) {
        if (hotwordCount > 1) {
            startNotDetectionAnimator(shortHint);
        } else {
            notDetectionLayout.setVisibility(VISIBLE);
            notDetectionText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_red));
            // Only the gap since pressStartTime is checked, so a press under one second shows the
            // too-short hint.
            if (Math.abs(System.currentTimeMillis() - pressStartTime) < 1000) {
                notDetectionText.setText(R.string.say_time_short_hint);
            } else {
                notDetectionText.setText(R.string.no_detect_voice);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notDetectionLayout.setVisibility(GONE);
                    contentContainer.setVisibility(INVISIBLE);
                }
            }, hideDelay);
        }
    }

    /**
     * resultFlag is set even when the method then returns early, so onClick will not show the
     * loading spinner or a no-voice message once any result has arrived. A result that comes after
     * an error or a drag-cancel is dropped.
     */
    public void showResult(String text) {
        resultFlag = true;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (errorFlag) {
            return;
        }
        if (cancelledFlag) {
            return;
        }
        rootView.setVisibility(VISIBLE);
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.whlie));
        loadingLayout.setVisibility(GONE);
        notDetectionLayout.setVisibility(VISIBLE);
        notDetectionText.setText(text);
        notDetectionText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_black));
        contentContainer.setVisibility(INVISIBLE);
        soundLayout.setVisibility(INVISIBLE);
        // pressListener is not null-checked here, unlike in startRecording and onClick, so a
        // listener must be set before results arrive.
        pressListener.onResult(text);
        // The result text stays on a white background for animDuration (1500 ms) before the panel
        // goes back to transparent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.setBackgroundColor(Color.TRANSPARENT);
                notDetectionLayout.setVisibility(GONE);
                contentContainer.setVisibility(INVISIBLE);
            }
        }, animDuration);
    }

    public void onError(Exception error) {
        errorFlag = true;
        loadingLayout.setVisibility(GONE);
        // Skipped while the not-detection slide is running, so a repeated error does not restart
        // it.
        if (!notDetectionShowing) {
            showNotDetection(false);
        }
    }

    @Override
    public void onPress() {
        pressStartTime = System.currentTimeMillis();
        // With the microphone already granted, recording starts at once; otherwise it starts from
        // the permission callback, which needs the context to be a FragmentActivity for the cast.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        } else {
            PermissionUtils.requestPermissions((FragmentActivity) getContext(), new PermissionType[]{PermissionType.MICROPHONE}, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    startRecording();
                    return null;
                }
            });
        }
    }

    /**
     * Clears the flags from the last recording and removes any pending hide runnables first, so a
     * delayed hide from an earlier result cannot blank this session's screen.
     */
    public void startRecording() {
        resultFlag = false;
        errorFlag = false;
        cancelledFlag = false;
        notDetectionShowing = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        rootView.setBackgroundColor(Color.TRANSPARENT);
        pressLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bbs_color_line_border));
        pressText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_speeching, 0, 0, 0);
        notDetectionLayout.setVisibility(GONE);
        contentContainer.setVisibility(VISIBLE);
        soundLayout.setVisibility(VISIBLE);
        gestureTipText.setText(getResources().getString(R.string.geture_tip_fling));
        loadingLayout.setVisibility(GONE);
        // Slides the hint lines only when at least one hotword follows the heading; a heading
        // alone stays still.
        if (hotwordCount > 1) {
            startAdviceAnimator();
        }
        if (pressListener != null) {
            pressListener.onRecordStart();
        }
    }

    /**
     * Ends the recording: restores the idle button, stops all hint slides, and, if no result or
     * error has arrived yet, shows the too-short hint for a press under one second or the loading
     * spinner for a longer one. onRecordEnd is called in every case.
     */
    @Override
    public void onClick() {
        pressLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color._F4F4F4));
        pressText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_speech, 0, 0, 0);
        soundLayout.setVisibility(INVISIBLE);
        for (TextView view : hotwordViews) {
            view.clearAnimation();
        }
        if (!errorFlag && !resultFlag) {
            if (Math.abs(System.currentTimeMillis() - pressStartTime) < 1000) {
                loadingLayout.setVisibility(GONE);
                showNotDetection(true);
            } else {
                loadingLayout.setVisibility(VISIBLE);
            }
        }
        if (pressListener != null) {
            pressListener.onRecordEnd();
        }
    }

    @Override
    public void onDragStart() {
        pressLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color._F4F4F4));
        pressText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_speech, 0, 0, 0);
        gestureTipText.setText(getContext().getString(R.string.geture_tip_release));
    }

    /**
     * Marks the recording as cancelled, so a result that arrives later is ignored by showResult.
     */
    @Override
    public void onDragEnd() {
        cancelledFlag = true;
        contentContainer.setVisibility(INVISIBLE);
        soundLayout.setVisibility(INVISIBLE);
    }

    /**
     * Maps a volume level onto four icons: 0–1, 2–6, 7–9, and anything else, negatives included,
     * which falls to the loudest icon through the default case.
     */
    public void setVolumeLevel(int level) {
        int resId;
        switch (level) {
            case 0:
            case 1:
                resId = R.drawable.audio_volume_0;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                resId = R.drawable.audio_volume_1;
                break;
            case 7:
            case 8:
            case 9:
                resId = R.drawable.audio_volume_2;
                break;
            default:
                resId = R.drawable.audio_volume_3;
                break;
        }
        volumeIcon.setImageResource(resId);
    }

    public interface OnPressListener {
        void onRecordStart();

        void onResult(String result);

        void onRecordEnd();
    }
}
