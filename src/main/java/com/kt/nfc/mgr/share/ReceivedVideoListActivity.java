/*
 * Lists received videos. It queries the external video store for rows in the bucket named
 * NFCfiles, newest first, and collects their ids into the shared list. It also loads micro
 * thumbnails on the base class's background task and maps an id back to a video content URI for
 * opening.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore.Video;

import com.rcm.android.util.Log;

public class ReceivedVideoListActivity extends ReceivedMediaListActivity {
	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#loadMediaIds()
	 */
	@Override
	protected void loadMediaIds() {
	    String[] projection = new String[] { Video.Media._ID, Video.Media.DATE_ADDED, Video.Media.BUCKET_DISPLAY_NAME };
	    Cursor cursor = getContentResolver().query( Video.Media.EXTERNAL_CONTENT_URI, projection, Video.Media.BUCKET_DISPLAY_NAME + " = ?", new String[] { "NFCfiles" }, Video.Media.DATE_ADDED + " desc" );
	    
		// The null check sits outside the try, so close is reached only with a real cursor; a null
		// or empty result leaves the list empty and shows the no-received-videos message.
		if ( cursor != null ) {
			try {
				if ( cursor.moveToFirst() ) {
					int idColumn = cursor.getColumnIndex( Video.Media._ID );
					do {
						int id = cursor.getInt( idColumn );
						thumbList.add( new ShareMediaListActivity$ThumbnailData( id ) );
					} while ( cursor.moveToNext() );
				}
			} catch ( Exception e ) {
				Log.e( "ollehtouchNFC", "", e );
			} finally {
				cursor.close();
			}
		}
	}
	
	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#loadThumbnail(com.kt.nfc.mgr.share.ShareMediaListActivity$ThumbnailData)
	 */
	@Override
	protected void loadThumbnail( ShareMediaListActivity$ThumbnailData thumb ) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			// Runs on the thumbnail task's background thread; a failure is logged and leaves the
			// drawable null.
			Bitmap bitmap = Video.Thumbnails.getThumbnail( getContentResolver(), thumb.id, Video.Thumbnails.MICRO_KIND, options );
			thumb.thumbnail = new BitmapDrawable( bitmap );
		} catch ( Exception e ) {
			Log.e( "ollehtouchNFC", "", e );
		}
	}

	@Override
	protected Uri getUri( int id ) {
		// Id 7 becomes the external video URI ending in /7, which the adapter opens with a view
		// intent.
		return ContentUris.withAppendedId( Video.Media.EXTERNAL_CONTENT_URI, id );
	}

	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#getActivityMsg()
	 */
	@Override
	protected String getActivityMsg() {
		return getString( R.string.no_received_videos );
	}
}
