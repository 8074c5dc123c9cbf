package com.kt.android.showtouch;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

/**
 * The app's GlobalApps on a device as Robolectric lacks it: an installed package always carries the
 * certificate it was signed with, so this one gives the test build a certificate of its own (not
 * the product's) before GlobalApps starts. robolectric.properties names it for every test.
 */
public class DeviceGlobalApps extends GlobalApps {

	/** A self-signed test certificate's bytes stand-in: any bytes make a distinct signature. */
	static final Signature TEST_SIGNATURE = new Signature("3082010a0282010100c0ffee");

	@Override
	public void onCreate() {
		PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
		if (info != null && info.signatures == null) {
			info.signatures = new Signature[] { TEST_SIGNATURE };
		}
		super.onCreate();
	}
}
