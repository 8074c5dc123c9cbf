/*
 * Abstract base activity on top of SherlockFragmentActivity that, as shown, adds nothing beyond
 * the default onCreate.
 */
package com.kt.android.showtouch.base;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public abstract class MocaBaseActivity extends SherlockFragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}		
}
