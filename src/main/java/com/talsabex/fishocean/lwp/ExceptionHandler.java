package com.talsabex.fishocean.lwp;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception under the activity's class name, then hands it to the handler that
 * was the default before, so a crash still ends the process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final String tag;
	private final Thread.UncaughtExceptionHandler previous;

	public ExceptionHandler(Activity activity) {
		tag = activity.getClass().getSimpleName();
		previous = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Log.e(tag, Log.getStackTraceString(throwable));
		if (previous != null)
			previous.uncaughtException(thread, throwable);
	}
}
