/*
 * Entry screen of the share tab. It wires a share button and a send-history button, sets up the
 * title bar listeners, and publishes itself in the static TabGroup field. The share button goes
 * through ShareTabGroup, so the select screen replaces this one inside the tab, while history
 * opens as an ordinary activity.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.NFCActivity;
import com.kt.nfc.mgr.history.HistoryForTagWrite;
import com.kt.nfc.mgr.ui.TitleBar;

import unnamed.ShareNfcCheckClickListener;
import unnamed.ShareNewTagClickListener;

public class ShareMainActivity extends NFCActivity implements View.OnClickListener {
	public static ShareMainActivity TabGroup;

	private Button shareButton;
	private Button historyButton;

	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.share_main );

		// Static reference to the latest instance, overwritten each time this activity is created.
		TabGroup = this;

		adapter = NfcAdapter.getDefaultAdapter(this);

		shareButton = ( Button )findViewById( R.id.share_button );
		historyButton = ( Button )findViewById( R.id.send_history_button );

		shareButton.setOnClickListener( this );
		historyButton.setOnClickListener( this );

		titlebar = ( TitleBar )findViewById( R.id.titlebar );
		titlebar.setTitleText( getString( R.string.share ) );
		titlebar.getNfcSet().setOnClickListener( new ShareNfcCheckClickListener( ShareMainActivity.this ) ); 
		titlebar.getImageButton().setOnClickListener( new ShareNewTagClickListener( ShareMainActivity.this ) );
	}

	@Override
	protected void onStart() {
		super.onStart();
		// On devices where the Marshmallow check passes, a missing permission ends the whole
		// process at every start of this screen.
		if ( Func.isDeviceMarshmallow() ) {
			if ( !AppPermissionUtil.isAllPermissionAvailable( getApplicationContext() ) ) {
				AppPermissionUtil.killProcess( getApplicationContext() );
			}
		}
	}

	public void onClick( View v ) {
		if ( v == shareButton ) {
			// Relies on ShareTabGroup.tabGroup, which ShareTabGroup.onCreate sets before it
			// launches this screen.
			ShareTabGroup.tabGroup.startActivity( ShareSelectActivity.class );
		} else if ( v == historyButton ) {
			startActivity( new Intent( ShareMainActivity.this, HistoryForTagWrite.class ) );
		}
	}
}
