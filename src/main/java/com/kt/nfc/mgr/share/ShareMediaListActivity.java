/*
 * Template screen that lists media in a grid and lets the user pick items to send. onCreate builds
 * the shared thumbnail list and adapter, lets subclasses style the title bar, then calls
 * loadMediaIds to fill the list and starts a background thumbnail task. Subclasses supply the
 * query, the thumbnail loading, the URIs and the texts through overridable hooks. moveNext turns
 * the checked items into URIs and hands them to P2PSendActivity.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.nfc.mgr.NFCBaseActivity;
import com.kt.nfc.mgr.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareMediaNextClickListener;

public class ShareMediaListActivity extends NFCBaseActivity {
	protected List<ShareMediaListActivity$ThumbnailData> thumbList;
	protected ShareMediaListActivity$MediaAdapter adapter;
	protected GridView grid;
	protected TitleBar titlebar;
	protected Button shareBtn;
	private LinearLayout emptyLayout;
	private LinearLayout gridLayout;
	private TextView messageText;

	/* (비Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.share_media );

		// The list must exist before createMediaAdapter is called, because the adapters keep this
		// very list and read it on every bind.
		thumbList = new ArrayList<ShareMediaListActivity$ThumbnailData>();
		emptyLayout = ( LinearLayout )findViewById( R.id.empty_layout );
		gridLayout = ( LinearLayout )findViewById( R.id.grid_layout );
		messageText = ( TextView )findViewById( R.id.empty_message );
		grid = ( GridView )findViewById( R.id.grid );
		adapter = createMediaAdapter();
		grid.setAdapter( adapter );

		titlebar = ( TitleBar )findViewById( R.id.titlebar );
		shareBtn = ( Button )findViewById( R.id.share_next_btn );
		shareBtn.setOnClickListener( new ShareMediaNextClickListener( this ) );

		// Runs after titlebar and shareBtn are found, since overrides use both.
		configureTitlebar( titlebar );
		loadAllMedia();
	}

	protected ShareMediaListActivity$MediaAdapter createMediaAdapter() {
		return new ShareMediaListActivity$MediaAdapter( this, thumbList );
	}

	protected void configureTitlebar( TitleBar titlebar ) {
		titlebar.setTitleText( getActivityTitle() );
	}

	public void moveNext() {
		ArrayList<Uri> uriList = getSelectedMedia();

		// With the default getUri returning null, every item is dropped, so without a getUri
		// override nothing can be sent and only this toast appears.
		if ( uriList.isEmpty() ) {
			Toast.makeText( ShareMediaListActivity.this, getSelectMessage(), Toast.LENGTH_SHORT ).show();
			return;
		}

		Intent intent = new Intent( ShareMediaListActivity.this, P2PSendActivity.class );
		// The whole URI list travels under the key uri and the subclass's menu code under menu;
		// finish removes this screen, so pressing back does not return to the picker.
		intent.putExtra( "uri", uriList );
		intent.putExtra( "menu", getMenu() );

		startActivity( intent );
		finish();
	}

	protected ArrayList<Uri> getSelectedMedia() {
		ArrayList<Uri> uriList = new ArrayList<Uri>();
		for ( ShareMediaListActivity$ThumbnailData thumbnail : thumbList ) {
			if ( thumbnail.checked ) {
				Uri uri = getUri( thumbnail.id );
				if ( uri != null ) {
					uriList.add( uri );
				}
			}
		}

		return uriList;
	}

	protected void loadAllMedia() {
		loadMediaIds();
		// When nothing is found, the empty layout shows the subclass message. Otherwise the grid
		// appears and thumbnails load in the background while the cells show blank images.
		if ( thumbList.isEmpty() ) {
			emptyLayout.setVisibility( View.VISIBLE );
			gridLayout.setVisibility( View.GONE );
			messageText.setText( getActivityMsg() );
		} else {
			gridLayout.setVisibility( View.VISIBLE );
			emptyLayout.setVisibility( View.GONE );
			new ShareMediaListActivity$LoadThumbnailTask( this ).execute( thumbList );
		}
	}

	protected String getActivityTitle() {
		return "";
	}

	protected String getActivityMsg() {
		return "";
	}

	protected void loadMediaIds() {
	}

	protected void loadThumbnail( ShareMediaListActivity$ThumbnailData thumb ) {
	}

	protected Uri getUri( int id ) {
		return null;
	}

	protected String getSelectMessage() {
		return "";
	}

	protected String getMenu() {
		return "";
	}
}
