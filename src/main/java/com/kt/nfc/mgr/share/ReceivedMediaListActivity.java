/*
 * Shared base for the received-photo and received-video screens: it swaps in the open-on-tap
 * adapter and turns the title bar into a browse-only bar with the share button hidden.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.view.View;

import com.kt.nfc.mgr.ui.TitleBar;

public class ReceivedMediaListActivity extends ShareMediaListActivity {
	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#createMediaAdapter()
	 */
	@Override
	protected ShareMediaListActivity$MediaAdapter createMediaAdapter() {
		return new ReceivedMediaListActivity$ReceivedMediaAdapter( this, thumbList );
	}

	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#configureTitlebar(com.kt.nfc.mgr.ui.TitleBar)
	 */
	@Override
	protected void configureTitlebar( TitleBar titlebar ) {
		titlebar.setTitleText( getString( R.string.received_contents ) );
		titlebar.getRightButton().setVisibility( View.GONE );
		titlebar.getLeftButton().setText( getString( R.string.open ) );
		// shareBtn is already assigned here, because the base onCreate finds it before calling
		// configureTitlebar.
		shareBtn.setVisibility( View.GONE );
	}
}
