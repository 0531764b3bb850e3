/*
 * Shows the crash_message string from the launching intent in a dialog that the back button cannot
 * dismiss.
 */
package com.quarinex.ss.ui.exception;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.quarinex.component.base.KidBaseActivity;

public class ExceptionActivity extends KidBaseActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this).setMessage(getIntent().getStringExtra("crash_message")).setCancelable(false).create().show();
	}
}
