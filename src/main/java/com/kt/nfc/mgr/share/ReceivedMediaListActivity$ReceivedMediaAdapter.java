/*
 * Adapter for received-media grids that opens an item on tap instead of toggling it. Binding comes
 * from the base adapter; new cells get their checkbox hidden, and a tap turns the cell's tagged
 * data into a content URI through the activity's getUri and launches a view intent.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

public class ReceivedMediaListActivity$ReceivedMediaAdapter extends ShareMediaListActivity$MediaAdapter {
	final ReceivedMediaListActivity activity;

	public ReceivedMediaListActivity$ReceivedMediaAdapter( ReceivedMediaListActivity activity, List items ) {
		super( activity, items );
		this.activity = activity;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		View view = super.getView( position, convertView, parent );

		// 최초 생성된 view일 경우 체크버튼은 보이지 않게 한다.
		if ( view != null && convertView == null ) {
			view.findViewById( R.id.check ).setVisibility( View.GONE );
			view.setOnClickListener( this );
		}

		return view;
	}

	@Override
	public void onClick( View v ) {
		ShareMediaListActivity$ThumbnailData data = ( ShareMediaListActivity$ThumbnailData )v.getTag();
		Uri uri = activity.getUri( data.id );
		Intent intent = new Intent( Intent.ACTION_VIEW, uri );
		try {
			activity.startActivity( intent );
		} catch ( Exception e ) {
			Toast.makeText( activity, activity.getString( R.string.no_match_contents ), Toast.LENGTH_LONG ).show();
		}
	}
}
