/*
 * Wraps android.util.Log so that a call logs nothing unless StatisticsConfig.isShowLog() is true.
 * d, i and v pass the message through unchanged. w and e prefix it with the caller's simple class
 * name and line number, and e also appends the throwable's printed stack trace.
 */
package com.jalmelio.sdk.statistics;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Android日志类
 * 
 * 
 */
public class Logger {

	/**
	 * Fixed frame depth that getFullMessage reads. It holds only while getFullMessage is called
	 * directly from w or e; adding another wrapper layer shifts which caller gets reported.
	 */
	private static final int LOG_STACK_INDEX = 4;

	private static String getFullMessage(String message) {
		String formatedMessage = "";
		try {
			// Any failure here, such as a stack shallower than the index, is swallowed and leaves
			// the prefix empty.
			StackTraceElement element = Thread.currentThread().getStackTrace()[LOG_STACK_INDEX];
			String className = element.getClassName();
			String simpleClassName = "";
			// For example, "com.example.ui.MainActivity" splits into four parts and gives
			// "MainActivity".
			String[] parts = className.split("\\.");
			if (parts.length > 0) {
				simpleClassName = parts[parts.length - 1];
			} else {
				simpleClassName = className;
			}
			formatedMessage = "(" + simpleClassName + ":" + element.getLineNumber() + ")";
		} catch (Exception e) {
		}

		// A null or empty message becomes "executed", as in "(MainActivity:42)executed".
		return formatedMessage + (TextUtils.isEmpty(message) ? "executed" : message);
	}

	private static String getStackTrace(Throwable t) {
		// A null throwable adds nothing, so e(tag, msg, null) logs only the prefixed message.
		if (t == null) {
			return "";
		}

		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	public static void d(String tag, String message) {
		if (StatisticsConfig.isShowLog()) {
			Log.d(tag, message);
		}
	}

	public static void e(String tag, String message, Throwable t) {
		if (StatisticsConfig.isShowLog()) {
			Log.e(tag, getFullMessage(message) + getStackTrace(t));
		}
	}

	public static void i(String tag, String message) {
		if (StatisticsConfig.isShowLog()) {
			Log.i(tag, message);
		}
	}

	public static void v(String tag, String message) {
		if (StatisticsConfig.isShowLog()) {
			Log.v(tag, message);
		}
	}

	public static void w(String tag, String message) {
		if (StatisticsConfig.isShowLog()) {
			Log.w(tag, getFullMessage(message));
		}
	}
}
