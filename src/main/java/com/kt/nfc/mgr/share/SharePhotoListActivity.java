/*
 * Picker for sending photos. It loads the id of every image in the external media store into the
 * shared list, loads micro thumbnails for them on the base class's background task, and maps
 * checked ids back to image content URIs for the send screen. It also supplies the title, the
 * empty and select-prompt texts, and the menu code passed along with the URIs.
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

public class SharePhotoListActivity extends ShareMediaListActivity {
	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#loadMediaIds()
	 */
	@Override
	protected void loadMediaIds() {
		String[] projection = new String[] { Images.Media._ID };
		// No selection and no sort order are given, so every external image is listed in whatever
		// order the provider returns.
		Cursor cursor = getContentResolver().query( Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null );
		try {
			if ( cursor != null && cursor.moveToFirst() ) {
				int idColumn = cursor.getColumnIndex( Images.Media._ID );
				do {
					int id = cursor.getInt( idColumn );
					thumbList.add( new ShareMediaListActivity$ThumbnailData( id ) );
				} while ( cursor.moveToNext() );
			}
			cursor.close();
		} catch ( Exception e ) {
			Log.e( "ollehtouchNFC", "", e );
		}
	}

	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#loadThumbnail(com.kt.nfc.mgr.share.ShareMediaListActivity$ThumbnailData)
	 */
	@Override
	protected void loadThumbnail( ShareMediaListActivity$ThumbnailData thumb ) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// An inSampleSize of 1 applies no downsampling; a failure leaves the item's drawable
			// null.
			options.inSampleSize = 1;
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
		// Id 42 gives the external images URI ending in /42; these are the URIs that moveNext
		// sends.
		return ContentUris.withAppendedId( Media.EXTERNAL_CONTENT_URI, id );
	}

	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#getSelectMessage()
	 */
	@Override
	protected String getSelectMessage() {
		return getString( R.string.select_pictures );
	}

	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#getActivityTitle()
	 */
	@Override
	protected String getActivityTitle() {
		return getString( R.string.send_pictures );
	}

	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#getActivityMsg()
	 */
	@Override
	protected String getActivityMsg() {
		return getString( R.string.no_pictures );
	}

	/* (비Javadoc)
	 * @see com.kt.nfc.mgr.share.ShareMediaListActivity#getMenu()
	 */
	@Override
	protected String getMenu() {
		return "J14"; // 사진 전송
	}
}
