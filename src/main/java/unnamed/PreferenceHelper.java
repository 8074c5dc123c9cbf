package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * NSTracker 저장소 (설치 리퍼러 IR_/IRT_, 광고 ID, 성별, 나이). getString/getPreference 와
 * putString/setPreference 는 같은 저장소를 읽고 쓴다. 없는 값은 "".
 */
public class PreferenceHelper {
	private static final String PREF_NAME = "nstracker_prefs";

	public static String getString(Context context, String key) {
		if (context == null) {
			return "";
		}
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		if (context == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getPreference(Context context, String key) {
		return getString(context, key);
	}

	public static void setPreference(Context context, String key, String value) {
		putString(context, key, value);
	}
}
