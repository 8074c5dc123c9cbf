/*
 * Fills the media-specific hooks of ShareMediaListActivity for videos on external storage.
 * loadMediaIds collects one ThumbnailData per video id from MediaStore, and loadThumbnail fills in
 * a micro thumbnail for a given id. getUri turns an id back into a content URI, and the remaining
 * overrides return this screen's title, prompt and empty-list strings.
 */
package com.kt.nfc.mgr.share;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.rcm.android.util.Log;
import com.kt.nfc.mgr.R;

public class ShareVideoListActivity extends ShareMediaListActivity
{

	@Override
	protected void loadMediaIds()
	{
		String[] videothumbColumns = new String[]{
	        		MediaStore.Video.VideoColumns._ID
	        };
		Cursor videocursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videothumbColumns, null, null, null);
		try
		{
			// A null cursor or an empty result leaves thumbList unchanged.
			if (videocursor != null && videocursor.moveToFirst())
			{
				// The column index is looked up once, outside the row loop.
				int id_index = videocursor.getColumnIndex(
						MediaStore.Video.VideoColumns._ID);
				do {
					thumbList.add(new ShareMediaListActivity$ThumbnailData(videocursor.getInt(id_index)));
				} while (videocursor.moveToNext());
			}
			videocursor.close();
		} 
		catch (Exception e) 
		{
			Log.e("ollehtouchNFC", "", e);
		}
	}
	
	@Override
	protected void loadThumbnail(ShareMediaListActivity$ThumbnailData data)
	{
		try 
		{
			BitmapFactory.Options bfo = new BitmapFactory.Options();
			// A sample size of 1 decodes the thumbnail at full micro size, without downsampling.
			bfo.inSampleSize = 1;
			Bitmap bm =  MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), 
					data.id, MediaStore.Video.Thumbnails.MICRO_KIND, bfo);
			data.thumbnail = new BitmapDrawable(bm);
		} 
		catch (Exception e) 
		{
			Log.e("ollehtouchNFC", "", e);
		}
	}
	
	@Override
	protected Uri getUri(int id)
	{
	    Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	    // The id is appended as the last path segment, so id 42 becomes the external video URI
	    // followed by "/42".
	    return ContentUris.withAppendedId(baseUri, id);
	}
	@Override
	protected String getSelectMessage()
	{
		return getString(R.string.nfc_choose_video_to_send);
	}
	
	@Override
	protected String getActivityTitle()
	{
		return getString(R.string.nfc_send_video);
	}
	
	@Override
	protected String getActivityMsg()
	{
		return getString(R.string.nfc_no_videos);
	}
	
	@Override
	protected String getMenu()
	{
		return "J15";
	}
}
