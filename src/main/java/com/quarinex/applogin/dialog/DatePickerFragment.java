/*
 * Lets the user pick a date and writes it as zero-padded year-month-day text into yuChanDateView
 * or babyBirthdayView, chosen by whether status is "1". onCreateDialog reads the current text of
 * that view to seed the picker, or uses today when the text has no dash. It then limits the
 * picker's range and records the bounds in minDateMillis and maxDateMillis. onDateSet checks the
 * pick against those bounds through isValidDate, writes the text and notifies the optional
 * OnDateChangedListener, so it depends on onCreateDialog having run first.
 */
package com.quarinex.applogin.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.quarinex.applogin.R;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.util.KwCommonUtils;

import java.util.Calendar;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class DatePickerFragment extends KidDialogFragment implements DatePickerDialog.OnDateSetListener {

    private TextView yuChanDateView;
    private TextView babyBirthdayView;
    /**
     * Value "1" selects yuChanDateView and a window of 280 days starting tomorrow; any other value
     * selects babyBirthdayView and a window of 14 years ending today.
     */
    public String status;
    DatePickerFragment.OnDateChangedListener dateSetListener;
    SoftInputDatePickerDialog dateDialog;
    /**
     * Bounds in epoch milliseconds, written by onCreateDialog and read by isValidDate; they stay
     * null until a dialog has been created.
     */
    public Long minDateMillis;
    public Long maxDateMillis;
    public void setmYuChanDate(TextView mYuChanDate) {
        this.yuChanDateView = mYuChanDate;
    }
    public void setmBabyBrithday(TextView mBabyBrithday) {
        this.babyBirthdayView = mBabyBrithday;
    }

    public void setmStatus(String mStatus) {
        this.status = mStatus;
    }

    public DatePickerFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用当前日期作为对话框的默认日期
        final Calendar c = Calendar.getInstance();
        // Empty text contains no dash, so it falls through to today's date.
        String dateText = "";
        if ("1".equals(status) && yuChanDateView != null) {
            dateText = yuChanDateView.getText().toString();
        } else if (babyBirthdayView != null) {
            dateText = babyBirthdayView.getText().toString();
        }
        int year = -1;
        int month = -1;
        int day = -1;

        //选过日期
        if (dateText.contains("-")) {
            // Text such as year-03-09 yields month 2, because Calendar months are 0-based, and day
            // 9; if a token is missing, the values not yet parsed stay -1.
            StringTokenizer tokenizer = new StringTokenizer(dateText, "-");
            try {
                year = Integer.parseInt(tokenizer.nextToken());
                month = Integer.parseInt(tokenizer.nextToken()) - 1;
                day = Integer.parseInt(tokenizer.nextToken());
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        } else {
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        // 创建一个新的 DatePickerDialog 实例并返回它
        dateDialog = new SoftInputDatePickerDialog(getActivity(), this, year, month, day);
        // Today at 00:00:00 is the base for both ranges; set() leaves the millisecond field at its
        // current value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        if ("1".equals(status)) {
            try {
                // The window runs from tomorrow at midnight to 279 days after that, which is 280
                // days ahead of today.
                calendar.add(Calendar.DATE, 1);
                minDateMillis = calendar.getTimeInMillis();
                dateDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                calendar.add(Calendar.DATE, 279);
                maxDateMillis = calendar.getTimeInMillis();
                dateDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            try {
                // The window runs from midnight 14 years ago up to midnight today, so a future
                // date cannot be picked.
                calendar.add(Calendar.YEAR, -14);
                minDateMillis = calendar.getTimeInMillis();
                dateDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                calendar.add(Calendar.YEAR, 14);
                maxDateMillis = calendar.getTimeInMillis();
                dateDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return dateDialog;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The month arrives 0-based from the picker.
        if (isValidDate(year, month, dayOfMonth)) {
            // From here the month is 1-based, so both the text and the listener get 1 to 12; for
            // example, index 2 becomes "03".
            month++;
            String monthStr = month < 10 ? "0" + month : String.valueOf(month);
            String dayStr = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
            if (status.equals("1")) {
                // This is the same format onCreateDialog parses, so reopening the picker starts on
                // the chosen day.
                yuChanDateView.setText(year + "-" + monthStr + "-" + dayStr);
            } else {
                babyBirthdayView.setText(year + "-" + monthStr + "-" + dayStr);
            }
            if (dateSetListener != null) {
                dateSetListener.onDateChanged(year, month, dayOfMonth);
            }
        } else {
            KwCommonUtils.showToast(getActivity(), R.string.mine_tip_yunchan_date);
        }
    }

    private Boolean isValidDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        long selectMillis = calendar.getTimeInMillis();

        // A pick up to one hour past maxDateMillis is still accepted, which also covers the
        // sub-second leftovers from set(). A day past the limit exceeds it by 86,400,000 ms and
        // fails.
        long value1 = selectMillis - maxDateMillis;
        if (value1 > 60 * 60 * 1000) {
            return false;
        }
        // The lower bound is checked only for status "1"; other picks are held back only by the
        // picker's own minimum date.
        if ("1".equals(status)) {
            long value2 = minDateMillis - selectMillis;
            if (value2 > 60 * 60 * 1000) {
                return false;
            }
        }
        return true;
    }

    /**
     * Receives the year, a 1-based month and the day after a valid pick.
     */
    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }

    public DatePickerFragment.OnDateChangedListener getOnDateSetListener() {
        return dateSetListener;
    }

    public void setOnDateSetListener(DatePickerFragment.OnDateChangedListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }
}
