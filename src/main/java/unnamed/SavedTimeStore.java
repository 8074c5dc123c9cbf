package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * NTP 동기화 결과 저장소. 값은 "저장 시각,시간차" 형식의 문자열이며 없으면 "".
 */
public class SavedTimeStore {
	private static final String PREF_NAME = "evrilio_ntp";
	private static final String KEY_TIME = "time";

	public static String read(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return pref.getString(KEY_TIME, "");
	}

	public static void write(Context context, String value) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		pref.edit().putString(KEY_TIME, value).commit();
	}
}
