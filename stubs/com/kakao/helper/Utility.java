/*
 * Stand-in for the Kakao SDK helper Utility (com.kakao.helper, not served by any registry): the
 * app's version name from the package manager.
 */
package com.kakao.helper;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Utility {

	private Utility() {
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Unable to get app version", e);
		}
	}
}
