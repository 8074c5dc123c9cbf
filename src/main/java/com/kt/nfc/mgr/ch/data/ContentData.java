/*
 * Base type for tag content. Subclasses build an NDEF message, an Intent, a title and a
 * description, and push their fields into a ContentView. The store and view hooks do nothing
 * unless a subclass overrides them.
 */
package com.kt.nfc.mgr.ch.data;

import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.os.Parcelable;

import com.kt.nfc.mgr.Const;
import com.kt.nfc.mgr.ch.TagAttr;

public abstract class ContentData implements Parcelable, Const {
	public TagAttr attr;
	
	public boolean isDirect() {
		return this.attr != null && this.attr.actionType == 1; 
	}
	
	public abstract NdefMessage generateNDEF();
	
	public abstract Intent getIntent(Context context, boolean fromHistory);
	
	public abstract String getTitle(Context context);
	
	public abstract String getDesc();
	
	/**
	 * Returns the default type code 0; subclasses return their own code.
	 */
	public int getContType() {
		return 0;
	}
	
	protected void startStoreDeleteProcess(Context context) {
		
	}

	public void saveToStoreBox(Context context) {
		
	}

	public void applyView(ContentView view) {
		
	}
}
