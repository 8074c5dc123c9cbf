/*
 * Static logging facade shaped like android.util.Log. The verbose, debug, info and warning
 * overloads, and the error overloads without a throwable, write nothing and return 0; error calls
 * with a throwable and println pass straight to android.util.Log.
 */
package com.nortadex.echosdk;

import java.io.PrintWriter;
import java.io.StringWriter;

public class EchossLog {
	/**
	 * Values 2 to 7 equal the android.util.Log priorities, so they can be given to println
	 * unchanged.
	 */
	public static final int VERBOSE = 2;

	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;
	public static final int ASSERT = 7;

	private EchossLog(){}

	public static int v(String msg) {
		return 0;
	}

	public static int v(String tag, String msg) {
		return 0;
	}

	public static int v(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int d(String msg) {
		return 0;
	}

	public static int d(String tag, String msg) {
		return 0;
	}

	public static int d(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int i(String msg) {
		return 0;
	}

	public static int i(String tag, String msg) {
		return 0;
	}

	public static int i(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int w(String msg) {
		return 0;
	}

	public static int w(String tag, String msg) {
		return 0;
	}

	public static int w(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int w(String tag, Throwable tr) {
		return 0;
	}

	public static int e(String msg) {
		return 0;
	}

	public static int e(String tag, String msg) {
		return 0;
	}

	/**
	 * Logs under the fixed tag echossSimpleLib, so the first string here is the message, unlike in
	 * the tagged overloads.
	 */
	public static int e(String msg, Throwable tr) {
		return android.util.Log.e("echossSimpleLib", msg, tr);
	}

	public static int e(String tag, String msg, Throwable tr) {
		return android.util.Log.e(tag, msg, tr);
	}

	/**
	 * A null throwable yields an empty string; otherwise the trace is printed into an in-memory
	 * writer and its text returned.
	 */
	public static String getStackTraceString(Throwable tr) {
		if (tr == null) {
			return "";
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tr.printStackTrace(pw);

		return sw.toString();
	}

	public static int println(int priority, String tag, String msg) {
		return android.util.Log.println(priority, tag, msg);
	}
}
