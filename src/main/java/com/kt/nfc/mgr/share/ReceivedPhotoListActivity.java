/*
 * Lists received images. It queries the external image store for rows in the bucket named
 * NFCfiles, newest first, and fills the shared thumbnail list with their ids. The base activity
 * then calls loadThumbnail for each id on a background task, and getUri turns a tapped id back
 * into an image content URI.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;

import com.rcm.android.util.Log;

public class ReceivedPhotoListActivity extends ReceivedMediaListActivity {
	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#loadMediaIds()
	 */
	@Override
	protected void loadMediaIds() {
		String[] projection = new String[] { Media._ID, Media.DATE_ADDED, Media.BUCKET_DISPLAY_NAME };
	    // Only the _ID column is read; sorting on DATE_ADDED desc puts the most recently added
	    // file first in the grid.
	    Cursor cursor = getContentResolver().query( Media.EXTERNAL_CONTENT_URI, projection, Media.BUCKET_DISPLAY_NAME + " = ?", new String[] { "NFCfiles" }, Media.DATE_ADDED + " desc" );
		try {
			// A null cursor or an empty result leaves thumbList empty, which makes the base show
			// the no-pictures message.
			if ( cursor != null && cursor.moveToFirst() ) {
				int idColumn = cursor.getColumnIndex( Media._ID );
				do {
					int id = cursor.getInt( idColumn );
					thumbList.add( new ShareMediaListActivity$ThumbnailData( id ) );
				} while ( cursor.moveToNext() );
			}
		} catch ( Exception e ) {
			Log.e( "ollehtouchNFC", "", e );
		} finally {
			if ( cursor != null ) {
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
			// MICRO_KIND asks the store for its smallest thumbnail kind; on any exception the item
			// keeps a null drawable and its cell stays blank.
			Bitmap bitmap = Images.Thumbnails.getThumbnail( getContentResolver(), thumb.id, Images.Thumbnails.MICRO_KIND, options );
			thumb.thumbnail = new BitmapDrawable( bitmap );
		} catch ( Exception e ) {
			Log.e( "ollehtouchNFC", "", e );
		}
	}

	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#getUri(int)
	 */
	@Override
	protected Uri getUri( int id ) {
		// For example, id 42 yields the external images URI with /42 appended.
		return ContentUris.withAppendedId( Media.EXTERNAL_CONTENT_URI, id );
	}

	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#getActivityMsg()
	 */
	@Override
	protected String getActivityMsg() {
		return getString( R.string.no_pictures );
	}
}
