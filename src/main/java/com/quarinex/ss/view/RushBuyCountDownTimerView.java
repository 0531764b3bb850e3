/*
 * Shows an HH:MM:SS countdown as six single-digit TextViews, and their text is the only record of
 * the remaining time. setTime writes the digits. startTimer then makes a java.util.Timer post an
 * empty message every second to a Handler, so onTick runs on the handler's looper thread instead
 * of the timer thread. onTick subtracts one second, borrowing from the seconds units digit up to
 * the hour tens digit. When even the hour tens digit underflows, the timer stops, resetDisplay may
 * zero the digits, and a SeckillPage event carrying activityType and sourceTag is posted.
 */
package com.quarinex.ss.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.appshell.R;
import com.quarinex.component.util.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

import event.SeckillPage;

public class RushBuyCountDownTimerView extends LinearLayout {

	private TextView hourTensView;
	private TextView hourUnitsView;
	private TextView minuteTensView;
	private TextView minuteUnitsView;
	private TextView secondTensView;
	private TextView secondUnitsView;

	private Timer timer;

	/**
	 * Built without a looper argument, so it uses the looper of the thread that constructs the
	 * view; each message triggers one tick.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			onTick();
		}
	};

	private String activityType, sourceTag;
	private Drawable background;
	private int itemSize, textColor, textSize, dotColor;

	public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// itemSize defaults to 18 and is later converted from dp, textSize defaults to 12, and
		// both colors default to the home_black resource.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SecondKill);
		background = a.getDrawable(R.styleable.SecondKill_layout_bg);
		itemSize = a.getInt(R.styleable.SecondKill_layout_width, 18);
		textColor = a.getInt(R.styleable.SecondKill_textview_color, context.getResources().getColor(R.color.home_black));
		textSize = a.getInt(R.styleable.SecondKill_textview_size, 12);
		dotColor = a.getInt(R.styleable.SecondKill_dot_color, context.getResources().getColor(R.color.home_black));
		a.recycle();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_countdowntimer, this);
		hourTensView = (TextView) view.findViewById(R.id.tv_hour_decade);
		hourUnitsView = (TextView) view.findViewById(R.id.tv_hour_unit);
		minuteTensView = (TextView) view.findViewById(R.id.tv_min_decade);
		minuteUnitsView = (TextView) view.findViewById(R.id.tv_min_unit);
		secondTensView = (TextView) view.findViewById(R.id.tv_sec_decade);
		secondUnitsView = (TextView) view.findViewById(R.id.tv_sec_unit);
		// Attribute sizes and colors are applied only when a background drawable was given;
		// otherwise the inflated layout's own styling stays.
		if (background != null) {
			LinearLayout layout_hour = (LinearLayout) view.findViewById(R.id.layout_hour);
			LinearLayout layout_minute = (LinearLayout) view.findViewById(R.id.layout_minute);
			LinearLayout layout_second = (LinearLayout) view.findViewById(R.id.layout_second);
			TextView hour_dot = (TextView) view.findViewById(R.id.dot_hour);
			TextView minute_dot = (TextView) view.findViewById(R.id.dot_minute);
			layout_hour.setBackgroundDrawable(background);
			layout_minute.setBackgroundDrawable(background);
			layout_second.setBackgroundDrawable(background);
			layout_hour.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), itemSize), DensityUtil.dp2px(getContext(), itemSize)));
			layout_minute.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), itemSize), DensityUtil.dp2px(getContext(), itemSize)));
			layout_second.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), itemSize), DensityUtil.dp2px(getContext(), itemSize)));
			hour_dot.setTextColor(dotColor);
			minute_dot.setTextColor(dotColor);
			hourTensView.setTextSize(textSize);
			hourTensView.setTextColor(textColor);
			hourUnitsView.setTextSize(textSize);
			hourUnitsView.setTextColor(textColor);
			minuteTensView.setTextSize(textSize);
			minuteTensView.setTextColor(textColor);
			minuteUnitsView.setTextSize(textSize);
			minuteUnitsView.setTextColor(textColor);
			secondTensView.setTextSize(textSize);
			secondTensView.setTextColor(textColor);
			secondUnitsView.setTextSize(textSize);
			secondUnitsView.setTextColor(textColor);
		}
	}

	/**
	 * A String argument picks this overload over View.setTag(Object), so the value lands in
	 * sourceTag for the end event, not in the view's tag.
	 */
	public void setTag(String tag) {
		this.sourceTag = tag;
	}

	/**
	 * The null check prevents a second timer. Delay 0 makes the first tick run at once, so one
	 * second is subtracted immediately.
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			}, 0, 1000);
		}
	}

	/**
	 * removeMessages discards ticks already queued, so no digit changes after stopping.
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			handler.removeMessages(0);
		}
	}

	/**
	 * Splits each value into tens and units, e.g. minute 45 gives "4" and "5" and hour 7 gives "0"
	 * and "7". onTick parses these texts, so this must run before startTimer.
	 */
	public void setTime(String activityType, int hour, int minute, int second) {
		this.activityType = activityType;
		int hTens = hour / 10;
		int mTens = minute / 10;
		int sTens = second / 10;
		hourTensView.setText(String.valueOf(hTens));
		hourUnitsView.setText(String.valueOf(hour - hTens * 10));
		minuteTensView.setText(String.valueOf(mTens));
		minuteUnitsView.setText(String.valueOf(minute - mTens * 10));
		secondTensView.setText(String.valueOf(sTens));
		secondUnitsView.setText(String.valueOf(second - sTens * 10));
	}

	/**
	 * Each decrement returns true only on underflow, which borrows from the next digit. For
	 * 01:00:00 the seconds units wrap to 9, seconds tens to 5, minute units to 9, minute tens to
	 * 5, and hour units go from 1 to 0 with no borrow, giving 00:59:59.
	 */
	private void onTick() {
		boolean decrementResult;
		decrementResult = decrementUnits(secondUnitsView);
		if (decrementResult) {
			decrementResult = decrementTens(secondTensView);
			if (decrementResult) {
				decrementResult = decrementUnits(minuteUnitsView);
				if (decrementResult) {
					decrementResult = decrementTens(minuteTensView);
					if (decrementResult) {
						decrementResult = decrementUnits(hourUnitsView);
						if (decrementResult) {
							decrementResult = decrementTens(hourTensView);
							if (decrementResult) {
								stopTimer();
								resetDisplay();
								EventBusHelper.post(new SeckillPage(activityType, sourceTag));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Wraps 0 to 5 because the tens digit of minutes or seconds runs 0 to 5; the hour tens digit
	 * gets the same rule.
	 */
	private boolean decrementTens(TextView textView) {
		int value = Integer.valueOf(textView.getText().toString()) - 1;
		if (value < 0) {
			textView.setText(String.valueOf(5));
			return true;
		} else {
			textView.setText(String.valueOf(value));
			return false;
		}
	}

	/**
	 * Units digits run 0 to 9, so 0 wraps to 9 and reports a borrow.
	 */
	private boolean decrementUnits(TextView textView) {
		int value = Integer.valueOf(textView.getText().toString()) - 1;
		if (value < 0) {
			textView.setText(String.valueOf(9));
			return true;
		} else {
			textView.setText(String.valueOf(value));
			return false;
		}
	}

	private void resetDisplay() {
		// Digits are zeroed only for this activityType; for any other type the wrapped digits from
		// the final tick stay on screen.
		if ("product_detail1_seckill".equals(activityType) || "product_detail1_seckill".equals(activityType)) {
			hourTensView.setText("0");
			hourUnitsView.setText("0");
			minuteTensView.setText("0");
			minuteUnitsView.setText("0");
			secondTensView.setText("0");
			secondUnitsView.setText("0");
		}
	}

}
