/*
 * Hosts the share tab's screens in one ActivityGroup with its own stack of their classes. Every
 * launch runs under the single local id FirstTab_1 and replaces the group's content with the
 * child's window, so only the top screen shows. Back pops the stack and relaunches the new top,
 * finishing the group when the stack empties.
 */
package com.kt.nfc.mgr.share;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;

import java.util.ArrayList;

public class ShareTabGroup extends ActivityGroup {
	private java.util.ArrayList<Class<? extends Activity>> activityStack;
	public static ShareTabGroup tabGroup;

	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		activityStack = new ArrayList<Class<? extends Activity>>();
		tabGroup = this;
		startActivity( ShareMainActivity.class );
	}

	@Override
	protected void onStart() {
		super.onStart();
		if ( Func.isDeviceMarshmallow() ) {
			if ( !AppPermissionUtil.isAllPermissionAvailable( getApplicationContext() ) ) {
				AppPermissionUtil.killProcess( getApplicationContext() );
			}
		}
	}

	public void startActivity( Class<? extends Activity> activityListclass ) {
		launchActivity( activityListclass );
		// The class is recorded only after it is launched, so the last entry is the screen on
		// display.
		activityStack.add( activityListclass );
	}

	private void launchActivity( Class<? extends Activity> activityListclass ) {
		Intent intent = new Intent( this, activityListclass );
		showView( getLocalActivityManager().startActivity( "FirstTab_1", intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP ) ).getDecorView() );
	}

	private void showView( View view ) {
		setContentView( view );
	}

	public void back() {

		if ( activityStack.size() > 0 ) {

			// Example: the stack [ShareMainActivity, ShareSelectActivity] loses the select entry
			// and ShareMainActivity is launched again; a one-entry stack empties and the group
			// finishes.
			activityStack.remove( activityStack.size() - 1 );
			if ( activityStack.size() == 0 ) {
				finish();
			} else {
				launchActivity( activityStack.get( activityStack.size() - 1 ) );

			}
		} else {
			finish();
		}
	}

	public void onBackPressed() {
		back();
	}

	public void moveToFirst() {
		// Only with exactly two entries, the main screen plus one child, does this step back to
		// the main screen.
		if ( this.activityStack.size() == 2 ) {
			onBackPressed();
		}
	}
}
