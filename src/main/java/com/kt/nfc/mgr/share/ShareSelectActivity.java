/*
 * Chooser screen of the share tab with three buttons. One opens the multiple-share history screen,
 * and the photo and video buttons open the matching media pickers as ordinary activities. The
 * video button gets the initial focus, and Func.openSam is called with the same code when the
 * screen is created and again each time it pauses.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.history.HistoryForShareMultiple;
import com.kt.nfc.mgr.ui.TitleBar;

public class ShareSelectActivity extends Activity implements View.OnClickListener {
	private Button shareMultipleButton;
	private Button photoButton;
	private Button videoButton;
	private TitleBar titlebar;

	public static final String TYPE_SHARE = "type_share";

	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.share_select );

		shareMultipleButton = ( Button )findViewById( R.id.share_multiple_button );
		photoButton = ( Button )findViewById( R.id.ShareFromPhotos );
		videoButton = ( Button )findViewById( R.id.ShareFromVideos );

		shareMultipleButton.setOnClickListener( this );
		photoButton.setOnClickListener( this );
		videoButton.setOnClickListener( this );

		titlebar = ( TitleBar )findViewById( R.id.titlebar );
		titlebar.setTitleText( getString( R.string.share ) );

		videoButton.setFocusable( true );
		// Focus starts on the video button, so key navigation begins there.
		videoButton.requestFocus();
		Func.openSam( "J13", this );

	}

	@Override
	protected void onStart() {
		super.onStart();
		// As on the other share screens, a failed permission check on Marshmallow-detected devices
		// kills the process at every start.
		if ( Func.isDeviceMarshmallow() ) {
			if ( !AppPermissionUtil.isAllPermissionAvailable( getApplicationContext() ) ) {
				AppPermissionUtil.killProcess( getApplicationContext() );
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		Func.openSam( "J13", this );
	}

	@Override
	public void onClick( View v ) {
		if ( v == shareMultipleButton ) {
			startActivity( new Intent( ShareSelectActivity.this, HistoryForShareMultiple.class ) );
		} else if ( v == photoButton ) {
			startActivity( new Intent( ShareSelectActivity.this, SharePhotoListActivity.class ) );
		} else if ( v == videoButton ) {
			startActivity( new Intent( ShareSelectActivity.this, ShareVideoListActivity.class ) );
		}
	}
}
