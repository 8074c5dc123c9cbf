/*
 * Grid adapter that shows one thumbnail and checkbox per item and keeps the selection in each
 * item's checked flag. Each cell's tag holds the item it shows, so cell clicks, checkbox changes
 * and the thumbnail task all find their data through the tag. getItemId returns the media id.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.List;

import unnamed.ShareMediaAdapterClickListener;

public class ShareMediaListActivity$MediaAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	final ShareMediaListActivity activity;
	private LayoutInflater inflater;
	private List<ShareMediaListActivity$ThumbnailData> items;

	public ShareMediaListActivity$MediaAdapter( ShareMediaListActivity activity, List items ) {
		this.activity = activity;
		this.items = items;
		inflater = ( LayoutInflater )activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem( int position ) {
		return items.get( position );
	}

	@Override
	public long getItemId( int position ) {
		return items.get( position ).id;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		View view = convertView;
		if ( view == null ) {
			view = inflater.inflate( R.layout.media_item, parent, false );
			// Listeners are attached only when a cell is inflated; recycled cells keep them and
			// are just rebound below.
			view.setOnClickListener( this );
			( ( CheckBox )view.findViewById( R.id.check ) ).setOnCheckedChangeListener( this );
			( ( CheckBox )view.findViewById( R.id.check ) ).setOnClickListener( new ShareMediaAdapterClickListener( ShareMediaListActivity$MediaAdapter.this ) );
		}

		// Clearing the tag first matters. setChecked below fires onCheckedChanged, which reads the
		// tag, so a recycled cell would otherwise copy the new item's state onto the item it
		// showed before.
		view.setTag( null );
		ShareMediaListActivity$ThumbnailData thumb = items.get( position );

		ImageView thumbnail = ( ImageView )view.findViewById( R.id.thumbnail );
		CheckBox checkbox = ( CheckBox )view.findViewById( R.id.check );
		thumbnail.setImageDrawable( thumb.thumbnail );
		checkbox.setChecked( thumb.checked );
		view.setTag( thumb );

		return view;
	}

	public boolean deleteSelected( int position ) {
		return true;
	}

	public void onClick( View v ) {
		ShareMediaListActivity$ThumbnailData data = ( ShareMediaListActivity$ThumbnailData )v.getTag();
		if ( data != null ) {
			CheckBox checkbox = ( CheckBox )v.findViewById( R.id.check );
			// The flag is flipped first; setChecked then fires onCheckedChanged, which writes the
			// same value again.
			data.checked = !data.checked;
			checkbox.setChecked( data.checked );
			checkbox.invalidate();
		}
	}

	public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
		// Requires the checkbox's direct parent to be the cell root that carries the tag; the null
		// tag during rebinding makes this a no-op.
		View parent = ( View )buttonView.getParent();
		ShareMediaListActivity$ThumbnailData data = ( ShareMediaListActivity$ThumbnailData )parent.getTag();
		if ( data != null ) {
			data.checked = isChecked;
		}
	}
}
