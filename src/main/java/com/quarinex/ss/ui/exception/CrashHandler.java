/*
 * Installs a process-wide handler for uncaught exceptions that reports each crash and then hands
 * it on to the handler that was in place before.
 */
package com.quarinex.ss.ui.exception;

import android.content.Context;

import app.component.core.AppContainer;

public class CrashHandler  implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;


    public static void install(Context context) {
		Thread.UncaughtExceptionHandler defaultHandler = Thread
				.getDefaultUncaughtExceptionHandler();
		// A current handler whose class lives in this package means install has already run, so
		// calling it again does not wrap the handler in a second layer.
		if (null != defaultHandler
				&& defaultHandler.getClass().getName()
						.startsWith("com.quarinex.ss.ui.exception")) {
			// 已经安装过自己的
			return;
		}
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(
				defaultHandler));

    }

	private CrashHandler(Thread.UncaughtExceptionHandler defHandler) {
		defaultHandler = defHandler;
	}

    @Override
    public void uncaughtException(Thread t, Throwable e) {
		// Reporting is skipped when the container or its reporter is not available.
		if (AppContainer.getInstance() != null
				&& AppContainer.getInstance().getKibanaer() != null) {
			AppContainer.getInstance().getKibanaer().kwReportJavaCrash(e);
		}
		// When there was no earlier handler, nothing else happens after reporting.
		if (null != defaultHandler) {
			defaultHandler.uncaughtException(t, e);
		}
    }
}
