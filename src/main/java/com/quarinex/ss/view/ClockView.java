/*
 * A text view that counts down to an end time once a second and shows what is left as two-digit
 * hours, minutes and seconds. It hands the values to a ClockCounter listener if one is set, or
 * otherwise formats them into a string resource as its own text. setEndTime passes the end time to
 * a TickHandler, which holds the remaining seconds, shows them, and schedules its next tick.
 * stopClock and setStartTime clear the handler's queue to end a running count.
 */
package com.quarinex.ss.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quarinex.component.view.font.TypeFaceTextView;

import java.lang.ref.SoftReference;

@SuppressLint("AppCompatCustomView")
public class ClockView extends TypeFaceTextView {

    /**
     * Receives each displayed value as zero-padded strings; while a listener is set the view never
     * sets its own text.
     */
    public interface ClockCounter{
        void onTimeChanged(String hh,String mm,String ss);
    }

    private final long maxDurationMillis = 2 * 60 * 60 * 1000;
    private ClockCounter clockCounter;
    private Handler handler;
    private int textRes;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
    }

    // ------------------------------------------------------------------------- 初始化
    private void initHandler() {
        // The no-argument Handler constructor binds to the looper of the thread that builds the
        // view, so every tick runs there.
        handler = new TickHandler(this);
    }

    public void setClockCounter(ClockCounter clockCounter) {
        this.clockCounter = clockCounter;
    }

    // ------------------------------------------------------------------------- 外部调用
    public void setStartTime(long timeMillis){
        // Dropping all queued messages cancels a running count, since each tick only schedules the
        // next one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timeMillis > System.currentTimeMillis()) {
            showTime(0);
        }
    }

    public void stopClock() {
        if (handler != null) {
            // Stop goes through the queue, so it is handled after an end time sent earlier has
            // started the count.
            handler.sendEmptyMessage(TickHandler.MSG_STOP);
        }
    }

    public void setTextRes(int textRes){
        this.textRes = textRes;
    }

    public void setEndTime(long timeMillis) {
        // An end time already past shows 00:00:00 at once; otherwise the time is boxed as a Long
        // and parsed on the handler.
        if (timeMillis < System.currentTimeMillis()) {
            showTime(0);
        }else{
            if (handler != null) {
                Message message = new Message();
                message.what = TickHandler.MSG_SET_END;
                message.obj = timeMillis;
                handler.sendMessage( message);
            }
        }
    }

    private void showTime(long seconds) {
        // Example: 3725 seconds gives hh 1, mm 3725 % 3600 / 60 = 2, ss 5, shown as 01:02:05;
        // hours are not wrapped at 24.
        long hh = seconds / 3600;
        long mm = seconds % 3600 / 60;
        long ss = seconds % 60;
        if (clockCounter != null) {
            clockCounter.onTimeChanged(formatUnit(hh), formatUnit(mm), formatUnit(ss));
        } else {
            // A textRes of 0 means no format was given, so nothing is shown; the format must take
            // three string arguments.
            if(textRes!=0){
                String time = String.format(getResources().getString(textRes),formatUnit(hh),formatUnit(mm),formatUnit(ss));
                setText(time);
            }
        }
    }

    private String formatUnit(long unit) {
        StringBuilder sb = new StringBuilder();
        // Only single digits are padded: 7 becomes "07", while 123 stays "123".
        if (unit < 10) {
            sb.append("0");
        }
        sb.append(unit);
        return sb.toString();
    }

    public static class TickHandler extends Handler {
        /**
         * The soft reference lets the view be collected while messages are queued; tick then finds
         * null and the chain ends.
         */
        private SoftReference<ClockView> viewRef;
        /**
         * Negative means stopped; the field is read and written only from this handler's messages.
         */
        private long remainingSeconds;

        public static final int MSG_TICK = 1;
        public static final int MSG_SET_END = 2;
        public static final int MSG_STOP = 3;

        public TickHandler(ClockView view){
            viewRef = new SoftReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_TICK:tick();break;
                case MSG_SET_END:parseEndTime(msg.obj);break;
                case MSG_STOP:stop();break;
            }
        }

        private void parseEndTime(Object obj){
            // A Long prints as digits only, so a minus sign or another object type counts as zero
            // seconds left.
            if (obj != null && TextUtils.isDigitsOnly(String.valueOf(obj))) {
                long duration = Long.parseLong(String.valueOf(obj)) - System.currentTimeMillis();
                // Integer division truncates: 2999 ms left gives 2, so the first value shown is
                // 00:00:02.
                remainingSeconds = duration / 1000;
            } else {
                remainingSeconds = 0;
            }
            // The first tick is sent at once, so the starting value appears without a one-second
            // wait.
            sendEmptyMessage(TickHandler.MSG_TICK);
        }

        private void stop(){
            // Clears queued ticks and ends the count, so the tick sent next returns without
            // drawing.
            removeCallbacksAndMessages(null);
            remainingSeconds = -1;
            sendEmptyMessage(TickHandler.MSG_TICK);
        }

        private void tick(){
            if (remainingSeconds < 0) {
                return;
            }
            ClockView view = viewRef.get();
            if(view != null){
                // Shows the current value, then decrements. The tick a second after 1 is shown
                // draws zero, and no further tick is scheduled.
                view.showTime(remainingSeconds--);
                if (remainingSeconds < 0) {
                    return;
                }
                // The delay is counted from when this tick is handled, so any lateness adds up
                // over the count.
                sendEmptyMessageDelayed(MSG_TICK, 1000);
            }
        }
    }

}
