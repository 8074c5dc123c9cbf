/*
 * Per-item grid state: the media store row id, a selection flag and a thumbnail that stays null
 * until it is loaded.
 */
package com.kt.nfc.mgr.share;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class ShareMediaListActivity$ThumbnailData {
	protected int id;
	protected boolean checked;
	protected BitmapDrawable thumbnail;
	protected View view;

	public ShareMediaListActivity$ThumbnailData( int id ) {
		this.id = id;
	}
}
