/*
 * Callback that hands back the installed application a user chose.
 */
package com.kt.nfc.mgr.tag;

import android.content.pm.ApplicationInfo;

public interface CustomSpinnerView$OnSelectedSpinnerListener {
		public void onSelectedSpinnerListener(ApplicationInfo packageName);
	}
