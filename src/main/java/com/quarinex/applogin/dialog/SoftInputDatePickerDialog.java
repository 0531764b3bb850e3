/*
 * A DatePickerDialog that, once created, sets its window's soft input state to hidden, so the
 * keyboard is not raised when the dialog opens.
 */
package com.quarinex.applogin.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 创建时将软输入设置为隐藏状态的 DatePickerDialog
 */

public class SoftInputDatePickerDialog extends DatePickerDialog {
    public SoftInputDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener parent, int year, int month, int day) {
        super(context, parent, year, month, day);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Only the initial keyboard state is changed; the date picker otherwise behaves as in the
        // base class.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
