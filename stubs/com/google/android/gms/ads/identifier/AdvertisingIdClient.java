/*
 * Stand-in for Google Play services' AdvertisingIdClient (com.google.android.gms, not served by any
 * registry; an ad service is not rebuilt). It answers with this install's own advertising id, made
 * once at random and kept in the stand-in's preferences, with ad tracking limited. Like the real
 * call it blocks and so refuses the main thread.
 */
package com.google.android.gms.ads.identifier;

import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

public class AdvertisingIdClient {

	public static final class Info {
		private final String id;
		private final boolean limitAdTracking;

		public Info(String id, boolean limitAdTracking) {
			this.id = id;
			this.limitAdTracking = limitAdTracking;
		}

		public String getId() {
			return id;
		}

		public boolean isLimitAdTrackingEnabled() {
			return limitAdTracking;
		}
	}

	public static Info getAdvertisingIdInfo(Context context) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
		}
		SharedPreferences prefs = context.getSharedPreferences("adid_stand_in", Context.MODE_PRIVATE);
		String id = prefs.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("id", id).commit();
		}
		return new Info(id, true);
	}
}
