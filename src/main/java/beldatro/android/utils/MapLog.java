package beldatro.android.utils;

// Logging is disabled: every method is a no-op.
public class MapLog {
	public static void i(String tag, String message) {
	}

	public static void e(String tag, String message) {
	}

	public static void d(String tag, String message) {
	}

	public static void v(String tag, String message) {
	}
}
