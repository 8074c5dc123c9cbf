/*
 * Fills in thumbnails after the grid is shown. doInBackground calls the activity's loadThumbnail
 * for each item in list order and publishes it. onProgressUpdate, on the UI thread, then pushes
 * that drawable into whichever visible grid cell carries the same item as its tag.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class ShareMediaListActivity$LoadThumbnailTask
		extends AsyncTask< List<ShareMediaListActivity$ThumbnailData>, ShareMediaListActivity$ThumbnailData, Integer > {
	final ShareMediaListActivity activity;

	protected ShareMediaListActivity$LoadThumbnailTask( ShareMediaListActivity activity ) {
		this.activity = activity;
	}

	/* (비Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Integer doInBackground( List<ShareMediaListActivity$ThumbnailData>... params ) {
		List<ShareMediaListActivity$ThumbnailData> thumbList = params[0];
		for ( ShareMediaListActivity$ThumbnailData thumb : thumbList) {
			activity.loadThumbnail( thumb );
			publishProgress( thumb );
		}

		return 0;
	}

	/* (비Javadoc)
	 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
	 */
	@Override
	protected void onProgressUpdate( ShareMediaListActivity$ThumbnailData... values ) {
		for ( int i = 0; i < activity.grid.getChildCount(); i++) {
			View item = activity.grid.getChildAt( i );
			// Identity comparison: cells that are scrolled off or not yet bound are skipped, and
			// they pick up the stored drawable when getView binds them later.
			if ( item.getTag() == values[0] ) {
				ImageView image = ( ImageView )item.findViewById( R.id.thumbnail );
				image.setImageDrawable( values[0].thumbnail );
			}
		}
	}
}
