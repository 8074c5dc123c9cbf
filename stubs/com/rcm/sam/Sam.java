/*
 * Stand-in for the analytics SDK com.rcm.sam.Sam (not served by any registry; an analytics
 * service is not rebuilt). It keeps the session and menu events in the log only, so the app's
 * start, menu and exit paths run; end() answers 9999 like a finished session.
 */
package com.rcm.sam;

import android.content.Context;
import android.os.Handler;

import com.rcm.android.util.Log;

public class Sam {

	/** what of the message end() sends when the session is closed. */
	public static final int END_OK = 9999;

	private static Sam instance;

	private final Context context;
	private final String appId;
	private final String version;
	private final String market;
	private boolean started;

	private Sam(Context context, String appId, String version, String market) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.appId = appId;
		this.version = version;
		this.market = market;
	}

	/** One shared session per process; a new app id or version starts a new one. */
	public static synchronized Sam getInstance(Context context, String appId, String version, String market,
			String port, boolean sso) {
		if (instance == null || !String.valueOf(appId).equals(instance.appId)
				|| !String.valueOf(version).equals(instance.version)) {
			instance = new Sam(context, appId, version, market);
		}
		return instance;
	}

	public void init() {
		started = true;
		Log.d("Sam", "[init] " + context.getPackageName() + " app=" + appId + " ver=" + version + " market=" + market);
	}

	public void openMenu(String menuName) {
		Log.d("Sam", "[openMenu] " + menuName + (started ? "" : " (no session)"));
	}

	public void end(Handler handler) {
		Log.d("Sam", "[end] session closed");
		started = false;
		if (handler != null) {
			handler.sendEmptyMessage(END_OK);
		}
	}
}
