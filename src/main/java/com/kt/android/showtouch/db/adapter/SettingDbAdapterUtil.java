package com.kt.android.showtouch.db.adapter;

import android.content.Context;

import com.kt.android.showtouch.db.bean.SettingsBean;
import com.rcm.android.util.Log;

/**
 * 설정을 한 번 읽고 닫는 정적 도우미
 */
public class SettingDbAdapterUtil {

	/** 읽지 못하면 빈 SettingsBean 을 돌려준다. */
	public static SettingsBean getSettings(Context context) {
		SettingDbAdapter adapter = new SettingDbAdapter(context);
		try {
			adapter.open();
			return adapter.getSettings();
		} catch (Exception e) {
			Log.e("SettingDbAdapterUtil", "[getSettings] Exception " + e);
			return new SettingsBean();
		} finally {
			adapter.close();
		}
	}
}
